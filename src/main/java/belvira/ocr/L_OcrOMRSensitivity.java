/*
 * OMR sensitivity levels from Highest (0) down to Lowest (3); Last repeats 3 as the end of the
 * range.
 */
package belvira.ocr;

enum L_OcrOMRSensitivity
{
	L_OcrOMRSensitivity_Highest(0),
	L_OcrOMRSensitivity_High(1),
	L_OcrOMRSensitivity_Low(2),
	L_OcrOMRSensitivity_Lowest(3),
	L_OcrOMRSensitivity_Last(3);

	private int intValue;

	private L_OcrOMRSensitivity(int intValue)
	{
		this.intValue = intValue;	  
	}

	public int getValue()
	{
		return intValue;
	}
}
