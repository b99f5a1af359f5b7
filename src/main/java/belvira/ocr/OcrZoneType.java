package belvira.ocr;

import java.util.HashMap;

/**
 * Specifies the type of zone to be associated with the OCR Engine
 */
public enum OcrZoneType {

	/**
	 * Specifies a text zone
	 */
	TEXT(0),

	/**
	 * Specifies a table zone
	 */
	TABLE(1),

	/**
	 * Specifies a graphic zone
	 */
	GRAPHIC(2),

	/**
	 * Specifies an OMR (Optical Mark Reader) zone
	 */
	OMR(3),

	/**
	 * Specifies an MICR(Magnetic Ink Character Recognition) zone
	 */
	MICR(4),

	/**
	 * Specifies an ICR(Intelligent Character Recognition) zone
	 */
	ICR(5),    // Not supported on Linux

	/**
	 * Specifies an MRZ (Machine Readable Zone) zone
	 */
	MRZ(6),

	/**
	 * Specifies a bar code zone
	 */
	BARCODE(7),

	/**
	 * Specifies an unidentified text zone
	 */
	NONE(8),

	/**
	 * Specifies a field data zone
	 */
	FIELD_DATA(9),

	/**
	 * Specifies a CMC7 zone
	 */
	CMC7(10),

	/**
	 * Specifies an OCRA (OCR-A) zone
	 */
	OCR_A(11);

	private int intValue;
	private static HashMap<Integer, OcrZoneType> mappings;

	/**
	 * Enum constants run their constructors during class initialization, before static
	 * initializers, so the map is created lazily here rather than in a field initializer.
	 */
	private static HashMap<Integer, OcrZoneType> getMappings() {
		if (mappings == null) {
			synchronized (OcrZoneType.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, OcrZoneType>();
				}
			}
		}
		return mappings;
	}
	
	OcrZoneType(int value) {
		intValue = value;
		// Each constant adds itself to the map, so forValue finds every constant. An unknown value
		// returns null.
		getMappings().put(value, this);
	}
	
	public int getValue() {
		return intValue;
	}
	
	public static OcrZoneType forValue(int value) {
		return getMappings().get(value);
	}
}
