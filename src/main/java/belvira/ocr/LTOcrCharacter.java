/*
 * Holds one recognized character's codes, confidences, bounds, layout and font data in public
 * fields, with a constructor that gives every field a defined start value.
 */
package belvira.ocr;

class LTOcrCharacter
{
    public int _Code;
    public int _GuessCode1;
    public int _GuessCode2;
    public int _Confidence;
    public boolean _WordIsCertain;
    /**
     * The bounds are kept as four separate ints, left, top, right and bottom, rather than as one
     * rectangle object.
     */
    public int _Bounds_left;
    public int _Bounds_top;
    public int _Bounds_right;
    public int _Bounds_bottom;
    public int _Positions;
    public int _Base;
    public int _CellIndex;
    public int _LeadingSpaces;
    public int _LeadingSpacesConfidence;
	public float _FontSize;
	public int _FontStyles;
    public int _Color;
    public int _Language;
    public int _RotationAngle;
	/**
	 * The constructor allocates 16 bytes here, so the array is never null on a freshly built
	 * object.
	 */
	public byte[] _EngineData;
    public int _ActualBase;
    public int _BackgroundColor;
	public int _GuessConfidence1;
	public int _GuessConfidence2;
    public int[] _ReservedArray;

    /**
     * Zeroes the numeric fields and takes Positions, FontStyles and Language from the None,
     * Regular and None members of their enum types; both arrays are created at a fixed length of
     * 16 and filled with zeros.
     */
    public LTOcrCharacter()
    {
        _Code = 0;
        _GuessCode1 = 0;
        _GuessCode2 = 0;
        _Confidence = 0;
        _WordIsCertain = false;
        _Bounds_left = 0;
        _Bounds_top = 0;
        _Bounds_right = 0;
        _Bounds_bottom = 0;
        _Positions = L_OcrCharacterPositions.L_OcrCharacterPositions_None.getValue(); 
        _Base = 0;
        _CellIndex = 0;
        _LeadingSpaces = 0;
        _LeadingSpacesConfidence = 0;
        _FontSize = 0;
        _FontStyles = L_OcrCharacterFontStyles.L_OcrCharacterFontStyles_Regular.getValue();
        _Color = 0;
        _Language = L_OcrLanguage.L_OcrLanguage_None.getValue();
        _RotationAngle = 0;
        _EngineData = new byte[16];
        _ActualBase = 0;
        _BackgroundColor = 0;
        _GuessConfidence1 = 0;
        _GuessConfidence2 = 0;
        _ReservedArray = new int[16];
    }
}
