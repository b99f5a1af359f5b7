package belvira.ocr;

import java.util.ArrayList;

import belvira.ArgumentNullException;
import belvira.InvalidOperationException;
import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.codecs.RasterCodecs;

/**
 * The OCR engine: create it, call startup, use its managers, documents and pages, then shutdown
 * and dispose. Every manager call fails while the engine is not started.
 */
public class OcrEngine {
	/**
	 * Zero means no native engine exists; destroyEngine and getEngineDirectory both test for it.
	 */
	private long _ocrEngineHandle;
	private boolean _isStarted;
	private boolean _isDisposed;
	private RasterCodecs _rasterCodecs;
	private String _workDirectory;
	private String _engineDirectory;
	private final OcrSettingManager _settingManager;
	private final OcrZoneManager _zoneManager;
	private final OcrSpellCheckManager _spellCheckManager;
	private final OcrDocumentManager _documentManager;
	private final OcrAutoRecognizeManager _autoRecognizeManager;
	/**
	 * Documents, pages and jobs registered through addDisposable; shutdown disposes those three
	 * kinds and drops anything else.
	 */
	private final ArrayList<Object> _disposables = new ArrayList<>();
	private OcrRuntimeFileCallbackListener _runtimeFileCallback;
	private RuntimeFileRedirects _runtimeFileRedirects;
	private OcrStatistic _lastStatistics;

	/**
	 * The managers exist from construction, so their getters work at any time, but their calls
	 * fail until startup initializes them.
	 */
	public OcrEngine() {
		_settingManager = new OcrSettingManager(this);
		_zoneManager = new OcrZoneManager(this);
		_spellCheckManager = new OcrSpellCheckManager(this);
		_documentManager = new OcrDocumentManager(this);
		_autoRecognizeManager = new OcrAutoRecognizeManager(this);
	}

	/**
	 * Creates and starts the native engine and its managers. rasterCodecs may be null, in which
	 * case the engine makes its own; workDirectory null means the system's temporary folder;
	 * engineDirectory holds the engine's optional runtime files (dictionaries, modules).
	 */
	public void startup(RasterCodecs rasterCodecs, String workDirectory, String engineDirectory) {
		checkNotDisposed();
		if (_isStarted) {
			throw new InvalidOperationException("The engine is already started");
		}
		_rasterCodecs = rasterCodecs != null ? rasterCodecs : new RasterCodecs();
		_workDirectory = workDirectory != null ? workDirectory : System.getProperty("java.io.tmpdir");
		_engineDirectory = engineDirectory;

		// One-element array that the native create call fills with the new engine handle.
		long[] engine = new long[1];
		ExceptionHelper.check(Ltocr.OcrEngineManagerCreateEngine(L_OcrEngineType.L_OcrEngineType_LEAD.getValue(), engine));
		_ocrEngineHandle = engine[0];
		// Any failure once the native engine exists destroys it again, so a failed startup leaves
		// no handle and isStarted false.
		try {
			// Redirects go in before the native startup, so the files that startup looks for
			// already come from the callback.
			if (_runtimeFileCallback != null) {
				startRuntimeFileRedirects();
			}
			ExceptionHelper.check(Ltocr.OcrEngineStartup(_ocrEngineHandle, _workDirectory, _engineDirectory));
			// Set before the managers initialize, so checkStarted(false) already passes during
			// their initialize calls.
			_isStarted = true;
			_settingManager.initialize();
			_zoneManager.initialize();
			_spellCheckManager.initialize();
			_documentManager.initialize();
			_autoRecognizeManager.initialize();
		} catch (RuntimeException e) {
			destroyEngine();
			throw e;
		}
	}

	public boolean isStarted() {
		return _isStarted;
	}

	/**
	 * Disposes the documents, pages and jobs made by this engine, then stops and destroys the
	 * native engine. Does nothing when the engine is not started.
	 */
	public void shutdown() {
		if (!_isStarted) {
			return;
		}
		// Iterates a copy, so a dispose that calls removeDisposable cannot disturb the loop.
		for (Object disposable : new ArrayList<>(_disposables)) {
			if (disposable instanceof OcrAutoRecognizeJob) {
				((OcrAutoRecognizeJob) disposable).dispose();
			} else if (disposable instanceof OcrDocument) {
				((OcrDocument) disposable).dispose();
			} else if (disposable instanceof OcrPage) {
				((OcrPage) disposable).dispose();
			}
		}
		_disposables.clear();
		// The managers are deinitialized in the reverse of their startup order.
		_autoRecognizeManager.deInitialize();
		_documentManager.deInitialize();
		_spellCheckManager.deInitialize();
		_zoneManager.deInitialize();
		_settingManager.deInitialize();
		destroyEngine();
	}

	private void destroyEngine() {
		// Cleared first, so the engine reads as not started even when a failed startup gets here.
		_isStarted = false;
		if (_ocrEngineHandle != 0) {
			// Redirects stay live through the native shutdown and stop only before the handle is
			// destroyed.
			Ltocr.OcrEngineShutdown(_ocrEngineHandle);
			stopRuntimeFileRedirects();
			Ltocr.OcrEngineDestroy(_ocrEngineHandle);
			_ocrEngineHandle = 0;
		}
	}

	/**
	 * A second call does nothing; after dispose, startup throws InvalidOperationException.
	 */
	public synchronized void dispose() {
		if (_isDisposed) {
			return;
		}
		shutdown();
		_isDisposed = true;
	}

	private void checkNotDisposed() {
		if (_isDisposed) {
			throw new InvalidOperationException("The engine is disposed");
		}
	}

	/**
	 * Throws an OcrException when the engine is not started; with checkNative the native engine
	 * is asked as well.
	 */
	void checkStarted(boolean checkNative) {
		// Reports ERROR_OCR_ENGINE_NOT_STARTED as an OcrException, which the tests check by its
		// code.
		if (!_isStarted || (checkNative && Ltocr.OcrEngineIsStarted(_ocrEngineHandle) != L_ERROR.SUCCESS.getValue())) {
			ExceptionHelper.check(DefineConstants.ERROR_OCR_ENGINE_NOT_STARTED);
		}
	}

	long getOcrEngineHandle() {
		return _ocrEngineHandle;
	}

	long getManagedCallbacks() {
		return Ltocr.OcrEngineGetManagedCallbacks(_ocrEngineHandle);
	}

	void addDisposable(Object disposable) {
		_disposables.add(disposable);
	}

	void removeDisposable(Object disposable) {
		_disposables.remove(disposable);
	}

	public RasterCodecs getRasterCodecsInstance() {
		return _rasterCodecs;
	}

	public String getWorkDirectory() {
		return _workDirectory;
	}

	public String getEngineDirectory() {
		// With a native engine the engine reports its own directory; otherwise this is the value
		// given to startup, which may be null.
		return _ocrEngineHandle != 0 ? Ltocr.OcrEngineGetEngineDirectory(_ocrEngineHandle) : _engineDirectory;
	}

	public OcrSettingManager getSettingManager() {
		return _settingManager;
	}

	public OcrZoneManager getZoneManager() {
		return _zoneManager;
	}

	public OcrSpellCheckManager getSpellCheckManager() {
		return _spellCheckManager;
	}

	public OcrDocumentManager getDocumentManager() {
		return _documentManager;
	}

	public OcrAutoRecognizeManager getAutoRecognizeManager() {
		return _autoRecognizeManager;
	}

	/**
	 * The statistics of the last page recognized by this engine, null before any.
	 */
	public OcrStatistic getLastStatistics() {
		return _lastStatistics;
	}

	void setLastStatistics(OcrStatistic value) {
		_lastStatistics = value;
	}

	public OcrRuntimeFileCallbackListener getRuntimeFileCallback() {
		return _runtimeFileCallback;
	}

	/**
	 * While a callback is set, the engine asks it for its runtime files instead of reading the
	 * engine directory; null clears it.
	 */
	public void setRuntimeFileCallback(OcrRuntimeFileCallbackListener value) {
		// Old redirects always stop; new ones start now only when a native engine exists,
		// otherwise startup starts them.
		stopRuntimeFileRedirects();
		_runtimeFileCallback = value;
		if (value != null && _ocrEngineHandle != 0) {
			startRuntimeFileRedirects();
		}
	}

	private void startRuntimeFileRedirects() {
		_runtimeFileRedirects = new RuntimeFileRedirects(this);
		_runtimeFileRedirects.start();
	}

	private void stopRuntimeFileRedirects() {
		if (_runtimeFileRedirects != null) {
			_runtimeFileRedirects.stop();
			_runtimeFileRedirects = null;
		}
	}

	/**
	 * A page of the current page of image, not part of any document; sharingMode says whether
	 * the page disposes image.
	 */
	public OcrPage createPage(RasterImage image, OcrImageSharingMode sharingMode) {
		return internalCreatePage(image, sharingMode, ProgressCallbackHelper.getEmpty());
	}

	OcrPage internalCreatePage(RasterImage image, OcrImageSharingMode sharingMode, ProgressCallbackHelper callbackHelper) {
		checkStarted(false);
		if (image == null) {
			throw new ArgumentNullException("image");
		}
		long[] page = new long[1];
		// The progress helper goes to the native call only when it is used, otherwise null.
		int ret = Ltocr.OcrPageFromBitmap(image.getCurrentBitmapHandle(), page, 0, L_OcrEngineType.L_OcrEngineType_LEAD.getValue(),
				callbackHelper.isUsed() ? callbackHelper : null);
		ExceptionHelper.check(ret);
		// The page keeps the image and its current page number.
		return new OcrPage(this, page[0], sharingMode, image, image.getPage());
	}
}
