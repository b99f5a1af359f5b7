/*
 * Bit flags for automatic page preprocessing; All (0xFF) sets every low-byte bit, covering Deskew,
 * Rotate and Invert.
 */
package belvira.ocr;

enum L_OcrAutoPreprocessPageCommands
{
	None(0x00000000),
	Deskew(0x00000001),
	Rotate(0x00000002),
	Invert(0x00000004),
	All(0x000000FF);

	private int intValue;

	private L_OcrAutoPreprocessPageCommands(int intValue)
	{
		this.intValue = intValue;	  
	}

	public int getValue()
	{
		return intValue;
	}
}
