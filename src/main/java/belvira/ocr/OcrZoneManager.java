package belvira.ocr;

import java.util.ArrayList;

import belvira.ArgumentNullException;
import belvira.ArgumentOutOfRangeException;
import belvira.Platform;
import belvira.RasterExceptionCode;

/**
 * Wraps the engine's native zone manager and lists which zone types, recognition modules and fill
 * methods this engine can use. The lists are empty until initialize runs, and the getters that
 * call checkIfOk fail while the engine is not started.
 */
public class OcrZoneManager {

	// ----------------------------------------------------------------------
	OcrEngine _engine;
	private OcrZoneType[] _supportedZoneTypes;
	private NativeOcrZoneRecognitionModule[] _supportedRecognitionModules;
	private NativeOcrZoneRecognitionModule[] _additionalRecognitionModules;
	private NativeOcrZoneFillMethod[] _supportedFillMethods;
	private NativeOcrZoneFillMethod[] _additionalFillMethods;
	private long _ocrZoneManagerHandle;
	private OcrOmrOptions _ocrOmrOptions;
	
	/**
	 * This list is fixed for every engine and platform, so getSupportedNativeZoneTypes does not
	 * depend on initialize, unlike the other lists.
	 */
	private static final NativeOcrZoneType[] _supportedNativeZoneTypes = {
		NativeOcrZoneType.TEXT,
		NativeOcrZoneType.TABLE,
		NativeOcrZoneType.GRAPHIC
	};
	
	// ----------------------------------------------------------------------
	private OcrZoneManager() {		
	}

	/**
	 * Initializes a new instance of the OcrZoneManager class using the specified
	 * OcrEngine
	 * 
	 * @param engine
	 *            The OcrEngine used for zoning.
	 */
	public OcrZoneManager(OcrEngine engine) {
		// No native handle is taken here; initialize must run before the zone manager handle or
		// any supported list is read.
		_engine = engine;
	}

	/**
	 * Returns array values that represents the supported OCR SDK recognition
	 * modules that can be assigned to the native zone type
	 * 
	 * @return Array values representing the supported OCR SDK recognition modules
	 *         that can be assigned to the NativeOcrZoneRecognitionModule
	 */
	public NativeOcrZoneRecognitionModule[] getSupportedNativeRecognitionModules() {
		checkIfOk();
		// Returns the internal array itself, so a caller that writes into it changes what later
		// calls return.
		return _supportedRecognitionModules;
	}

	/**
	 * Checks if the specified OCR SDK recognition module is supported
	 * 
	 * @param recognitionModule
	 *            The NativeOcrZoneRecognitionModule zone recognition module to
	 *            check
	 * @return Boolean value representing if the OCR SDK recognition module is
	 *         supported
	 */
	public boolean isNativeRecognitionModuleSupported(NativeOcrZoneRecognitionModule recognitionModule) {
		checkIfOk();
		
		for (NativeOcrZoneRecognitionModule supportedRecognitionModule : _supportedRecognitionModules) {
			// Entries are matched by their integer value. A null recognitionModule throws
			// NullPointerException rather than returning false.
			if (recognitionModule.getValue() == supportedRecognitionModule.getValue())
				return true;
		}
		return false;
	}

	/**
	 * Returns array values that represents the additional OCR SDK recognition
	 * modules
	 * 
	 * @return Array values representing the additional OCR SDK recognition modules
	 */
	public NativeOcrZoneRecognitionModule[] getAdditionalNativeRecognitionModules() {
		checkIfOk();
		return _additionalRecognitionModules;
	}

	/**
	 * Returns array values that represents the supported OCR SDK fill methods that
	 * can be assigned to the native OCR zone
	 * 
	 * @return Array values representing the supported OCR SDK fill methods that can
	 *         be assigned to the NativeOcrZoneFillMethod
	 */
	public NativeOcrZoneFillMethod[] getSupportedNativeFillMethods() {
		checkIfOk();
		return _supportedFillMethods;
	}

	/**
	 * Checks if the specified OCR SDK fill method is supported
	 * 
	 * @param fillMethod
	 *            The NativeOcrZoneFillMethod fill method to check
	 * @return Boolean value representing if the OCR SDK fill method is supported
	 */
	public boolean isNativeFillMethodSupported(NativeOcrZoneFillMethod fillMethod) {
		checkIfOk();
		
		for (NativeOcrZoneFillMethod supportedFillMethod : _supportedFillMethods) {
			if (fillMethod.getValue() == supportedFillMethod.getValue())
				return true;
		}
		return false;
	}

	/**
	 * Returns array values that represents the additional OCR SDK fill methods
	 * 
	 * @return Array values representing the additional OCR SDK fill methods
	 */
	public NativeOcrZoneFillMethod[] getAdditionalNativeFillMethods() {
		checkIfOk();
		return _additionalFillMethods;
	}

	/**
	 * Returns array values that represents the supported OCR SDK zone types that
	 * can be assigned to the BelviRa native zone
	 * 
	 * @return Array values representing the supported OCR SDK zone types that can
	 *         be assigned to the NativeOcrZoneType type
	 */
	public NativeOcrZoneType[] getSupportedNativeZoneTypes() {
		checkIfOk();
		// Returns the shared static array, so a write by a caller changes the result for every
		// zone manager.
		return _supportedNativeZoneTypes;
	}

	/**
	 * Checks if the specified OCR SDK zone type is supported
	 * 
	 * @param zoneType
	 *            The NativeOcrZoneType zone type to check
	 * @return Boolean value representing if the OCR SDK zone type is supported
	 */
	public boolean isNativeZoneTypeSupported(NativeOcrZoneType zoneType) {
		checkIfOk();
		for (NativeOcrZoneType supportedNativeZoneType : _supportedNativeZoneTypes) {
			// A null zoneType throws NullPointerException once the list has at least one entry.
			if (zoneType.getValue() == supportedNativeZoneType.getValue())
				return true;
		}
		return false;
	}

	/**
	 * Retrieves the BelviRa OCR native zone from an OcrPage.
	 * 
	 * @param page
	 *            The OcrPage that contains the native zone
	 * @param zoneIndex
	 *            The index of the zone
	 * @return The NativeOcrZone at the specified index
	 */
	public NativeOcrZone getNativeZone(OcrPage page, int zoneIndex) {
		if (page == null)
			throw new ArgumentNullException("page");

		// Valid indexes run from 0 to size minus 1, even though the message names size as the
		// upper bound. For an empty zone list every index is rejected.
		int maxIndex = page.getZones().size();
		if (zoneIndex < 0) {
			throw new ArgumentOutOfRangeException("zoneIndex", zoneIndex, "Must be a value between 0 and " + maxIndex);
		}
		if (zoneIndex >= maxIndex) {
			throw new ArgumentOutOfRangeException("zoneIndex", zoneIndex, "Must be a value between 0 and " + maxIndex);
		}
		OcrZone zone = page.getZones().get(zoneIndex);
		
		// Each call builds a new NativeOcrZone from the stored zone, so editing the result does
		// not change the page until setNativeZone is called.
		NativeOcrZone nativeZone = new NativeOcrZone();
		Helper.convertZone(zone, nativeZone);
		return nativeZone;
	}

	/**
	 * Sets the BelviRa OCR native zone
	 * 
	 * @param page
	 *            The OcrPage that contains the native zone
	 * @param zoneIndex
	 *            The index of the zone
	 * @param zone
	 *            The NativeOcrZone to set
	 */
	public void setNativeZone(OcrPage page, int zoneIndex, NativeOcrZone zone) {
		if (page == null)
			throw new ArgumentNullException("page");

		int maxIndex = page.getZones().size();
		if (zoneIndex < 0) {
			throw new ArgumentOutOfRangeException("zoneIndex", zoneIndex, "Must be a value between 0 and " + maxIndex);
		}
		if (zoneIndex >= maxIndex) {
			throw new ArgumentOutOfRangeException("zoneIndex", zoneIndex, "Must be a value between 0 and " + maxIndex);
		}

		OcrZone ocrZone = page.getZones().get(zoneIndex);
		// The native data is written into the zone's own _zone field. Setting the element back on
		// the list makes the collection see the change.
		Helper.convertZone(zone, ocrZone._zone);
		page.getZones().set(zoneIndex, ocrZone);
	}

	/**
	 * Returns array values that represents the supported OCR SDK zone types
	 * 
	 * @return Array values representing the supported OCR SDK zone types
	 */
	public OcrZoneType[] getSupportedZoneTypes() {
		checkIfOk();
		return _supportedZoneTypes;
	}

	/**
	 * Checks if the specified OCR SDK zone type is supported
	 * 
	 * @param zoneType
	 *            The OcrZoneType zone type to check
	 * @return Boolean value representing if the OCR SDK zone type is supported
	 */
	public boolean isZoneTypeSupported(OcrZoneType zoneType) {
		checkIfOk();
		for (OcrZoneType supportedZoneType : _supportedZoneTypes) {
			if (zoneType.getValue() == supportedZoneType.getValue())
				return true;
		}
		return false;
	}
	
	/**
	 * Retrieves the OcrOmrOptions that associated with OcrEngine
	 * 
	 * @return The OcrOmrOptions instance associated with OcrEngine
	 */
	public OcrOmrOptions getOmrOptions() {
		// Returns null until initialize has run, and again after deInitialize.
		return _ocrOmrOptions;
	}
	
	void initialize() {
		long[] tempOcrZoneManager = new long[1];
		// The native call fills index 0 of the one-element array, because Java cannot return the
		// handle through an out parameter. ExceptionHelper.check throws before the handle is
		// stored, so a failure leaves the old handle in place.
		int ret = Ltocr.OcrEngineGetZoneManager(_engine.getOcrEngineHandle(), tempOcrZoneManager);
		ExceptionHelper.check(ret);
		_ocrZoneManagerHandle = tempOcrZoneManager[0];
		
		ArrayList<OcrZoneType> supportedZoneTypes = new ArrayList<>();
		ArrayList<NativeOcrZoneRecognitionModule> supportedRecognitionModules = new ArrayList<>();
		ArrayList<NativeOcrZoneRecognitionModule> additionalRecognitionModules = new ArrayList<>();
		
	    // Currently, we always have AUTO and OMR.
		supportedRecognitionModules.add(NativeOcrZoneRecognitionModule.AUTO);
		supportedRecognitionModules.add(NativeOcrZoneRecognitionModule.OMR);
	    
		// The additional recognition module list is never filled here, so
		// getAdditionalNativeRecognitionModules returns an empty array.
		_supportedRecognitionModules = supportedRecognitionModules.toArray(new NativeOcrZoneRecognitionModule[supportedRecognitionModules.size()]);

		_additionalRecognitionModules = additionalRecognitionModules.toArray(new NativeOcrZoneRecognitionModule[additionalRecognitionModules.size()]);
		
		ArrayList<NativeOcrZoneFillMethod> supportedFillMethods = new ArrayList<>();
		ArrayList<NativeOcrZoneFillMethod> additionalFillMethods = new ArrayList<>();
		
		// DEFAULT and OMR fill methods are always added to _supportedFillMethods on all platforms
		supportedFillMethods.add(NativeOcrZoneFillMethod.DEFAULT);
		supportedFillMethods.add(NativeOcrZoneFillMethod.OMR);

		// Always add TEXT, TABLE and GRAPHIC zone types
		supportedZoneTypes.add(OcrZoneType.TEXT);
		supportedZoneTypes.add(OcrZoneType.TABLE);
		supportedZoneTypes.add(OcrZoneType.GRAPHIC);
		
		// Zone types are added in a fixed order, so the order of the returned array follows these
		// calls. ICR appears only on 64-bit Windows.
		if(Platform.isWindows() && Platform.is64Bit()) {
			  // ICR zone is only available on 64-bit Windows
			  supportedZoneTypes.add(OcrZoneType.ICR);
		}
		supportedZoneTypes.add(OcrZoneType.OMR);
		supportedZoneTypes.add(OcrZoneType.BARCODE);

	    boolean micrFound   = false;
	    boolean micrCmc7Found = false;
	    boolean mrzFound    = false;
	    boolean fieldDataFound = false;

	  	String languageTemplate  = OcrSettingManager.getDefaultLanguageTemplate();
		
		OcrRuntimeFileCallbackListener runtimeFileCallback = _engine.getRuntimeFileCallback();
		// When a runtime file callback is set, it decides whether each optional file exists, using
		// EXISTS mode. Any result other than SUCCESS counts as the file being absent. The path is
		// asked for without the engine directory, as the false flag shows.
		if(runtimeFileCallback != null) {
			// Use callback to check for files
			String value;
			OcrRuntimeFile runtimeFile;
			
			value = Ltocr.OcrEngineGetEngineFile(null, false, languageTemplate, "Micr");
			runtimeFile = new OcrRuntimeFile(value, null, OcrRuntimeFileMode.EXISTS);
			micrFound = runtimeFileCallback.onCallback(_engine, runtimeFile) == RasterExceptionCode.SUCCESS;
			
			value = Ltocr.OcrEngineGetEngineFile(null, false, languageTemplate, "Cmc7");
			runtimeFile = new OcrRuntimeFile(value, null, OcrRuntimeFileMode.EXISTS);
			micrCmc7Found = runtimeFileCallback.onCallback(_engine, runtimeFile) == RasterExceptionCode.SUCCESS;
			
			value = Ltocr.OcrEngineGetEngineFile(null, false, languageTemplate, "Mrz");
			runtimeFile = new OcrRuntimeFile(value, null, OcrRuntimeFileMode.EXISTS);
			mrzFound = runtimeFileCallback.onCallback(_engine, runtimeFile) == RasterExceptionCode.SUCCESS;
			
			value = Ltocr.OcrEngineGetEngineFile(null, false, languageTemplate, "Field");
			runtimeFile = new OcrRuntimeFile(value, null, OcrRuntimeFileMode.EXISTS);
			fieldDataFound = runtimeFileCallback.onCallback(_engine, runtimeFile) == RasterExceptionCode.SUCCESS;
		} else {
			// Check directly from disk
			final String engineDirectory = _engine.getEngineDirectory();
			String value;
			
			value = Ltocr.OcrEngineGetEngineFile(engineDirectory, true, languageTemplate, "Micr");
			micrFound = Helper.isFileExists(value);
			
			value = Ltocr.OcrEngineGetEngineFile(engineDirectory, true, languageTemplate, "Cmc7");
			micrCmc7Found = Helper.isFileExists(value);
			
			value = Ltocr.OcrEngineGetEngineFile(engineDirectory, true, languageTemplate, "Mrz");
			mrzFound = Helper.isFileExists(value);
			
			value = Ltocr.OcrEngineGetEngineFile(engineDirectory, true, languageTemplate, "Field");
			fieldDataFound = Helper.isFileExists(value);
		}
		
		// One file enables both MICR and OCR-A. When it is missing, those fill methods go to the
		// additional list rather than being dropped.
		if (micrFound) {
			supportedZoneTypes.add(OcrZoneType.MICR);
			supportedFillMethods.add(NativeOcrZoneFillMethod.MICR);

			supportedZoneTypes.add(OcrZoneType.OCR_A);
			supportedFillMethods.add(NativeOcrZoneFillMethod.OCR_A);
		} else {
			additionalFillMethods.add(NativeOcrZoneFillMethod.MICR);
			additionalFillMethods.add(NativeOcrZoneFillMethod.OCR_A);
		}
		if (micrCmc7Found) {
			supportedZoneTypes.add(OcrZoneType.CMC7);
			supportedFillMethods.add(NativeOcrZoneFillMethod.CMC7);
		} else {
			additionalFillMethods.add(NativeOcrZoneFillMethod.CMC7);
		}

		if (mrzFound) {
			// MRZ zone is supported only if engine contains MRZ module
			supportedZoneTypes.add(OcrZoneType.MRZ);
		}

		if (fieldDataFound) {
			// Field Data zone is supported only if engine contains FieldData module
			supportedZoneTypes.add(OcrZoneType.FIELD_DATA);
		}
		
		// The arrays are copied from the lists once, so any later change to the lists is not seen
		// by callers.
		_supportedZoneTypes = supportedZoneTypes.toArray(new OcrZoneType[supportedZoneTypes.size()]);
		
		_supportedFillMethods = supportedFillMethods.toArray(new NativeOcrZoneFillMethod[supportedFillMethods.size()]);
		_additionalFillMethods = additionalFillMethods.toArray(new NativeOcrZoneFillMethod[additionalFillMethods.size()]);
		
		// OcrOmrOptions is created last, after every supported list has been set.
		_ocrOmrOptions = new OcrOmrOptions(this);
	}
	
	void deInitialize() {
		if (_ocrOmrOptions != null)
			_ocrOmrOptions = null;
	}
	
	void checkIfOk() {
		// Passing false is what the engine's checkStarted receives; its meaning is defined by
		// OcrEngine.
		_engine.checkStarted(false);
	}
	
	long getOcrZoneManagerHandle() {
		return _ocrZoneManagerHandle;
	}

}
