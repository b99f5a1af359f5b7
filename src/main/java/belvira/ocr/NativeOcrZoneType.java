package belvira.ocr;

/**
 * Represent the zone to recognize as text/table that can be assessed by the OCR Engine.
 * 
 *
 */
public enum NativeOcrZoneType {
	/**
	* Identifies the zone as text.
	*/
	TEXT(0),
	/**
	* Identifies the zone as a table.
	*/
	TABLE(1),
	/**
	* Identifies the zone as a graphic.
	*/
	GRAPHIC(2), 
	/**
	 * Identifies the zone as a column.
	 */
	COLUMN(3),
	/**
	* Identifies the zone as a header.
	*/
	HEADER(4),
	/**
	* Identifies the zone as a footer.
	*/
	FOOTER(5),
	/**
	* Identifies the zone as a caption.
	*/
	CAPTION(6),
	/**
	* Identifies the zone as a title.
	*/
	TITLE(7),
	/**
	* Identifies the zone as a other.
	*/
	OTHER(8),
	/**
	* Identifies the zone as auto graphic.
	*/
	AUTO_GRAPHIC(9),
	/**
	* Identifies the zone as a vertical text.
	*/
	VERTICAL_TEXT(10), 
	/**
	* Identifies the zone as a rotated text left.
	*/
	LEFT_ROTATED_TEXT(11),
	/**
	* Identifies the zone as a rotated text Right.
	*/
	RIGHT_ROTATED_TEXT(12);

	/**
	 * Values 0 to 12 are sequential and exclusive, not flags. getValue comes from the constructor
	 * argument, so reordering keeps the numbers but editing an argument changes them.
	 */
	private int intValue;
	
	private NativeOcrZoneType(int value) 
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
