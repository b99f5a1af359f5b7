package belvira.ocr;

import belvira.BelviraException;

/**
 * Thrown when the OCR engine reports one of its own error codes.
 */
public class OcrException extends BelviraException {
	private static final long serialVersionUID = 1L;

	/**
	 * Kept apart from the message, so callers can compare it with the DefineConstants values, as
	 * the tests do.
	 */
	private final int _code;

	public OcrException(String message, int code) {
		super(message);
		_code = code;
	}

	/**
	 * The engine's error code, one of the ERROR_OCR_* values.
	 */
	public int getCode() {
		return _code;
	}
}
