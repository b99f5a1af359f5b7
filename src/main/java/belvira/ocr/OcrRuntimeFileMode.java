package belvira.ocr;

/**
 * How the OCR runtime should hand back a requested file; each constant carries a numeric code.
 */
public enum OcrRuntimeFileMode {
	/**
	 * Instructs OCR to use the file as it currently exists.
	 */
	EXISTS(0),

	/**
	 * Instructs OCR to retrieve the file. After the operation has completed, the {@link OcrRuntimeFile} will have the opened stream pointing to the start of the stream.
	 */
	OPEN(1),

	/**
	 * Instructs OCR to retrieve the file. After the operation has completed, the stream will be closed.
	 */
	CLOSE(2);

	/**
	 * Numeric code returned by getValue; no reverse lookup exists here.
	 */
	private int intValue;

	OcrRuntimeFileMode(int value) {
		intValue = value;
	}

	public int getValue() {
		return intValue;
	}
}
