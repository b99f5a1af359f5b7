/*
 * Bridges ILeadStream and javax.imageio. Reads copy the rest of a stream into memory, let ImageIO
 * pick a reader by content, and turn each decoded page into a RasterImage through a temporary
 * ltkrn bitmap handle. Saves encode every requested page into a memory buffer and only then write
 * that buffer to the stream in one call. Resolution travels through the standard metadata tree as
 * millimeters per pixel, converted to and from dots per inch.
 */
package belvira.codecs;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

import org.w3c.dom.NodeList;

import belvira.ArgumentNullException;
import belvira.ArgumentOutOfRangeException;
import belvira.ILeadStream;
import belvira.LeadFileStream;
import belvira.LeadSeekOrigin;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterImage;
import belvira.RasterImageFormat;
import belvira.ltkrn;

/**
 * Loads and saves images with javax.imageio (PNG, JPEG, BMP, GIF and TIFF, several pages for
 * TIFF) and reads image information. Page numbers start at 1; a last page of -1 means the last
 * page of the file. Reading a seekable stream leaves it at the position it was read from.
 */
public class RasterCodecs {
	/**
	 * Used for either direction when a file gives no pixel size, or one that rounds to 1 dpi or
	 * less.
	 */
	private static final int DEFAULT_RESOLUTION = 96;
	/**
	 * Converts dots per inch to millimeters per pixel: 300 dpi is 25.4 / 300, about 0.0847 mm.
	 */
	private static final double MM_PER_INCH = 25.4;

	private CodecsOptions _options = new CodecsOptions();

	public RasterCodecs() {
	}

	public CodecsOptions getOptions() {
		return _options;
	}

	public void setOptions(CodecsOptions value) {
		// Rejects null; otherwise the given object itself is kept, so later changes through the
		// caller's reference take effect here.
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		_options = value;
	}

	public CodecsImageInfo getInformation(String fileName, boolean totalPages) {
		return getInformation(fileName, totalPages, 1);
	}

	public CodecsImageInfo getInformation(String fileName, boolean totalPages, int pageNumber) {
		return getInformation(new LeadFileStream(fileName), totalPages, pageNumber);
	}

	public CodecsImageInfo getInformation(ILeadStream stream, boolean totalPages) {
		return getInformation(stream, totalPages, 1);
	}

	/**
	 * The format, size, bits per pixel and resolution of the page; an unreadable file gives a
	 * format of UNKNOWN and no pages.
	 */
	public CodecsImageInfo getInformation(ILeadStream stream, boolean totalPages, int pageNumber) {
		// The whole rest of the stream is read first, so ImageIO always works on a byte array and
		// a seekable stream is put back where it was.
		byte[] data = readAll(stream);
		try (ImageInputStream input = ImageIO.createImageInputStream(new ByteArrayInputStream(data))) {
			ImageReader reader = findReader(input);
			// An unrecognized file is reported as UNKNOWN with zero size and zero pages rather
			// than as an error.
			if (reader == null) {
				return new CodecsImageInfo(RasterImageFormat.UNKNOWN, 0, 0, 0, 0, 0, 0);
			}
			try {
				// With true, the reader scans the whole file, so the count is exact for multipage
				// TIFF. It also bounds pageNumber.
				int count = reader.getNumImages(true);
				checkPage(pageNumber, count);
				// The page is fully decoded just to learn its width, height and pixel size.
				BufferedImage image = reader.read(pageNumber - 1);
				int[] resolution = readResolution(reader.getImageMetadata(pageNumber - 1));
				return new CodecsImageInfo(RasterImageFormat.fromImageIoName(reader.getFormatName()), image.getWidth(), image.getHeight(),
						image.getColorModel().getPixelSize(), resolution[0], resolution[1], count);
			} finally {
				reader.dispose();
			}
		} catch (IOException e) {
			// Any I/O failure while decoding is reported as FILE_FORMAT.
			throw new RasterException(RasterExceptionCode.FILE_FORMAT, e);
		}
	}

	public RasterImage load(String fileName, int bitsPerPixel, CodecsLoadByteOrder order, int firstPage, int lastPage) {
		if (fileName == null) {
			throw new ArgumentNullException("fileName");
		}
		// Checks up front so that a missing file gives FILE_OPEN rather than a failure inside the
		// stream.
		if (!new java.io.File(fileName).isFile()) {
			throw new RasterException(RasterExceptionCode.FILE_OPEN);
		}
		return load(new LeadFileStream(fileName), bitsPerPixel, order, firstPage, lastPage);
	}

	/**
	 * Loads pages firstPage to lastPage into one image; bitsPerPixel 0 keeps each page's own
	 * depth, 1, 8, 24 or 32 converts to it.
	 */
	public RasterImage load(ILeadStream stream, int bitsPerPixel, CodecsLoadByteOrder order, int firstPage, int lastPage) {
		byte[] data = readAll(stream);
		try (ImageInputStream input = ImageIO.createImageInputStream(new ByteArrayInputStream(data))) {
			ImageReader reader = findReader(input);
			if (reader == null) {
				throw new RasterException(RasterExceptionCode.FILE_FORMAT);
			}
			try {
				int count = reader.getNumImages(true);
				// -1 is resolved before the range checks; every other value must lie between 1 and
				// the page count.
				if (lastPage == -1) {
					lastPage = count;
				}
				checkPage(firstPage, count);
				checkPage(lastPage, count);
				RasterImageFormat format = RasterImageFormat.fromImageIoName(reader.getFormatName());
				RasterImage result = null;
				for (int page = firstPage; page <= lastPage; page++) {
					RasterImage image = toRasterImage(convert(reader.read(page - 1), bitsPerPixel),
							readResolution(reader.getImageMetadata(page - 1)), format);
					// The first page's image becomes the result. Each later page is copied into it
					// by addPage, which copies the bitmap, so the temporary image can be disposed
					// right after.
					if (result == null) {
						result = image;
					} else {
						result.addPage(image);
						image.dispose();
					}
				}
				return result;
			} finally {
				reader.dispose();
			}
		} catch (IOException e) {
			throw new RasterException(RasterExceptionCode.FILE_FORMAT, e);
		}
	}

	/**
	 * Writes pages firstPage to lastPage (-1 for the last) of image to stream; only TIFF holds more
	 * than one page. firstSavePageNumber must be 1: the stream gets a new file.
	 */
	public void save(RasterImage image, ILeadStream stream, RasterImageFormat format, int bitsPerPixel, int firstPage, int lastPage, int firstSavePageNumber, CodecsSavePageMode pageMode) {
		if (image == null) {
			throw new ArgumentNullException("image");
		}
		if (stream == null) {
			throw new ArgumentNullException("stream");
		}
		if (firstSavePageNumber != 1) {
			throw new ArgumentOutOfRangeException("firstSavePageNumber", firstSavePageNumber, "Must be 1");
		}
		// With 3 pages, firstPage 1 and lastPage -1 become pages 1 to 3, written as a sequence.
		if (lastPage == -1) {
			lastPage = image.getPageCount();
		}
		checkPage(firstPage, image.getPageCount());
		checkPage(lastPage, image.getPageCount());
		// UNKNOWN has no ImageIO name, so it fails here with FILE_FORMAT, as does a format for
		// which no writer is installed.
		Iterator<ImageWriter> writers = format.getImageIoName() == null ? null : ImageIO.getImageWritersByFormatName(format.getImageIoName());
		if (writers == null || !writers.hasNext()) {
			throw new RasterException(RasterExceptionCode.FILE_FORMAT);
		}
		ImageWriter writer = writers.next();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The loop moves the current page with setPage, so the caller's page is remembered and
		// restored in finally, even when the save fails.
		int savePage = image.getPage();
		try (ImageOutputStream output = ImageIO.createImageOutputStream(bytes)) {
			writer.setOutput(output);
			// A single page is written with write; more than one needs a writer that supports
			// sequences, or FILE_FORMAT is thrown.
			boolean sequence = lastPage > firstPage;
			if (sequence) {
				if (!writer.canWriteSequence()) {
					throw new RasterException(RasterExceptionCode.FILE_FORMAT);
				}
				writer.prepareWriteSequence(null);
			}
			for (int page = firstPage; page <= lastPage; page++) {
				image.setPage(page);
				ltkrn.Bitmap bitmap = ltkrn.getBitmap(image.getCurrentBitmapHandle());
				// With bitsPerPixel 0 each page keeps its own depth. For JPEG, any depth but 8
				// becomes 24, so a 1-bit page saved with 0 is written as 24-bit color.
				int depth = bitsPerPixel != 0 ? bitsPerPixel : bitmap.image.getColorModel().getPixelSize();
				if (format == RasterImageFormat.JPEG && depth != 8) {
					depth = 24;
				}
				BufferedImage pixels = convert(bitmap.image, depth);
				ImageWriteParam param = writer.getDefaultWriteParam();
				// The metadata is built from the converted pixels, so it matches the type actually
				// written.
				IIOMetadata metadata = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(pixels), param);
				writeResolution(metadata, bitmap.xResolution, bitmap.yResolution);
				IIOImage iioImage = new IIOImage(pixels, null, metadata);
				if (sequence) {
					writer.writeToSequence(iioImage, param);
				} else {
					writer.write(null, iioImage, param);
				}
			}
			if (sequence) {
				writer.endWriteSequence();
			}
		} catch (IOException e) {
			throw new RasterException(RasterExceptionCode.FILE_WRITE, e);
		} finally {
			writer.dispose();
			image.setPage(savePage);
		}
		// The stream is touched only after every page has encoded, so a failed save writes nothing
		// to it.
		byte[] data = bytes.toByteArray();
		stream.write(data, data.length);
	}

	public void dispose() {
	}

	private static void checkPage(int page, int count) {
		// Page numbers run from 1 to count inclusive; with a count of 0 every page is rejected.
		if (page < 1 || page > count) {
			throw new ArgumentOutOfRangeException("page", page, "Must be a value between 1 and " + count);
		}
	}

	private static ImageReader findReader(ImageInputStream input) {
		// Only the first reader ImageIO offers for the content is used. Its input is set here, and
		// the caller disposes it.
		Iterator<ImageReader> readers = ImageIO.getImageReaders(input);
		if (!readers.hasNext()) {
			return null;
		}
		ImageReader reader = readers.next();
		reader.setInput(input);
		return reader;
	}

	/**
	 * The rest of the stream; a seekable stream is put back where it was.
	 */
	private static byte[] readAll(ILeadStream stream) {
		if (stream == null) {
			throw new ArgumentNullException("stream");
		}
		// For a LeadFileStream this fails when the file does not exist.
		if (!stream.canRead()) {
			throw new RasterException(RasterExceptionCode.FILE_OPEN);
		}
		// The position is asked with a no-move seek; -1 marks a stream that cannot seek. A stream
		// at 100 is read to the end and then sent back to 100.
		long position = stream.canSeek() ? stream.seek(LeadSeekOrigin.CURRENT, 0) : -1;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[65536];
		int n;
		// Reads in 64 KiB chunks until read returns 0 or less.
		while ((n = stream.read(buffer, buffer.length)) > 0) {
			bytes.write(buffer, 0, n);
		}
		if (position >= 0) {
			stream.seek(LeadSeekOrigin.BEGIN, position);
		}
		return bytes.toByteArray();
	}

	private static RasterImage toRasterImage(BufferedImage pixels, int[] resolution, RasterImageFormat format) {
		// The handle is only a staging record. createFromBitmapHandle copies the record into the
		// image, so this handle is freed in finally while the image keeps the pixels.
		long handle = ltkrn.AllocBitmapHandle();
		try {
			ltkrn.Bitmap bitmap = ltkrn.getBitmap(handle);
			bitmap.image = pixels;
			bitmap.xResolution = resolution[0];
			bitmap.yResolution = resolution[1];
			// Records the format the pixels were decoded from.
			bitmap.originalFormat = format.getValue();
			return RasterImage.createFromBitmapHandle(handle);
		} finally {
			ltkrn.FreeBitmapHandle(handle);
		}
	}

	/**
	 * The image at bitsPerPixel 1, 8, 24 or 32; 0 or the image's own depth keep it as it is.
	 */
	private static BufferedImage convert(BufferedImage image, int bitsPerPixel) {
		int type;
		switch (bitsPerPixel) {
		case 1: type = BufferedImage.TYPE_BYTE_BINARY; break;
		case 8: type = BufferedImage.TYPE_BYTE_GRAY; break;
		case 24: type = BufferedImage.TYPE_3BYTE_BGR; break;
		case 32: type = BufferedImage.TYPE_INT_ARGB; break;
		// Any other depth, 0 included, returns the image unchanged.
		default: return image;
		}
		// An image already of the target type is returned as the same object, not copied.
		if (image.getType() == type) {
			return image;
		}
		// Drawing into a new image of the target type lets Java2D do the color conversion, to
		// gray, black and white, or color.
		BufferedImage converted = new BufferedImage(image.getWidth(), image.getHeight(), type);
		Graphics2D g = converted.createGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();
		return converted;
	}

	/**
	 * Dots per inch from the standard metadata's pixel size, 96 where the file has none.
	 */
	private static int[] readResolution(IIOMetadata metadata) {
		int[] resolution = { DEFAULT_RESOLUTION, DEFAULT_RESOLUTION };
		// Without standard metadata both directions stay at 96.
		if (metadata == null || !metadata.isStandardMetadataFormatSupported()) {
			return resolution;
		}
		IIOMetadataNode root = (IIOMetadataNode) metadata.getAsTree("javax_imageio_1.0");
		String[] names = { "HorizontalPixelSize", "VerticalPixelSize" };
		for (int i = 0; i < 2; i++) {
			NodeList nodes = root.getElementsByTagName(names[i]);
			if (nodes.getLength() > 0) {
				// The value is millimeters per pixel: 0.0847 gives 25.4 / 0.0847, about 299.9,
				// which rounds to 300 dpi.
				float millimeters = Float.parseFloat(((IIOMetadataNode) nodes.item(0)).getAttribute("value"));
				// A size of zero or less gives 0, and anything that rounds to 1 dpi or less leaves
				// the default of 96 in place.
				int dpi = millimeters > 0 ? Math.round((float) (MM_PER_INCH / millimeters)) : 0;
				if (dpi > 1) {
					resolution[i] = dpi;
				}
			}
		}
		return resolution;
	}

	private static void writeResolution(IIOMetadata metadata, int xResolution, int yResolution) {
		// Returns early when the metadata cannot be changed or a resolution is not positive, which
		// also keeps the divisions below from dividing by zero.
		if (metadata == null || metadata.isReadOnly() || !metadata.isStandardMetadataFormatSupported() || xResolution <= 0 || yResolution <= 0) {
			return;
		}
		String format = "javax_imageio_1.0";
		IIOMetadataNode root = new IIOMetadataNode(format);
		if ("javax_imageio_png_1.0".equals(metadata.getNativeMetadataFormatName())) {
			// The PNG writer turns the standard pixel size into pixels per meter the wrong way
			// round, so its own pHYs chunk is written instead.
			format = metadata.getNativeMetadataFormatName();
			root = new IIOMetadataNode(format);
			IIOMetadataNode physical = new IIOMetadataNode("pHYs");
			// pHYs holds pixels per meter: 300 dpi gives 300 * 1000 / 25.4, about 11811.02, which
			// is written as 11811.
			physical.setAttribute("pixelsPerUnitXAxis", Long.toString(Math.round(xResolution * 1000 / MM_PER_INCH)));
			physical.setAttribute("pixelsPerUnitYAxis", Long.toString(Math.round(yResolution * 1000 / MM_PER_INCH)));
			physical.setAttribute("unitSpecifier", "meter");
			root.appendChild(physical);
		} else {
			IIOMetadataNode horizontal = new IIOMetadataNode("HorizontalPixelSize");
			// Millimeters per pixel, the inverse of dpi: 300 dpi becomes about 0.0847.
			horizontal.setAttribute("value", Double.toString(MM_PER_INCH / xResolution));
			IIOMetadataNode vertical = new IIOMetadataNode("VerticalPixelSize");
			vertical.setAttribute("value", Double.toString(MM_PER_INCH / yResolution));
			IIOMetadataNode dimension = new IIOMetadataNode("Dimension");
			dimension.appendChild(horizontal);
			dimension.appendChild(vertical);
			root.appendChild(dimension);
		}
		try {
			// mergeTree adds the resolution nodes to the writer's default metadata instead of
			// replacing it.
			metadata.mergeTree(format, root);
		} catch (javax.imageio.metadata.IIOInvalidTreeException e) {
			// The format keeps no resolution; the page is written without it.
		}
	}
}
