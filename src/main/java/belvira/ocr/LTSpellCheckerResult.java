/*
 * Holds one word's spell-check outcome with a fixed-length suggestion array whose slots all start
 * non-null.
 */
package belvira.ocr;

class LTSpellCheckerResult
{
	public String _Word;
	public boolean _IsWordCorrect;
	public String[] _Suggestions;
	public int _SuggestionCount;
	public boolean _IsUserWord;

	public LTSpellCheckerResult()
	{
		_Word = new String();
		_IsWordCorrect = false;
		_Suggestions = new String[DefineConstants.L_SpellCheckerResult_SuggestionsCount];
		_SuggestionCount = 0;
		_IsUserWord = false;
		
		for (int index = 0; index < _Suggestions.length; index++)
			_Suggestions[index] = new String();
	}
	
	/**
	 * Writes outside 0 to L_SpellCheckerResult_SuggestionsCount-1 are silently dropped, and
	 * _SuggestionCount is left for the caller to update.
	 */
	public void setSuggestionWord(String value, int index) {
		if (index >= 0 && index < DefineConstants.L_SpellCheckerResult_SuggestionsCount)
			_Suggestions[index] = value;
	}
}
