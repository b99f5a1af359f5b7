package belvira.ocr;

import java.util.ArrayList;

/**
 * STAND-IN part of the native OCR engine (stubs/ltocr): spell checking. A language's dictionary
 * is the runtime file "<language name>.dic" (for example en.dic), a word list with one word a
 * line; the engine supports spell checking in the languages whose dictionary it finds.
 */
final class StandInSpell {
	private StandInSpell() {
	}

	/**
	 * The runtime file name of a language's dictionary.
	 */
	static String dictionaryFileName(int language) {
		return LtocrStandIn.OcrLanguageManagerGetLanguageName(language) + ".dic";
	}

	static int OcrSpellCheckManagerGetSpellCheckEngine(long spellCheckManager, int[] pEngine) {
		LtocrStandIn.Engine engine = LtocrStandIn.get(spellCheckManager, LtocrStandIn.Engine.class);
		if (engine == null) {
			return LtocrStandIn.INVALID;
		}
		pEngine[0] = engine.spellCheckEngine;
		return LtocrStandIn.SUCCESS;
	}

	/**
	 * Only NONE and NATIVE are here; the other engines are not enabled.
	 */
	static int OcrSpellCheckManagerSetSpellCheckEngine(long spellCheckManager, int userEngine) {
		LtocrStandIn.Engine engine = LtocrStandIn.get(spellCheckManager, LtocrStandIn.Engine.class);
		if (engine == null) {
			return LtocrStandIn.INVALID;
		}
		if (userEngine != DefineConstants.L_OcrSpellCheckEngine_None && userEngine != DefineConstants.L_OcrSpellCheckEngine_Native) {
			return DefineConstants.ERROR_OCR_NOT_ENABLED;
		}
		engine.spellCheckEngine = userEngine;
		return LtocrStandIn.SUCCESS;
	}

	static int[] OcrSpellCheckManagerGetSupportedLanguages(long spellCheckManager) {
		LtocrStandIn.Engine engine = LtocrStandIn.get(spellCheckManager, LtocrStandIn.Engine.class);
		ArrayList<Integer> languages = new ArrayList<>();
		for (int language = 1; engine != null && language < LtocrStandIn.LANGUAGE_NAMES.length; language++) {
			if (LtocrStandIn.runtimeFileExists(engine, dictionaryFileName(language))) {
				languages.add(language);
			}
		}
		return languages.stream().mapToInt(Integer::intValue).toArray();
	}

	/**
	 * With the NATIVE spell check engine on, marks the characters of each recognized word found
	 * in the dictionary of its zone's language as certain (LTOcrCharacter._WordIsCertain).
	 */
	static void markCertainWords(LtocrStandIn.Engine engine, LtocrStandIn.Page page) {
		// filled in by the spell checking work
	}
}
