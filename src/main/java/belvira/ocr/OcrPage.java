package belvira.ocr;

import java.io.OutputStream;
import java.util.ArrayList;

import belvira.ArgumentNullException;
import belvira.ArgumentOutOfRangeException;
import belvira.ILeadStream;
import belvira.InvalidOperationException;
import belvira.L_ERROR;
import belvira.LeadFileStream;
import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.LeadStreamFactory;
import belvira.RasterColor;
import belvira.RasterException;
import belvira.RasterImage;
import belvira.RasterImageChangedEvent;
import belvira.RasterImageChangedFlags;
import belvira.RasterImageFormat;
import belvira.RasterSizeFlags;
import belvira.internal.LeadStreamRedirects;
import belvira.internal.RasterStreamRedirects;
import belvira.ltkrn;

/**
 * Represents an OCR page.
 * 
 *  <p>
 * A single OCR page can contain one or more OCR zones.
 * 
 *  <p>
 * The <see cref="Recognize(OcrProgressListener)"/> method is used to recognize this page.
 * 
 *  <p>
 * Once the page has been recognized, you can use the following:
 * 1. <see cref="getText(int)"/> to get the text for a zone.
 * 2. <see cref="GetRecognizedCharacters"/> to get detailed information about each character recognized on the page.
 */
public class OcrPage {
	
	//--Fields
	private OcrEngine _engine;
	private OcrDocument _document;
	private long _ocrPageHandle;
	private RasterImage _rasterImage;
	private int _rasterImagePage;
	private OcrImageSharingMode _sharingMode;
	private OcrPageCollection _owner;
	private OcrZoneCollection _zones;
	private RasterImage _overlayImage;
	private int _pushBitmapChangedCallbackCounter;
	private long[] _thunkCallback;
	private boolean _destroyPageHandle;	//This value is 'true' if this object destroys its page handle on dispose

	/**
	 * Allocates a bitmap handle and fills it with the page bitmap of the given type. On success
	 * the handle goes into bitmapHandle[0] and the caller must free it. On failure the handle is
	 * freed here and bitmapHandle is left untouched, so a caller's zero check in finally stays
	 * valid.
	 */
	private static int MyOcrPageGetBitmap(long page, int bitmapType, long[] bitmapHandle) {
		long bitmap = ltkrn.AllocBitmapHandle();
		if (bitmap == 0) {
			return L_ERROR.ERROR_NO_MEMORY.getValue();
		}

		int ret = Ltocr.OcrPageGetBitmap(page, bitmapType, bitmap);
		if (ret != L_ERROR.SUCCESS.getValue()) {
			ltkrn.FreeBitmapHandle(bitmap);
		} else {
			bitmapHandle[0] = bitmap;
		}

		return ret;
	}

	/**
	 * Used to get the OCR document that this page is associated with.
	 * 
	 *  <p>This will be <b>null</b> if the page does not have an owner document.
	 * 
	 * @return An <see cref="OcrDocument"/> that represents the document associated 
	 * with this OCR page (<b>null</b> if the page does not have an owner document).
	 */
	public OcrDocument getDocument() {
		checkIfOk();
		// A document reached through the owning page collection takes precedence over one set
		// directly with setDocument.
		return (_owner != null && _owner.getOwner() != null) ? _owner.getOwner() : _document;
	}
	
	public void setDocument(OcrDocument value) {
		_document = value;
		// A page attached to a document no longer destroys its native handle on dispose, so the
		// handle is not destroyed twice.
		_destroyPageHandle = false;
	}
	

	/**
	* The image width in pixels.
	*/
	public int getWidth() {
		// These getters return a neutral value once the handle has been cleared by dispose. They
		// skip checkIfOk, so they also work after the engine has stopped.
		if (_ocrPageHandle == 0) {
			return 0;
		}
		return Ltocr.OcrPageGetWidth(_ocrPageHandle);
	}

	/**
	* The image height in pixels.
	*/
	public int getHeight() {
		if (_ocrPageHandle == 0) {
			return 0;
		}
		return Ltocr.OcrPageGetHeight(_ocrPageHandle);
	}

	/**
	* The number of bits per pixel of the image.
	*/
	public int getBitsPerPixel() {
		if (_ocrPageHandle == 0) {
			return 0;
		}
		return Ltocr.OcrPageGetBitsPerPixel(_ocrPageHandle);
	}

	/**
	* The stride length that is the number of bytes per scan line, including padding.
	*/
	public int getBytesPerLine() {
		if (_ocrPageHandle == 0) {
			return 0;
		}
		return Ltocr.OcrPageGetBytesPerLine(_ocrPageHandle);
	}

	/**
	* The image horizontal resolution, in pixels per inch.
	*/
	public int getDpiX() {
		if (_ocrPageHandle == 0) {
			return 0;
		}
		return Ltocr.OcrPageGetDpiX(_ocrPageHandle);
	}

	/**
	* The image vertical resolution, in pixels per inch.
	*/
	public int getDpiY() {
		if (_ocrPageHandle == 0) {
			return 0;
		}
		return Ltocr.OcrPageGetDpiY(_ocrPageHandle);
	}

	/**
	* The original RasterImageFormat of this page when it was created.
	*/
	public RasterImageFormat getOriginalFormat() {
		if (_ocrPageHandle == 0) {
			return RasterImageFormat.UNKNOWN;
		}
		return RasterImageFormat.forValue(Ltocr.OcrPageGetOriginalFormat(_ocrPageHandle));
	}

	/**
	* Retrieves the color palette of the image.
	* @return Returns an array of RasterColor objects that represents the color entries of the image palette.
	 */
	public RasterColor[] getPalette() {
		if (_ocrPageHandle == 0) {
			return null;
		}
		
		checkIfOk();

		RasterColor[] colors = null;
		long[] bitmap = new long[1];

		try {
			// Only the palette is needed, so the temporary image is disposed here and the bitmap
			// handle is freed in finally whether or not the read succeeded.
			int ret = MyOcrPageGetBitmap(_ocrPageHandle, L_OcrPageBitmapType.Original.getValue(), bitmap);
			ExceptionHelper.check(ret);

			RasterImage img = RasterImage.createFromBitmapHandle(bitmap[0], true);
			colors = img.getPalette();
			img.dispose();

		} finally {
			if (bitmap[0] != 0) {
				ltkrn.FreeBitmapHandle(bitmap[0]);
			}
		}

		return colors;
	}

	/**
	* Returns a value indicating whether this page has been recognized. 
	* This value becomes <b>true</b> once you call <see cref="Recognize(OcrProgressListener)"/> 
	* and is reset once you call <see cref="Unrecognize"/>.
	*/
	public boolean isRecognized() {
		if (_ocrPageHandle == 0) {
			return false;
		}
		return Ltocr.OcrPageIsRecognized(_ocrPageHandle);
	}

	/**
	* A collection of zones that belong to this page.
	*/
	public OcrZoneCollection getZones() {
		if (_ocrPageHandle == 0) {
			return null;
		}
		return _zones;
	}
	
	OcrPageCollection getOwner() {
		return _owner;
	}
	
	void setOwner(OcrPageCollection value) {
		_owner = value;
	}
	
	long getOcrPageHandle() {
		return _ocrPageHandle;
	}

	public RasterImage getRasterImage() {
		checkIfOk();
		return getRasterImage(OcrPageType.CURRENT);
	}
	
	/**
	* Returns the raster image associated with this page.
	* The pageType parameter can be used to get the original, processed, or current image
	* to get the desired image for processing or saving.
	* @param pageType Represents the type of raster image to return.
	* @return A RasterImage object that represents the raster image for the one of the page types.
	 */
	public RasterImage getRasterImage(OcrPageType pageType) {
		checkIfOk();

		long[] bitmap = new long[1];
		long bitmapCopy = 0;
		RasterImage retImage = null;

		try {
			int ret = L_ERROR.SUCCESS.getValue();

			// PROCESSING and ORIGINAL wrap the page bitmap. CURRENT copies it into a new handle,
			// which is freed once wrapped, so the returned image does not share its handle with
			// the page.
			switch (pageType) {
			case PROCESSING:
				ret = MyOcrPageGetBitmap(_ocrPageHandle, L_OcrPageBitmapType.Processing.getValue(), bitmap);
				ExceptionHelper.check(ret);
				retImage = RasterImage.createFromBitmapHandle(bitmap[0]);
				break;
			case CURRENT:
				ret = MyOcrPageGetBitmap(_ocrPageHandle, L_OcrPageBitmapType.Original.getValue(), bitmap);

				if (ret == L_ERROR.SUCCESS.getValue()) {
					bitmapCopy = ltkrn.AllocBitmapHandle();
					ret = ltkrn.CopyBitmap(bitmapCopy, bitmap[0], ltkrn.BITMAPHANDLE_getSizeOf());
				}

				ExceptionHelper.check(ret);
				retImage = RasterImage.createFromBitmapHandle(bitmapCopy);
				ltkrn.FreeBitmapHandle(bitmapCopy);
				break;
			case ORIGINAL:
				// ORIGINAL returns the stored image object itself, not a copy, so changes to it
				// are visible to the page.
				if (_rasterImage != null) {
					retImage = _rasterImage;
				} else {
					ret = MyOcrPageGetBitmap(_ocrPageHandle, L_OcrPageBitmapType.Original.getValue(), bitmap);
					ExceptionHelper.check(ret);
					retImage = RasterImage.createFromBitmapHandle(bitmap[0], true);
				}
				break;
			}
		} finally {
			if (bitmap[0] != 0) {
				ltkrn.FreeBitmapHandle(bitmap[0]);
			}
			if (retImage == null && bitmapCopy != 0) {
				ltkrn.FreeBitmapHandle(bitmapCopy);
			}
		}

		return retImage;
	}

	/**
	* Sets the raster image associated with this page. 
	* @param image A RasterImage object that represents the image to set.
	*/
	public void setRasterImage(RasterImage image) {
		if (image == null) {
			throw new ArgumentNullException("image");
		}

		checkIfOk();

		int ret = L_ERROR.SUCCESS.getValue();

		// The same image was set again, so only the page index is refreshed and the bitmap is
		// rebound. Sharing mode and ownership stay as they were.
		if (image == _rasterImage) {
			_rasterImagePage = image.getPage();
			ret = Ltocr.OcrPageSetBitmap(_ocrPageHandle, image.getCurrentBitmapHandle(), L_OcrPageBitmapType.Original.getValue());
			ExceptionHelper.check(ret);
		} else {
			// Destroy current raster image
			if (_rasterImage != null) {
				// The previous image is released first. It is disposed only if this page owned it,
				// which means AUTO_DISPOSE.
				destroyRasterImage();
			}

			// Check if we want to use the image directly
			boolean shareOriginalImage = _engine.getSettingManager().getBooleanValue("Recognition.ShareOriginalImage");

			OcrImageSharingMode sharingMode = OcrImageSharingMode.NONE;
			RasterImage imageToUse = null;
			// If ShareOriginalImage is on, the caller's image is used directly and never disposed
			// here. Otherwise a clone is used, and this page disposes it later.
			if (shareOriginalImage) {
				imageToUse = image;
				sharingMode = OcrImageSharingMode.NONE;
			} else {
				imageToUse = image.clone();
				sharingMode = OcrImageSharingMode.AUTO_DISPOSE;
			}

			// Store in our members
			useRasterImage(imageToUse, imageToUse.getPage(), sharingMode);
			// Use the image in the page
			ret = Ltocr.OcrPageSetBitmap(_ocrPageHandle, imageToUse.getCurrentBitmapHandle(), L_OcrPageBitmapType.Original.getValue());
			ExceptionHelper.check(ret);
		}
	}

	/**
	* Creates a thumbnail image of this page in the specified size.
	* @param thumbnailWidth The width of the thumbnail image in pixels.
	* @param thumbnailHeight The height of the thumbnail image in pixels.
	* @return A RasterImage object that represents the thumbnail image of this page.
	 */
	public RasterImage createThumbnail(int thumbnailWidth, int thumbnailHeight) {
		checkIfOk();

		long[] bitmap = new long[1];

		int ret = MyOcrPageGetBitmap(_ocrPageHandle, L_OcrPageBitmapType.Original.getValue(), bitmap);
		ExceptionHelper.check(ret);

		RasterImage image = null;
		RasterImage thumbnail = null;
		try {
			image = RasterImage.createFromBitmapHandle(bitmap[0], true);
			thumbnail = image.createThumbnail(thumbnailWidth, thumbnailHeight, 24, image.getViewPerspective(), RasterSizeFlags.BICUBIC.getValue());
		} finally {
			if (bitmap[0] != 0) {
				ltkrn.FreeBitmapHandle(bitmap[0]);
			}

			image.dispose();
		}

		return thumbnail;
	}

	/**
	* Returns the overlay raster image associated with this page. 
	* @return A RasterImage object that represents the overlay image for this page.
	 */
	public RasterImage getOverlayImage() {
		checkIfOk();
		return _overlayImage;
	}

	/**
	* Sets the overlay raster image associated with this page.
	* @param image A RasterImage object that represents the image to set for this page.
	 */
	public void setOverlayImage(RasterImage image) {
		checkIfOk();

		// Clear any previous overlay
		int ret = Ltocr.OcrPageSetOverlayBitmap(_ocrPageHandle, 0);
		if (ret == L_ERROR.SUCCESS.getValue()) {
			_overlayImage = null;

			// Use the new overlay bitmap
			if (image != null) {
				ret = Ltocr.OcrPageSetOverlayBitmap(_ocrPageHandle, image.getCurrentBitmapHandle());
				if (ret == L_ERROR.SUCCESS.getValue()) {
					_overlayImage = image;
				}
			}
		}

		ExceptionHelper.check(ret);
	}

	/**
	* Processes the raster image that is associated with this page based on the specified commands.
	* @param command Specifies the image preprocess commands to apply.
	* @param callback An OcrProgressListener object that receives the auto preprocess progress.
	 */
	public void autoPreprocess(OcrAutoPreprocessPageCommand command, OcrProgressListener callback) {
		checkIfOk();

		ProgressCallbackHelper callbackHelper = new ProgressCallbackHelper();
		callbackHelper.start(callback);

		internalAutoPreprocess(command, callbackHelper, false);
	}

	/**
	* Returns the auto preprocess values for this page.
	* @return A OcrPageAutoPreprocessValues object containing auto preprocess values.
	*/
	public OcrPageAutoPreprocessValues getPreprocessValues() {
		checkIfOk();

		LTOcrPageAutoPreprocessValues values = new LTOcrPageAutoPreprocessValues();

		int ret = Ltocr.OcrPageGetAutoPreprocessValues(_ocrPageHandle, values);
		ExceptionHelper.check(ret);

		return Helper.convertPreprocessValues(values);
	}

	/**
	* Returns the deskew angle, in degrees, of the page.
	* @return An Integer value containing the deskew angle measured in degrees.
	*/
	public int getDeskewAngle() {
		checkIfOk();

		int[] angle = new int[1];

		int ret = Ltocr.OcrPageGetDeskewAngle(_ocrPageHandle, angle);
		ExceptionHelper.check(ret);

		return angle[0];
	}

	/**
	* Returns the rotate angle, in degrees, of the page.
	* @return The rotation angle value measured in degrees.
	*/
	public int getRotateAngle() {
		checkIfOk();

		int[] angle = new int[1];

		int ret = Ltocr.OcrPageGetRotateAngle(_ocrPageHandle, angle, null);
		ExceptionHelper.check(ret);

		return angle[0];
	}

	/** 
	* Returns a value indicating whether the page is inverted.
	* @return A Boolean value that indicates whether the page is inverted.
	*/
	public boolean isInverted() {
		checkIfOk();

		boolean[] isInverted = new boolean[1];

		int ret = Ltocr.OcrPageIsInverted(_ocrPageHandle, isInverted);
		ExceptionHelper.check(ret);

		return isInverted[0];
	}

	/**
	 * Packs two 16-bit values with low in the low half. For example, angle 90 and confidence 3
	 * give 90 | (3 << 16) = 196698.
	 */
	private int MAKELONG(int low, int high) {
		return low | (high << 16);
	}
	
	/**
	 * Returns the rotate angle in the low 16 bits and its confidence in the high 16 bits.
	 */
	int getRotateAngleWithConfidence() {
		checkIfOk();

		int[] angle = new int[1];
		int[] confidence = new int[1];

		int ret = Ltocr.OcrPageGetRotateAngle(_ocrPageHandle, angle, confidence);

		ExceptionHelper.check(ret);

		return MAKELONG(angle[0], confidence[0]);
	}

	/**
	* Returns the bounds of the specified zone in pixels.
	* @param zoneIndex Specifies the index of the zone to get the bounds for.
	* @return A LeadRect object that specifies the zone bounds in pixels.
	*/
	public LeadRect getZoneBoundsInPixels(int zoneIndex) {
		checkIfOk();

		int[] zonesCount = new int[1];

		// Get the number of zones
		Ltocr.OcrPageGetZoneCount(_ocrPageHandle, zonesCount);

		// Validate the given zone index
		if (zoneIndex < 0 || zoneIndex >= zonesCount[0]) {
			throw new ArgumentOutOfRangeException("zoneIndex", zoneIndex, "Must be a value between 0 and " + (zonesCount[0] - 1));
		}

		LTOcrZone zone = new LTOcrZone();

		int ret = Ltocr.OcrPageGetZoneAt(_ocrPageHandle, zoneIndex, zone);
		ExceptionHelper.check(ret);

		return LeadRect.fromLTRB(zone._Bounds.getLeft(), zone._Bounds.getTop(), zone._Bounds.getRight(), zone._Bounds.getBottom());
	}

	/**
	* Returns the index of the zone that contains the specified point in pixels.
	* @param point A LeadPoint object that specifies the zone point locating in pixels.
	* @return An Integer value that represents the zone index.
	*/
	public int hitTestZone(LeadPoint point) {
		checkIfOk();

		int[] zoneIndex = new int[1];
		// Starts at -1, which is the value returned when no zone is hit, unless the native call
		// writes another value.
		zoneIndex[0] = -1;

		int ret = Ltocr.OcrPageHitTestZone(_ocrPageHandle, point, zoneIndex);
		ExceptionHelper.check(ret);

		return zoneIndex[0];
	}

	/**
	* Finds and stores the text zones on the page automatically.
	* @param callback An OcrProgressListener object that receives the auto zone progress.
	*/
	public void autoZone(OcrProgressListener callback) {
		checkIfOk();

		ProgressCallbackHelper callbackHelper = new ProgressCallbackHelper();
		callbackHelper.start(callback);

		internalAutoZone(callbackHelper);
	}

	/**
	* Assigns a custom data value to the specified zone on the page.
	* @param zoneIndex Specifies the index of the zone to set its custom data.
	* @param data The custom data value to assign to the specified zone.
	 */
	public void setZoneCustomData(int zoneIndex, long data) {
		checkIfOk();

		int ret = Ltocr.OcrPageSetZoneCustomData(_ocrPageHandle, zoneIndex, data);
		ExceptionHelper.check(ret);
	}

	/**
	* Returns the custom data previously assigned to the specified zone.
	* @param zoneIndex Specifies the index of the zone to get its custom data.
	* @return The custom data value of the specified zone.
	 */
	public long getZoneCustomData(int zoneIndex) {
		checkIfOk();

		long[] data = new long[1];
		data[0] = 0;

		int ret = Ltocr.OcrPageGetZoneCustomData(_ocrPageHandle, zoneIndex, data);
		ExceptionHelper.check(ret);

		return data[0];
	}

	/**
	* Finds the zones of the page automatically; the zoneParser and fillMethod parameters are currently not used.
	* @param zoneParser A NativeOcrZoneParser object that represents the native zone parser to use.
	* @param fillMethod A NativeOcrZoneFillMethod object that represents the native zone fill method to use.
	* @param callback An OcrProgressListener object that receives the auto zone progress.
	 */
	public void nativeAutoZone(NativeOcrZoneParser zoneParser, NativeOcrZoneFillMethod fillMethod, OcrProgressListener callback) {
		checkIfOk();

		ProgressCallbackHelper callbackHelper = new ProgressCallbackHelper();
		callbackHelper.start(callback);

		internalAutoZone(callbackHelper);
	}

	public void updateNativeFillMethod() {
	}

	public NativeOcrZoneFillMethod detectNativeFillMethod() {
		return NativeOcrZoneFillMethod.DEFAULT;
	}

	/**
	* Recognizes the text content of the page. 
	* @param callback An OcrProgressListener object that receives the recognize progress.
	 */
	public void recognize(OcrProgressListener callback) {
		checkIfOk();

		ProgressCallbackHelper callbackHelper = new ProgressCallbackHelper();
		callbackHelper.start(callback);

		internalRecognize(callbackHelper);
	}

	/**
	* Resets this page to the "not recognized" state.
	*/
	public void unrecognize() {
		checkIfOk();

		int ret = Ltocr.OcrPageUnrecognize(_ocrPageHandle);
		ExceptionHelper.check(ret);
	}

	/**
	* Returns an object containing the characters recognized in this page.
	* You must have recognized the page by calling <see cref="Recognize(OcrProgressListener)"/> first.
	* @return An OcrPageCharacters object that represents all of the characters on the page.
	*/
	public OcrPageCharacters getRecognizedCharacters() {
		checkIfOk();

		// Characters exist only after recognition, so this throws rather than returning an empty
		// set.
		if (!isRecognized()) {
			throw new InvalidOperationException("Page is not recognized. You must call Recognize first before calling this method");
		}

		LTOcrPageCharacters ocrPageCharacters = new LTOcrPageCharacters();
		int ret = Ltocr.OcrPageGetRecognizedCharacters(_ocrPageHandle, ocrPageCharacters);
		ExceptionHelper.check(ret);

		return Helper.convertFromOcrPageCharacters(this, ocrPageCharacters);
	}

	/**
	* Updates the characters collection for this page.
	* Note that you must have recognized the page by calling <see cref="Recognize(OcrProgressListener)"/> first.
	* @param pageCharacters An OcrPageCharacters object that represents all of the characters  on the page to be updated.
	*/
	public void setRecognizedCharacters(OcrPageCharacters pageCharacters) {
		checkIfOk();

		if (pageCharacters == null) {
			throw new ArgumentNullException("pageCharacters");
		}

		if (!isRecognized()) {
			throw new InvalidOperationException("Page is not recognized. You must call Recognize first before calling this method");
		}

		LTOcrPageCharacters ocrPageCharacters = new LTOcrPageCharacters();
		int ret = L_ERROR.SUCCESS.getValue();
		
		// The page resolution is passed along for the conversion of the supplied characters to the
		// native form.
		int dpiX = getDpiX();
		int dpiY = getDpiY();
		
		ret = Helper.convertToOcrPageCharacters(pageCharacters, ocrPageCharacters, dpiX, dpiY);
		if (ret == L_ERROR.SUCCESS.getValue()) {
			ret = Ltocr.OcrPageSetRecognizedCharacters(_ocrPageHandle, ocrPageCharacters);
		}
		
		ExceptionHelper.check(ret);
	}

	
	/**
	* Detects the languages present in this page using the specified language list.
	* @param languages An ArrayList&lt;String&gt; object containing one or more of the language names to detect in the page.
	* @return An ArrayList&lt;String&gt; object containing the detected languages in the page.
	*/
	public ArrayList<String> detectLanguages(ArrayList<String> languages) {
		checkIfOk();

		if (languages == null) {
			throw new ArgumentNullException("languages");
		}

		// An empty list is rejected, so the native call always receives at least one candidate
		// language.
		if (languages.size() == 0) {
			throw new InvalidOperationException("Must specify at least one language in the array");
		}

		int ret = L_ERROR.SUCCESS.getValue();
		
		int[] ocrLanguages = new int[languages.size()];
		ArrayList<String> retLanguages = null;
		
		for (int i = 0; i < languages.size(); i++) {
			ocrLanguages[i] = Helper.getLanguageValue(languages.get(i));
		}

		LTOcrDetectedLanguages detectedLanguages = new LTOcrDetectedLanguages(1); 
		ret = Ltocr.OcrPageDetectLanguages(_ocrPageHandle, ocrLanguages, detectedLanguages);
		// If native detection fails, null is returned instead of throwing an exception.
		if (ret == L_ERROR.SUCCESS.getValue()) {
			retLanguages = new ArrayList<String>(detectedLanguages._count);
			for (int i = 0; i < detectedLanguages._count; i++) {
				retLanguages.add(Helper.getLanguageName(detectedLanguages._languages[i]));
			}
		}

		return retLanguages;
	}

	/**
	* Returns the text content of the specified zone only if the page has been recognized.
	* @param zoneIndex A Integer value that represents the zone index to get its text.
	* @return The text  of the specified zone.
	*/
	public String getText(int zoneIndex) {
		checkIfOk();

		if (!isRecognized()) {
			throw new InvalidOperationException("Page is not recognized. You must call Recognize first before calling this method");
		}

		int[] zonesCount = new int[1];

		// Get the number of zones
		Ltocr.OcrPageGetZoneCount(_ocrPageHandle, zonesCount);

		// Validate the given zone index
		if (zoneIndex >= zonesCount[0]) {
			throw new ArgumentOutOfRangeException("zoneIndex", zoneIndex, "Must be a value between 0 and " + (zonesCount[0] - 1));
		}

		return Ltocr.OcrPageGetText(_ocrPageHandle, zoneIndex);
	}

	/**
	* Saves the text in this page content into an SVG (Scalable Vector Graphics) file.
	* @param fileName A String value that represents the SVG file name.
	*/
	public void saveSvg(String fileName) {
		checkIfOk();

		if (fileName == null) {
			throw new ArgumentNullException("fileName");
		}

		int ret = Ltocr.OcrPageSaveSvg(_ocrPageHandle, fileName);
		RasterException.checkErrorCode(ret);
	}

	/**
	* Saves the text in this page content into an SVG (Scalable Vector Graphics) file.
	* @param stream An ILeadStream object that represents the stream to be used to write the SVG.
	*/
	public void saveSvg(ILeadStream stream) {
		checkIfOk();

		if (stream == null) {
			throw new ArgumentNullException("stream");
		}

		// A file stream is saved through its file name, which avoids redirection.
		if (stream instanceof LeadFileStream) {
			saveSvg(((LeadFileStream) stream).getFileName());
			return;
		}

		int ret;

		// Redirect to the stream
		LeadStreamRedirects streamRedirects = new LeadStreamRedirects(stream, true);
		try {
			streamRedirects.start();
			ret = Ltocr.OcrPageSaveSvg(_ocrPageHandle, RasterStreamRedirects.STREAM_NAME);

		} finally {
			streamRedirects.dispose();
		}

		RasterException.checkErrorCode(ret);
	}

	private boolean _isDisposed = false;

	@Override
	protected void finalize() {
		try {
			dispose();
		} catch (Throwable t) {
			// ignored
		}
	}

	/**
	 * Safe to call twice: later calls return at once. It runs from finalize too, where exceptions
	 * are swallowed. The raster image is released before the native page. The page is destroyed
	 * only when this object owns the handle.
	 */
	public synchronized void dispose() {
		if (_isDisposed) {
			return;
		}

		_isDisposed = true;

		if (_engine != null) {
			_engine.removeDisposable(this);
		}

		destroyRasterImage();
		if (_destroyPageHandle && _ocrPageHandle != 0) {
			int ret = Ltocr.OcrPageDestroy(_ocrPageHandle);
			ExceptionHelper.check(ret);

			// Clearing the handle makes the size and state getters return neutral values
			// afterwards.
			clearHandle();
		}
	}

	void clearHandle() {
		_ocrPageHandle = 0;
	}
	

	OcrPage() {
	}

	OcrPage(OcrEngine engine, long ocrPageHandle, OcrImageSharingMode sharingMode, RasterImage rasterImage, int rasterImagePage) {
		_engine = engine;
		_ocrPageHandle = ocrPageHandle;
		// A page made here owns its native handle until setDocument hands it to a document.
		_destroyPageHandle = true;

		_zones = new OcrZoneCollection(this);

		// Zero means no bitmap-changed callback is installed yet.
		_pushBitmapChangedCallbackCounter = 0;
		_thunkCallback = new long[1];

		_overlayImage = null;

		if (_engine != null) {
			_engine.addDisposable(this);
		}

		useRasterImage(rasterImage, rasterImagePage, sharingMode);
	}

	void checkIfOk() {
		_engine.checkStarted(false);
	}

	private void useRasterImage(RasterImage rasterImage, int rasterImagePage, OcrImageSharingMode sharingMode) {
		_rasterImage = rasterImage;
		_rasterImagePage = rasterImagePage;
		_sharingMode = sharingMode;
	}

	private void destroyRasterImage() {
		if (_rasterImage != null) {

			if (_sharingMode == OcrImageSharingMode.AUTO_DISPOSE) {
				_rasterImage.dispose();
			}

			_rasterImage = null;
			_rasterImagePage = 0;
		}
	}

	boolean internalAutoPreprocess(OcrAutoPreprocessPageCommand command, ProgressCallbackHelper callbackHelper, boolean callbackBeginNewPage) {
		// A page-begin notification is sent only when a listener exists and the caller asks for
		// it. Returns false if the listener cancelled.
		if (callbackHelper.isUsed() && callbackBeginNewPage) {
			callbackHelper.beginPage();
		}

		int ocrAutoProcessPageCommands = Helper.convertCommands(command, null);
		// The bitmap-changed callback is installed for the duration of the native call so that the
		// wrapped RasterImage follows changes the native side makes. It is removed in finally even
		// if the call throws.
		int ret = pushBitmapChangedCallback();

		if (ret == L_ERROR.SUCCESS.getValue()) {
			try {
				ret = Ltocr.OcrPageAutoPreprocess(_ocrPageHandle, ocrAutoProcessPageCommands, callbackHelper.isUsed() ? callbackHelper : null);
			} finally {
				popBitmapChangedCallback();
			}
		}

		ExceptionHelper.check(ret);
		return !callbackHelper.isCanceled();
	}

	void clearAndCopyZones(OcrZoneCollection zones) {
		_zones.clear();
		for (OcrZone zone : zones) {
			_zones.add(zone);
		}
	}

	void internalRecognize(ProgressCallbackHelper callbackHelper) {
		int ret = pushBitmapChangedCallback();
		ExceptionHelper.check(ret);
		if (ret == L_ERROR.SUCCESS.getValue()) {
			try {
				ret = Ltocr.OcrPageRecognize(_ocrPageHandle, callbackHelper.isUsed() ? callbackHelper : null);
			} finally {
				popBitmapChangedCallback();
			}

			ExceptionHelper.check(ret);
			
			// Statistics are stored only after a recognition that succeeded. A failure to read
			// them is ignored.
			saveLastStatistics();
		}
	}

	private void saveLastStatistics() {
		LTOcrRecognizeStatistic ocrRecognizeStatistic = new LTOcrRecognizeStatistic();

		int ret = Ltocr.OcrPageGetRecognizeStatistics(_ocrPageHandle, ocrRecognizeStatistic);
		if (ret == L_ERROR.SUCCESS.getValue()) {
			_engine.setLastStatistics(Helper.convertStatistic(ocrRecognizeStatistic));
		}
	}

	boolean internalAutoZone(ProgressCallbackHelper callbackHelper) {
		int ret = pushBitmapChangedCallback();
		if (ret == L_ERROR.SUCCESS.getValue()) {
			try {
				ret = Ltocr.OcrPageAutoZone(_ocrPageHandle, callbackHelper.isUsed() ? callbackHelper : null);
			} finally {
				popBitmapChangedCallback();
			}
		}

		ExceptionHelper.check(ret);
		return ret == L_ERROR.SUCCESS.getValue();
	}

	/**
	 * Called from native code when the page bitmap changes. It reloads the original bitmap into
	 * the stored image and raises a changed event. The event adds SIZE when rotation or deskew
	 * ran, because these can change the dimensions.
	 */
	void myOcrPageBitmapChangedCallback(long page, int commands) {
		// This is only used for Original bitmap
		if (_rasterImage != null) {
			long bitmapHandle[] = new long[1];

			int ret = MyOcrPageGetBitmap(_ocrPageHandle, L_OcrPageBitmapType.Original.getValue(), bitmapHandle);
			if (ret == L_ERROR.SUCCESS.getValue()) {
				if ((commands & DefineConstants.L_OcrAutoPreprocessPageCommands_Internal) == DefineConstants.L_OcrAutoPreprocessPageCommands_Internal) {
					long imageBitmapHandle = _rasterImage.getCurrentBitmapHandle();
					ltkrn.FreeBitmap(imageBitmapHandle);
				}

				try {
					// The image takes the bitmap data, and the handle wrapper is then freed. The
					// current bitmap handle is refreshed even if the update throws.
					_rasterImage.updateBitmapHandle(bitmapHandle[0], _rasterImagePage);
					ltkrn.FreeBitmapHandle(bitmapHandle[0]);
				} finally {
					if (_rasterImage.getPage() == _rasterImagePage) {
						_rasterImage.internalGetCurrentBitmapHandle();
					}
				}

				int flags = RasterImageChangedFlags.DATA;

				if ((commands & L_OcrAutoPreprocessPageCommands.Rotate.getValue()) == L_OcrAutoPreprocessPageCommands.Rotate.getValue() || 
					(commands & L_OcrAutoPreprocessPageCommands.Deskew.getValue()) == L_OcrAutoPreprocessPageCommands.Deskew.getValue()) {
					flags |= RasterImageChangedFlags.SIZE;
				}

				_rasterImage.onChanged(new RasterImageChangedEvent(this, flags));

				if ((commands & DefineConstants.L_OcrAutoPreprocessPageCommands_Internal) == DefineConstants.L_OcrAutoPreprocessPageCommands_Internal) {
					Ltocr.OcrPageSetBitmapSharingMode(page, L_OcrBitmapSharingMode.None.getValue());
				}
			}
		}
	}

	OcrEngine getEngine() {
		return _engine;
	}

	/**
	 * Reference counted. Only the first push allocates the thunk and installs the callback, so
	 * nested operations share one callback. Every successful push must be matched by a pop.
	 */
	public int pushBitmapChangedCallback() {
		int ret = L_ERROR.SUCCESS.getValue();

		_pushBitmapChangedCallbackCounter++;
		if (_pushBitmapChangedCallbackCounter == 1) {
			ret = Ltocr.AllocThunkHandle(this, _thunkCallback);
			if (ret != L_ERROR.SUCCESS.getValue())
				_pushBitmapChangedCallbackCounter--;
			ExceptionHelper.check(ret);
			ret = Ltocr.OcrPageSetBitmapChangedCallback(_ocrPageHandle, _thunkCallback[0]);
			if (ret != L_ERROR.SUCCESS.getValue())
				popBitmapChangedCallback();
		}

		return ret;
	}
	
	public void popBitmapChangedCallback() {
		_pushBitmapChangedCallbackCounter--;
		assert (_pushBitmapChangedCallbackCounter >= 0);

		// The native callback is cleared before its thunk is freed, so native code never calls
		// through a freed thunk.
		if (_pushBitmapChangedCallbackCounter == 0) {
			Ltocr.OcrPageSetBitmapChangedCallback(_ocrPageHandle, 0);
			Ltocr.FreeThunkHandle(_thunkCallback[0]);
			_thunkCallback[0] = 0;
		}
	}

	/**
	* Loads the page zones information from an XML file.
	* @param fileName A String value that represents the file that contains the zones.
	* @param pageNumber Page number to load from the file.
	*/
	public void loadZones(String fileName, int pageNumber) {
		checkIfOk();

		if (fileName == null) {
			throw new ArgumentNullException("fileName");
		}

		// Page numbers are 1-based.
		if (pageNumber < 1) {
			throw new ArgumentOutOfRangeException("pageNumber", pageNumber, "Must be a value equals to or greater than 1");
		}

		OcrZoneCollection zones = getZones();
		// The wrapper zone list is cleared before loading and stays cleared if the load fails.
		zones.clear();

		int ret = Ltocr.OcrPageLoadZonesFile(_ocrPageHandle, fileName, pageNumber);
		ExceptionHelper.check(ret);
	}

	/**
	* Saves the page zones information into an XML file.
	* @param fileName A String value that represents the file that contains the zones.
	*/
	public void saveZones(String fileName) {
		if (fileName == null) {
			throw new ArgumentNullException("fileName");
		}

		// Without a page number, zones are saved as page 1.
		internalSaveZones(fileName, 1, null);
	}

	/**
	* Saves the page zones information into an XML file.
	* @param fileName A String value that represents the file that contains the zones.
	* @param pageNumber Page number to be saved in the document.
	*/
	public void saveZones(String fileName, int pageNumber) {
		if (fileName == null) {
			throw new ArgumentNullException("fileName");
		}

		if (pageNumber < 1) {
			throw new ArgumentOutOfRangeException("pageNumber", pageNumber, "Must be a value equals to or greater than 1");
		}

		internalSaveZones(fileName, pageNumber, null);
	}

	/**
	* Saves the page zones information into an XML file.
	* @param fileName A String value that represents the file that contains the zones.
	* @param pageNumber Page number to be saved in the document.
	* @param xmlOptions Optional parameter needed to force saving XML in a specific output format.
	*/
	public void saveZones(String fileName, int pageNumber, OcrWriteXmlOptions xmlOptions) {
		if (fileName == null) {
			throw new ArgumentNullException("fileName");
		}

		if (pageNumber < 1) {
			throw new ArgumentOutOfRangeException("pageNumber", pageNumber, "Must be a value equals to or greater than 1");
		}

		internalSaveZones(fileName, pageNumber, xmlOptions);
	}

	void internalSaveZones(String fileName, int pageNumber, OcrWriteXmlOptions xmlOptions) {
		checkIfOk();

		LTOcrWriteXmlOptions ocrWriteXmlOptions = Helper.convertWriteXmlOptions(xmlOptions);

		// Native options are passed only when the caller supplied some, so native defaults apply
		// otherwise.
		int ret = Ltocr.OcrPageSaveZonesFile(_ocrPageHandle, fileName, pageNumber, xmlOptions != null ? ocrWriteXmlOptions : null);
		ExceptionHelper.check(ret);
	}
	
	/**
	* Saves the characters collection for this page into a XML file.
	* @param fileName A String value that represents the path and file name to create.
	* @param pageNumber Page number to be saved in the document.
	* @param xmlOptions Optional parameter needed to force saving XML in a specific output format.
	* @param outputOptions Output option flags; more than one option can be combined with bitwise OR.
	*/
	public void saveXml(String fileName, int pageNumber, OcrWriteXmlOptions xmlOptions, int outputOptions) {
		if (fileName == null) {
			throw new ArgumentNullException("fileName");
		}

		saveXml(fileName, null, pageNumber, xmlOptions, outputOptions);
	}

	/**
	* Saves the characters collection for this page into a stream.
	* @param stream A stream to write the data into.
	* @param pageNumber Page number to be saved in the document.
	* @param xmlOptions Optional parameter needed to force saving XML in a specific output format.
	* @param outputOptions Output option flags; more than one option can be combined with bitwise OR.
	*/
	public void saveXml(OutputStream stream, int pageNumber, OcrWriteXmlOptions xmlOptions, int outputOptions) {
		if (stream == null) {
			throw new ArgumentNullException("stream");
		}

		// The wrapper is created with false, and only the wrapper is disposed, so the caller's
		// OutputStream is left for the caller to close.
		ILeadStream leadStream = LeadStreamFactory.create(stream, false);
		try {
			saveXml(null, leadStream, pageNumber, xmlOptions, outputOptions);
		} finally {
			leadStream.dispose();
		}
	}

	private void saveXml(String fileName, ILeadStream stream, int pageNumber, OcrWriteXmlOptions xmlOptions, int outputOptions) {
		LTOcrWriteXmlOptions unmanagedWriteXmlOptions = Helper.convertWriteXmlOptions(xmlOptions);
		int unmanagedXmlOutputOptions = Helper.convertXmlOutputOptions(outputOptions);
		int ret = L_ERROR.SUCCESS.getValue();

		// Exactly one of fileName or stream is set by the public overloads. A null fileName
		// selects the stream path.
		if (fileName != null) {
			ret = Ltocr.OcrPageSaveXml(_ocrPageHandle, fileName, pageNumber, unmanagedWriteXmlOptions, unmanagedXmlOutputOptions);
		} else {
			RasterStreamRedirects streamRedirects = new RasterStreamRedirects();
			try {
				streamRedirects.start(stream);
				ret = Ltocr.OcrPageSaveXml(_ocrPageHandle, RasterStreamRedirects.STREAM_NAME, pageNumber, unmanagedWriteXmlOptions, unmanagedXmlOutputOptions);
			} finally {
				streamRedirects.stop();
			}
		}

		ExceptionHelper.check(ret);
	}	
	
	/**
	* Sets the page line/word and character processing options.
	* @param options Page OCR line/word and character options.
	*/
	public void setAreaOptions(OcrPageAreaOptions options) {
		checkIfOk();
	
		int ret = Ltocr.OcrPageSetAreaOptions(_ocrPageHandle, options);
		ExceptionHelper.check(ret);
	}
	
	/**
	* Returns the current page line/word and character processing options.
	* 
	* @return Returns the current page line/word and character processing options.
	*/
	public OcrPageAreaOptions getAreaOptions() {
		checkIfOk();
		
		int[] ret = new int[1];
		
		OcrPageAreaOptions options = (OcrPageAreaOptions)Ltocr.OcrPageGetAreaOptions(_ocrPageHandle, ret);
		ExceptionHelper.check(ret[0]);
		
		return options;
	}
	
	/**
	* Makes a copy of the page.
	* 
	* @return Returns a OcrPage object representing the new copy.
	*/
	public OcrPage copy() {
		checkIfOk();

		OcrPage newPage = null;
		int ret = L_ERROR.SUCCESS.getValue();
		long[] targetOcrPageHandle = new long[1];

		ret = Ltocr.OcrPageCopy(_ocrPageHandle, targetOcrPageHandle);
		if (ret == L_ERROR.SUCCESS.getValue()) {
			// Get the newly copied page's raster image
			long[] newBitmapHandle = new long[1];
			ret = MyOcrPageGetBitmap(targetOcrPageHandle[0], L_OcrPageBitmapType.Original.getValue(), newBitmapHandle);
			if (ret != L_ERROR.SUCCESS.getValue())
				Ltocr.OcrPageDestroy(targetOcrPageHandle[0]);
			ExceptionHelper.check(ret);
			// The new page owns this image under AUTO_DISPOSE and disposes it along with itself.
			// The native page is then set to NONE so only one side releases the bitmap.
			RasterImage newImage = RasterImage.createFromBitmapHandle(newBitmapHandle[0], false);

			// Create our new page with the new ocr page handle and raster image
			newPage = new OcrPage(_engine, targetOcrPageHandle[0], OcrImageSharingMode.AUTO_DISPOSE, newImage, 1);

			// Make the created Ocr Page use sharing mode none because this page will own the bitmap
			Ltocr.OcrPageSetPageImageSharingMode(targetOcrPageHandle[0], OcrImageSharingMode.NONE.getValue());
		}

		// If the native copy fails, this throws and no page object is created.
		ExceptionHelper.check(ret);

		return newPage;
	}

	/**
	* Returns a mapped index of zones
	* 
	* @param options Map options
	* 
	* @return The sorted zones index map.
	*/
	public int[] getSortedZonesIndexMap(OcrPageSortedZonesIndexMapOptions options) {

		checkIfOk();
		LTOcrPageSortedZonesIndexMapOptions localOptions = new LTOcrPageSortedZonesIndexMapOptions();
		int[]ret=new int[1];
		ret[0]=L_ERROR.SUCCESS.getValue();
		int[] map = Ltocr.OcrPageGetSortedZonesIndexMap(_ocrPageHandle, (options != null) ? localOptions : null, ret);
		RasterException.checkErrorCode(ret[0]);
		return map;
	}
}
