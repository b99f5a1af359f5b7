package belvira.ocr;

import java.util.ArrayList;

import belvira.Platform;

/**
 * This class allows you to get and set the spell checking settings on the OCR object.
 */
public class OcrSpellCheckManager {
	/**
	 * Cached engine, language and list state, refreshed by updateAll from the native manager.
	 */
	private OcrEngine _engine;
	private OcrSpellCheckEngine _spellCheckEngine;
	private String _spellLanguage;
	private ArrayList<String> _supportedSpellLanguages;
	private ArrayList<String> _additionalSpellLanguages;
	private long _ocrSpellCheckManagerHandle;

	/**
	 * Leaves the engine null; methods that check it will fail on this instance.
	 */
	OcrSpellCheckManager() {

	}

	/**
	 * Initializes a new instance of OcrSpellCheckManager class using the specified recognition engine.
	 * 
	 * @param engine
	 *            Ocr recognition engine.
	 */
	public OcrSpellCheckManager(OcrEngine engine) {
		_engine = engine;
	}

	/**
	 * Returns the name of the language that is currently being used for spell checking.
	 */
	public String getSpellLanguage() {
		checkIfOk();
		return _spellLanguage;
	}

	/**
	 * Sets the name of the language to use for spell checking.
	 */
	public void setSpellLanguage(String value) {
		checkIfOk();
		_spellLanguage = value;
	}

	/**
	 * Returns a list of the languages that are currently supported for spell checking.
	 */
	public String[] getSupportedSpellLanguages() {
		checkIfOk();
		return _supportedSpellLanguages.toArray(new String[0]);
	}

	/**
	 * Returns a list of the languages that are not currently supported for spell checking.
	 */
	public String[] getAdditionalSpellLanguages() {
		checkIfOk();
		return _additionalSpellLanguages.toArray(new String[0]);
	}

	/**
	 * Checks if the specified language is supported for spell checking.
	 * 
	 * @param name
	 *            The language name to check.
	 */
	public boolean isSpellLanguageSupported(String name) {
		checkIfOk();
		// Null and "none" always count as supported, meaning no spell checking.
		if (name == null || name.compareTo("none") == 0) {
			return true;
		} else {
			return _supportedSpellLanguages.indexOf(name) != -1;
		}
	}

	/**
	 * Gets the spell check engine currently used for Intelligent Character Recognition (ICR) or Optical Character Recognition (OCR).
	 */
	public OcrSpellCheckEngine getSpellCheckEngine() {
		checkIfOk();
		return _spellCheckEngine;
	}

	/**
	 * Sets the BELVIRA spell check engine to use during Intelligent Character Recognition (ICR) or Optical Character Recognition (OCR)
	 */
	public void setSpellCheckEngine(OcrSpellCheckEngine value) {
		checkIfOk();

		// Setting the current engine again does nothing, not even the support check.
		if (value != _spellCheckEngine) {
			if (!isSpellCheckEngineSupported(value)) {
				throw new IllegalArgumentException(
						"Unsupported spell check engine: " + value.toString());
			}

			int ret = Ltocr.OcrSpellCheckManagerSetSpellCheckEngine(_ocrSpellCheckManagerHandle, value.getValue());

			// Refreshes the cache before checking the result, so cached state matches the native
			// state even when the set fails.
			updateAll();

			ExceptionHelper.check(ret);
		}
	}

	/**
	 * Returns a list of the spell check engines that this OCR engine supports.
	 */
	public OcrSpellCheckEngine[] getSupportedSpellCheckEngines() {
		checkIfOk();

		// Only Windows offers OS and HUNSPELL; other platforms get NONE and NATIVE.
		if (Platform.isWindows()) {
			return new OcrSpellCheckEngine[] { OcrSpellCheckEngine.NONE, OcrSpellCheckEngine.NATIVE,
					OcrSpellCheckEngine.OS, OcrSpellCheckEngine.HUNSPELL };
		} else {
			return new OcrSpellCheckEngine[] { OcrSpellCheckEngine.NONE, OcrSpellCheckEngine.NATIVE };
		}
	}

	/**
	 * Checks if a specified spell check engine is supported by this OCR engine.
	 */
	public boolean isSpellCheckEngineSupported(OcrSpellCheckEngine spellCheckEngine) {
		checkIfOk();

		OcrSpellCheckEngine[] spellCheckEngines = getSupportedSpellCheckEngines();
		boolean found = false;
		for (OcrSpellCheckEngine i : spellCheckEngines) {
			if (i == spellCheckEngine) {
				found = true;
				break;
			}
		}

		return found;
	}

	/**
	 * Resets cached state before fetching the handle, so the fields are usable even if the native
	 * call throws.
	 */
	void initialize() {
		_spellCheckEngine = OcrSpellCheckEngine.NONE;
		_spellLanguage = null;
		_supportedSpellLanguages = new ArrayList<String>();
		_additionalSpellLanguages = new ArrayList<String>();

		long[] tempOcrSpellCheckManager = new long[1];
		int ret = Ltocr.OcrEngineGetSpellCheckManager(_engine.getOcrEngineHandle(), tempOcrSpellCheckManager);

		ExceptionHelper.check(ret);

		_ocrSpellCheckManagerHandle = tempOcrSpellCheckManager[0];

		updateAll();
	}

	void deInitialize() {
	}

	void checkIfOk() {
		_engine.checkStarted(true);
	}

	/**
	 * Resets fields first so a failure part way leaves NONE and empty lists, not stale data.
	 */
	private void updateAll() {
		_spellCheckEngine = OcrSpellCheckEngine.NONE;
		_supportedSpellLanguages = new ArrayList<String>(0);
		_additionalSpellLanguages = new ArrayList<String>(0);

		int[] spellCheckEngine = new int[1];
		int ret = Ltocr.OcrSpellCheckManagerGetSpellCheckEngine(_ocrSpellCheckManagerHandle, spellCheckEngine);

		ExceptionHelper.check(ret);

		// May be null if the native code matches no constant.
		_spellCheckEngine = OcrSpellCheckEngine.forValue(spellCheckEngine[0]);

		int[] languages = Ltocr.OcrSpellCheckManagerGetSupportedLanguages(_ocrSpellCheckManagerHandle);

		// The native call is assumed to return a non-null array; an empty one leaves the supported
		// list empty.
		if (languages.length > 0) {
			_supportedSpellLanguages = new ArrayList<String>(languages.length);
			for (int i = 0; i < languages.length; i++) {
				_supportedSpellLanguages.add(Helper.getLanguageName(languages[i]));
			}
		}

		ArrayList<String> additional = new ArrayList<String>();

		// Every known language value that is not in the supported list
		for (int language = 1; language <= L_OcrLanguage.L_OcrLanguage_Last.getValue(); language++) {
			String name = Helper.getLanguageName(language);
			if (_supportedSpellLanguages.indexOf(name) == -1) {
				additional.add(name);
			}
		}

		_additionalSpellLanguages = additional;
	}

	/**
	 * Adds new user words to the existing dictionary of the given language so that these new words get recognized by the spell check engine.
	 * 
	 * @param language
	 *            Language name.
	 * @param words
	 *            Array of words to add.
	 */
	public void addUserWords(String language, String[] words) {
		checkIfOk();

		int languageValue = Helper.getLanguageValue(language);

		String userWords = "";

		int count = words != null ? words.length : 0;
		if (count > 0) {
			for (int i = 0; i < words.length; i++) {
				userWords += words[i] + " ";
			}
		}

		int ret = Ltocr.OcrSpellCheckManagerAddUserWords(_ocrSpellCheckManagerHandle, languageValue, userWords);

		ExceptionHelper.check(ret);
	}
}
