package belvira;

/**
 * Status codes returned by the engine and the kernel. Success is positive; every failure is zero
 * or negative.
 */
public enum L_ERROR {
	/**
	 * RasterExceptionCode takes its values from these, so a change here changes both.
	 */
	SUCCESS(1),
	FAILURE(0),
	ERROR_NO_MEMORY(-1),
	ERROR_NO_BITMAP(-2),
	ERROR_FILE_FORMAT(-9),
	ERROR_INV_PARAMETER(-13),
	ERROR_FILE_OPEN(-14),
	ERROR_FILE_READ(-15),
	ERROR_FILE_WRITE(-16),
	ERROR_USER_ABORT(-100);

	private final int intValue;

	private L_ERROR(int value) {
		intValue = value;
	}

	public int getValue() {
		return intValue;
	}
}
