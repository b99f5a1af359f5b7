package belvira.ocr;

/**
 * This class holds the results from spell checking operations: the checked word, whether it is spelled correctly and the suggested words
 */
public class SpellCheckerResult
{
	/**
	 * Every field starts out empty: a null word, not correct, and null suggestions rather than an
	 * empty array.
	 */
	private String _word = null;
	private boolean _isWordCorrect = false;
	private String[] _suggestions = null;

	/**
	 * Property for the word to be spell checked
	 */
	public String getWord()
	{
		return _word;
	}

	/**
	 * Property for the word to be spell checked
	 */
	public void setWord(String value)
	{
		_word = value;
	}

	/**
	 *  Property that will hold if the word provided was the correct spelling in the running spell check iteration
	 */
	public boolean isWordCorrect()
	{
		return _isWordCorrect;
	}

	/**
	 * Property that will hold if the word provided was the correct spelling in the running spell check iteration
	 */
	public void setWordCorrect(boolean value)
	{
		_isWordCorrect = value;
	}

	/**
	 * Property that will hold the array of all the words suggested in case the word provided was not correct
	 */
	public String[] getSuggestions()
	{
		// The stored array itself is returned, so changes made by the caller are seen through this
		// object.
		return _suggestions;
	}

	/**
	 * Property that will hold the array of all the words suggested in case the word provided was not correct
	 */
	public void setSuggestions(String[] value)
	{
		_suggestions = value;
	}
}
