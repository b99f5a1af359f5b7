package belvira.ocr;

/**
 * Progress operation.
 */
public enum OcrProgressOperation {
	/**
	 * Loading the image.
	 */
	LOAD_IMAGE(0),
	/**
	 * Saving the image.
	 */
	SAVE_IMAGE(1),
	/**
	 * Image processing.
	 */
	PROCESS_IMAGE(2),
	/**
	 * Finding zones.
	 */
	FIND_ZONES(3),
	/**
	 * The first pass of recognition.
	 */
	RECOGNIZE_FIRST_PASS(4),
	/**
	 * The second pass of recognition.
	 */
	RECOGNIZE_SECOND_PASS(5),
	/**
	 * The third pass of recognition.
	 */
	RECOGNIZE_THIRD_PASS(6),
	/**
	 * Prepares the document for saving.
	 */
	SAVE_DOCUMENT_PREPARE(7),
	/**
	 * Saving the document.
	 */
	SAVE_DOCUMENT(8),
	/**
	 * Converting the image when saving the document.
	 */
	SAVE_DOCUMENT_CONVERT_IMAGE(9),
	/**
	 * Perform formatting.
	 */
	FORMATTING(10),
	/**
	 * OMR recognition.
	 */
	RECOGNIZE_OMR(11);

	/**
	 * Numeric code exposed through getValue; unlike some sibling enums there is no reverse lookup
	 * from a code.
	 */
	private int intValue;

	OcrProgressOperation(int value) {
		intValue = value;
	}

	public int getValue() {
		return intValue;
	}
}
