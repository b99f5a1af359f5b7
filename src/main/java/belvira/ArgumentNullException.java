package belvira;

/**
 * Thrown when a required argument is null.
 */
public class ArgumentNullException extends IllegalArgumentException {
	private static final long serialVersionUID = 1L;

	/**
	 * Message for "stream": "Value cannot be null: stream". Catchable as IllegalArgumentException.
	 */
	public ArgumentNullException(String paramName) {
		super("Value cannot be null: " + paramName);
	}
}
