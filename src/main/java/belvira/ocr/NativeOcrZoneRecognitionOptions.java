package belvira.ocr;

/**
 * Represent the recognition options the engine supports when processing a Zone.
 * 
 *
 */
public enum NativeOcrZoneRecognitionOptions {
	/**
	* No Options.
	*/
	NONE(0x00000000),
	/**
	* Disable the language dictionary recognition option.
	*/
	DISABLE_LANGUAGE_DICTIONARY(0x00000001),
	/**
	* Disable the user dictionary  recognition option.
	*/
	DISABLE_USER_DICTIONARY(0x00000002),
	/**
	* Disable verification support supported by the OCR engine.
	*/
	DISABLE_VERIFICATION(0x00000004),
	/**
	* Ignore white space recognition option.
	*/
	IGNORE_WHITE_SPACE(0x00000008),
	/**
	* Ignore case recognition option.
	*/
	IGNORE_CASE(0x00000010),
	/**
	 * Pass entire lines recognition option, Mainly used in Asian characters combined with a user dictionary.
	 */
	PASS_ENTIRE_LINES(0x00000020),
	/**
	* Disable correction recognition option.
	*/
	DISABLE_CORRECTION(0x00000040),
	/**
	 * include punctuation on the zone.
	 */
	INCLUDE_PUNCTUATION(0x00000080),
	/**
	 * correct the proper names.
	 */
	CORRECT_PROPER_NAMES(0x00000100);
		
	/**
	 * Each value is a single bit, so options combine into an int mask with bitwise OR. For
	 * example, IGNORE_WHITE_SPACE | IGNORE_CASE = 0x08 | 0x10 = 0x18. NONE (0) adds nothing, and a
	 * new option needs an unused bit such as 0x200.
	 */
	private int intValue;
	
	private NativeOcrZoneRecognitionOptions(int value) 
	{
		intValue = value;
	}

	/**
	 * Gets the integer value represented by this enum.
	 */
	public int getValue()
	{
		return intValue;
	}
}
