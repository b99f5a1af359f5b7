package belvira.ocr;

/**
 * Progress status, the default value is {@link #CONTINUE}, change the status to {@link #ABORT} to abort the current operation.
 */
public enum OcrProgressStatus {
	/**
	 * Do not abort the current operation.
	 */
	CONTINUE(0),
	/**
	 * Abort the current operation.
	 */
	ABORT(1);

	/**
	 * Numeric code of the status; CONTINUE is 0 and ABORT is 1.
	 */
	private int intValue;

	OcrProgressStatus(int value) {
		intValue = value;
	}

	public int getValue() {
		return intValue;
	}
}
