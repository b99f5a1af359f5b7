package belvira.ocr;

/**
 * No reverse lookup is provided; getValue gives the number for each encoding.
 */
public enum OcrXmlEncoding {
	/** The XML content is encoded or written using UTF-8. */
	UTF8(0), 
	/** The XML content is encoded or written using UTF-16. */
	UTF16(1);

	private int intValue;
	
	private OcrXmlEncoding(int value) {
		intValue = value;
	}

	public int getValue() {
		return intValue;
	}
}
