package belvira.ocr;

import belvira.BelviraException;

/**
 * This exception is thrown when a component required for OCR functionality is missing.
 * @see BelviraException
 */

public class OcrComponentMissingException extends belvira.BelviraException
{
	/**
	 * Fixed serialization id for this exception type.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The message is passed unchanged to BelviraException.
	 */
	public OcrComponentMissingException(String message)
	{
		super(message);
	}
}
