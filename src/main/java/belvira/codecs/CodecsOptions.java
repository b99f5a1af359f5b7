package belvira.codecs;

/**
 * The options of a RasterCodecs object.
 */
public class CodecsOptions implements Cloneable {
	private CodecsLoadOptions _load = new CodecsLoadOptions();
	private CodecsRasterizeDocumentOptions _rasterizeDocument = new CodecsRasterizeDocumentOptions();

	public CodecsLoadOptions getLoad() {
		return _load;
	}

	public CodecsRasterizeDocumentOptions getRasterizeDocument() {
		return _rasterizeDocument;
	}

	/**
	 * A deep copy: changing the copy leaves these options alone.
	 */
	@Override
	public CodecsOptions clone() {
		try {
			// super.clone shares the nested option objects, so each is replaced with its own
			// clone.
			CodecsOptions options = (CodecsOptions) super.clone();
			options._load = _load.clone();
			options._rasterizeDocument = _rasterizeDocument.clone();
			return options;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
