/*
 * Maps the three OMR frame detection methods to fixed integer codes and display names, with
 * lookups by code or by name. Each constructor registers its constant only in the integer map, so
 * name lookups fall back to scanning that map.
 */
package belvira.ocr;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
* This enum holds the frames detection methods used by the OMR
*/
public enum OcrOmrFrameDetectionMethod {
	AUTO (0,"Auto"), 
	WITHOUT_FRAME (1,"WithoutFrame"), 
	WITH_FRAME (2,"WithFrame");
	private final String _name;
	private final int _value;

	/**
	 * Created lazily rather than by an initializer, because enum constructors run before static
	 * field initializers and an initializer would replace the map they have filled.
	 */
	private static HashMap<Integer, OcrOmrFrameDetectionMethod> mappings;
	private static HashMap<String, OcrOmrFrameDetectionMethod> namingMappings;

	static private HashMap<Integer, OcrOmrFrameDetectionMethod> getMappings() {
		if (mappings == null) {
			synchronized (OcrSettingValueType.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, OcrOmrFrameDetectionMethod>();
				}
			}
		}
		return mappings;
	}

	static private HashMap<String, OcrOmrFrameDetectionMethod> getNameMappings() {
		if (namingMappings == null) {
			synchronized (OcrOmrFrameDetectionMethod.class) {
				if (namingMappings == null) {
					namingMappings = new HashMap<String, OcrOmrFrameDetectionMethod>();
				}
			}
		}
		return namingMappings;
	}

	private OcrOmrFrameDetectionMethod(int value, String name) {
		_value = value;
		_name = name;
		getMappings().put(value, this);
	}

	public int getValue() {
		return _value;
	}

	/**
	 * Returns null for a code with no constant, such as 5.
	 */
	public static OcrOmrFrameDetectionMethod forValue(int value) {
		return getMappings().get(value);
	}

	public String toString() {
		return _name;
	}
	
	/**
	 * Name matching is exact and case-sensitive: "WithFrame" gives WITH_FRAME, any unmatched name
	 * gives AUTO, and null ends in IllegalArgumentException.
	 */
	public static OcrOmrFrameDetectionMethod internalForValue(String value) {
		if (getNameMappings().containsKey(value)) {
			return getNameMappings().get(value);
		}

		try {
			Iterator<Map.Entry<Integer, OcrOmrFrameDetectionMethod>> i = getMappings().entrySet().iterator();
			Map.Entry<Integer, OcrOmrFrameDetectionMethod> item;
			do {
				if (!i.hasNext()) {
					return OcrOmrFrameDetectionMethod.AUTO;
				}
				item = i.next();
			} while (item.getValue()._name.compareTo(value) != 0);
			return item.getValue();

		} catch (Throwable t) {
			throw new IllegalArgumentException("value");
		}
	}

}
