package belvira.ocr;

import java.util.HashMap;

/**
 * The spell check engine used for Intelligent Character Recognition (ICR) or Optical Character Recognition (OCR).
 */
public enum OcrSpellCheckEngine {
	/**
	 * BELVIRA Spell Check Engine is not used.
	 */
	NONE(0),
	/**
	 * BELVIRA Spell Check Engine is used.
	 */
	NATIVE(1),
	/**
	 * Use operating system Spell Check Engine.
	 */
	OS(2),
	/**
	 * Use Hunspell Spell Check Engine.
	 */
	HUNSPELL(3);

	private int intValue;
	/**
	 * Code to constant table, filled as each constant is constructed.
	 */
	private static HashMap<Integer, OcrSpellCheckEngine> mappings;

	OcrSpellCheckEngine(int value) {
		intValue = value;
		getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	/**
	 * Lazily created because constant constructors run before static initializers.
	 */
	private static HashMap<Integer, OcrSpellCheckEngine> getMappings() {
		if (mappings == null) {
			synchronized (OcrSpellCheckEngine.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, OcrSpellCheckEngine>();
				}
			}
		}
		return mappings;
	}

	/**
	 * Returns null for codes with no constant.
	 */
	public static OcrSpellCheckEngine forValue(int value) {
		return getMappings().get(value);
	}
}
