package belvira.ocr;

/**
 * Font style of the character in OcrCharacter objects.
 * @see OcrCharacter
 */

public enum OcrCharacterFontStyle
{
	/**
	 * Character with regular font style.
	 */
	REGULAR(0x0000, "Regular"),
	/**
	 * Character with bold font style.
	 */
	BOLD(0x0001, "Bold"),
	/**
	 * Character with italic font style.
	 */
	ITALIC(0x0002, "Italic"),
	/**
	 * Character with underline font style.
	 */
	UNDERLINE(0x0004, "Underline"),
	/**
	 * Character with sans-serif font style.
	 */
	SANS_SERIF(0x0008, "SansSerif"),
	/**
	 * Character with serif font style.
	 */
	SERIF(0x0010, "Serif"),
	/**
	 * Character with proportional font style.
	 */
	PROPORTIONAL(0x0020, "Proportional"),
	/**
	 * Character with superscript font style.
	 */
	SUPERSCRIPT(0x0040, "Superscript"),
	/**
	 * Character with subscript font style.
	 */
	SUBSCRIPT(0x0080, "Subscript"),
	/**
	 * Character with strikeout font style.
	 */
	STRIKEOUT(0x0100, "Strikeout");

	private final String _name;
	private int _value;
	private static java.util.HashMap<Integer, OcrCharacterFontStyle> mappings;
	private static java.util.HashMap<String, OcrCharacterFontStyle> namingMappings;
	private static java.util.HashMap<Integer, OcrCharacterFontStyle> getMappings()
	{
		if (mappings == null)
		{
			synchronized (OcrCharacterFontStyle.class)
			{
				if (mappings == null)
					mappings = new java.util.HashMap<Integer, OcrCharacterFontStyle>();
			}
		}
		return mappings;
	}

	private static java.util.HashMap<String, OcrCharacterFontStyle> getNameMappings()
	{
		if (namingMappings == null)
		{
			synchronized (OcrCharacterFontStyle.class)
			{
				if (namingMappings == null)
					namingMappings = new java.util.HashMap<String, OcrCharacterFontStyle>();
			}
		}
		return namingMappings;
	}

	OcrCharacterFontStyle(int value, String name)
	{
		_value = value;
		_name = name;
		// Each constant registers both its flag value and its display name while the enum
		// initializes.
		getMappings().put(value, this);
		getNameMappings().put(name, this);
	}

	/**
	 * Returns value of this enum instance.
	 * @return The integer value of this enum instance.
	 */
	public int getValue()
	{
		return _value;
	}

	/**
	 * Returns a string that represents the current enum instance.
	 */
	public String toString()
	{
		return _name;
	}

	/**
	 * Converts the given integer to an equivalent <b>OcrCharacterFontStyle</b> enum instance.
	 * @param value The integer value to be converted to <b>OcrCharacterFontStyle</b> enum instance.
	 * @return The <b>OcrCharacterFontStyle</b> equivalent enum instance.
	 */
	public static OcrCharacterFontStyle forValue(int value)
	{
		// Only single flags map to a constant; combined values such as 0x0003 and unknown values
		// return null.
		return getMappings().get(value);
	}

	/**
	 * Accepts either a constant's display name, such as "Bold", or a decimal integer string, and
	 * returns the numeric flag value.
	 */
	public static int internalForValue(String value)
	{
		if (getNameMappings().containsKey(value))
		{
			return getNameMappings().get(value).getValue();
		}
		else
		{
			try
			{
				// A numeric string is returned as is, so values that are not single defined flags
				// are still accepted.
				return Integer.parseInt(value);
			}
			catch (Throwable t)
			{
				// Any parse failure, including a null input, is reported as
				// IllegalArgumentException.
				throw new IllegalArgumentException("value");
			}
		}
	}
}
