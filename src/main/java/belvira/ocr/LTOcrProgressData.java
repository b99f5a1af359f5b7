/*
 * Reports progress as first, last and current page indexes, an operation code and a percentage;
 * all start at zero, and the operation comes from LoadImage.
 */
package belvira.ocr;

class LTOcrProgressData
{
	/////////////////////////////////////
	// _LTOcrProgressData Class
	/////////////////////////////////////

	//Instance Variables of _LTOcrProgressData

	public int _FirstPageIndex;
	public int _LastPageIndex;
	public int _CurrentPageIndex;
	public int _Operation;
	public int _Percentage;

	public LTOcrProgressData()
	{
		_FirstPageIndex = 0;
		_LastPageIndex = 0;
		_CurrentPageIndex = 0;
		_Operation = L_OcrProgressOperation.LoadImage.getValue();
		_Percentage = 0;
	}
}
