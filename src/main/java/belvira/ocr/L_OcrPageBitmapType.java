/*
 * Selects between the page's Original (0) and Processing (1) bitmap by integer value.
 */
package belvira.ocr;

enum L_OcrPageBitmapType
{
	Original(0),
	Processing(1);

	private int intValue;

	private L_OcrPageBitmapType(int intValue)
	{
		this.intValue = intValue;	  
	}

	public int getValue()
	{
		return intValue;
	}
}
