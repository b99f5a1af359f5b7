package belvira;

/**
 * The error codes a RasterException carries; each has the value of the L_ERROR code of the same
 * meaning.
 */
public enum RasterExceptionCode {
	SUCCESS(L_ERROR.SUCCESS),
	FAILURE(L_ERROR.FAILURE),
	NO_MEMORY(L_ERROR.ERROR_NO_MEMORY),
	NO_BITMAP(L_ERROR.ERROR_NO_BITMAP),
	FILE_FORMAT(L_ERROR.ERROR_FILE_FORMAT),
	INVALID_PARAMETER(L_ERROR.ERROR_INV_PARAMETER),
	FILE_OPEN(L_ERROR.ERROR_FILE_OPEN),
	FILE_READ(L_ERROR.ERROR_FILE_READ),
	FILE_WRITE(L_ERROR.ERROR_FILE_WRITE),
	USER_ABORT(L_ERROR.ERROR_USER_ABORT);

	private final int intValue;

	/**
	 * Each value is copied from L_ERROR, so the two enums stay in step.
	 */
	private RasterExceptionCode(L_ERROR error) {
		intValue = error.getValue();
	}

	public int getValue() {
		return intValue;
	}

	/**
	 * A code with no constant of its own is reported as FAILURE.
	 */
	public static RasterExceptionCode forValue(int value) {
		// A linear scan over ten constants. For example, -50 has no constant and gives FAILURE.
		for (RasterExceptionCode code : values()) {
			if (code.intValue == value) {
				return code;
			}
		}
		return FAILURE;
	}
}
