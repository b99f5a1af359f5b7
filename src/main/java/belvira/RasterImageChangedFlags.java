package belvira;

/**
 * Flags telling what changed in a RasterImage.
 */
public final class RasterImageChangedFlags {
	/**
	 * Bit values that combine with |; 0x3 means both.
	 */
	public static final int DATA = 0x1;
	public static final int SIZE = 0x2;

	private RasterImageChangedFlags() {
	}
}
