package belvira.ocr;

/**
 * This class holds the options that can be set for the spell checker engine
 */
public class SpellCheckerOptions
{

	/**
	 * Plain settings holder; nothing here checks the values, so the engine that reads them decides
	 * which ranges it accepts.
	 */
	private boolean _IgnoreHtml;
	private boolean _IgnoreWordsWithDigits;
	private boolean _IgnoreAllCapsWords;
	/**
	 * The default of zero is kept as is, with no check against the minimum word length.
	 */
	private int _MaximumWordLength;
	private boolean _OcrMode;
	/**
	 * Has no default besides zero and is not checked for negative values.
	 */
	private int _MaximumEditDistance;
	private boolean _EnableTraining;
	private boolean _BusinessCardMode;
	/**
	 * Nothing here requires this to stay below the maximum word length.
	 */
	private int _MinimumWordLength;

	/**
	 * Property for option Ignore HTML
	 */
	public boolean getIgnoreHtml()
	{
		return _IgnoreHtml;
	}
	
	/**
	 * Property for option Ignore HTML
	 */
	public void setIgnoreHtml(boolean value)
	{
		_IgnoreHtml = value;
	}

	/**
	 *  Set this property to true if you want to ignore words with digits
	 */
	public boolean getIgnoreWordsWithDigits()
	{
		return _IgnoreWordsWithDigits;
	}
	
	/**
	 *  Set this property to true if you want to ignore words with digits
	 */
	public void setIgnoreWordsWithDigits(boolean value)
	{
		_IgnoreWordsWithDigits = value;
	}
	
	/**
	 * Gets or sets a Boolean value that indicates whether to ignore words written entirely in uppercase
	 */
	public boolean getIgnoreAllCapsWords()
	{
		return _IgnoreAllCapsWords;
	}

	/**
	 * Gets or sets a Boolean value that indicates whether to ignore words written entirely in uppercase
	 */
	public void setIgnoreAllCapsWords(boolean value)
	{
		_IgnoreAllCapsWords = value;
	}

	/**
	 * Option for maximum word length
	 */
	public int getMaximumWordLength()
	{
		return _MaximumWordLength;
	}

	/**
	 * Option for maximum word length
	 */
	public void setMaximumWordLength(int value)
	{
		_MaximumWordLength = value;
	}

	/**
	 * Gets or sets a Boolean value that indicates whether OCR mode is enabled.
	 */
	public boolean getOcrMode()
	{
		return _OcrMode;
	}

	/**
	 * Gets or sets a Boolean value that indicates whether OCR mode is enabled.
	 */
	public void setOcrMode(boolean value)
	{
		_OcrMode = value;
	}

	/**
	 * Gets or sets the maximum edit distance.
	 */
	public int getMaximumEditDistance()
	{
		return _MaximumEditDistance;
	}

	/**
	 * Gets or sets the maximum edit distance.
	 */
	public void setMaximumEditDistance(int value)
	{
		_MaximumEditDistance = value;
	}

	/**
	 * Gets or sets a Boolean value that indicates whether to enable training.
	 */
	public boolean getEnableTraining()
	{
		return _EnableTraining;
	}

	/**
	 * Gets or sets a Boolean value that indicates whether to enable training.
	 */
	public void setEnableTraining(boolean value)
	{
		_EnableTraining = value;
	}

	/**
	 *  Option for business card mode
	 */
	public boolean getBusinessCardMode()
	{
		return _BusinessCardMode;
	}

	/**
	 * Option for business card mode
	 */
	public void setBusinessCardMode(boolean value)
	{
		_BusinessCardMode = value;
	}

	/**
	 *  Option for minimum word length
	 */
	public int getMinimumWordLength()
	{
		return _MinimumWordLength;
	}

	/**
	 * Option for minimum word length
	 */
	public void setMinimumWordLength(int value)
	{
		_MinimumWordLength = value;
	}
}
