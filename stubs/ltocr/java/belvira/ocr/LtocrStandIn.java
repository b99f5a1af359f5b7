/*
 * Models an OCR engine in plain Java, holding engines, documents, pages and thunk objects in one
 * static concurrent map under long handles counted up from 0x1000. Startup files the Engine itself
 * under five more handles for its setting, zone, spell-check, document and auto-recognize
 * managers, so every manager call resolves straight back to that Engine. Pages keep ltkrn bitmap
 * handles, and their processing bitmap is a black-and-white threshold of the original that is
 * rebuilt whenever the original is replaced. Replacing a bitmap or changing the zone list drops
 * the page's per-zone recognized characters, and text and words are rebuilt from each character's
 * position flags. A page made outside a document uses the engine that was started last.
 */
package belvira.ocr;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.RasterExceptionCode;
import belvira.internal.RasterStreamRedirects;
import belvira.ltkrn;

/**
 * STAND-IN for the native OCR engine behind belvira.ocr.Ltocr (stubs/ltocr): libltocr.so forwards
 * each native of Ltocr to the static method of the same name and signature here or in the other
 * StandIn* classes of this folder. Engines, managers, documents, pages and thunks are Java objects
 * kept under long handles; bitmaps are ltkrn handles. This class holds the engine, its settings
 * and managers, documents, pages, zones and the recognized characters; StandInRecognition hands
 * recognition to the tesseract command.
 */
final class LtocrStandIn {
	private LtocrStandIn() {
	}

	static final int SUCCESS = L_ERROR.SUCCESS.getValue();
	static final int INVALID = L_ERROR.ERROR_INV_PARAMETER.getValue();

	// ------------------------------------------------------------------ handles

	private static final AtomicLong _nextHandle = new AtomicLong(0x1000);
	private static final ConcurrentHashMap<Long, Object> _handles = new ConcurrentHashMap<>();

	static long put(Object object) {
		long handle = _nextHandle.getAndIncrement();
		_handles.put(handle, object);
		return handle;
	}

	static <T> T get(long handle, Class<T> type) {
		Object object = _handles.get(handle);
		return type.isInstance(object) ? type.cast(object) : null;
	}

	static void remove(long handle) {
		_handles.remove(handle);
	}

	// ------------------------------------------------------------------ model

	static final class Engine {
		String workDirectory;
		String engineDirectory;
		boolean started;
		final StandInSettings settings = new StandInSettings();
		final LTOcrOMROptions omrOptions = new LTOcrOMROptions();
		final LTOcrAutoRecognizeManagerOptions autoRecognizeOptions = new LTOcrAutoRecognizeManagerOptions();
		RuntimeFileRedirects runtimeFileCallback;
		int spellCheckEngine = DefineConstants.L_OcrSpellCheckEngine_None;
		long handle;
		long settingManager;
		long zoneManager;
		long spellCheckManager;
		long documentManager;
		long autoRecognizeManager;
		long managedCallbacks;

		Engine() {
			omrOptions._StateRecognitionCharacters = new char[] { '0', '1' };
			autoRecognizeOptions.UseThreads = true;
			autoRecognizeOptions.PreprocessPageCommands = L_OcrAutoPreprocessPageCommands.Deskew.getValue()
					| L_OcrAutoPreprocessPageCommands.Rotate.getValue() | L_OcrAutoPreprocessPageCommands.Invert.getValue();
		}
	}

	static final class Zone {
		final LTOcrZone zone = new LTOcrZone();
		LTOcrZoneCell[] cells = new LTOcrZoneCell[0];
		long customData;
	}

	static final class Page {
		long original;
		long processing;
		long overlay;
		int bitmapSharingMode;
		int imageSharingMode;
		final ArrayList<Zone> zones = new ArrayList<>();
		boolean recognized;
		/** Recognized characters, one list per zone, in the order of zones. */
		ArrayList<ArrayList<LTOcrCharacter>> characters = new ArrayList<>();
		final LTOcrRecognizeStatistic statistic = new LTOcrRecognizeStatistic();
		final LTOcrPageAutoPreprocessValues preprocessValues = new LTOcrPageAutoPreprocessValues();
		boolean preprocessValuesComputed;
		int rotateConfidence;
		OcrPageAreaOptions areaOptions = new OcrPageAreaOptions();
		OcrPage bitmapChangedCallback;
		Object managedObject;
		Document document;
		Engine engine;

		BufferedImage image() {
			return ltkrn.getBitmap(original).image;
		}

		ltkrn.Bitmap bitmap() {
			return ltkrn.getBitmap(original);
		}
	}

	static final class Document {
		Engine engine;
		String fileName;
		final ArrayList<Page> pages = new ArrayList<>();
		final ArrayList<Long> pageHandles = new ArrayList<>();
		Object managedObject;
		Object managedDocumentWriterObject;
	}

	/** The engine started last; pages made outside a document use its settings. */
	private static volatile Engine _currentEngine;

	static Engine engineOf(Page page) {
		if (page.document != null) {
			return page.document.engine;
		}
		return page.engine != null ? page.engine : _currentEngine;
	}

	// ------------------------------------------------------------------ utilities

	static boolean OcrJniInit() {
		return true;
	}

	static int AllocThunkHandle(Object thunkFunction, long[] pThunkHandle) {
		if (thunkFunction == null || pThunkHandle == null) {
			return INVALID;
		}
		pThunkHandle[0] = put(thunkFunction);
		return SUCCESS;
	}

	static int FreeThunkHandle(long thunkHandle) {
		remove(thunkHandle);
		return SUCCESS;
	}

	/**
	 * Calls the progress object's doCallback; returns its answer, SUCCESS when there is none.
	 */
	static int progress(Object callback, int operation, int percentage) {
		if (!(callback instanceof ProgressCallbackHelper)) {
			return SUCCESS;
		}
		LTOcrProgressData data = new LTOcrProgressData();
		data._Operation = operation;
		data._Percentage = percentage;
		return ((ProgressCallbackHelper) callback).doCallback(data);
	}

	// ------------------------------------------------------------------ engine

	static int OcrEngineManagerCreateEngine(int type, long[] pEngine) {
		if (type != L_OcrEngineType.L_OcrEngineType_LEAD.getValue()) {
			return DefineConstants.ERROR_OCR_NOT_ENABLED;
		}
		Engine engine = new Engine();
		engine.handle = put(engine);
		pEngine[0] = engine.handle;
		return SUCCESS;
	}

	static int OcrEngineStartup(long engineHandle, String path, String resourcePath) {
		Engine engine = get(engineHandle, Engine.class);
		if (engine == null) {
			return INVALID;
		}
		if (path != null && !new File(path).isDirectory()) {
			return DefineConstants.ERROR_OCR_INIT;
		}
		if (resourcePath != null && !new File(resourcePath).isDirectory()) {
			return DefineConstants.ERROR_OCR_INIT;
		}
		engine.workDirectory = path != null ? path : System.getProperty("java.io.tmpdir");
		engine.engineDirectory = resourcePath;
		engine.settingManager = put(engine);
		engine.zoneManager = put(engine);
		engine.spellCheckManager = put(engine);
		engine.documentManager = put(engine);
		engine.autoRecognizeManager = put(engine);
		engine.managedCallbacks = put(new ConcurrentHashMap<Long, Object>());
		engine.started = true;
		_currentEngine = engine;
		return SUCCESS;
	}

	static int OcrEngineShutdown(long engineHandle) {
		Engine engine = get(engineHandle, Engine.class);
		if (engine == null) {
			return INVALID;
		}
		if (engine.started) {
			for (long handle : new long[] { engine.settingManager, engine.zoneManager, engine.spellCheckManager,
					engine.documentManager, engine.autoRecognizeManager, engine.managedCallbacks }) {
				remove(handle);
			}
			engine.started = false;
		}
		if (_currentEngine == engine) {
			_currentEngine = null;
		}
		return SUCCESS;
	}

	static int OcrEngineDestroy(long engineHandle) {
		int ret = OcrEngineShutdown(engineHandle);
		remove(engineHandle);
		return ret;
	}

	static int OcrEngineIsStarted(long engineHandle) {
		Engine engine = get(engineHandle, Engine.class);
		return engine != null && engine.started ? SUCCESS : L_ERROR.FAILURE.getValue();
	}

	static String OcrEngineGetEngineDirectory(long engineHandle) {
		Engine engine = get(engineHandle, Engine.class);
		return engine != null ? engine.engineDirectory : null;
	}

	/**
	 * The file name of an optional module: the template filled with the module name, in the
	 * directory when withDirectory is true.
	 */
	static String OcrEngineGetEngineFile(String directory, boolean withDirectory, String template, String module) {
		String name = String.format(template, module);
		return withDirectory && directory != null ? new File(directory, name).getPath() : name;
	}

	private static int getManager(long engineHandle, long[] pManager, int which) {
		Engine engine = get(engineHandle, Engine.class);
		if (engine == null || !engine.started) {
			return DefineConstants.ERROR_OCR_ENGINE_NOT_STARTED;
		}
		long[] managers = { engine.settingManager, engine.zoneManager, engine.spellCheckManager, engine.documentManager,
				engine.autoRecognizeManager };
		pManager[0] = managers[which];
		return SUCCESS;
	}

	static int OcrEngineGetSettingManager(long engine, long[] pSettingManager) {
		return getManager(engine, pSettingManager, 0);
	}

	static int OcrEngineGetZoneManager(long engine, long[] pZoneManager) {
		return getManager(engine, pZoneManager, 1);
	}

	static int OcrEngineGetSpellCheckManager(long engine, long[] pSpellCheckManager) {
		return getManager(engine, pSpellCheckManager, 2);
	}

	static int OcrEngineGetDocumentManager(long engine, long[] pDocumentManager) {
		return getManager(engine, pDocumentManager, 3);
	}

	static int OcrEngineGetAutoRecognizeManager(long engine, long[] pAutoRecognizeManager) {
		return getManager(engine, pAutoRecognizeManager, 4);
	}

	static long OcrEngineGetManagedCallbacks(long engineHandle) {
		Engine engine = get(engineHandle, Engine.class);
		return engine != null && engine.started ? engine.managedCallbacks : 0;
	}

	// ------------------------------------------------------------------ runtime files

	static long OcrEngineSetRuntimeFileCallback(long engineHandle, Object func, long userData) {
		Engine engine = get(engineHandle, Engine.class);
		if (engine == null) {
			return 0;
		}
		if (func == null) {
			engine.runtimeFileCallback = null;
			remove(userData);
			return 0;
		}
		engine.runtimeFileCallback = (RuntimeFileRedirects) func;
		return put(func);
	}

	/**
	 * Whether one of the engine's runtime files is there: the runtime file callback's EXISTS
	 * answer when one is set, else whether the engine directory holds it.
	 */
	static boolean runtimeFileExists(Engine engine, String fileName) {
		if (engine != null && engine.runtimeFileCallback != null) {
			LTOcrRuntimeFile file = new LTOcrRuntimeFile();
			file.FileName = fileName;
			file.Mode = L_OcrRuntimeFileMode.Exists.getValue();
			return engine.runtimeFileCallback.OcrRuntimeFileCallback(engine.handle, file) == RasterExceptionCode.SUCCESS.getValue();
		}
		return engine != null && engine.engineDirectory != null && new File(engine.engineDirectory, fileName).isFile();
	}

	/**
	 * The bytes of one of the engine's runtime files: asked of the runtime file callback when one
	 * is set (OPEN, then the full path it gives or the stream it hands, then CLOSE), else read from
	 * the engine directory. Null when the file is not there.
	 */
	static byte[] readRuntimeFile(Engine engine, String fileName) throws IOException {
		if (engine != null && engine.runtimeFileCallback != null) {
			LTOcrRuntimeFile file = new LTOcrRuntimeFile();
			file.FileName = fileName;
			file.Guid = UUID.randomUUID().toString();
			file.Mode = L_OcrRuntimeFileMode.Open.getValue();
			int ret = engine.runtimeFileCallback.OcrRuntimeFileCallback(engine.handle, file);
			if (ret != RasterExceptionCode.SUCCESS.getValue()) {
				return null;
			}
			try {
				if (file.FullPath != null) {
					return Files.readAllBytes(new File(file.FullPath).toPath());
				}
				try (InputStream input = RasterStreamRedirects.openInput(RasterStreamRedirects.STREAM_NAME)) {
					return input.readAllBytes();
				}
			} finally {
				file.Mode = L_OcrRuntimeFileMode.Close.getValue();
				engine.runtimeFileCallback.OcrRuntimeFileCallback(engine.handle, file);
			}
		}
		if (engine == null || engine.engineDirectory == null) {
			return null;
		}
		File file = new File(engine.engineDirectory, fileName);
		return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
	}

	// ------------------------------------------------------------------ settings

	static int OcrSettingManagerGetSettingCount(long settingManager, int[] pCount) {
		Engine engine = get(settingManager, Engine.class);
		if (engine == null) {
			return INVALID;
		}
		pCount[0] = engine.settings.count();
		return SUCCESS;
	}

	static String OcrSettingManagerGetSettingName(long settingManager, int index) {
		Engine engine = get(settingManager, Engine.class);
		return engine != null && index >= 0 && index < engine.settings.count() ? engine.settings.name(index) : null;
	}

	static int OcrSettingManagerIsSettingNameSupported(long settingManager, String name) {
		Engine engine = get(settingManager, Engine.class);
		if (engine == null) {
			return INVALID;
		}
		return engine.settings.has(name) ? SUCCESS : DefineConstants.ERROR_OCR_INVALID_SETTING_NAME;
	}

	static int OcrSettingManagerGetSettingValueType(long settingManager, String name, int[] pValueType) {
		Engine engine = get(settingManager, Engine.class);
		if (engine == null) {
			return INVALID;
		}
		if (!engine.settings.has(name)) {
			return DefineConstants.ERROR_OCR_INVALID_SETTING_NAME;
		}
		pValueType[0] = engine.settings.type(name);
		return SUCCESS;
	}

	static int OcrSettingManagerGetSettingDescriptor(long settingManager, String name, LTOcrSettingDescriptor pDescriptor) {
		Engine engine = get(settingManager, Engine.class);
		if (engine == null || pDescriptor == null) {
			return INVALID;
		}
		return engine.settings.describe(name, pDescriptor);
	}

	private static StandInSettings settings(long settingManager) {
		Engine engine = get(settingManager, Engine.class);
		return engine != null ? engine.settings : null;
	}

	static int OcrSettingManagerGetIntegerValue(long settingManager, String name, int[] pValue) {
		StandInSettings settings = settings(settingManager);
		return settings == null ? INVALID : settings.getInteger(name, DefineConstants.L_OcrSettingValueType_Integer, pValue);
	}

	static int OcrSettingManagerSetIntegerValue(long settingManager, String name, int value) {
		StandInSettings settings = settings(settingManager);
		return settings == null ? INVALID : settings.setInteger(name, DefineConstants.L_OcrSettingValueType_Integer, value);
	}

	static int OcrSettingManagerGetEnumValue(long settingManager, String name, int[] pValue) {
		StandInSettings settings = settings(settingManager);
		return settings == null ? INVALID : settings.getInteger(name, DefineConstants.L_OcrSettingValueType_Enum, pValue);
	}

	static int OcrSettingManagerSetEnumValue(long settingManager, String name, int value) {
		StandInSettings settings = settings(settingManager);
		return settings == null ? INVALID : settings.setInteger(name, DefineConstants.L_OcrSettingValueType_Enum, value);
	}

	static String OcrSettingManagerGetEnumValueAsString(long settingManager, String name) {
		StandInSettings settings = settings(settingManager);
		return settings == null ? null : settings.getEnumName(name);
	}

	static int OcrSettingManagerSetEnumValueAsString(long settingManager, String name, String value) {
		StandInSettings settings = settings(settingManager);
		return settings == null ? INVALID : settings.setEnumName(name, value);
	}

	static int OcrSettingManagerGetDoubleValue(long settingManager, String name, double[] pValue) {
		StandInSettings settings = settings(settingManager);
		return settings == null ? INVALID : settings.getDouble(name, pValue);
	}

	static int OcrSettingManagerSetDoubleValue(long settingManager, String name, double value) {
		StandInSettings settings = settings(settingManager);
		return settings == null ? INVALID : settings.setDouble(name, value);
	}

	static int OcrSettingManagerGetBooleanValue(long settingManager, String name, boolean[] pValue) {
		StandInSettings settings = settings(settingManager);
		return settings == null ? INVALID : settings.getBoolean(name, pValue);
	}

	static int OcrSettingManagerSetBooleanValue(long settingManager, String name, boolean value) {
		StandInSettings settings = settings(settingManager);
		return settings == null ? INVALID : settings.setBoolean(name, value);
	}

	static String OcrSettingManagerGetStringValue(long settingManager, String name) {
		StandInSettings settings = settings(settingManager);
		return settings == null ? null : settings.getString(name);
	}

	static int OcrSettingManagerSetStringValue(long settingManager, String name, String value) {
		StandInSettings settings = settings(settingManager);
		return settings == null ? INVALID : settings.setString(name, value);
	}

	static int OcrSettingManagerSetValue(long settingManager, String name, String value) {
		StandInSettings settings = settings(settingManager);
		return settings == null ? INVALID : settings.setValue(name, value);
	}

	static String OcrSettingManagerGetValue(long settingManager, String name) {
		StandInSettings settings = settings(settingManager);
		return settings == null ? null : settings.getValue(name);
	}

	// ------------------------------------------------------------------ languages

	/** Short names of the L_OcrLanguage values, by value. */
	static final String[] LANGUAGE_NAMES = { "none", "en", "es", "fr", "de", "it", "bg", "ca", "cs", "da", "el", "fi", "hu", "id",
			"lt", "lv", "nl", "no", "pl", "pt", "ro", "ru", "sk", "sl", "sr", "sv", "tr", "uk", "vi", "ja", "ko", "zh-Hans", "zh-Hant",
			"af", "az", "be", "et", "eu", "gl", "hr", "is", "mk", "mt", "ms", "sq", "sw", "th", "te" };

	static String OcrLanguageManagerGetLanguageName(int language) {
		return language >= 0 && language < LANGUAGE_NAMES.length ? LANGUAGE_NAMES[language] : null;
	}

	static int OcrLanguageManagerGetLanguageValue(String name, int[] pLanguage) {
		for (int i = 0; i < LANGUAGE_NAMES.length; i++) {
			if (LANGUAGE_NAMES[i].equalsIgnoreCase(name)) {
				pLanguage[0] = i;
				return SUCCESS;
			}
		}
		return DefineConstants.ERROR_OCR_LANGUAGE_NOT_SUPPORTED;
	}

	// ------------------------------------------------------------------ zone manager

	static int OcrZoneManagerGetOMROptions(long zoneManager, LTOcrOMROptions pOMROptions) {
		Engine engine = get(zoneManager, Engine.class);
		if (engine == null || pOMROptions == null) {
			return INVALID;
		}
		pOMROptions._FrameDetectionMethod = engine.omrOptions._FrameDetectionMethod;
		pOMROptions._Sensitivity = engine.omrOptions._Sensitivity;
		pOMROptions._StateRecognitionCharacters = engine.omrOptions._StateRecognitionCharacters.clone();
		return SUCCESS;
	}

	static int OcrZoneManagerSetOMROptions(long zoneManager, LTOcrOMROptions pOMROptions) {
		Engine engine = get(zoneManager, Engine.class);
		if (engine == null || pOMROptions == null || pOMROptions._StateRecognitionCharacters == null
				|| pOMROptions._StateRecognitionCharacters.length != 2
				|| pOMROptions._FrameDetectionMethod < 0 || pOMROptions._FrameDetectionMethod > L_OcrOMRFrameDetectionMethod.Last.getValue()
				|| pOMROptions._Sensitivity < 0 || pOMROptions._Sensitivity > L_OcrOMRSensitivity.L_OcrOMRSensitivity_Last.getValue()) {
			return INVALID;
		}
		engine.omrOptions._FrameDetectionMethod = pOMROptions._FrameDetectionMethod;
		engine.omrOptions._Sensitivity = pOMROptions._Sensitivity;
		engine.omrOptions._StateRecognitionCharacters = pOMROptions._StateRecognitionCharacters.clone();
		return SUCCESS;
	}

	// ------------------------------------------------------------------ auto-recognize manager options

	static int OcrAutoRecognizeManagerGetOptions(long autoRecognizeManager, LTOcrAutoRecognizeManagerOptions pOptions) {
		Engine engine = get(autoRecognizeManager, Engine.class);
		if (engine == null || pOptions == null) {
			return INVALID;
		}
		pOptions.UseThreads = engine.autoRecognizeOptions.UseThreads;
		pOptions.TraceCallback = engine.autoRecognizeOptions.TraceCallback;
		pOptions.JobErrorMode = engine.autoRecognizeOptions.JobErrorMode;
		pOptions.PreprocessPageCommands = engine.autoRecognizeOptions.PreprocessPageCommands;
		return SUCCESS;
	}

	static int OcrAutoRecognizeManagerSetOptions(long autoRecognizeManager, LTOcrAutoRecognizeManagerOptions pOptions) {
		Engine engine = get(autoRecognizeManager, Engine.class);
		if (engine == null || pOptions == null || pOptions.JobErrorMode < DefineConstants.L_OcrAutoRecognizeManagerJobErrorMode_Abort
				|| pOptions.JobErrorMode > DefineConstants.L_OcrAutoRecognizeManagerJobErrorMode_Continue) {
			return INVALID;
		}
		engine.autoRecognizeOptions.UseThreads = pOptions.UseThreads;
		engine.autoRecognizeOptions.TraceCallback = pOptions.TraceCallback;
		engine.autoRecognizeOptions.JobErrorMode = pOptions.JobErrorMode;
		engine.autoRecognizeOptions.PreprocessPageCommands = pOptions.PreprocessPageCommands;
		return SUCCESS;
	}

	// ------------------------------------------------------------------ documents

	static int OcrDocumentManagerCreateDocument(long documentManager, long[] pDocument, int engineType, String fileName) {
		Engine engine = get(documentManager, Engine.class);
		if (engine == null || engineType != L_OcrEngineType.L_OcrEngineType_LEAD.getValue()) {
			return INVALID;
		}
		Document document = new Document();
		document.engine = engine;
		document.fileName = fileName;
		pDocument[0] = put(document);
		return SUCCESS;
	}

	static int OcrDocumentDestroy(long documentHandle) {
		Document document = get(documentHandle, Document.class);
		if (document == null) {
			return INVALID;
		}
		for (long page : document.pageHandles) {
			destroyPage(page);
		}
		document.pages.clear();
		document.pageHandles.clear();
		remove(documentHandle);
		return SUCCESS;
	}

	static int OcrDocumentAddPage(long documentHandle, long pageHandle) {
		return OcrDocumentInsertPage(documentHandle, -1, pageHandle);
	}

	/**
	 * Inserts the page at index; -1 appends it.
	 */
	static int OcrDocumentInsertPage(long documentHandle, int index, long pageHandle) {
		Document document = get(documentHandle, Document.class);
		Page page = get(pageHandle, Page.class);
		if (document == null || page == null || page.document != null || index < -1 || index > document.pages.size()) {
			return INVALID;
		}
		if (index == -1) {
			index = document.pages.size();
		}
		if (document.fileName != null) {
			// A file-based document keeps a copy of its own; the caller's page stays the caller's.
			long[] copy = new long[1];
			OcrPageCopy(pageHandle, copy);
			pageHandle = copy[0];
			page = page(pageHandle);
		}
		document.pages.add(index, page);
		document.pageHandles.add(index, pageHandle);
		page.document = document;
		return SUCCESS;
	}

	static int OcrDocumentIndexOfPage(long documentHandle, long pageHandle, int[] pIndex) {
		Document document = get(documentHandle, Document.class);
		if (document == null) {
			return INVALID;
		}
		pIndex[0] = document.pageHandles.indexOf(pageHandle);
		return SUCCESS;
	}

	static int OcrDocumentGetPageAt(long documentHandle, int pageNumber, long[] pPage) {
		Document document = get(documentHandle, Document.class);
		if (document == null || pageNumber < 0 || pageNumber >= document.pages.size()) {
			return INVALID;
		}
		pPage[0] = document.pageHandles.get(pageNumber);
		return SUCCESS;
	}

	static int OcrDocumentGetPageCount(long documentHandle, int[] pPageCount) {
		Document document = get(documentHandle, Document.class);
		if (document == null) {
			return INVALID;
		}
		pPageCount[0] = document.pages.size();
		return SUCCESS;
	}

	/**
	 * Removes the page from the document and destroys it.
	 */
	static int OcrDocumentRemovePage(long documentHandle, long pageHandle) {
		Document document = get(documentHandle, Document.class);
		int index = document != null ? document.pageHandles.indexOf(pageHandle) : -1;
		if (index < 0) {
			return INVALID;
		}
		document.pages.remove(index);
		destroyPage(document.pageHandles.remove(index));
		return SUCCESS;
	}

	static int OcrDocumentMovePage(long documentHandle, long pageHandle, int newIndex) {
		Document document = get(documentHandle, Document.class);
		if (document == null) {
			return INVALID;
		}
		int index = document.pageHandles.indexOf(pageHandle);
		if (index < 0 || newIndex < 0 || newIndex >= document.pages.size()) {
			return INVALID;
		}
		document.pages.add(newIndex, document.pages.remove(index));
		document.pageHandles.add(newIndex, document.pageHandles.remove(index));
		return SUCCESS;
	}

	static int OcrDocumentIsInMemory(long documentHandle, boolean[] pInMemory) {
		Document document = get(documentHandle, Document.class);
		if (document == null) {
			return INVALID;
		}
		pInMemory[0] = document.fileName == null;
		return SUCCESS;
	}

	static Object OcrDocumentGetManagedObject(long documentHandle) {
		Document document = get(documentHandle, Document.class);
		return document != null ? document.managedObject : null;
	}

	static void OcrDocumentSetManagedObject(long documentHandle, Object object) {
		Document document = get(documentHandle, Document.class);
		if (document != null) {
			document.managedObject = object;
		}
	}

	// ------------------------------------------------------------------ pages

	static Page page(long pageHandle) {
		return get(pageHandle, Page.class);
	}

	/**
	 * A new bitmap handle of the page's own with a copy of the bitmap's pixels.
	 */
	static long copyBitmap(long bitmap) {
		long copy = ltkrn.AllocBitmapHandle();
		int ret = ltkrn.CopyBitmap(copy, bitmap, ltkrn.BITMAPHANDLE_getSizeOf());
		if (ret != SUCCESS) {
			ltkrn.FreeBitmapHandle(copy);
			return 0;
		}
		return copy;
	}

	/**
	 * Makes the page's processing bitmap anew from its original: the pixels in black and white,
	 * dark where the luminance is below the middle gray.
	 */
	static void updateProcessing(Page page) {
		BufferedImage source = page.image();
		BufferedImage bw = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
		for (int y = 0; y < source.getHeight(); y++) {
			for (int x = 0; x < source.getWidth(); x++) {
				bw.setRGB(x, y, luminance(source.getRGB(x, y)) < 128 ? 0xFF000000 : 0xFFFFFFFF);
			}
		}
		if (page.processing == 0) {
			page.processing = ltkrn.AllocBitmapHandle();
		}
		ltkrn.Bitmap processing = ltkrn.getBitmap(page.processing);
		processing.image = bw;
		processing.xResolution = page.bitmap().xResolution;
		processing.yResolution = page.bitmap().yResolution;
		processing.originalFormat = page.bitmap().originalFormat;
	}

	static int luminance(int rgb) {
		return (((rgb >> 16) & 0xFF) * 299 + ((rgb >> 8) & 0xFF) * 587 + (rgb & 0xFF) * 114) / 1000;
	}

	/**
	 * Makes a new page of a copy of the bitmap; dpi, when not 0, holds the resolution to use
	 * (the horizontal in its low 16 bits, the vertical in the next 16).
	 */
	static int OcrPageFromBitmap(long bitmaps, long[] pPage, long dpi, int ocrEngineType, Object func) {
		ltkrn.Bitmap bitmap = ltkrn.getBitmap(bitmaps);
		if (bitmap == null || bitmap.image == null || ocrEngineType != L_OcrEngineType.L_OcrEngineType_LEAD.getValue()) {
			return INVALID;
		}
		if (progress(func, L_OcrProgressOperation.LoadImage.getValue(), 0) == L_ERROR.ERROR_USER_ABORT.getValue()) {
			return L_ERROR.ERROR_USER_ABORT.getValue();
		}
		Page page = new Page();
		page.original = copyBitmap(bitmaps);
		if (dpi != 0) {
			page.bitmap().xResolution = (int) (dpi & 0xFFFF);
			page.bitmap().yResolution = (int) ((dpi >> 16) & 0xFFFF);
		}
		updateProcessing(page);
		page.engine = _currentEngine;
		pPage[0] = put(page);
		return progress(func, L_OcrProgressOperation.LoadImage.getValue(), 100) == L_ERROR.ERROR_USER_ABORT.getValue()
				? L_ERROR.ERROR_USER_ABORT.getValue() : SUCCESS;
	}

	static void destroyPage(long pageHandle) {
		Page page = page(pageHandle);
		if (page == null) {
			return;
		}
		ltkrn.FreeBitmapHandle(page.original);
		ltkrn.FreeBitmapHandle(page.processing);
		remove(pageHandle);
	}

	static int OcrPageDestroy(long pageHandle) {
		Page page = page(pageHandle);
		if (page == null) {
			return INVALID;
		}
		if (page.document != null) {
			return INVALID;
		}
		destroyPage(pageHandle);
		return SUCCESS;
	}

	/**
	 * Fills the caller's bitmap handle with a copy of the original or processing bitmap.
	 */
	static int OcrPageGetBitmap(long pageHandle, int pageImageType, long bitmaps) {
		Page page = page(pageHandle);
		if (page == null || ltkrn.getBitmap(bitmaps) == null) {
			return INVALID;
		}
		long source = pageImageType == L_OcrPageBitmapType.Processing.getValue() ? page.processing : page.original;
		return ltkrn.CopyBitmap(bitmaps, source, ltkrn.BITMAPHANDLE_getSizeOf());
	}

	/**
	 * Gives the page a copy of the bitmap as its original (and a new processing bitmap), or as its
	 * processing bitmap only; the recognition result is dropped.
	 */
	static int OcrPageSetBitmap(long pageHandle, long bitmaps, int pageImageType) {
		Page page = page(pageHandle);
		ltkrn.Bitmap bitmap = ltkrn.getBitmap(bitmaps);
		if (page == null || bitmap == null || bitmap.image == null) {
			return INVALID;
		}
		long copy = copyBitmap(bitmaps);
		if (pageImageType == L_OcrPageBitmapType.Processing.getValue()) {
			ltkrn.FreeBitmapHandle(page.processing);
			page.processing = copy;
		} else {
			ltkrn.FreeBitmapHandle(page.original);
			page.original = copy;
			updateProcessing(page);
		}
		page.recognized = false;
		page.characters = new ArrayList<>();
		page.preprocessValuesComputed = false;
		return SUCCESS;
	}

	static int OcrPageGetWidth(long pageHandle) {
		Page page = page(pageHandle);
		return page != null ? page.image().getWidth() : 0;
	}

	static int OcrPageGetHeight(long pageHandle) {
		Page page = page(pageHandle);
		return page != null ? page.image().getHeight() : 0;
	}

	static int OcrPageGetBitsPerPixel(long pageHandle) {
		Page page = page(pageHandle);
		return page != null ? page.image().getColorModel().getPixelSize() : 0;
	}

	/**
	 * Bytes of one row, padded to 4 bytes.
	 */
	static int OcrPageGetBytesPerLine(long pageHandle) {
		Page page = page(pageHandle);
		return page != null ? (page.image().getWidth() * page.image().getColorModel().getPixelSize() + 31) / 32 * 4 : 0;
	}

	static int OcrPageGetDpiX(long pageHandle) {
		Page page = page(pageHandle);
		return page != null ? page.bitmap().xResolution : 0;
	}

	static int OcrPageGetDpiY(long pageHandle) {
		Page page = page(pageHandle);
		return page != null ? page.bitmap().yResolution : 0;
	}

	static int OcrPageGetOriginalFormat(long pageHandle) {
		Page page = page(pageHandle);
		return page != null ? page.bitmap().originalFormat : 0;
	}

	static int OcrPageSetOverlayBitmap(long pageHandle, long bitmap) {
		Page page = page(pageHandle);
		if (page == null || (bitmap != 0 && ltkrn.getBitmap(bitmap) == null)) {
			return INVALID;
		}
		page.overlay = bitmap;
		return SUCCESS;
	}

	static void OcrPageSetBitmapSharingMode(long pageHandle, int bitmapSharingMode) {
		Page page = page(pageHandle);
		if (page != null) {
			page.bitmapSharingMode = bitmapSharingMode;
		}
	}

	static int OcrPageSetPageImageSharingMode(long pageHandle, int sharingMode) {
		Page page = page(pageHandle);
		if (page == null) {
			return INVALID;
		}
		page.imageSharingMode = sharingMode;
		return SUCCESS;
	}

	static int OcrPageSetBitmapChangedCallback(long pageHandle, long pBitmapChangedCallback) {
		Page page = page(pageHandle);
		if (page == null) {
			return INVALID;
		}
		page.bitmapChangedCallback = pBitmapChangedCallback != 0 ? get(pBitmapChangedCallback, OcrPage.class) : null;
		return SUCCESS;
	}

	/**
	 * Tells the page's bitmap-changed callback that commands changed the original bitmap; a page
	 * sharing its bitmap (AutoFree) adds the internal bit so the old one is freed.
	 */
	static void bitmapChanged(long pageHandle, int commands) {
		Page page = page(pageHandle);
		if (page != null && page.bitmapChangedCallback != null) {
			if (page.bitmapSharingMode == L_OcrBitmapSharingMode.AutoFree.getValue()) {
				commands |= DefineConstants.L_OcrAutoPreprocessPageCommands_Internal;
			}
			page.bitmapChangedCallback.myOcrPageBitmapChangedCallback(pageHandle, commands);
		}
	}

	static Object OcrPageGetManagedObject(long pageHandle) {
		Page page = page(pageHandle);
		return page != null ? page.managedObject : null;
	}

	static void OcrPageSetManagedObject(long pageHandle, Object object) {
		Page page = page(pageHandle);
		if (page != null) {
			page.managedObject = object;
		}
	}

	static Object OcrPageGetAreaOptions(long pageHandle, int[] status) {
		Page page = page(pageHandle);
		if (page == null) {
			status[0] = INVALID;
			return null;
		}
		status[0] = SUCCESS;
		return copyAreaOptions(page.areaOptions);
	}

	static int OcrPageSetAreaOptions(long pageHandle, Object areaOptions) {
		Page page = page(pageHandle);
		if (page == null || !(areaOptions instanceof OcrPageAreaOptions)) {
			return INVALID;
		}
		OcrPageAreaOptions options = (OcrPageAreaOptions) areaOptions;
		if (options.getIntersectPercentage() < 0 || options.getIntersectPercentage() > 100) {
			return INVALID;
		}
		page.areaOptions = copyAreaOptions(options);
		return SUCCESS;
	}

	private static OcrPageAreaOptions copyAreaOptions(OcrPageAreaOptions source) {
		OcrPageAreaOptions copy = new OcrPageAreaOptions();
		copy.setArea(source.getArea());
		copy.setIntersectPercentage(source.getIntersectPercentage());
		copy.setUseTextZone(source.getUseTextZone());
		return copy;
	}

	/**
	 * A new page with copies of the bitmaps, zones and recognition result; it belongs to no
	 * document.
	 */
	static int OcrPageCopy(long pageHandle, long[] pPage) {
		Page page = page(pageHandle);
		if (page == null) {
			return INVALID;
		}
		Page copy = new Page();
		copy.original = copyBitmap(page.original);
		copy.processing = copyBitmap(page.processing);
		copy.overlay = page.overlay;
		copy.bitmapSharingMode = page.bitmapSharingMode;
		copy.imageSharingMode = page.imageSharingMode;
		for (Zone zone : page.zones) {
			Zone zoneCopy = new Zone();
			copyZone(zone.zone, zoneCopy.zone);
			zoneCopy.cells = zone.cells.clone();
			zoneCopy.customData = zone.customData;
			copy.zones.add(zoneCopy);
		}
		copy.recognized = page.recognized;
		for (List<LTOcrCharacter> zoneCharacters : page.characters) {
			ArrayList<LTOcrCharacter> charactersCopy = new ArrayList<>();
			for (LTOcrCharacter character : zoneCharacters) {
				charactersCopy.add(copyCharacter(character));
			}
			copy.characters.add(charactersCopy);
		}
		copy.statistic._RecognizedCharacters = page.statistic._RecognizedCharacters;
		copy.statistic._RecognizedWords = page.statistic._RecognizedWords;
		copy.statistic._RejectedCharacters = page.statistic._RejectedCharacters;
		copy.preprocessValues._IsInverted = page.preprocessValues._IsInverted;
		copy.preprocessValues._RotationAngle = page.preprocessValues._RotationAngle;
		copy.preprocessValues._DeskewAngle = page.preprocessValues._DeskewAngle;
		copy.preprocessValuesComputed = page.preprocessValuesComputed;
		copy.rotateConfidence = page.rotateConfidence;
		copy.areaOptions = copyAreaOptions(page.areaOptions);
		copy.engine = engineOf(page);
		pPage[0] = put(copy);
		return SUCCESS;
	}

	// ------------------------------------------------------------------ zones

	static void copyZone(LTOcrZone source, LTOcrZone target) {
		target._Id = source._Id;
		target._Name = source._Name;
		target._Bounds = source._Bounds != null ? source._Bounds.clone() : LeadRect.getEmpty();
		target._ZoneType = source._ZoneType;
		target._CharacterFilters = source._CharacterFilters;
		target._Language = source._Language;
		target._IsEngineZone = source._IsEngineZone;
		target._ForeColor = source._ForeColor;
		target._BackColor = source._BackColor;
		target._ViewPerspective = source._ViewPerspective;
		target._TextDirection = source._TextDirection;
		target._TextStyle = source._TextStyle;
		target._FontRatio = source._FontRatio;
		target._EngineData = source._EngineData != null ? source._EngineData.clone() : new byte[256];
	}

	/**
	 * A zone for the page from the caller's: an id that is 0 or already used becomes one more
	 * than the largest id on the page. Zone types outside OcrZoneType are refused.
	 */
	private static Zone newZone(Page page, LTOcrZone source) {
		if (source == null || OcrZoneType.forValue(source._ZoneType) == null) {
			return null;
		}
		Zone zone = new Zone();
		copyZone(source, zone.zone);
		int maxId = 0;
		boolean used = false;
		for (Zone other : page.zones) {
			maxId = Math.max(maxId, other.zone._Id);
			used |= other.zone._Id == source._Id;
		}
		if (zone.zone._Id <= 0 || used) {
			zone.zone._Id = maxId + 1;
		}
		return zone;
	}

	/**
	 * Zones and their characters change together: a changed zone list drops the recognition
	 * result.
	 */
	private static void zonesChanged(Page page) {
		page.recognized = false;
		page.characters = new ArrayList<>();
	}

	static int OcrPageInsertZone(long pageHandle, int index, LTOcrZone pZone) {
		Page page = page(pageHandle);
		if (page == null || index < 0 || index > page.zones.size()) {
			return INVALID;
		}
		Zone zone = newZone(page, pZone);
		if (zone == null) {
			return DefineConstants.ERROR_OCR_INVALID_ZONE_TYPE;
		}
		page.zones.add(index, zone);
		zonesChanged(page);
		return SUCCESS;
	}

	static int OcrPageAddZone(long pageHandle, LTOcrZone pZone) {
		Page page = page(pageHandle);
		return page == null ? INVALID : OcrPageInsertZone(pageHandle, page.zones.size(), pZone);
	}

	static int indexOfZone(Page page, int id) {
		for (int i = 0; i < page.zones.size(); i++) {
			if (page.zones.get(i).zone._Id == id) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The index of the zone with the same id, -1 when there is none.
	 */
	static int OcrPageIndexOfZone(long pageHandle, LTOcrZone pZone, int[] pIndex) {
		Page page = page(pageHandle);
		if (page == null || pZone == null) {
			return INVALID;
		}
		pIndex[0] = indexOfZone(page, pZone._Id);
		return SUCCESS;
	}

	static int OcrPageGetZoneAt(long pageHandle, int index, LTOcrZone pZone) {
		Page page = page(pageHandle);
		if (page == null || pZone == null || index < 0 || index >= page.zones.size()) {
			return INVALID;
		}
		copyZone(page.zones.get(index).zone, pZone);
		return SUCCESS;
	}

	/**
	 * Replaces the zone at index; it keeps its id when the new one is 0 or used by another zone.
	 */
	static int OcrPageSetZoneAt(long pageHandle, int index, LTOcrZone pZone) {
		Page page = page(pageHandle);
		if (page == null || pZone == null || index < 0 || index >= page.zones.size()) {
			return INVALID;
		}
		if (OcrZoneType.forValue(pZone._ZoneType) == null) {
			return DefineConstants.ERROR_OCR_INVALID_ZONE_TYPE;
		}
		Zone zone = page.zones.get(index);
		int id = zone.zone._Id;
		int other = indexOfZone(page, pZone._Id);
		copyZone(pZone, zone.zone);
		if (pZone._Id <= 0 || (other != -1 && other != index)) {
			zone.zone._Id = id;
		}
		zonesChanged(page);
		return SUCCESS;
	}

	static int OcrPageGetZoneCount(long pageHandle, int[] pCount) {
		Page page = page(pageHandle);
		if (page == null) {
			return INVALID;
		}
		pCount[0] = page.zones.size();
		return SUCCESS;
	}

	static int OcrPageRemoveZone(long pageHandle, LTOcrZone pZone) {
		Page page = page(pageHandle);
		if (page == null || pZone == null) {
			return INVALID;
		}
		return OcrPageRemoveZoneAt(pageHandle, indexOfZone(page, pZone._Id));
	}

	static int OcrPageRemoveZoneAt(long pageHandle, int index) {
		Page page = page(pageHandle);
		if (page == null || index < 0 || index >= page.zones.size()) {
			return INVALID;
		}
		page.zones.remove(index);
		zonesChanged(page);
		return SUCCESS;
	}

	static int OcrPageClearZones(long pageHandle) {
		Page page = page(pageHandle);
		if (page == null) {
			return INVALID;
		}
		page.zones.clear();
		zonesChanged(page);
		return SUCCESS;
	}

	static LTOcrZoneCell[] OcrPageGetZoneCells(long pageHandle, int zoneIndex, int[] status) {
		Page page = page(pageHandle);
		if (page == null || zoneIndex < 0 || zoneIndex >= page.zones.size()) {
			status[0] = INVALID;
			return null;
		}
		status[0] = SUCCESS;
		return page.zones.get(zoneIndex).cells.clone();
	}

	/**
	 * Sets the cells of a table zone; cells of other zone types are refused.
	 */
	static int OcrPageSetZoneCells(long pageHandle, int zoneIndex, LTOcrZoneCell[] pCells) {
		Page page = page(pageHandle);
		if (page == null || pCells == null || zoneIndex < 0 || zoneIndex >= page.zones.size()) {
			return INVALID;
		}
		Zone zone = page.zones.get(zoneIndex);
		if (pCells.length > 0 && zone.zone._ZoneType != OcrZoneType.TABLE.getValue()) {
			return DefineConstants.ERROR_OCR_INVALID_ZONE_TYPE;
		}
		zone.cells = pCells.clone();
		return SUCCESS;
	}

	static int OcrPageSetZoneCustomData(long pageHandle, int zoneIndex, long pCustomData) {
		Page page = page(pageHandle);
		if (page == null || zoneIndex < 0 || zoneIndex >= page.zones.size()) {
			return INVALID;
		}
		page.zones.get(zoneIndex).customData = pCustomData;
		return SUCCESS;
	}

	static int OcrPageGetZoneCustomData(long pageHandle, int zoneIndex, long[] pCustomData) {
		Page page = page(pageHandle);
		if (page == null || zoneIndex < 0 || zoneIndex >= page.zones.size()) {
			return INVALID;
		}
		pCustomData[0] = page.zones.get(zoneIndex).customData;
		return SUCCESS;
	}

	/**
	 * The index of the last zone (the top one) whose bounds hold the point; pZoneIndex is left
	 * alone when no zone does.
	 */
	static int OcrPageHitTestZone(long pageHandle, LeadPoint pPoint, int[] pZoneIndex) {
		Page page = page(pageHandle);
		if (page == null || pPoint == null) {
			return INVALID;
		}
		for (int i = page.zones.size() - 1; i >= 0; i--) {
			if (page.zones.get(i).zone._Bounds.contains(pPoint.getX(), pPoint.getY())) {
				pZoneIndex[0] = i;
				break;
			}
		}
		return SUCCESS;
	}

	/**
	 * The zone indexes in reading order: by top, then by left. A zone whose top lies within the
	 * height of a zone already in a row joins that row. status receives the result code, which the
	 * library checks as such.
	 */
	static int[] OcrPageGetSortedZonesIndexMap(long pageHandle, LTOcrPageSortedZonesIndexMapOptions options, int[] status) {
		Page page = page(pageHandle);
		if (page == null) {
			status[0] = INVALID;
			return null;
		}
		Integer[] order = new Integer[page.zones.size()];
		for (int i = 0; i < order.length; i++) {
			order[i] = i;
		}
		Arrays.sort(order, Comparator.comparingInt((Integer i) -> page.zones.get(i).zone._Bounds.getTop())
				.thenComparingInt(i -> page.zones.get(i).zone._Bounds.getLeft()));
		ArrayList<Integer> sorted = new ArrayList<>();
		int row = 0;
		for (int i = 0; i < order.length; i++) {
			LeadRect first = page.zones.get(order[row]).zone._Bounds;
			if (page.zones.get(order[i]).zone._Bounds.getTop() >= first.getBottom()) {
				row = i;
			}
			int at = sorted.size();
			while (at > row && page.zones.get(sorted.get(at - 1)).zone._Bounds.getLeft() > page.zones.get(order[i]).zone._Bounds.getLeft()) {
				at--;
			}
			sorted.add(at, order[i]);
		}
		int[] map = new int[sorted.size()];
		for (int i = 0; i < map.length; i++) {
			map[i] = sorted.get(i);
		}
		status[0] = SUCCESS;
		return map;
	}

	// ------------------------------------------------------------------ recognized characters

	static LTOcrCharacter copyCharacter(LTOcrCharacter source) {
		LTOcrCharacter copy = new LTOcrCharacter();
		copy._Code = source._Code;
		copy._GuessCode1 = source._GuessCode1;
		copy._GuessCode2 = source._GuessCode2;
		copy._Confidence = source._Confidence;
		copy._WordIsCertain = source._WordIsCertain;
		copy._Bounds_left = source._Bounds_left;
		copy._Bounds_top = source._Bounds_top;
		copy._Bounds_right = source._Bounds_right;
		copy._Bounds_bottom = source._Bounds_bottom;
		copy._Positions = source._Positions;
		copy._Base = source._Base;
		copy._CellIndex = source._CellIndex;
		copy._LeadingSpaces = source._LeadingSpaces;
		copy._LeadingSpacesConfidence = source._LeadingSpacesConfidence;
		copy._FontSize = source._FontSize;
		copy._FontStyles = source._FontStyles;
		copy._Color = source._Color;
		copy._Language = source._Language;
		copy._RotationAngle = source._RotationAngle;
		copy._ActualBase = source._ActualBase;
		copy._BackgroundColor = source._BackgroundColor;
		copy._GuessConfidence1 = source._GuessConfidence1;
		copy._GuessConfidence2 = source._GuessConfidence2;
		return copy;
	}

	static boolean OcrPageIsRecognized(long pageHandle) {
		Page page = page(pageHandle);
		return page != null && page.recognized;
	}

	static int OcrPageGetRecognizedCharacters(long pageHandle, LTOcrPageCharacters pCharacters) {
		Page page = page(pageHandle);
		if (page == null || pCharacters == null) {
			return INVALID;
		}
		if (!page.recognized) {
			return DefineConstants.ERROR_OCR_ERROR;
		}
		pCharacters.InitPageChars(page.characters.size());
		for (int zone = 0; zone < page.characters.size(); zone++) {
			List<LTOcrCharacter> characters = page.characters.get(zone);
			LTOcrZoneCharacters zoneCharacters = pCharacters.getZoneChars(zone);
			zoneCharacters._CharacterCount = characters.size();
			zoneCharacters._Characters = new LTOcrCharacter[characters.size()];
			for (int i = 0; i < characters.size(); i++) {
				zoneCharacters._Characters[i] = copyCharacter(characters.get(i));
			}
		}
		return SUCCESS;
	}

	/**
	 * Replaces the recognized characters, zone by zone; there must be one list per zone.
	 */
	static int OcrPageSetRecognizedCharacters(long pageHandle, LTOcrPageCharacters pCharacters) {
		Page page = page(pageHandle);
		if (page == null || pCharacters == null || !page.recognized || pCharacters._ZoneCharacterCount != page.zones.size()) {
			return INVALID;
		}
		ArrayList<ArrayList<LTOcrCharacter>> characters = new ArrayList<>();
		for (int zone = 0; zone < pCharacters._ZoneCharacterCount; zone++) {
			LTOcrZoneCharacters zoneCharacters = pCharacters.getZoneChars(zone);
			ArrayList<LTOcrCharacter> list = new ArrayList<>();
			for (int i = 0; i < zoneCharacters._CharacterCount; i++) {
				list.add(copyCharacter(zoneCharacters.getChar(i)));
			}
			characters.add(list);
		}
		page.characters = characters;
		return SUCCESS;
	}

	static int OcrPageUnrecognize(long pageHandle) {
		Page page = page(pageHandle);
		if (page == null) {
			return INVALID;
		}
		page.recognized = false;
		page.characters = new ArrayList<>();
		return SUCCESS;
	}

	static int OcrPageGetRecognizeStatistics(long pageHandle, LTOcrRecognizeStatistic pRecognizeStatistics) {
		Page page = page(pageHandle);
		if (page == null || pRecognizeStatistics == null || !page.recognized) {
			return INVALID;
		}
		pRecognizeStatistics._RecognizedCharacters = page.statistic._RecognizedCharacters;
		pRecognizeStatistics._RecognizedWords = page.statistic._RecognizedWords;
		pRecognizeStatistics._RejectedCharacters = page.statistic._RejectedCharacters;
		return SUCCESS;
	}

	private static final int WORD_END = L_OcrCharacterPositions.L_OcrCharacterPositions_EndOfWord.getValue()
			| L_OcrCharacterPositions.L_OcrCharacterPositions_EndOfLine.getValue()
			| L_OcrCharacterPositions.L_OcrCharacterPositions_EndOfZone.getValue()
			| L_OcrCharacterPositions.L_OcrCharacterPositions_EndOfPage.getValue();

	/**
	 * The words of zone number zoneIndex of the LTOcrPageCharacters zone: runs of characters ended by
	 * an end of word, line, zone or page position, or by a white space character (left out).
	 */
	static int OcrPageGetZoneWords(Object zone, int zoneIndex, Object words) {
		if (!(zone instanceof LTOcrPageCharacters) || !(words instanceof LTOcrWords)) {
			return INVALID;
		}
		LTOcrPageCharacters pageCharacters = (LTOcrPageCharacters) zone;
		if (zoneIndex < 0 || zoneIndex >= pageCharacters._ZoneCharacterCount) {
			return INVALID;
		}
		LTOcrZoneCharacters characters = pageCharacters.getZoneChars(zoneIndex);
		ArrayList<LTOcrWord> list = new ArrayList<>();
		LTOcrWord word = null;
		StringBuilder value = new StringBuilder();
		for (int i = 0; i < characters._CharacterCount; i++) {
			LTOcrCharacter character = characters.getChar(i);
			if (!Character.isWhitespace(character._Code)) {
				if (word == null) {
					word = new LTOcrWord();
					word._FirstCharacterIndex = i;
					word._Bounds_left = character._Bounds_left;
					word._Bounds_top = character._Bounds_top;
					word._Bounds_right = character._Bounds_right;
					word._Bounds_bottom = character._Bounds_bottom;
					value.setLength(0);
				}
				value.appendCodePoint(character._Code);
				word._LastCharacterIndex = i;
				word._Bounds_left = Math.min(word._Bounds_left, character._Bounds_left);
				word._Bounds_top = Math.min(word._Bounds_top, character._Bounds_top);
				word._Bounds_right = Math.max(word._Bounds_right, character._Bounds_right);
				word._Bounds_bottom = Math.max(word._Bounds_bottom, character._Bounds_bottom);
			}
			if (word != null && (Character.isWhitespace(character._Code) || (character._Positions & WORD_END) != 0 || i == characters._CharacterCount - 1)) {
				word._Value = value.toString();
				LTOcrCharacter first = characters.getChar(word._FirstCharacterIndex);
				LTOcrCharacter last = characters.getChar(word._LastCharacterIndex);
				word._ActualBaseStartPoint_x = word._Bounds_left;
				word._ActualBaseStartPoint_y = first._ActualBase != 0 ? first._ActualBase : first._Bounds_bottom;
				word._ActualBaseEndPoint_x = word._Bounds_right;
				word._ActualBaseEndPoint_y = last._ActualBase != 0 ? last._ActualBase : last._Bounds_bottom;
				list.add(word);
				word = null;
			}
		}
		LTOcrWords result = (LTOcrWords) words;
		result._WordCount = list.size();
		result._Words = list.toArray(new LTOcrWord[0]);
		return SUCCESS;
	}

	/**
	 * The recognized text of a zone, or of every zone for -1: a space after each word, a line
	 * break after each line and after each zone.
	 */
	static String OcrPageGetText(long pageHandle, int zoneIndex) {
		Page page = page(pageHandle);
		if (page == null || !page.recognized || zoneIndex < -1 || zoneIndex >= page.characters.size()) {
			return null;
		}
		StringBuilder text = new StringBuilder();
		for (int zone = 0; zone < page.characters.size(); zone++) {
			if (zoneIndex != -1 && zone != zoneIndex) {
				continue;
			}
			StringBuilder line = new StringBuilder();
			for (LTOcrCharacter character : page.characters.get(zone)) {
				line.appendCodePoint(character._Code);
				if ((character._Positions & (L_OcrCharacterPositions.L_OcrCharacterPositions_EndOfLine.getValue()
						| L_OcrCharacterPositions.L_OcrCharacterPositions_EndOfZone.getValue())) != 0) {
					text.append(line.toString().trim()).append('\n');
					line.setLength(0);
				} else if ((character._Positions & L_OcrCharacterPositions.L_OcrCharacterPositions_EndOfWord.getValue()) != 0) {
					line.append(' ');
				}
			}
			if (line.toString().trim().length() > 0) {
				text.append(line.toString().trim()).append('\n');
			}
		}
		return text.toString();
	}
}
