/*
 * Enumerates three module types, each carrying a fixed integer code returned by getValue.
 */
package belvira.ocr;

/**
* The module type
*/
public enum OcrModuleType {
	 OCR (0), 
	 ICR (1), 
	 MIXED (2);
	private int intValue;

	private OcrModuleType(int value) {
		intValue = value;
	}

	public int getValue() {
		return intValue;
	}

}
