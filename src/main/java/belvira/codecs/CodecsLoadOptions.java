package belvira.codecs;

/**
 * Options for loading images: where the pixels are kept (disk memory, compressed) and whether a
 * missing resolution is fixed when a page is added to an OCR document.
 */
public class CodecsLoadOptions implements Cloneable {
	private boolean _diskMemory;
	private boolean _compressed;
	private boolean _superCompressed;
	/**
	 * Set only through clone or a subclass; no setter is given.
	 */
	private boolean _autoFixImageResolution;

	public boolean getDiskMemory() {
		return _diskMemory;
	}

	public void setDiskMemory(boolean value) {
		_diskMemory = value;
	}

	public boolean getCompressed() {
		return _compressed;
	}

	public void setCompressed(boolean value) {
		_compressed = value;
	}

	public boolean getSuperCompressed() {
		return _superCompressed;
	}

	public void setSuperCompressed(boolean value) {
		_superCompressed = value;
	}

	public boolean getAutoFixImageResolution() {
		return _autoFixImageResolution;
	}

	@Override
	protected CodecsLoadOptions clone() {
		try {
			// A shallow copy is enough, because every field is a boolean.
			return (CodecsLoadOptions) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
