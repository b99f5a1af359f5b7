package belvira;

/**
 * How an image is resampled when its size changes.
 */
public enum RasterSizeFlags {
	/**
	 * createThumbnail compares flags to this value exactly; any other value uses nearest neighbor.
	 */
	BICUBIC(1);

	private final int intValue;

	private RasterSizeFlags(int value) {
		intValue = value;
	}

	public int getValue() {
		return intValue;
	}
}
