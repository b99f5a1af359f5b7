package belvira;

/**
 * Thrown when a kernel or engine call fails with an error code.
 */
public class RasterException extends BelviraException {
	private static final long serialVersionUID = 1L;

	private final RasterExceptionCode _code;

	public RasterException(RasterExceptionCode code) {
		super("Raster error: " + code);
		_code = code;
	}

	public RasterException(RasterExceptionCode code, Throwable cause) {
		super("Raster error: " + code, cause);
		_code = code;
	}

	public RasterExceptionCode getCode() {
		return _code;
	}

	/**
	 * Throws for every code that is not positive.
	 */
	public static void checkErrorCode(int code) {
		// FAILURE, whose value is 0, throws as well. A negative code with no constant of its own
		// is reported as FAILURE.
		if (code <= 0) {
			throw new RasterException(RasterExceptionCode.forValue(code));
		}
	}

	public static void checkErrorCode(RasterExceptionCode code) {
		checkErrorCode(code.getValue());
	}

	/**
	 * A RasterException is returned as it is; anything else is wrapped with its I/O or generic
	 * failure code.
	 */
	public static RasterException fromThrowable(Throwable t) {
		// The same instance is returned, keeping its code and stack.
		if (t instanceof RasterException) {
			return (RasterException) t;
		}
		// Every IOException becomes FILE_OPEN, even when it came from a read or a write.
		RasterExceptionCode code = (t instanceof java.io.IOException) ? RasterExceptionCode.FILE_OPEN : RasterExceptionCode.FAILURE;
		return new RasterException(code, t);
	}
}
