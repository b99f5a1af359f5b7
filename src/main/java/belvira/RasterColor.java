/*
 * Color held as three channels of 0 to 255, with equality and hashing done on its packed
 * color-ref.
 */
package belvira;

/**
 * A color; its color-ref form holds red in the low byte, then green, then blue.
 */
public class RasterColor {
	private final int _r;
	private final int _g;
	private final int _b;

	public RasterColor(int r, int g, int b) {
		// Each channel keeps only its low 8 bits, so 256 becomes 0 and -1 becomes 255.
		_r = r & 0xFF;
		_g = g & 0xFF;
		_b = b & 0xFF;
	}

	public static RasterColor fromColorRef(int colorRef) {
		// Shifting and then masking splits the packed value: 0x102030 gives red 0x30, green 0x20
		// and blue 0x10.
		return new RasterColor(colorRef, colorRef >> 8, colorRef >> 16);
	}

	public int getColorRef() {
		return _r | (_g << 8) | (_b << 16);
	}

	@Override
	public RasterColor clone() {
		return new RasterColor(_r, _g, _b);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof RasterColor && ((RasterColor) obj).getColorRef() == getColorRef();
	}

	@Override
	public int hashCode() {
		return getColorRef();
	}

	@Override
	public String toString() {
		return "RGB(" + _r + "," + _g + "," + _b + ")";
	}
}
