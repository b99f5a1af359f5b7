package belvira.ocr;

/**
 * Line and word context of the character defined in OcrCharacter objects.
 * @see OcrCharacter
 */

public enum OcrCharacterPosition
{
	/**
	 * The character is in the middle of an OcrLine object.
	 */
	NONE(0x00000000, "None"), 
	/**
	 * The character is at the end of an OcrLine object.
	 */
	END_OF_LINE(0x00000001, "EndOfLine"), 
	/**
	 * The character is at the end of an OcrParagraph object.
	 */
	END_OF_PARAGRAPH(0x00000002, "EndOfParagraph"), 
	/**
	 * The character is at the end of a word.
	 */
	END_OF_WORD(0x00000004, "EndOfWord"),
	/**
	 * The character is at the end of an OcrZone object.
	 */
	END_OF_ZONE(0x00000008, "EndOfZone"),
	/**
	 * The character is at the end of an OcrPage object.
	 */
	END_OF_PAGE(0x00000010, "EndOfPage"),
	/**
	 * The character is at the end of a table cell.
	 */
	END_OF_CELL(0x00000020, "EndOfCell");

	private final String _name;
	private int _value;
	private static java.util.HashMap<Long, OcrCharacterPosition> mappings;
	private static java.util.HashMap<String, OcrCharacterPosition> namingMappings;

	private static java.util.HashMap<Long, OcrCharacterPosition> getMappings()
	{
		if (mappings == null)
		{
			synchronized (OcrCharacterPosition.class)
			{
				if (mappings == null)
				{
					mappings = new java.util.HashMap<Long, OcrCharacterPosition>();
				}
			}
		}
		return mappings;
	}

	private static java.util.HashMap<String, OcrCharacterPosition> getNameMappings()
	{
		if (namingMappings == null)
		{
			synchronized (OcrCharacterPosition.class)
			{
				if (namingMappings == null)
					namingMappings = new java.util.HashMap<String, OcrCharacterPosition>();
			}
		}
		return namingMappings;
	}

	OcrCharacterPosition(int value, String name)
	{
		_value = value;
		_name = name;
		// The keys are widened to long, so lookups must also cast to long, because an Integer key
		// would never match.
		getMappings().put((long) value, this);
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
	 * Converts the given integer to an equivalent <b>OcrCharacterPosition</b> enum instance.
	 * @param value The integer value to be converted to <b>OcrCharacterPosition</b> enum instance.
	 * @return The <b>OcrCharacterPosition</b> equivalent enum instance.
	 */
	public static OcrCharacterPosition forValue(int value)
	{
		// Returns null for combined flags or for unknown values.
		return getMappings().get((long) value);
	}

	/**
	 * Accepts a display name such as "EndOfLine" or a decimal integer string, and returns its flag
	 * value; any other input throws IllegalArgumentException.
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
				return Integer.parseInt(value);
			}
			catch (Throwable t)
			{
				throw new IllegalArgumentException("value");
			}
		}
	}
}
