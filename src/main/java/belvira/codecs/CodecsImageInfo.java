package belvira.codecs;

import belvira.RasterImageFormat;

/**
 * Information about one page of an image file, and the file's page count.
 */
public class CodecsImageInfo {
	private final RasterImageFormat _format;
	private final int _width;
	private final int _height;
	private final int _bitsPerPixel;
	private final int _xResolution;
	private final int _yResolution;
	private final int _totalPages;

	CodecsImageInfo(RasterImageFormat format, int width, int height, int bitsPerPixel, int xResolution, int yResolution, int totalPages) {
		_format = format;
		_width = width;
		_height = height;
		_bitsPerPixel = bitsPerPixel;
		_xResolution = xResolution;
		_yResolution = yResolution;
		_totalPages = totalPages;
	}

	public RasterImageFormat getFormat() {
		return _format;
	}

	public int getWidth() {
		return _width;
	}

	public int getHeight() {
		return _height;
	}

	public int getBitsPerPixel() {
		return _bitsPerPixel;
	}

	public int getXResolution() {
		return _xResolution;
	}

	public int getYResolution() {
		return _yResolution;
	}

	public int getTotalPages() {
		return _totalPages;
	}

	/**
	 * Bytes the page takes in memory: rows padded to 4 bytes.
	 */
	public long getSizeMemory() {
		// Rows are rounded up to 32 bits. For example, width 101 at 24 bits is 2424 bits, giving
		// 76 words or 304 bytes per row, times the height. The long stops large pages from
		// overflowing.
		return (((long) _width * _bitsPerPixel + 31) / 32) * 4 * _height;
	}

	/**
	 * The formats read here are all raster images, none a document file.
	 */
	public CodecsDocumentImageInfo getDocument() {
		return new CodecsDocumentImageInfo(false);
	}
}
