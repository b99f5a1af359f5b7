package belvira.ocr;

/**
 * Represent the Fill method to use surrounding and in the Zone to assist in doing the recognition process.
 * 
 *
 */
public enum NativeOcrZoneFillMethod {
	/**
	* No filling method is applied.
	*/
	DEFAULT(0),
	/**
	* Fill the spaces in the zone to assist in OMNI font recognition.
	*/
	OMNIFONT(1),
	/**
	* Fill the spaces in the zone to assist in OMR recognition.
	*/
	OMR(2),
	/**
	* Fill the spaces in the zone to assist in ICR recognition.
	*/
	ICR(3),
	/**
	* Fill the spaces in the zone targeting various printing formats.
	*/
	DRAFT_DOTMATRIX9(4),
	/**
	 * Fill the spaces in the zone targeting various printing formats.
	 */
	DRAFT_DOTMATRIX24(5),
	/**
	 * Fill the spaces in the zone targeting various printing formats.
	 */
	OCR_A(6), 
	/**
	 * Fill the spaces in the zone targeting various printing formats.
	 */
	OCR_B(7),
	/**
	 * Fill the spaces in the zone to assist in MICR recognition.
	 */
	MICR(8), 
	/**
	 * Fill the spaces in the zone targeting various printing formats.
	 */
	DOT_DIGIT(9), 
	/**
	 * Fill the spaces in the zone targeting various printing formats.
	 */
	DASH_DIGIT(10),
	/**
	* Does not perform recognition to this zone.
	*/
	NO_RECOGNITION(11),
	/**
	*  Uses Asian Zone Recognition.
	*/
	ASIAN(12),
	/**
	 * Treats the Zone as field data.
	 */
	FIELD_DATA(13),
	/**
	 * Fill the spaces in the zone to assist in CMC7 recognition.
	 */
	CMC7(14);
	
	/**
	 * Numbers run 0 to 14 in declaration order, so getValue currently equals ordinal(). A constant
	 * inserted mid-list must keep its own number, so pass getValue rather than ordinal().
	 */
	private int intValue;
	
	private NativeOcrZoneFillMethod(int value) 
	{
		intValue = value;
	}

	/**
	 * Gets the integer value represented by this enum.
	 */
	public int getValue()
	{
		// These are single choices, not bit flags. OR-ing OMR (2) with ICR (3) gives 3, which is
		// just ICR.
		return intValue;
	}
}
