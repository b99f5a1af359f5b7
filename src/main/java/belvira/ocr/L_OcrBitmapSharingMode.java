/*
 * Two bitmap sharing modes, None (0) and AutoFree (1), each exposing its integer through getValue.
 */
package belvira.ocr;

enum L_OcrBitmapSharingMode
{
	None(0),
	AutoFree(1);

	private int intValue;

	private L_OcrBitmapSharingMode(int intValue)
	{
		this.intValue = intValue;	  
	}

	public int getValue()
	{
		return intValue;
	}
}
