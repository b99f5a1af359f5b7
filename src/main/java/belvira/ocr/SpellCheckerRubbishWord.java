package belvira.ocr;

/**
 * Holds information about words that are deemed "rubbish" by the spell checker.
 */
public class SpellCheckerRubbishWord
{
	/**
	 * The fields are public as well as exposed through accessors, so a value written directly
	 * skips the setters.
	 */
	public double _BiGramMaximum;
	public double _BiGramMinimum;
	public double _TriGramAverage;
	public double _Likelihood;
	public double _TriGramMaximum;
	public double _TriGramMinimum;
	public double _BiGramAverage;
	public boolean _IsAllAlpha;
	public boolean _IsAllUpperDigit;
	public boolean _IsRubbish;

	/**
	 * Gets the Likelihood of the word. 
	 */
	public double getLikelihood()
	{
		// Holds whatever value was last set; nothing here computes it from the n-gram statistics.
		return _Likelihood;
	}

	/**
	 * Sets the Likelihood of the word. 
	 */
	public void setLikelihood(double value)
	{
		_Likelihood = value;
	}

	/**
	 * Gets a Boolean value that indicates whether the word consists of all alphabetical characters.
	 */
	public boolean isAllAlpha()
	{
		return _IsAllAlpha;
	}

	/**
	 * Sets a Boolean value that indicates whether the word consists of all alphabetical characters.
	 */
	public void setAllAlpha(boolean value)
	{
		_IsAllAlpha = value;
	}

	/**
	 * Gets a Boolean value that indicates whether the word consists of all upper case and digits.
	 */
	public boolean isAllUpperDigit()
	{
		return _IsAllUpperDigit;
	}

	/**
	 * Sets a Boolean value that indicates whether the word consists of all upper case and digits.
	 */
	public void setAllUpperDigit(boolean value)
	{
		_IsAllUpperDigit = value;
	}

	/**
	 * Gets a Boolean value that indicates whether the word is rubbish.
	 */
	public boolean isRubbish()
	{
		// Kept apart from the scores, so this flag need not agree with the likelihood or the
		// n-gram values.
		return _IsRubbish;
	}
	
	/**
	 * Sets a Boolean value that indicates whether the word is rubbish.
	 */
	public void setRubbish(boolean value)
	{
		_IsRubbish = value;
	}

	/**
	 * Gets the TriGramAverage value of the word.
	 */
	public double getTriGramAverage()
	{
		return _TriGramAverage;
	}

	/**
	 * Sets the TriGramAverage value of the word.
	 */
	public void setTriGramAverage(double value)
	{
		_TriGramAverage = value;
	}

	/**
	 * Gets the TriGramMaximum value of the word.
	 */
	public double getTriGramMaximum()
	{
		return _TriGramMaximum;
	}

	/**
	 * Sets the TriGramMaximum value of the word.
	 */
	public void setTriGramMaximum(double value)
	{
		_TriGramMaximum = value;
	}

	/**
	 * Gets the TriGramMinimum value of the word.
	 */
	public double getTriGramMinimum()
	{
		return _TriGramMinimum;
	}

	/**
	 * Sets the TriGramMinimum value of the word.
	 */
	public void setTriGramMinimum(double value)
	{
		_TriGramMinimum = value;
	}

	/**
	 * Gets the BiGramAverage value of the word.
	 */
	public double getBiGramAverage()
	{
		return _BiGramAverage;
	}

	/**
	 * Sets the BiGramAverage value of the word.
	 */
	public void setBiGramAverage(double value)
	{
		_BiGramAverage = value;
	}

	/**
	 * Gets the BiGramMaximum value of the word.
	 */
	public double getBiGramMaximum()
	{
		return _BiGramMaximum;
	}

	/**
	 * Sets the BiGramMaximum value of the word.
	 */
	public void setBiGramMaximum(double value)
	{
		_BiGramMaximum = value;
	}

	/**
	 *  Gets the BiGramMinimum value of the word.
	 */
	public double getBiGramMinimum()
	{
		return _BiGramMinimum;
	}

	/**
	 * Sets the BiGramMinimum value of the word.
	 */
	public void setBiGramMinimum(double value)
	{
		_BiGramMinimum = value;
	}
}
