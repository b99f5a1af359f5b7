package belvira;

/**
 * The image file formats the codecs read and write.
 */
public enum RasterImageFormat {
	UNKNOWN(0, null),
	PNG(1, "png"),
	JPEG(2, "jpeg"),
	BMP(3, "bmp"),
	GIF(4, "gif"),
	TIF(5, "tiff");

	private final int intValue;
	private final String _imageIoName;

	private RasterImageFormat(int value, String imageIoName) {
		intValue = value;
		_imageIoName = imageIoName;
	}

	public int getValue() {
		return intValue;
	}

	/**
	 * The javax.imageio format name, null for UNKNOWN.
	 */
	public String getImageIoName() {
		return _imageIoName;
	}

	public static RasterImageFormat forValue(int value) {
		for (RasterImageFormat v : values()) {
			if (v.intValue == value) {
				return v;
			}
		}
		// An unknown value gives UNKNOWN rather than throwing.
		return UNKNOWN;
	}

	/**
	 * The format of a javax.imageio format name, UNKNOWN when there is none.
	 */
	public static RasterImageFormat fromImageIoName(String name) {
		for (RasterImageFormat v : values()) {
			// A null name matches nothing and gives UNKNOWN.
			if (v._imageIoName != null && v._imageIoName.equalsIgnoreCase(name)) {
				return v;
			}
		}
		// Common short names map to their full names. For example, "JPG" gives JPEG and "tif"
		// gives TIF.
		if ("jpg".equalsIgnoreCase(name) || "tif".equalsIgnoreCase(name)) {
			return fromImageIoName("jpg".equalsIgnoreCase(name) ? "jpeg" : "tiff");
		}
		return UNKNOWN;
	}
}
