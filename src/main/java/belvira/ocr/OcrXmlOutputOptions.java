package belvira.ocr;

import java.util.HashMap;

/** Output options for the OCR XML. */
public enum OcrXmlOutputOptions {

	/** No output options. */
	NONE(0),

	/** Output characters in the XML. */
	CHARACTERS(1),

	/** Output character attributes in the XML. */
	CHARACTER_ATTRIBUTES(2);

	private int intValue;
	private static HashMap<Long, OcrXmlOutputOptions> mappings;
	private static HashMap<Long, OcrXmlOutputOptions> getMappings() {
		if (mappings == null) {
			synchronized (OcrXmlOutputOptions.class) {
				if (mappings == null) {
					mappings = new HashMap<Long, OcrXmlOutputOptions>();
				}
			}
		}
		return mappings;
	}

	private OcrXmlOutputOptions(int value) {
		intValue = value;
		// Keys are stored as Long; lookups must also cast to long, or a boxed Integer would never
		// match.
		OcrXmlOutputOptions.getMappings().put((long)(value), this);
	}

	public int getValue() {
		return intValue;
	}

	public static OcrXmlOutputOptions forValue(int value) {
		// The cast matches the Long keys stored in the constructor.
		return getMappings().get((long)(value));
	}
}
