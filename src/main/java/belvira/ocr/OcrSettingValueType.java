package belvira.ocr;

import java.util.HashMap;

/**
 * The type of a setting.
 */
public enum OcrSettingValueType {
	/**
	 * The setting marks the beginning of a category.
	 */
	BEGIN_CATEGORY(0),
	/**
	 * The setting marks the end of a category.
	 */
	END_CATEGORY(1),
	/**
	 * The setting type is integer.
	 */
	INTEGER(2),
	/**
	 * The setting type is enumeration.
	 */
	ENUM(3),
	/**
	 * The setting type is double.
	 */
	DOUBLE(4),
	/**
	 * The setting type is Boolean.
	 */
	BOOLEAN(5),
	/**
	 * The setting type is String.
	 */
	STRING(6);

	private int intValue;
	/**
	 * Filled by each constant's constructor, so lookups work only after the enum class is
	 * initialized.
	 */
	private static HashMap<Integer, OcrSettingValueType> mappings;

	OcrSettingValueType(int value) {
		intValue = value;
		getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	/**
	 * Created lazily because constant constructors run before static field initializers, so a
	 * field initializer would be too late.
	 */
	private static HashMap<Integer, OcrSettingValueType> getMappings() {
		if (mappings == null) {
			synchronized (OcrSettingValueType.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, OcrSettingValueType>();
				}
			}
		}
		return mappings;
	}

	/**
	 * Returns null for any code that has no constant.
	 */
	public static OcrSettingValueType forValue(int value) {
		return getMappings().get(value);
	}
}
