package belvira;

/**
 * Where the first row of a bitmap's data is shown; the kernel keeps rows top to bottom.
 */
public enum RasterViewPerspective {
	/**
	 * The only constant; forValue gives null for any other value.
	 */
	TOP_LEFT(1);

	private final int intValue;

	private RasterViewPerspective(int value) {
		intValue = value;
	}

	public int getValue() {
		return intValue;
	}

	public static RasterViewPerspective forValue(int value) {
		for (RasterViewPerspective v : values()) {
			if (v.intValue == value) {
				return v;
			}
		}
		return null;
	}
}
