package belvira.ocr;

/**
 * Specifies the style of border lines that draw around cells.
 * @see OcrTableOptions
 */

public enum OcrCellBorderLineStyle
{
	/**
	 * No border is drawn.
	 */
	NONE(0),
	/**
	 * Solid border lines are drawn around an OCR cell.
	 */
	SOLID(1),
	/**
	 * Double border lines are drawn around an OCR cell.
	 */
	DOUBLE(2),
	/**
	 * Dashed border lines are drawn around an OCR cell.
	 */
	DASHED(3),
	/**
	 * Dotted border lines are drawn around an OCR cell.
	 */
	DOTTED(4);

	private int intValue;
	private static java.util.HashMap<Integer, OcrCellBorderLineStyle> mappings;
	private static java.util.HashMap<Integer, OcrCellBorderLineStyle> getMappings()
	{
		if (mappings == null)
		{
			synchronized (OcrCellBorderLineStyle.class)
			{
				if (mappings == null)
				{
					mappings = new java.util.HashMap<Integer, OcrCellBorderLineStyle>();
				}
			}
		}
		return mappings;
	}

	private OcrCellBorderLineStyle(int value)
	{
		intValue = value;
		// Each constant registers itself here while the enum initializes, so the map is created on
		// first use from inside the constructor.
		getMappings().put(value, this);
	}

	public int getValue()
	{
		return intValue;
	}

	public static OcrCellBorderLineStyle forValue(int value)
	{
		// Returns null for any integer outside 0 to 4.
		return getMappings().get(value);
	}
}
