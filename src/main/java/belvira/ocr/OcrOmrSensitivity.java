/*
 * Maps four OMR sensitivity levels to fixed integer codes and display names. Each constructor
 * registers its constant in both lookup maps, which the static lookups then read.
 */
package belvira.ocr;

import java.util.HashMap;

/**
* This enum holds the OMR sensitivity.
*/
public enum OcrOmrSensitivity {
	/**
	 * The highest OMR sensitivity
	*/
	HIGHEST (0,"Highest"), 

	/**
	 * The high OMR sensitivity
	*/
	HIGH (1,"High"), 

	/**
	 * The low OMR sensitivity
	*/
	LOW (2,"Low"), 

	/**
	 * The lowest OMR sensitivity
	*/
	LOWEST (3,"Lowest");
	private final String _name;
	private final int _value;

	/**
	 * Filled lazily by the constructors; an initializer here would run after them and discard
	 * their entries.
	 */
	private static HashMap<Integer, OcrOmrSensitivity> mappings;
	private static HashMap<String, OcrOmrSensitivity> namingMappings;

	static private HashMap<Integer, OcrOmrSensitivity> getMappings() {
		if (mappings == null) {
			synchronized (OcrSettingValueType.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, OcrOmrSensitivity>();
				}
			}
		}
		return mappings;
	}

	static private HashMap<String, OcrOmrSensitivity> getNameMappings() {
		if (namingMappings == null) {
			synchronized (OcrOmrSensitivity.class) {
				if (namingMappings == null) {
					namingMappings = new HashMap<String, OcrOmrSensitivity>();
				}
			}
		}
		return namingMappings;
	}

	private OcrOmrSensitivity(int value, String name) {
		_value = value;
		_name = name;
		getMappings().put(value, this);
		getNameMappings().put(name, this);
	}

	public int getValue() {
		return _value;
	}

	/**
	 * Returns null for an unknown code.
	 */
	public static OcrOmrSensitivity forValue(int value) {
		return getMappings().get(value);
	}

	public String toString() {
		return _name;
	}
	
	/**
	 * Tries the name first, then an integer code: "Low" gives LOW, "3" gives LOWEST, "9" gives
	 * null, while "x" or null throws IllegalArgumentException.
	 */
	public static OcrOmrSensitivity internalForValue(String value) {
		if (getNameMappings().containsKey(value)) {
			return getNameMappings().get(value);
		}

		try {
			return forValue(Integer.parseInt(value));
			
		} catch (Throwable t) {
			throw new IllegalArgumentException("value");
		}
	}

}
