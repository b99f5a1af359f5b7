/*
 * Job stages reported to operation listeners. Each constant has an explicit code independent of
 * its ordinal, and 2 is unused.
 */
package belvira.ocr;

public enum OcrAutoRecognizeManagerJobOperation {
	OTHER				(0),
	CREATE_DOCUMENT		(1),
    PREPARE_DOCUMENT	(3),
    LOAD_PAGE			(4),
	PREPROCESS_PAGE		(5),
    ZONE_PAGE			(6),
    RECOGNIZE_PAGE		(7),
    SAVE_PAGE			(8),
	APPEND_LTD			(9),
    SAVE_DOCUMENT		(10),
    CONVERT_DOCUMENT	(11);
	
	private int intValue;
	OcrAutoRecognizeManagerJobOperation(int value) {
		intValue = value;
	}

	public int getValue() {
		return intValue;
	}
}
