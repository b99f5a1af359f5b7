package belvira.ocr;

import java.util.HashMap;

/**
 * Same lazy map pattern as OcrTextDirection; forValue yields null for unknown numbers.
 */
public enum OcrTextStyle {
	/** The zone's text is body text */      
	NORMAL(0),               
	/**The zone's text is a header*/
	HEADER(1),                
	/**The zone's text is a footer*/
	FOOTER(2),                
	/**The zone's text is heading*/  
	HEADING(3);

	private int intValue;
	private static HashMap<Integer, OcrTextStyle> mappings;

	private static HashMap<Integer, OcrTextStyle> getMappings() {
		if (mappings == null) {
			synchronized (OcrTextStyle.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, OcrTextStyle>();
				}
			}
		}
		return mappings;
	}

	private OcrTextStyle(int value) {
		intValue = value;
		// Each constant registers itself while the enum initialises, so the map is filled before
		// any forValue call.
		OcrTextStyle.getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	public static OcrTextStyle forValue(int value) {
		return getMappings().get(value);
	}


}
