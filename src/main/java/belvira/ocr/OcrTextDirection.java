package belvira.ocr;

import java.util.HashMap;

/**
 * Numeric values are explicit and looked up through a map, so forValue returns null for unknown
 * numbers.
 */
public enum OcrTextDirection {
	/** Text direction is from Left to Right.*/
	LEFT_TO_RIGHT(0),      
	/** Text direction is from Right to Left.*/
	RIGHT_TO_LEFT(1),
	/** Text direction is from Top to Bottom.*/
	TOP_TO_BOTTOM(2),         
	/** Text direction is from Bottom to Top.*/
	BOTTOM_TO_TOP(3);
	
	private int intValue;
	private static HashMap<Integer, OcrTextDirection> mappings;
	private static HashMap<Integer, OcrTextDirection> getMappings() {
		if(mappings == null) {
			synchronized(OcrTextDirection.class) {
				if(mappings == null) {
					mappings = new HashMap<Integer, OcrTextDirection>();
				}
			}
		}
		return mappings;
	}

	private OcrTextDirection(int value) {
		intValue = value;
		// Enum constructors cannot touch static fields directly, so the map is created lazily here
		// during constant initialisation.
		OcrTextDirection.getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	public static OcrTextDirection forValue(int value) {
		return getMappings().get(value);
	}
}
