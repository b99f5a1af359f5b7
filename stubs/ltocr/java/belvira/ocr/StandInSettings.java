/*
 * Keeps a fixed table of six named engine settings in insertion order, each with a descriptor and
 * a boxed value, and reads and writes them by name through typed getters and setters. Every typed
 * call first goes through find, which returns the Setting when the name and type match and
 * otherwise a boxed error code, so callers tell the two apart with instanceof. setValue parses
 * text into the setting's declared type. getValue gives the value back as text, and an enum gives
 * its member name from the comma-separated friendly names. The last four accessors read values
 * directly for tesseract, zoning, deskew and rejection.
 */
package belvira.ocr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

/**
 * STAND-IN part of the native OCR engine (stubs/ltocr): the table of engine settings, each with
 * its descriptor and value. It holds the settings the library reads and those the stand-in honours:
 * the command that runs tesseract, the zoning method, the largest deskew angle searched and the
 * confidence below which a character counts as rejected.
 */
final class StandInSettings {
	static final String SHARE_ORIGINAL_IMAGE = "Recognition.ShareOriginalImage";
	static final String MAXIMUM_PAGE_MEMORY = "Recognition.MaximumPageConventionalMemorySize";
	static final String TESSERACT_COMMAND = "Recognition.Tesseract.Command";
	static final String ZONING_METHOD = "Recognition.Zoning.Method";
	static final String MAXIMUM_DESKEW_ANGLE = "Recognition.Preprocess.MaximumDeskewAngle";
	static final String REJECTION_CONFIDENCE = "Recognition.CharacterRejectionConfidence";

	/** The zoning method's members: zones from tesseract's blocks, or one zone for the page. */
	static final int ZONING_AUTO = 0;
	static final int ZONING_SINGLE_ZONE = 1;

	private static final class Setting {
		final LTOcrSettingDescriptor descriptor = new LTOcrSettingDescriptor();
		Object value;
	}

	private final LinkedHashMap<String, Setting> _settings = new LinkedHashMap<>();

	StandInSettings() {
		add(SHARE_ORIGINAL_IMAGE, "Share the original image", DefineConstants.L_OcrSettingValueType_Boolean, null, false);
		Setting memory = add(MAXIMUM_PAGE_MEMORY, "Maximum page memory", DefineConstants.L_OcrSettingValueType_Integer, "KB", 512 * 1024);
		memory.descriptor._IntegerMaximumValue = Integer.MAX_VALUE;
		Setting command = add(TESSERACT_COMMAND, "Tesseract command", DefineConstants.L_OcrSettingValueType_String, null, "tesseract");
		command.descriptor._StringMaximumLength = 1024;
		Setting zoning = add(ZONING_METHOD, "Zoning method", DefineConstants.L_OcrSettingValueType_Enum, null, ZONING_AUTO);
		zoning.descriptor._EnumMemberFriendlyNames = "Auto,SingleZone";
		Setting deskew = add(MAXIMUM_DESKEW_ANGLE, "Maximum deskew angle", DefineConstants.L_OcrSettingValueType_Double, "degrees", 15.0);
		deskew.descriptor._DoubleMaximumValue = 45.0;
		Setting rejection = add(REJECTION_CONFIDENCE, "Character rejection confidence", DefineConstants.L_OcrSettingValueType_Integer, "%", 30);
		rejection.descriptor._IntegerMaximumValue = 100;
	}

	private Setting add(String name, String friendlyName, int type, String units, Object value) {
		Setting setting = new Setting();
		setting.descriptor._Name = name;
		setting.descriptor._FriendlyName = friendlyName;
		setting.descriptor._ValueType = type;
		setting.descriptor._Units = units;
		setting.value = value;
		_settings.put(name, setting);
		return setting;
	}

	int count() {
		return _settings.size();
	}

	String name(int index) {
		return new ArrayList<>(_settings.keySet()).get(index);
	}

	boolean has(String name) {
		return name != null && _settings.containsKey(name);
	}

	int type(String name) {
		return _settings.get(name).descriptor._ValueType;
	}

	int describe(String name, LTOcrSettingDescriptor target) {
		if (!has(name)) {
			return DefineConstants.ERROR_OCR_INVALID_SETTING_NAME;
		}
		LTOcrSettingDescriptor source = _settings.get(name).descriptor;
		target._Name = source._Name;
		target._ValueType = source._ValueType;
		target._FriendlyName = source._FriendlyName;
		target._Units = source._Units;
		target._IntegerMinimumValue = source._IntegerMinimumValue;
		target._IntegerMaximumValue = source._IntegerMaximumValue;
		target._EnumIsFlags = source._EnumIsFlags;
		target._EnumMemberFriendlyNames = source._EnumMemberFriendlyNames;
		target._DoubleMinimumValue = source._DoubleMinimumValue;
		target._DoubleMaximumValue = source._DoubleMaximumValue;
		target._StringNullAllowed = source._StringNullAllowed;
		target._StringMaximumLength = source._StringMaximumLength;
		return LtocrStandIn.SUCCESS;
	}

	/**
	 * The setting of that name and type, or the error code for a missing name or another type.
	 */
	private Object find(String name, int type) {
		if (!has(name)) {
			return DefineConstants.ERROR_OCR_INVALID_SETTING_NAME;
		}
		Setting setting = _settings.get(name);
		return setting.descriptor._ValueType == type ? setting : (Object) DefineConstants.ERROR_OCR_INVALID_SETTING_TYPE;
	}

	/**
	 * The enum member names, in value order.
	 */
	private static ArrayList<String> enumNames(Setting setting) {
		return new ArrayList<>(Arrays.asList(setting.descriptor._EnumMemberFriendlyNames.split(",")));
	}

	int getInteger(String name, int type, int[] value) {
		Object found = find(name, type);
		if (found instanceof Integer) {
			return (Integer) found;
		}
		value[0] = (Integer) ((Setting) found).value;
		return LtocrStandIn.SUCCESS;
	}

	int setInteger(String name, int type, int value) {
		Object found = find(name, type);
		if (found instanceof Integer) {
			return (Integer) found;
		}
		Setting setting = (Setting) found;
		int maximum = type == DefineConstants.L_OcrSettingValueType_Enum ? enumNames(setting).size() - 1
				: setting.descriptor._IntegerMaximumValue;
		if (value < setting.descriptor._IntegerMinimumValue || value > maximum) {
			return DefineConstants.ERROR_OCR_INVALID_SETTING_VALUE;
		}
		setting.value = value;
		return LtocrStandIn.SUCCESS;
	}

	String getEnumName(String name) {
		Object found = find(name, DefineConstants.L_OcrSettingValueType_Enum);
		return found instanceof Setting ? enumNames((Setting) found).get((Integer) ((Setting) found).value) : null;
	}

	int setEnumName(String name, String value) {
		Object found = find(name, DefineConstants.L_OcrSettingValueType_Enum);
		if (found instanceof Integer) {
			return (Integer) found;
		}
		int index = enumNames((Setting) found).indexOf(value);
		return index < 0 ? DefineConstants.ERROR_OCR_INVALID_SETTING_VALUE : setInteger(name, DefineConstants.L_OcrSettingValueType_Enum, index);
	}

	int getDouble(String name, double[] value) {
		Object found = find(name, DefineConstants.L_OcrSettingValueType_Double);
		if (found instanceof Integer) {
			return (Integer) found;
		}
		value[0] = (Double) ((Setting) found).value;
		return LtocrStandIn.SUCCESS;
	}

	int setDouble(String name, double value) {
		Object found = find(name, DefineConstants.L_OcrSettingValueType_Double);
		if (found instanceof Integer) {
			return (Integer) found;
		}
		Setting setting = (Setting) found;
		if (Double.isNaN(value) || value < setting.descriptor._DoubleMinimumValue || value > setting.descriptor._DoubleMaximumValue) {
			return DefineConstants.ERROR_OCR_INVALID_SETTING_VALUE;
		}
		setting.value = value;
		return LtocrStandIn.SUCCESS;
	}

	int getBoolean(String name, boolean[] value) {
		Object found = find(name, DefineConstants.L_OcrSettingValueType_Boolean);
		if (found instanceof Integer) {
			return (Integer) found;
		}
		value[0] = (Boolean) ((Setting) found).value;
		return LtocrStandIn.SUCCESS;
	}

	int setBoolean(String name, boolean value) {
		Object found = find(name, DefineConstants.L_OcrSettingValueType_Boolean);
		if (found instanceof Integer) {
			return (Integer) found;
		}
		((Setting) found).value = value;
		return LtocrStandIn.SUCCESS;
	}

	String getString(String name) {
		Object found = find(name, DefineConstants.L_OcrSettingValueType_String);
		return found instanceof Setting ? (String) ((Setting) found).value : null;
	}

	int setString(String name, String value) {
		Object found = find(name, DefineConstants.L_OcrSettingValueType_String);
		if (found instanceof Integer) {
			return (Integer) found;
		}
		Setting setting = (Setting) found;
		if ((value == null && !setting.descriptor._StringNullAllowed)
				|| (value != null && value.length() > setting.descriptor._StringMaximumLength)) {
			return DefineConstants.ERROR_OCR_INVALID_SETTING_VALUE;
		}
		setting.value = value;
		return LtocrStandIn.SUCCESS;
	}

	/**
	 * Sets a setting of any type from its text: a number, true or false, an enum member name or
	 * number, or the string itself.
	 */
	int setValue(String name, String value) {
		if (!has(name)) {
			return DefineConstants.ERROR_OCR_INVALID_SETTING_NAME;
		}
		int type = type(name);
		try {
			switch (type) {
			case DefineConstants.L_OcrSettingValueType_Integer:
				return setInteger(name, type, Integer.parseInt(value.trim()));
			case DefineConstants.L_OcrSettingValueType_Enum:
				return value.trim().matches("\\d+") ? setInteger(name, type, Integer.parseInt(value.trim())) : setEnumName(name, value.trim());
			case DefineConstants.L_OcrSettingValueType_Double:
				return setDouble(name, Double.parseDouble(value.trim()));
			case DefineConstants.L_OcrSettingValueType_Boolean:
				if (!value.trim().equalsIgnoreCase("true") && !value.trim().equalsIgnoreCase("false")) {
					return DefineConstants.ERROR_OCR_INVALID_SETTING_VALUE;
				}
				return setBoolean(name, Boolean.parseBoolean(value.trim()));
			default:
				return setString(name, value);
			}
		} catch (NumberFormatException | NullPointerException e) {
			return DefineConstants.ERROR_OCR_INVALID_SETTING_VALUE;
		}
	}

	/**
	 * The value of a setting of any type as text; an enum gives its member name.
	 */
	String getValue(String name) {
		if (!has(name)) {
			return null;
		}
		if (type(name) == DefineConstants.L_OcrSettingValueType_Enum) {
			return getEnumName(name);
		}
		Object value = _settings.get(name).value;
		return value != null ? value.toString() : null;
	}

	// Values read by the rest of the stand-in.

	String tesseractCommand() {
		return getString(TESSERACT_COMMAND);
	}

	int zoningMethod() {
		return (Integer) _settings.get(ZONING_METHOD).value;
	}

	double maximumDeskewAngle() {
		return (Double) _settings.get(MAXIMUM_DESKEW_ANGLE).value;
	}

	int rejectionConfidence() {
		return (Integer) _settings.get(REJECTION_CONFIDENCE).value;
	}
}
