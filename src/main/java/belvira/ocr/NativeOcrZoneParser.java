package belvira.ocr;

/**
 * Represent the zone parser that can be used by the OCR Engine.
 * 
 *
 */
public enum NativeOcrZoneParser {
	/**
	* Use the driver default zone parser.
	*/
	DEFAULT(0),
	/**
	* use the legacy zone parser.
	*/
	LEGACY(1), 
	/**
	 * use the standard zone parser.
	 */
	STANDARD(2),
	/**
	* use the fast zone parser.
	*/
	FAST(3),
	/**
	* use the belvira zone parser.
	*/
	BELVIRA(4);
	
	/**
	 * Numbers 0 to 4 follow declaration order. Use getValue, not ordinal(), so reordering
	 * constants cannot change the value passed on.
	 */
	private int intValue;
	
	private NativeOcrZoneParser(int value) 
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
