package belvira;

/**
 * Thrown when an argument is outside the range the method accepts.
 */
public class ArgumentOutOfRangeException extends IllegalArgumentException {
	private static final long serialVersionUID = 1L;

	/**
	 * Message for page 0: "page (0): Must be a value between 1 and 3".
	 */
	public ArgumentOutOfRangeException(String paramName, Object actualValue, String message) {
		super(paramName + " (" + actualValue + "): " + message);
	}
}
