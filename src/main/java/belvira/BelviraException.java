/*
 * Unchecked base exception carrying a message and, optionally, the cause it wraps; RasterException
 * extends it.
 */
package belvira;

/**
 * Base of the library's unchecked exceptions.
 */
public class BelviraException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public BelviraException(String message) {
		super(message);
	}

	public BelviraException(String message, Throwable cause) {
		super(message, cause);
	}
}
