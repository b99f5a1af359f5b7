/*
 * Wraps a native spell-checker handle, where a nonzero _spellChecker means started. start and
 * internalStart destroy any previous handle and then create one for a language and dictionary
 * file; the one-argument start uses "en". spell and isWordCorrect query the handle and fill a
 * SpellCheckerResult. stop releases the handle, dispose does so once, and finalize calls dispose
 * as a fallback.
 */
package belvira.ocr;

import belvira.ArgumentNullException;
import belvira.L_ERROR;

public class SpellChecker {

	private long _spellChecker;
	
	public SpellChecker() {
		_spellChecker = 0;
	}
	
	public SpellChecker(String dictionaryFileName)	{
		_spellChecker = 0;
		start(dictionaryFileName);
	}
	
	public SpellChecker(String languageName, String dictionaryFileName) 	{
		_spellChecker = 0;
		start(languageName, dictionaryFileName);
	}
	
	// disposable stuff ---------------------------------------------------------------
	private transient boolean _isDisposed = false;	
	@Override
	protected void finalize()
	{
		// Errors during finalization are swallowed so they do not escape the finalizer.
		try {
			dispose();
		}
		catch (Throwable e) {
		}
	}
	public synchronized void dispose() {
		if (_isDisposed) {
			return;
		}

		// The flag is set before stop, so a stop that throws is not retried by a later dispose or
		// finalize.
		_isDisposed = true;
		stop();
	}
	
    public boolean isStarted()
    {
       return _spellChecker != 0;
    }

    public void start(String dictionaryFileName)
    {
       internalStart("en", dictionaryFileName);
    }
    
	public SpellCheckerOptions getOptions()
	 {
		SpellCheckerOptions retOptions = new SpellCheckerOptions();
		// Passes the current handle as is, started or not, and turns a nonzero return code into an
		// exception through ExceptionHelper.check.
		int ret = Ltocr.SpellCheckGetOptions(_spellChecker, retOptions);
		ExceptionHelper.check(ret);
		return retOptions;
	 }
	 public void setOptions(SpellCheckerOptions value)
	 {
		int ret = Ltocr.SpellCheckSetOptions(_spellChecker, value);
		ExceptionHelper.check(ret);
	 }
    
    public void start(String languageName, String dictionaryFileName)
    {
        internalStart(languageName, dictionaryFileName);
    }

    public void internalStart(String languageName, String dictionaryFileName)
    {
        if(dictionaryFileName == null)
        	 throw new ArgumentNullException("dictionaryFileName");
        // Releasing the old handle first keeps a restart from holding two native checkers; if
        // creation then fails, the object is left stopped.
        stop();
        final long[] spellChecker = new long[1];
		
        int lang = Helper.getLanguageValue(languageName); 
        
        int ret = Ltocr.SpellCheckCreate(spellChecker, lang, dictionaryFileName);
		
		// _spellChecker takes the new handle only if ExceptionHelper.check returns for the failure
		// code, so a throw keeps it zero.
		if (ret != L_ERROR.SUCCESS.getValue())
			ExceptionHelper.check(ret);
		_spellChecker = spellChecker[0];
    }
    
    public void stop()
    {
        if (_spellChecker != 0)
        {
        	int ret = Ltocr.SpellCheckDestroy(_spellChecker);			
            // The handle is cleared before the destroy result is checked, so even a failed destroy
            // leaves the object stopped and a repeat stop does nothing.
            _spellChecker = 0;
            ExceptionHelper.check(ret);
        }
    }
    
    public SpellCheckerResult spell(String word) 	
    {
        if(word == null)
        	throw new ArgumentNullException("word");
        
        SpellCheckerResult result = new SpellCheckerResult();
        // When not started or given an empty word, no native call is made and the result says
        // incorrect with null suggestions.
        if(_spellChecker == 0 || word.length() == 0)
        {
            result.setWord(word);
            result.setSuggestions(null);
            result.setWordCorrect(false);
        }
        else
        {
			LTSpellCheckerResult unmanagedResult = new LTSpellCheckerResult();
            int ret = Ltocr.SpellCheckSpell(_spellChecker, word, unmanagedResult, null);
            ExceptionHelper.check(ret);
            
            result.setWord(word);
            result.setWordCorrect(unmanagedResult._IsWordCorrect);
                
            String[] suggestions = null;
            // Copies exactly _SuggestionCount entries, so a count of 3 gives a three-element
            // array; with a count of zero, setSuggestions is not called on this path.
            if(unmanagedResult._SuggestionCount > 0)
            {
                suggestions = new String[unmanagedResult._SuggestionCount];
                for(int i=0; i < unmanagedResult._SuggestionCount; i++)
                {
                    suggestions[i] = unmanagedResult._Suggestions[i];
                }
                
                result.setSuggestions(suggestions);
            }            
        }
        
        return result;		
    } 
    
    public SpellCheckerResult isWordCorrect(String word)
    {
        if(word == null)
        	throw new ArgumentNullException("word");
        SpellCheckerResult result = new SpellCheckerResult();
        if(_spellChecker == 0 || word.length() == 0)
        {
            result.setWord(word);
            result.setSuggestions(null);
            result.setWordCorrect(false);
        }
        else
        {
            LTSpellCheckerResult unmanagedResult = new LTSpellCheckerResult();
            // Unlike spell, this path always sets null suggestions, even when the native result
            // holds some.
            int ret = Ltocr.SpellCheckerIsWordCorrect(_spellChecker, word, unmanagedResult, null);
            ExceptionHelper.check(ret);
            
            result.setWord(word);
            result.setWordCorrect(unmanagedResult._IsWordCorrect);            
            result.setSuggestions(null);
        }
        
        return result;
    } 

    public static void getRubbishWord(String word, SpellCheckerRubbishWord result)
    {
    	// Static and needs no started handle; the native call fills the caller's result object,
    	// and a nonzero code is passed to ExceptionHelper.check.
    	int ret = Ltocr.SpellCheckerGetRubbishWord(word, result);
    	ExceptionHelper.check(ret);
    }
    
}
