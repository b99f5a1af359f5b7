/*
 * A single engine type with value 0, read through getValue.
 */
package belvira.ocr;

enum L_OcrEngineType
{
	L_OcrEngineType_LEAD(0);

	private int intValue;

	private L_OcrEngineType(int intValue)
	{
		this.intValue = intValue;	  
	}

	public int getValue()
	{
		return intValue;
	}
}
