package belvira;

import java.awt.RenderingHints;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An image of one or more pages; each page is an ltkrn bitmap handle that this image owns. One
 * page is current at a time; page numbers start at 1.
 */
public class RasterImage {
	/**
	 * Each entry is a handle this image frees in dispose. Page n is at index n - 1.
	 */
	private final ArrayList<Long> _pages = new ArrayList<>();
	/**
	 * Starts at 1 even with no pages; only setPage and clone change it.
	 */
	private int _page = 1;
	private boolean _noFreeDataOnDispose;
	/**
	 * Copy-on-write, so a listener may add listeners while onChanged is iterating without a
	 * ConcurrentModificationException.
	 */
	private final CopyOnWriteArrayList<RasterImageChangedListener> _changedListeners = new CopyOnWriteArrayList<>();

	private RasterImage() {
	}

	/**
	 * A one-page image over a copy of the handle's record; it shares the pixels with the handle.
	 * The image frees those pixels on dispose.
	 */
	public static RasterImage createFromBitmapHandle(long bitmapHandle) {
		return createFromBitmapHandle(bitmapHandle, false);
	}

	/**
	 * As createFromBitmapHandle(long), but with noFreeData true the pixels are left alone on
	 * dispose, for images that only borrow them.
	 */
	public static RasterImage createFromBitmapHandle(long bitmapHandle, boolean noFreeData) {
		if (ltkrn.getBitmap(bitmapHandle) == null) {
			throw new RasterException(RasterExceptionCode.NO_BITMAP);
		}
		RasterImage image = new RasterImage();
		// The record is copied into a handle of the image's own, so the caller still frees
		// bitmapHandle itself; the pixels stay shared.
		long handle = ltkrn.AllocBitmapHandle();
		ltkrn.memcpy(handle, bitmapHandle, ltkrn.BITMAPHANDLE_getSizeOf());
		// Set on the copy only. dispose checks it for each page.
		ltkrn.getBitmap(handle).noFree = noFreeData;
		image._pages.add(handle);
		return image;
	}

	public int getPage() {
		return _page;
	}

	public void setPage(int page) {
		if (page < 1 || page > _pages.size()) {
			throw new ArgumentOutOfRangeException("page", page, "Must be a value between 1 and " + _pages.size());
		}
		_page = page;
	}

	public int getPageCount() {
		return _pages.size();
	}

	public long getCurrentBitmapHandle() {
		return internalGetCurrentBitmapHandle();
	}

	/**
	 * The handle of the current page, read again from the page list.
	 */
	public long internalGetCurrentBitmapHandle() {
		// Throws IndexOutOfBoundsException once dispose has cleared the pages.
		return _pages.get(_page - 1);
	}

	public RasterViewPerspective getViewPerspective() {
		// Gives null for a stored value with no constant.
		return RasterViewPerspective.forValue(current().viewPerspective);
	}

	private ltkrn.Bitmap current() {
		return ltkrn.getBitmap(internalGetCurrentBitmapHandle());
	}

	/**
	 * The palette of the current page, or null when its pixels are not indexed.
	 */
	public RasterColor[] getPalette() {
		BufferedImage image = current().image;
		if (image == null || !(image.getColorModel() instanceof IndexColorModel)) {
			return null;
		}
		IndexColorModel model = (IndexColorModel) image.getColorModel();
		RasterColor[] colors = new RasterColor[model.getMapSize()];
		for (int i = 0; i < colors.length; i++) {
			colors[i] = new RasterColor(model.getRed(i), model.getGreen(i), model.getBlue(i));
		}
		return colors;
	}

	/**
	 * A new one-page image of the current page scaled to width by height; bitsPerPixel 8 gives
	 * gray, anything else 24-bit color.
	 */
	public RasterImage createThumbnail(int width, int height, int bitsPerPixel, RasterViewPerspective viewPerspective, int flags) {
		// The message names width even when only height is below 1.
		if (width < 1 || height < 1) {
			throw new ArgumentOutOfRangeException("width", width + "x" + height, "Must be 1 or more");
		}
		ltkrn.Bitmap source = current();
		BufferedImage thumbnail = new BufferedImage(width, height, bitsPerPixel == 8 ? BufferedImage.TYPE_BYTE_GRAY : BufferedImage.TYPE_3BYTE_BGR);
		Graphics2D g = thumbnail.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, flags == RasterSizeFlags.BICUBIC.getValue()
				? RenderingHints.VALUE_INTERPOLATION_BICUBIC : RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
		g.drawImage(source.image, 0, 0, width, height, null);
		g.dispose();
		long handle = ltkrn.AllocBitmapHandle();
		ltkrn.Bitmap bitmap = ltkrn.getBitmap(handle);
		bitmap.image = thumbnail;
		// Resolution scales with the size. For example, 300 dpi at 2400 pixels shrunk to 240 gives
		// 30 dpi. Math.max keeps a zero width from dividing by zero.
		bitmap.xResolution = source.xResolution * width / Math.max(1, source.image.getWidth());
		bitmap.yResolution = source.yResolution * height / Math.max(1, source.image.getHeight());
		bitmap.viewPerspective = viewPerspective.getValue();
		// createFromBitmapHandle copies the record, so the temporary handle is freed even when
		// creation throws. The thumbnail pixels go with the new image.
		try {
			return createFromBitmapHandle(handle);
		} finally {
			ltkrn.FreeBitmapHandle(handle);
		}
	}

	/**
	 * Appends a copy of the current page of image as the last page of this image.
	 */
	public void addPage(RasterImage image) {
		if (image == null) {
			throw new ArgumentNullException("image");
		}
		// A copy, so the other image can be disposed without affecting this one.
		_pages.add(copyHandle(image.internalGetCurrentBitmapHandle()));
	}

	private static long copyHandle(long source) {
		long handle = ltkrn.AllocBitmapHandle();
		// When the copy fails, the new handle is freed before the error is thrown.
		int ret = ltkrn.CopyBitmap(handle, source, ltkrn.BITMAPHANDLE_getSizeOf());
		if (ret != L_ERROR.SUCCESS.getValue()) {
			ltkrn.FreeBitmapHandle(handle);
			RasterException.checkErrorCode(ret);
		}
		return handle;
	}

	/**
	 * A new image with its own copy of every page, on the same current page.
	 */
	@Override
	public RasterImage clone() {
		RasterImage image = new RasterImage();
		for (long page : _pages) {
			image._pages.add(copyHandle(page));
		}
		// The page numbers of both images match, so the same page stays current.
		image._page = _page;
		return image;
	}

	/**
	 * Makes the given page show the bitmap of bitmapHandle: its record is copied in, sharing its
	 * pixels.
	 */
	public void updateBitmapHandle(long bitmapHandle, int page) {
		if (ltkrn.getBitmap(bitmapHandle) == null) {
			throw new RasterException(RasterExceptionCode.NO_BITMAP);
		}
		// page is not range-checked here; outside 1 to the page count, ArrayList.get throws
		// IndexOutOfBoundsException.
		ltkrn.memcpy(_pages.get(page - 1), bitmapHandle, ltkrn.BITMAPHANDLE_getSizeOf());
	}

	/**
	 * Gives every page with no usable resolution the screen resolution of 96, and a page with
	 * only one usable direction that value in both.
	 */
	public void autoFixResolution() {
		for (long page : _pages) {
			ltkrn.Bitmap bitmap = ltkrn.getBitmap(page);
			// x 300 and y 0 give both 300. x 0 and y 1 give both 96, because a value of 1 or less
			// counts as unusable.
			int fixed = Math.max(bitmap.xResolution, bitmap.yResolution) > 1 ? Math.max(bitmap.xResolution, bitmap.yResolution) : 96;
			if (bitmap.xResolution <= 1) {
				bitmap.xResolution = fixed;
			}
			if (bitmap.yResolution <= 1) {
				bitmap.yResolution = fixed;
			}
		}
	}

	/**
	 * With true, dispose leaves the pixels alone, for pixels another owner now holds.
	 */
	public void setNoFreeDataOnDispose(boolean value) {
		_noFreeDataOnDispose = value;
	}

	public void addImageChangedListener(RasterImageChangedListener listener) {
		// Adding the same listener twice keeps a single entry.
		_changedListeners.addIfAbsent(listener);
	}

	public void onChanged(RasterImageChangedEvent event) {
		// Listeners are called in the order added, on the caller's thread.
		for (RasterImageChangedListener listener : _changedListeners) {
			listener.onImageChanged(event);
		}
	}

	/**
	 * Frees every page; safe to call more than once.
	 */
	public void dispose() {
		for (long page : _pages) {
			ltkrn.Bitmap bitmap = ltkrn.getBitmap(page);
			// noFree on the page, or the image-wide flag, keeps the pixels. The handle is freed in
			// every case.
			if (bitmap != null && !bitmap.noFree && !_noFreeDataOnDispose) {
				ltkrn.FreeBitmap(page);
			}
			ltkrn.FreeBitmapHandle(page);
		}
		// Clearing the list makes a second call do nothing.
		_pages.clear();
	}
}
