/*
 * Text style codes from Normal (0) through Heading (3), stored as ints in LTOcrZone._TextStyle
 * through getValue.
 */
package belvira.ocr;

enum L_OcrTextStyle
{
	L_OcrTextStyle_Normal(0),
	L_OcrTextStyle_Header(1),
	L_OcrTextStyle_Footer(2),
	L_OcrTextStyle_Heading(3);

	private int intValue;

	private L_OcrTextStyle(int intValue)
	{
		this.intValue = intValue;	  
	}

	public int getValue()
	{
		return intValue;
	}
}
