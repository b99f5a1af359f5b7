package belvira.ocr;

/**
* Specifies which page to make current
*/
public enum OcrPageType {
	/**
	 * Make the current page
	*/
	CURRENT (0), 

	/**
	 * Make the processing page
	*/
	PROCESSING (1), 

	/**
	 * Make the original page
	*/
	ORIGINAL (2);
	private int intValue;

	/**
	 * The stored value is what getValue returns for the native page selection.
	 */
	private OcrPageType(int value) {
		intValue = value;
	}

	public int getValue() {
		return intValue;
	}

}
