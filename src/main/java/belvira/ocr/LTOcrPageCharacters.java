/*
 * Holds one LTOcrZoneCharacters per zone; the array stays null until InitPageChars sizes it.
 */
package belvira.ocr;

class LTOcrPageCharacters
{
	public LTOcrZoneCharacters[] _ZoneCharacters;
	public int _ZoneCharacterCount;
	public LTOcrPageCharacters()
	{
		_ZoneCharacters = null;
		_ZoneCharacterCount = 0;
	}

	public void InitPageChars(int count)
	{
		_ZoneCharacterCount = count;
		_ZoneCharacters = new LTOcrZoneCharacters[count];
		for (int i=0; i<count; i++)
		{
			_ZoneCharacters[i] = new LTOcrZoneCharacters();
		}
	}

	/**
	 * Throws NullPointerException before InitPageChars has run, and ArrayIndexOutOfBoundsException
	 * for an index outside 0 to count-1.
	 */
	public LTOcrZoneCharacters getZoneChars(int index)
	{
		return _ZoneCharacters[index];
	}	
}
