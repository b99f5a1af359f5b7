/*
 * Frame detection choices for OMR: Auto 0, WithoutFrame 1, WithFrame 2, and Last repeating 2.
 */
package belvira.ocr;

enum L_OcrOMRFrameDetectionMethod
{
	Auto(0),
	WithoutFrame(1),
	WithFrame(2),
	Last(2);

	private int intValue;

	private L_OcrOMRFrameDetectionMethod(int intValue)
	{
		this.intValue = intValue;	  
	}

	public int getValue()
	{
		return intValue;
	}
}
