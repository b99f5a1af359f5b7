package belvira;

import java.awt.image.BufferedImage;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Bitmap handles: a handle is a long id of a Bitmap record. Copying a record (memcpy) shares its
 * pixels, as a copy of a bitmap handle structure does; CopyBitmap copies the pixels too.
 */
public final class ltkrn {
	/**
	 * One bitmap: its pixels, resolution, view perspective, the format it was loaded from and
	 * whether freeing it leaves the pixels alone.
	 */
	public static final class Bitmap {
		public BufferedImage image;
		public int xResolution = 96;
		public int yResolution = 96;
		public int viewPerspective = RasterViewPerspective.TOP_LEFT.getValue();
		public int originalFormat = RasterImageFormat.UNKNOWN.getValue();
		public boolean noFree;

		void copyFrom(Bitmap src) {
			image = src.image;
			xResolution = src.xResolution;
			yResolution = src.yResolution;
			viewPerspective = src.viewPerspective;
			originalFormat = src.originalFormat;
			noFree = src.noFree;
		}
	}

	/**
	 * Handles start at 1 and only grow, so 0 never names a bitmap.
	 */
	private static final AtomicLong _nextHandle = new AtomicLong(1);
	private static final ConcurrentHashMap<Long, Bitmap> _bitmaps = new ConcurrentHashMap<>();

	private ltkrn() {
	}

	/**
	 * The record of a handle, or null for a handle that is not allocated.
	 */
	public static Bitmap getBitmap(long handle) {
		return _bitmaps.get(handle);
	}

	public static long AllocBitmapHandle() {
		long handle = _nextHandle.getAndIncrement();
		_bitmaps.put(handle, new Bitmap());
		return handle;
	}

	public static int FreeBitmapHandle(long handle) {
		// Removes only the record; freeing the same handle twice gives ERROR_INV_PARAMETER.
		return _bitmaps.remove(handle) != null ? L_ERROR.SUCCESS.getValue() : L_ERROR.ERROR_INV_PARAMETER.getValue();
	}

	/**
	 * Releases the pixels of a bitmap; the handle stays allocated and empty.
	 */
	public static int FreeBitmap(long handle) {
		Bitmap bitmap = _bitmaps.get(handle);
		if (bitmap == null) {
			return L_ERROR.ERROR_INV_PARAMETER.getValue();
		}
		// Records that share these pixels through memcpy keep them; only this record loses its
		// image.
		bitmap.image = null;
		return L_ERROR.SUCCESS.getValue();
	}

	/**
	 * Makes dst a bitmap of its own with a copy of the pixels of src.
	 */
	public static int CopyBitmap(long dst, long src, int structSize) {
		Bitmap source = _bitmaps.get(src);
		Bitmap target = _bitmaps.get(dst);
		// structSize must equal BITMAPHANDLE_getSizeOf, which is 6.
		if (source == null || target == null || structSize != BITMAPHANDLE_getSizeOf()) {
			return L_ERROR.ERROR_INV_PARAMETER.getValue();
		}
		if (source.image == null) {
			return L_ERROR.ERROR_NO_BITMAP.getValue();
		}
		target.copyFrom(source);
		// Replaces the image reference copied above with pixels of its own, so dst now owns them
		// and clears noFree.
		target.image = copyImage(source.image);
		target.noFree = false;
		return L_ERROR.SUCCESS.getValue();
	}

	/**
	 * Copies the fields of the src record into dst; both then share the same pixels.
	 */
	public static void memcpy(long dst, long src, int size) {
		Bitmap source = _bitmaps.get(src);
		Bitmap target = _bitmaps.get(dst);
		// A wrong size or an unallocated handle leaves dst unchanged and reports nothing.
		if (source != null && target != null && size == BITMAPHANDLE_getSizeOf()) {
			target.copyFrom(source);
		}
	}

	public static int BITMAPHANDLE_getSizeOf() {
		return 6;
	}

	private static BufferedImage copyImage(BufferedImage image) {
		// copyData(null) makes a new raster, so later pixel writes to one image do not reach the
		// other.
		return new BufferedImage(image.getColorModel(), image.copyData(null), image.isAlphaPremultiplied(), null);
	}
}
