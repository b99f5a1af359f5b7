package belvira.codecs;

/**
 * What image information says about document files (as opposed to raster images).
 */
public class CodecsDocumentImageInfo {
	private final boolean _isDocumentFile;

	/**
	 * Package-private; getDocument always passes false.
	 */
	CodecsDocumentImageInfo(boolean isDocumentFile) {
		_isDocumentFile = isDocumentFile;
	}

	public boolean isDocumentFile() {
		return _isDocumentFile;
	}
}
