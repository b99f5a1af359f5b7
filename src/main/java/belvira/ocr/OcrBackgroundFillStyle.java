/*
 * Pairs each background fill style with a fixed integer code and resolves codes back to constants,
 * using one shared map that every constant fills as it is built.
 */
package belvira.ocr;

/**
 * Indicates the background fill style.
 * @see OcrDocumentOptions
 */

public enum OcrBackgroundFillStyle
{
	/**
	 * No Fill.
	 */
	NONE(0),
	/**
	 * Solid color fill.
	 */
	SOLID(1),
	/**
	 * Hatch fill.
	 */
	HATCH(2);

	private int intValue;
	private static java.util.HashMap<Integer, OcrBackgroundFillStyle> mappings;
	private static java.util.HashMap<Integer, OcrBackgroundFillStyle> getMappings()
	{
		if (mappings == null)
		{
			synchronized (OcrBackgroundFillStyle.class)
			{
				if (mappings == null)
				{
					mappings = new java.util.HashMap<Integer, OcrBackgroundFillStyle>();
				}
			}
		}
		return mappings;
	}

	private OcrBackgroundFillStyle(int value)
	{
		intValue = value;
		// The map is created lazily because enum constructors run before any static field
		// initializer would.
		getMappings().put(value, this);
	}

	public int getValue()
	{
		return intValue;
	}

	public static OcrBackgroundFillStyle forValue(int value)
	{
		// A code with no constant, such as 3, gives null.
		return getMappings().get(value);
	}
}
