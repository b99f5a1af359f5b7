/*
 * Holds a count and a matching array of language values.
 */
package belvira.ocr;

class LTOcrDetectedLanguages
{
	public int _count;
	public int[] _languages;
	public LTOcrDetectedLanguages(int n)
	{
		_count = n;
		_languages = new int[n];
	}

	/**
	 * Allocates a fresh zeroed array and discards earlier entries, so call it before setLanguage;
	 * every index passed to setLanguage must then stay below n.
	 */
	public void setCount(int n)
	{
		_count = n;
		_languages = new int[n];
	}

	public void setLanguage(int index, int lang)
	{
		_languages[index] = lang;
	}
}
