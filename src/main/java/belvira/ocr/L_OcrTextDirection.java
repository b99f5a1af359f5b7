/*
 * Text direction codes: the horizontal directions take 0 and 1, the vertical ones 2 and 3, each
 * read through getValue.
 */
package belvira.ocr;

enum L_OcrTextDirection
{
	L_OcrTextDirection_LeftToRight(0),
	L_OcrTextDirection_RightToLeft(1),
	L_OcrTextDirection_TopToBottom(2),
	L_OcrTextDirection_BottomToTop(3);

	private int intValue;

	private L_OcrTextDirection(int intValue)
	{
		this.intValue = intValue;	  
	}

	public int getValue()
	{
		return intValue;
	}
}
