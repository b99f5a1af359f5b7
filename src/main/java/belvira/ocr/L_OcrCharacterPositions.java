/*
 * Position markers as single-bit flags from 1 to 32, so one character can carry several, for
 * example 1|4 = 5 for end of line and end of word.
 */
package belvira.ocr;

enum L_OcrCharacterPositions
{
	L_OcrCharacterPositions_None(0),
	L_OcrCharacterPositions_EndOfLine(1),
	L_OcrCharacterPositions_EndOfParagraph(2),
	L_OcrCharacterPositions_EndOfWord(4),
	L_OcrCharacterPositions_EndOfZone(8),
	L_OcrCharacterPositions_EndOfPage(16),
	L_OcrCharacterPositions_EndOfCell(32);

	private int intValue;

	private L_OcrCharacterPositions(int intValue)
	{
		this.intValue = intValue;	  
	}

	public int getValue()
	{
		return intValue;
	}
}
