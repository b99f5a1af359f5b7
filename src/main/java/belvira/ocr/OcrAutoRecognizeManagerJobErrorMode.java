/*
 * Two job error modes with integer codes; forValue maps a native code back to its constant.
 */
package belvira.ocr;

import java.util.HashMap;

public enum OcrAutoRecognizeManagerJobErrorMode {
	ABORT	(0),
	CONTINUE(1);
	
	private int intValue;

	OcrAutoRecognizeManagerJobErrorMode(int value) {
		intValue = value;
		// Enum constructors run before static fields are initialized, so the map is created lazily
		// in getMappings. forValue returns null for an unknown code such as 2.
		getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	private static HashMap<Integer, OcrAutoRecognizeManagerJobErrorMode> mappings;

	private static HashMap<Integer, OcrAutoRecognizeManagerJobErrorMode> getMappings() {
		if (mappings == null) {
			synchronized (OcrAutoRecognizeManagerJobErrorMode.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, OcrAutoRecognizeManagerJobErrorMode>();
				}
			}
		}
		return mappings;
	}

	public static OcrAutoRecognizeManagerJobErrorMode forValue(int value) {
		return getMappings().get(value);
	}
}
