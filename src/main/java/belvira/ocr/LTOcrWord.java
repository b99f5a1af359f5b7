/*
 * Holds one word's text, its bounding box, its first and last character indexes and the ActualBase
 * start and end points, each coordinate stored as a separate int.
 */
package belvira.ocr;

class LTOcrWord
{

	public String _Value;
	public int _Bounds_left;
    public int _Bounds_top;
    public int _Bounds_right;
    public int _Bounds_bottom;
    public int _FirstCharacterIndex;
    public int _LastCharacterIndex;
    public int _ActualBaseStartPoint_x;
    public int _ActualBaseStartPoint_y;
    public int _ActualBaseEndPoint_x;
    public int _ActualBaseEndPoint_y;

    public LTOcrWord()
    {
		// Starts as an empty string, not null, so it can be read before any assignment without a
		// null check.
		_Value = "";
        _Bounds_left = 0;
        _Bounds_top = 0;
        _Bounds_right = 0;
        _Bounds_bottom = 0;
        _FirstCharacterIndex = 0;
        _LastCharacterIndex = 0;
        _ActualBaseStartPoint_x = 0;
        _ActualBaseStartPoint_y = 0;
        _ActualBaseEndPoint_x = 0;
        _ActualBaseEndPoint_y = 0;        
    }	
}
