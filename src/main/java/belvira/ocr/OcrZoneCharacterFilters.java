package belvira.ocr;

import java.util.HashMap;

//Specifies what types of characters will be recognized in a zone.
public enum OcrZoneCharacterFilters {
	
    /** Matches none of the following. */
    NONE(0x00000000),
    
    /** Matches the digits 0 - 9. */
    DIGIT(0x00000001),
    
    /** Matches uppercase characters.*/
    UPPERCASE(0x00000002),
    
    /** Matches lowercase characters.*/
    LOWERCASE(0x00000004),
    
    /** Matches standard puncuation characters, such as: , (comma), . (period), ; (semicolon), : (colon), - (hypen), _ (underscore).*/
    PUNCTUATION(0x00000008),
    
    /** Matches miscellaneous characters, such as: @ (at symbol), # (number symbol).*/
    MISCELLANEOUS(0x00000010),
    
    /** Matches the "+" and "-" symbols.*/
    PLUS(0x00000020),
    
    /** Matches all of the above.*/
    ALL(DIGIT.getValue() | UPPERCASE.getValue() | LOWERCASE.getValue() | PUNCTUATION.getValue() | MISCELLANEOUS.getValue()),
    
    /** Matches all alphabetical characters (A-Z & a-z).*/
    ALPHA(UPPERCASE.getValue() | LOWERCASE.getValue()),
    
    /** Matches all numerical characters (0-9) and plus signs.*/
    NUMBERS(DIGIT.getValue() | PLUS.getValue());

	
	/**
	 * Values are bit flags meant to be OR-ed together, stored as int by
	 * OcrZone.getCharacterFilters.
	 */
	private int intValue;
	private static HashMap<Integer, OcrZoneCharacterFilters> mappings;
	private static HashMap<Integer, OcrZoneCharacterFilters> getMappings() {
		if(mappings == null) {
			synchronized(OcrZoneCharacterFilters.class) {
				if(mappings == null) {
					mappings = new HashMap<Integer, OcrZoneCharacterFilters>();
				}
			}
		}
		return mappings;
	}

	private OcrZoneCharacterFilters(int value) {
		intValue = value;
		// Combined members such as ALL register their OR-ed value too, so forValue finds them;
		// other combinations return null.
		OcrZoneCharacterFilters.getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	/**
	 * Only exact member values resolve; for example DIGIT|LOWERCASE (5) has no constant and gives
	 * null.
	 */
	public static OcrZoneCharacterFilters forValue(int value) {
		return getMappings().get(value);
	}
}
