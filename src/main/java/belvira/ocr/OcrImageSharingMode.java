package belvira.ocr;

/**
 * Whether a page disposes the RasterImage it holds: NONE leaves it to its owner, AUTO_DISPOSE
 * disposes it with the page.
 */
public enum OcrImageSharingMode {
	NONE(0),
	AUTO_DISPOSE(1);

	/**
	 * Integer form returned by getValue; each constant carries its number explicitly.
	 */
	private final int intValue;

	private OcrImageSharingMode(int value) {
		intValue = value;
	}

	public int getValue() {
		return intValue;
	}
}
