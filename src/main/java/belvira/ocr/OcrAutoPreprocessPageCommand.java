package belvira.ocr;

/**
 * Defines what commands that will be used by the OCR engine for preprocessing.
 */
public enum OcrAutoPreprocessPageCommand {
	/**
	 * Auto deskew will be applied.
	 */
	DESKEW(0),
	/**
	 * Auto orientation will be applied.
	 */
	ROTATE(1),
	/**
	 * Invert the black and white for the image.
	 */
	INVERT(2),
	/**
	 * all preprocessing will be applied.
	 */
	ALL(3);
	
	/**
	 * DESKEW is 0, so these cannot act as OR-ed flags. ALL is its own value 3, not DESKEW | ROTATE
	 * | INVERT.
	 */
	private int intValue;
	
	private OcrAutoPreprocessPageCommand(int value) 
	{
		intValue = value;
	}
	
	/**
	 * Gets the integer value represented by this enum.
	 */
	public int getValue()
	{
		return intValue;
	}
}
