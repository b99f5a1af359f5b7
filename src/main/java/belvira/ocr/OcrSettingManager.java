package belvira.ocr;

import java.util.ArrayList;

import belvira.ArgumentNullException;
import belvira.L_ERROR;
import belvira.LeadRect;

/**
 * This class allows you to get and set the different settings on the OCR object.
 */
public class OcrSettingManager {

	/**
	 * Handle to the native setting manager, valid only after initialize has run.
	 */
	private OcrEngine _engine;
	private long _ocrSettingManagerHandle;

	/**
	 * Leaves the engine null, so any method that checks the engine will fail on this instance.
	 */
	OcrSettingManager() {
	}

	/**
	 * Initializes a new instance of OcrSettingManager class using the specified recognition engine.
	 * 
	 * @param engine
	 *            Ocr recognition engine.
	 */
	public OcrSettingManager(OcrEngine engine) {
		_engine = engine;
	}

	/**
	 * Retrieves the supported setting names.
	 * 
	 * @return The collection of supported setting names.
	 */
	public ArrayList<String> getSettingNames() {
		checkIfOk();

		int[] count = new int[1];

		int ret = Ltocr.OcrSettingManagerGetSettingCount(_ocrSettingManagerHandle, count);
		ArrayList<String> retSettingNames = null;

		if (ret == L_ERROR.SUCCESS.getValue()) {
			retSettingNames = new ArrayList<String>();

			for (int i = 0; i < count[0] && ret == L_ERROR.SUCCESS.getValue(); i++) {
				String name = Ltocr.OcrSettingManagerGetSettingName(_ocrSettingManagerHandle, i);
				if (name != null) {
					retSettingNames.add(name);
				}
			}
		}

		ExceptionHelper.check(ret);
		return retSettingNames;
	}

	/**
	 * Checks if the specified setting is supported by the engine.
	 * 
	 * @param settingName
	 *            Name of the setting to check.
	 * @return true if the setting is supported or false if it is not supported or settingName is not a valid setting name.
	 */
	public boolean isSettingNameSupported(String settingName) {
		checkIfOk();

		int ret = Ltocr.OcrSettingManagerIsSettingNameSupported(_ocrSettingManagerHandle, settingName);

		return ret == L_ERROR.SUCCESS.getValue();
	}

	/**
	 * Retrieves setting value type for the specified setting.
	 * 
	 * @param settingName
	 *            Name of the setting to query.
	 * @return Value type of the setting.
	 */
	public OcrSettingValueType getSettingValueType(String settingName) {
		checkIfOk();

		int[] valueType = new int[1];
		int ret = Ltocr.OcrSettingManagerGetSettingValueType(_ocrSettingManagerHandle, settingName, valueType);

		ExceptionHelper.check(ret);

		return OcrSettingValueType.forValue(valueType[0]);
	}

	/**
	 * Returns a descriptor for the setting specified.
	 * 
	 * @param settingName
	 *            Name of the setting to get the value about.
	 * @return Value descriptor.
	 */
	public OcrSettingDescriptor getSettingDescriptor(String settingName) {
		checkIfOk();

		LTOcrSettingDescriptor settingDescriptor = new LTOcrSettingDescriptor();
		int ret = Ltocr.OcrSettingManagerGetSettingDescriptor(_ocrSettingManagerHandle, settingName,
				settingDescriptor);

		ExceptionHelper.check(ret);
		return Helper.convertSettingDescriptor(settingDescriptor);
	}

	/**
	 * Returns an integer value for the specified setting.
	 * 
	 * @param settingName
	 *            Name of the setting whose value will be retrieved.
	 * @return The setting's value.
	 */
	public int getIntegerValue(String settingName) {
		checkIfOk();

		int[] retValue = new int[1];
		int ret = Ltocr.OcrSettingManagerGetIntegerValue(_ocrSettingManagerHandle, settingName, retValue);

		ExceptionHelper.check(ret);

		return retValue[0];
	}

	/**
	 * Sets the value for the specified setting.
	 * 
	 * @param settingName
	 *            Name of the setting whose value will be set.
	 * @param value
	 *            New value for the setting.
	 */
	public void setIntegerValue(String settingName, int value) {
		// Unlike the other setters, this one does not check that the engine is started first.
		int ret = Ltocr.OcrSettingManagerSetIntegerValue(_ocrSettingManagerHandle, settingName, value);

		ExceptionHelper.check(ret);
	}

	/**
	 * Returns an integer value for the specified enum setting.
	 * 
	 * @param settingName
	 *            Name of the setting whose value will be retrieved.
	 * @return The enum setting's value.
	 */
	public int getEnumValue(String settingName) {
		checkIfOk();

		int[] retValue = new int[1];
		int ret = Ltocr.OcrSettingManagerGetEnumValue(_ocrSettingManagerHandle, settingName, retValue);

		ExceptionHelper.check(ret);

		return retValue[0];
	}

	/**
	 * Sets the value for the specified setting.
	 * 
	 * @param settingName
	 *            Name of the setting whose value will be set.
	 * @param value
	 *            New value for the setting.
	 */
	public void setEnumValue(String settingName, int value) {
		checkIfOk();

		int ret = Ltocr.OcrSettingManagerSetEnumValue(_ocrSettingManagerHandle, settingName, value);

		ExceptionHelper.check(ret);
	}

	/**
	 * Gets the string value of the specified enum setting.
	 * 
	 * @param settingName
	 *            Name of the setting whose value will be retrieved.
	 * @return The enum setting's value.
	 */
	public String getEnumValueAsString(String settingName) {
		checkIfOk();

		// Returns whatever the native call gives, including null, with no error check.
		return Ltocr.OcrSettingManagerGetEnumValueAsString(_ocrSettingManagerHandle, settingName);
	}

	/**
	 * Sets the string value of the specified enum setting.
	 * 
	 * @param settingName
	 *            The name of the setting whose value will be set.
	 * @param value
	 *            The new value for the setting.
	 */
	public void setEnumValue(String settingName, String value) {
		checkIfOk();

		int ret = Ltocr.OcrSettingManagerSetEnumValueAsString(_ocrSettingManagerHandle, settingName, value);

		ExceptionHelper.check(ret);
	}

	/**
	 * Returns a double value for the specified setting.
	 * 
	 * @param settingName
	 *            Name of the setting whose value will be retrieved.
	 * @return The setting's value.
	 */
	public double getDoubleValue(String settingName) {
		checkIfOk();

		double[] retValue = new double[1];
		int ret = Ltocr.OcrSettingManagerGetDoubleValue(_ocrSettingManagerHandle, settingName, retValue);

		ExceptionHelper.check(ret);

		return retValue[0];
	}

	/**
	 * Sets the value for the specified setting.
	 * 
	 * @param settingName
	 *            Name of the setting whose value will be set.
	 * @param value
	 *            New value for the setting.
	 */
	public void setDoubleValue(String settingName, double value) {
		checkIfOk();

		int ret = Ltocr.OcrSettingManagerSetDoubleValue(_ocrSettingManagerHandle, settingName, value);

		ExceptionHelper.check(ret);
	}

	/**
	 * Returns a boolean value for the specified setting.
	 * 
	 * @param settingName
	 *            Name of the setting whose value will be retrieved.
	 * @return The setting's value.
	 */
	public boolean getBooleanValue(String settingName) {
		checkIfOk();

		boolean[] retValue = new boolean[1];
		int ret = Ltocr.OcrSettingManagerGetBooleanValue(_ocrSettingManagerHandle, settingName, retValue);

		ExceptionHelper.check(ret);

		return retValue[0];
	}

	/**
	 * Sets the value for the specified setting.
	 * 
	 * @param settingName
	 *            Name of the setting whose value will be set.
	 * @param value
	 *            New value for the setting.
	 */
	public void setBooleanValue(String settingName, boolean value) {
		checkIfOk();
		int ret = Ltocr.OcrSettingManagerSetBooleanValue(_ocrSettingManagerHandle, settingName, value);

		ExceptionHelper.check(ret);
	}

	/**
	 * Always throws an exception.
	 * 
	 * @param settingName
	 *            Ignored.
	 * @return The settings value.
	 */
	public char getCharacterValue(String settingName) {
		// Always throws ArgumentNullException, whatever the argument.
		throw new ArgumentNullException("Invalid setting type");
	}

	/**
	 * Always throws an exception.
	 * 
	 * @param settingName
	 *            Ignored.
	 * @param value
	 *            Ignored.
	 */
	public void setCharacterValue(String settingName, char value) {
		// Always throws ArgumentNullException, whatever the arguments.
		throw new ArgumentNullException("Invalid setting type");
	}

	/**
	 * Returns a string value for the specified setting.
	 * 
	 * @param settingName
	 *            Name of the setting whose value will be retrieved.
	 * @return The setting's value.
	 */
	public String getStringValue(String settingName) {
		checkIfOk();

		// No error code is checked; the native result is returned as is.
		return Ltocr.OcrSettingManagerGetStringValue(_ocrSettingManagerHandle, settingName);
	}

	/**
	 * Sets the value for the specified setting.
	 * 
	 * @param settingName
	 *            Name of the setting whose value will be set.
	 * @param value
	 *            New value for the setting.
	 */
	public void setStringValue(String settingName, String value) {
		checkIfOk();

		int ret = Ltocr.OcrSettingManagerSetStringValue(_ocrSettingManagerHandle, settingName, value);

		ExceptionHelper.check(ret);
	}

	/**
	 * Always throws an exception.
	 * 
	 * @param settingName
	 *            Ignored.
	 * @return The settings value.
	 */
	public LeadRect getRectangleValue(String settingName) {
		// Always throws ArgumentNullException, whatever the argument.
		throw new ArgumentNullException("Invalid setting type");
	}

	/**
	 * Always throws an exception.
	 * 
	 * @param settingName
	 *            Ignored.
	 * @param value
	 *            Ignored.
	 */
	public void setRectangleValue(String settingName, LeadRect value) {
		// Always throws ArgumentNullException, whatever the arguments.
		throw new ArgumentNullException("Invalid setting type");
	}

	/**
	 * Sets a string value for the specified string setting.
	 * 
	 * @param settingName
	 *            Name of the setting whose value will be set.
	 * @param value
	 *            String value for the setting.
	 */
	public void setValue(String settingName, String value) {
		checkIfOk();

		int ret = Ltocr.OcrSettingManagerSetValue(_ocrSettingManagerHandle, settingName, value);

		ExceptionHelper.check(ret);
	}

	/**
	 * Returns the setting's value as a string, with no error code checked.
	 */
	public String getValue(String settingName) {
		checkIfOk();

		return Ltocr.OcrSettingManagerGetValue(_ocrSettingManagerHandle, settingName);
	}

	/**
	 * Format pattern with one string placeholder, e.g. "en" gives "LEAD.en.bin".
	 */
	static String getDefaultLanguageTemplate() {
		return "LEAD.%s.bin";
	}

	/**
	 * Must run after the engine has a native handle; a failure throws before the handle field
	 * changes.
	 */
	void initialize() {
		long[] tempOcrSettingManager = new long[1];
		int ret = Ltocr.OcrEngineGetSettingManager(_engine.getOcrEngineHandle(), tempOcrSettingManager);

		ExceptionHelper.check(ret);

		_ocrSettingManagerHandle = tempOcrSettingManager[0];
	}

	void deInitialize() {
	}

	/**
	 * Passes false, unlike the spell check manager, which passes true.
	 */
	private void checkIfOk() {
		_engine.checkStarted(false);
	}
}
