/*
 * Border line styles valued 0 through 4; Last shares value 4 with Dotted as the top of the range.
 */
package belvira.ocr;

enum L_OcrBorderLineStyle
{
	None(0),
	Solid(1),
	Double(2),
	Dashed(3),
	Dotted(4),
	Last(4);

	private int intValue;

	private L_OcrBorderLineStyle(int intValue)
	{
		this.intValue = intValue;	  
	}

	public int getValue()
	{
		return intValue;
	}
}
