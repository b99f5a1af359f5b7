/*
 * Gives each document-creation option a distinct power-of-two code, read through getValue.
 */
package belvira.ocr;

public enum OcrCreateDocumentOptions
{
	NONE(0),
	IN_MEMORY(1),
	AUTO_DELETE_FILE(2),
	LOAD_EXISTING(4);
	;

	private int intValue;

	private OcrCreateDocumentOptions(int value)
	{
		intValue = value;
	}

	public int getValue()
	{
		return intValue;
	}
}
