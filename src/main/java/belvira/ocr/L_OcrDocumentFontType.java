/*
 * Document font categories numbered 0 to 5; Last repeats MICR's 5 to mark the upper bound.
 */
package belvira.ocr;

enum L_OcrDocumentFontType
{
	ProportionalSerif(0),
	ProportionalSansSerif(1),
	FixedSerif(2),
	FixedSansSerif(3),
	ICR(4),
	MICR(5),
	Last(5);

	private int intValue;

	private L_OcrDocumentFontType(int intValue)
	{
		this.intValue = intValue;	  
	}

	public int getValue()
	{
		return intValue;
	}
}
