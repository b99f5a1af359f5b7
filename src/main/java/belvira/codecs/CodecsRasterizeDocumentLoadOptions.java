package belvira.codecs;

/**
 * The resolution, in dots per inch, at which document files are turned into raster pages.
 * setResolution sets both directions; getResolution is the larger of the two.
 */
public class CodecsRasterizeDocumentLoadOptions implements Cloneable {
	/**
	 * Both directions default to 300 dots per inch.
	 */
	private int _xResolution = 300;
	private int _yResolution = 300;

	public int getXResolution() {
		return _xResolution;
	}

	public void setXResolution(int value) {
		_xResolution = value;
	}

	public int getYResolution() {
		return _yResolution;
	}

	public void setYResolution(int value) {
		_yResolution = value;
	}

	public int getResolution() {
		// x 300 and y 600 give 600.
		return Math.max(_xResolution, _yResolution);
	}

	public void setResolution(int value) {
		_xResolution = value;
		_yResolution = value;
	}

	@Override
	protected CodecsRasterizeDocumentLoadOptions clone() {
		try {
			// A shallow copy is enough, because every field is an int.
			return (CodecsRasterizeDocumentLoadOptions) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
