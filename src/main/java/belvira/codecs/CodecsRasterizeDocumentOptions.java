/*
 * Holds the load-resolution settings used when document files are rasterized.
 */
package belvira.codecs;

/**
 * Options for turning document files into raster pages.
 */
public class CodecsRasterizeDocumentOptions implements Cloneable {
	private CodecsRasterizeDocumentLoadOptions _load = new CodecsRasterizeDocumentLoadOptions();

	public CodecsRasterizeDocumentLoadOptions getLoad() {
		return _load;
	}

	@Override
	protected CodecsRasterizeDocumentOptions clone() {
		try {
			CodecsRasterizeDocumentOptions options = (CodecsRasterizeDocumentOptions) super.clone();
			// Replaces the shallow-copied reference with a copy of its own, so changing the
			// clone's resolution leaves these options alone; CodecsOptions.clone relies on this.
			options._load = _load.clone();
			return options;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
