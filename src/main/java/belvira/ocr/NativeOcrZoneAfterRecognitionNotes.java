package belvira.ocr;

/**
 * Represents the operation notes for the Zone in the Past Text Engine recognition process.
 * 
 *
 */
public enum NativeOcrZoneAfterRecognitionNotes {
	/**
	* No Notes.
	*/
	NONE(0),
	/**
	* The Language Dictionary Returned characters for this zone.
	*/
	LANGUAGE_DICTIONARY_USED(1),
	/**
	* The User Dictionary returned characters for this zone.
	*/
	USER_DICTIONARY_USED(2),
	/**
	 * Verification was used on this zone.	 */
	VERIFICATION_USED(4);
	
	/**
	 * Values are distinct bits (1, 2, 4), so notes can be OR-ed into an int. For example, 1 | 4 =
	 * 5 means the language dictionary and verification were both used.
	 */
	private int intValue;
	
	private NativeOcrZoneAfterRecognitionNotes(int value) 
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
