/*
 * Font style bit flags for recognized characters; each style except Regular is a distinct power of
 * two, so styles combine with bitwise OR and Regular (0) means no flag set.
 */
package belvira.ocr;

enum L_OcrCharacterFontStyles
{
	L_OcrCharacterFontStyles_Regular(0x00000000),
	L_OcrCharacterFontStyles_Bold(0x00000001),
	L_OcrCharacterFontStyles_Italic(0x00000002),
	L_OcrCharacterFontStyles_Underline(0x00000004),
	L_OcrCharacterFontStyles_SansSerif(0x00000008),
	L_OcrCharacterFontStyles_Serif(0x00000010),
	L_OcrCharacterFontStyles_Proportional(0x00000020),
	L_OcrCharacterFontStyles_Superscript(0x00000040),
	L_OcrCharacterFontStyles_Subscript(0x00000080),
	/**
	 * Strikeout, at 0x100, is the only flag outside the low byte.
	 */
	L_OcrCharacterFontStyles_Strikeout(0x00000100);

	private int intValue;

	private L_OcrCharacterFontStyles(int intValue)
	{
		this.intValue = intValue;	  
	}

	public int getValue()
	{
		return intValue;
	}
}
