/*
 * Holds an array of LTOcrWord with a separate count; InitOcrWords replaces both with value new
 * entries, and getWord indexes the array without checks.
 */
package belvira.ocr;

class LTOcrWords
{
	public LTOcrWord[] _Words;
	public int _WordCount;

	public LTOcrWords()
	{
		_Words = null;
		_WordCount = 0;
	}

	public void InitOcrWords(int value)
	{
		_WordCount = value;
		_Words = new LTOcrWord[value];
		for(int index = 0; index < value; index++)
		{
			_Words[index] = new LTOcrWord();
		}
	}

	public LTOcrWord getWord(int index)
	{
		return _Words[index];
	}
}
