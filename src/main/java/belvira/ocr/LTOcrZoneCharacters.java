/*
 * Holds an array of LTOcrCharacter with a count; InitZoneChars sizes both to value and fills every
 * slot, and getChar indexes without checks.
 */
package belvira.ocr;

class LTOcrZoneCharacters
{
	public LTOcrCharacter[] _Characters;
	public int _CharacterCount;

	public LTOcrZoneCharacters()
	{
		_Characters = null;
		_CharacterCount = 0;
	}

	/**
	 * A negative value sets _CharacterCount before the array allocation throws
	 * NegativeArraySizeException.
	 */
	public void InitZoneChars(int value)
	{
		_CharacterCount = value;
		_Characters = new LTOcrCharacter[value];
		for (int index = 0; index < value; index++)
		{
			_Characters[index] = new LTOcrCharacter();
		}
	}

	public LTOcrCharacter getChar(int index)
	{
		return _Characters[index];
	}
}
