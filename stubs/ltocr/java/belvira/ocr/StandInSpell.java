package belvira.ocr;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import belvira.L_ERROR;

/**
 * STAND-IN part of the native OCR engine (stubs/ltocr): spell checking. A language's dictionary
 * is the runtime file "<language name>.dic" (for example en.dic), a word list with one word a
 * line; the engine supports spell checking in the languages whose dictionary it finds.
 */
final class StandInSpell {
	private StandInSpell() {
	}

	/** A language's words: the listed (dictionary) words and the user words added to them. */
	static final class Words {
		final Set<String> listed = new LinkedHashSet<>();
		final Set<String> user = new LinkedHashSet<>();
	}

	/** A standalone spell checker: the words of its dictionary file and its options. */
	static final class Checker {
		Words words;
		final SpellCheckerOptions options = new SpellCheckerOptions();
	}

	/** An engine's words by language, for one start of the engine (its spell check manager). */
	static final class EngineWords {
		long manager;
		final Map<Integer, Words> byLanguage = new HashMap<>();
	}

	private static final Map<LtocrStandIn.Engine, EngineWords> _engineWords = Collections.synchronizedMap(new WeakHashMap<>());

	private static final int WORD_END = L_OcrCharacterPositions.L_OcrCharacterPositions_EndOfWord.getValue()
			| L_OcrCharacterPositions.L_OcrCharacterPositions_EndOfLine.getValue()
			| L_OcrCharacterPositions.L_OcrCharacterPositions_EndOfZone.getValue()
			| L_OcrCharacterPositions.L_OcrCharacterPositions_EndOfPage.getValue();

	private static final int MAXIMUM_SUGGESTIONS = DefineConstants.L_SpellCheckerResult_SuggestionsCount;

	/**
	 * The runtime file name of a language's dictionary.
	 */
	static String dictionaryFileName(int language) {
		return LtocrStandIn.OcrLanguageManagerGetLanguageName(language) + ".dic";
	}

	/**
	 * The words of a dictionary text: one word a line, text after '/' or white space left out; a
	 * first line that is only a number is the word count.
	 */
	static Words parse(String text) {
		Words words = new Words();
		String[] lines = text.replace("\uFEFF", "").split("\\R");
		for (int i = 0; i < lines.length; i++) {
			String word = lines[i].split("[/\\s]", 2)[0];
			if (!word.isEmpty() && !(i == 0 && word.matches("\\d+"))) {
				words.listed.add(word);
			}
		}
		return words;
	}

	private static String capitalize(String word) {
		return word.isEmpty() ? word : word.substring(0, 1).toUpperCase(Locale.ROOT) + word.substring(1);
	}

	/**
	 * Whether the set holds the word: as written, or a capitalized or all caps form of a listed
	 * lowercase word, or an all caps form of a listed capitalized word.
	 */
	static boolean contains(Set<String> set, String word) {
		if (set.contains(word)) {
			return true;
		}
		String lower = word.toLowerCase(Locale.ROOT);
		if (word.equals(capitalize(lower))) {
			return set.contains(lower);
		}
		return word.equals(word.toUpperCase(Locale.ROOT)) && (set.contains(lower) || set.contains(capitalize(lower)));
	}

	static boolean isCorrect(Words words, String word) {
		return contains(words.listed, word) || contains(words.user, word);
	}

	private static final Pattern HTML = Pattern.compile("</?[A-Za-z][^<>]*>|&([A-Za-z]+|#[0-9]+|#[xX][0-9A-Fa-f]+);");
	/** What a business card holds besides words: e-mail and web addresses, phone numbers. */
	private static final Pattern CARD = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[A-Za-z]+|(https?://|www\\.)\\S+|\\+?[0-9][0-9 ()./-]{4,}");

	/**
	 * Whether the options leave the word out of the check (it then counts as correct).
	 */
	static boolean isIgnored(String word, SpellCheckerOptions options) {
		int length = word.codePointCount(0, word.length());
		return options.getIgnoreWordsWithDigits() && word.chars().anyMatch(Character::isDigit)
				|| options.getIgnoreAllCapsWords() && word.chars().anyMatch(Character::isLetter) && word.equals(word.toUpperCase(Locale.ROOT))
				|| options.getIgnoreHtml() && HTML.matcher(word).matches()
				|| options.getBusinessCardMode() && CARD.matcher(word).matches()
				|| options.getMinimumWordLength() > 0 && length < options.getMinimumWordLength()
				|| options.getMaximumWordLength() > 0 && length > options.getMaximumWordLength();
	}

	/** Groups of characters that OCR mixes up; in OcrMode one for another costs half an edit. */
	private static final String[] LOOK_ALIKE = { "0o", "1li", "5s", "2z", "6b", "8b", "9g" };

	private static boolean lookAlike(char a, char b) {
		for (String group : LOOK_ALIKE) {
			if (group.indexOf(a) >= 0 && group.indexOf(b) >= 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The edit distance (insert, delete, substitute, swap two neighbours) between two words, in
	 * half edits.
	 */
	static int distance(String a, String b, boolean ocrMode) {
		int[][] d = new int[a.length() + 1][b.length() + 1];
		for (int i = 0; i <= a.length(); i++) {
			d[i][0] = 2 * i;
		}
		for (int j = 0; j <= b.length(); j++) {
			d[0][j] = 2 * j;
		}
		for (int i = 1; i <= a.length(); i++) {
			for (int j = 1; j <= b.length(); j++) {
				char x = a.charAt(i - 1);
				char y = b.charAt(j - 1);
				int substitute = x == y ? 0 : ocrMode && lookAlike(x, y) ? 1 : 2;
				d[i][j] = Math.min(Math.min(d[i - 1][j], d[i][j - 1]) + 2, d[i - 1][j - 1] + substitute);
				if (i > 1 && j > 1 && x == b.charAt(j - 2) && y == a.charAt(i - 2)) {
					d[i][j] = Math.min(d[i][j], d[i - 2][j - 2] + 2);
				}
			}
		}
		return d[a.length()][b.length()];
	}

	/**
	 * The listed and user words within the maximum edit distance (0 means 2) of the word, nearest
	 * first, then in alphabetical order, in the case of the word when it is capitalized or all caps.
	 */
	static List<String> suggest(Words words, String word, SpellCheckerOptions options) {
		int maximum = 2 * (options.getMaximumEditDistance() > 0 ? options.getMaximumEditDistance() : 2);
		String lower = word.toLowerCase(Locale.ROOT);
		Map<String, Integer> distances = new HashMap<>();
		for (Set<String> set : List.of(words.listed, words.user)) {
			for (String candidate : set) {
				if (Math.abs(candidate.length() - word.length()) * 2 <= maximum) {
					int distance = distance(lower, candidate.toLowerCase(Locale.ROOT), options.getOcrMode());
					if (distance <= maximum) {
						distances.merge(candidate, distance, Math::min);
					}
				}
			}
		}
		ArrayList<String> candidates = new ArrayList<>(distances.keySet());
		candidates.sort(Comparator.comparing((String candidate) -> distances.get(candidate)).thenComparing(Comparator.naturalOrder()));
		boolean allCaps = word.length() > 1 && word.equals(word.toUpperCase(Locale.ROOT));
		boolean capitalized = !allCaps && Character.isUpperCase(word.charAt(0));
		LinkedHashSet<String> suggestions = new LinkedHashSet<>();
		for (int i = 0; i < candidates.size() && suggestions.size() < MAXIMUM_SUGGESTIONS; i++) {
			String candidate = candidates.get(i);
			suggestions.add(allCaps ? candidate.toUpperCase(Locale.ROOT) : capitalized ? capitalize(candidate) : candidate);
		}
		return new ArrayList<>(suggestions);
	}

	// ------------------------------------------------------------------ standalone spell checker

	/**
	 * A spell checker on a dictionary file (the file name comes as userWordsFileName); a file
	 * that cannot be read gives ERROR_FILE_OPEN.
	 */
	static int SpellCheckCreate(long[] pSpellChecker, int language, String userWordsFileName) {
		if (pSpellChecker == null || userWordsFileName == null) {
			return LtocrStandIn.INVALID;
		}
		Checker checker = new Checker();
		try {
			checker.words = parse(new String(Files.readAllBytes(Path.of(userWordsFileName)), StandardCharsets.UTF_8));
		} catch (IOException | InvalidPathException e) {
			return L_ERROR.ERROR_FILE_OPEN.getValue();
		}
		if (LtocrStandIn.OcrLanguageManagerGetLanguageName(language) == null || language == L_OcrLanguage.L_OcrLanguage_None.getValue()) {
			return DefineConstants.ERROR_OCR_LANGUAGE_NOT_SUPPORTED;
		}
		pSpellChecker[0] = LtocrStandIn.put(checker);
		return LtocrStandIn.SUCCESS;
	}

	static int SpellCheckDestroy(long spellChecker) {
		if (LtocrStandIn.get(spellChecker, Checker.class) == null) {
			return LtocrStandIn.INVALID;
		}
		LtocrStandIn.remove(spellChecker);
		return LtocrStandIn.SUCCESS;
	}

	private static void copyOptions(SpellCheckerOptions source, SpellCheckerOptions target) {
		target.setIgnoreHtml(source.getIgnoreHtml());
		target.setIgnoreWordsWithDigits(source.getIgnoreWordsWithDigits());
		target.setIgnoreAllCapsWords(source.getIgnoreAllCapsWords());
		target.setMaximumWordLength(source.getMaximumWordLength());
		target.setMinimumWordLength(source.getMinimumWordLength());
		target.setOcrMode(source.getOcrMode());
		target.setMaximumEditDistance(source.getMaximumEditDistance());
		target.setEnableTraining(source.getEnableTraining());
		target.setBusinessCardMode(source.getBusinessCardMode());
	}

	static int SpellCheckGetOptions(long spellChecker, SpellCheckerOptions pOptions) {
		Checker checker = LtocrStandIn.get(spellChecker, Checker.class);
		if (checker == null || pOptions == null) {
			return LtocrStandIn.INVALID;
		}
		copyOptions(checker.options, pOptions);
		return LtocrStandIn.SUCCESS;
	}

	/**
	 * Stores the options; EnableTraining is kept but changes nothing here.
	 */
	static int SpellCheckSetOptions(long spellChecker, SpellCheckerOptions pOptions) {
		Checker checker = LtocrStandIn.get(spellChecker, Checker.class);
		if (checker == null || pOptions == null) {
			return LtocrStandIn.INVALID;
		}
		copyOptions(pOptions, checker.options);
		return LtocrStandIn.SUCCESS;
	}

	/**
	 * Whether the word is correct under the options (the checker's own when spellOptions is
	 * null); no suggestions.
	 */
	static int SpellCheckerIsWordCorrect(long spellChecker, String word, LTSpellCheckerResult pResult, SpellCheckerOptions spellOptions) {
		Checker checker = LtocrStandIn.get(spellChecker, Checker.class);
		if (checker == null || word == null || pResult == null) {
			return LtocrStandIn.INVALID;
		}
		SpellCheckerOptions options = spellOptions != null ? spellOptions : checker.options;
		pResult._Word = word;
		pResult._IsUserWord = !contains(checker.words.listed, word) && contains(checker.words.user, word);
		pResult._IsWordCorrect = isIgnored(word, options) || isCorrect(checker.words, word);
		pResult._SuggestionCount = 0;
		return LtocrStandIn.SUCCESS;
	}

	/**
	 * As SpellCheckerIsWordCorrect, with the suggestions for an incorrect word.
	 */
	static int SpellCheckSpell(long spellChecker, String word, LTSpellCheckerResult pResult, SpellCheckerOptions spellOptions) {
		int ret = SpellCheckerIsWordCorrect(spellChecker, word, pResult, spellOptions);
		if (ret != LtocrStandIn.SUCCESS || pResult._IsWordCorrect) {
			return ret;
		}
		Checker checker = LtocrStandIn.get(spellChecker, Checker.class);
		List<String> suggestions = suggest(checker.words, word, spellOptions != null ? spellOptions : checker.options);
		for (int i = 0; i < suggestions.size(); i++) {
			pResult.setSuggestionWord(suggestions.get(i), i);
		}
		pResult._SuggestionCount = suggestions.size();
		return LtocrStandIn.SUCCESS;
	}

	// ------------------------------------------------------------------ rubbish words

	/** Plain English text the letter bigram and trigram counts of the rubbish word model come from. */
	private static final String SAMPLE = "When the morning light came through the window, the old house was quiet and still. "
			+ "She walked into the kitchen, made a pot of strong coffee, and read the letters that had arrived the day before. "
			+ "One of them was from her brother, who wrote about the weather in the north, the price of bread, and the small "
			+ "boat he was building by the river. He said that the work was slow but that he enjoyed every hour of it. Another "
			+ "letter asked her to speak at the school about the history of the town, its first families, the mill, the bridge "
			+ "and the great flood that changed everything. She thought about what she would say, wrote a few notes on the back "
			+ "of an envelope, and then went out to the garden. The quick brown fox jumps over the lazy dog. Children were "
			+ "playing in the field beyond the fence, and their voices carried far across the green valley. Later she would "
			+ "visit the library, return three books, and look for something new to read during the long winter evenings. "
			+ "People often said that nothing ever happened here, but she knew better: every season brought its own stories, "
			+ "its own questions, and its own quiet answers. In the evening a small jazz band played in the square, and the "
			+ "rhythm of the drums mixed with the buzz of the crowd. A young physics student explained to her friends how oxygen "
			+ "and hydrogen combine, while an older man solved a puzzle in the newspaper and complained about the taxes. Quickly "
			+ "the sky turned dark, a cool breeze moved through the trees, and the waiter brought six glasses of juice, a bowl of "
			+ "olives and a plate of cheese. Nobody wanted to leave; somebody suggested a walk along the harbour, where the boats "
			+ "were swaying gently and the lights of the lighthouse blinked in the distance.";

	/**
	 * Letter n-gram counts of the sample text; code 0 is the word boundary, 1 to 26 the letters a
	 * to z. CONTEXTS counts each code as the first of a bigram, LETTERS as the second.
	 */
	private static final int[] CONTEXTS = new int[27];
	private static final int[] LETTERS = new int[27];
	private static final int[] BIGRAMS = new int[27 * 27];
	private static final int[] TRIGRAMS = new int[27 * 27 * 27];
	private static int _bigramCount;
	/** A letter run of four or more with a likelihood below this is rubbish. */
	private static final double UNLIKELY = 0.01;

	static {
		for (String word : SAMPLE.toLowerCase(Locale.ROOT).split("[^a-z]+")) {
			int[] codes = codes(word);
			for (int i = 0; i + 1 < codes.length; i++) {
				CONTEXTS[codes[i]]++;
				LETTERS[codes[i + 1]]++;
				BIGRAMS[codes[i] * 27 + codes[i + 1]]++;
				_bigramCount++;
				if (i + 2 < codes.length) {
					TRIGRAMS[(codes[i] * 27 + codes[i + 1]) * 27 + codes[i + 2]]++;
				}
			}
		}
	}

	/** The probability of code b after a: the bigram's share mixed with the frequency of b. */
	private static double bigram(int a, int b) {
		double frequency = (LETTERS[b] + 1.0) / (_bigramCount + 27.0);
		return CONTEXTS[a] > 0 ? 0.7 * BIGRAMS[a * 27 + b] / CONTEXTS[a] + 0.3 * frequency : frequency;
	}

	/** The probability of code c after a and b: the trigram's share mixed with bigram(b, c). */
	private static double trigram(int a, int b, int c) {
		int context = BIGRAMS[a * 27 + b];
		double bigram = bigram(b, c);
		return context > 0 ? 0.6 * TRIGRAMS[(a * 27 + b) * 27 + c] / context + 0.4 * bigram : bigram;
	}

	/** The codes of a run of letters a to z with a word boundary on either side. */
	private static int[] codes(String letters) {
		int[] codes = new int[letters.length() + 2];
		for (int i = 0; i < letters.length(); i++) {
			codes[i + 1] = letters.charAt(i) - 'a' + 1;
		}
		return codes;
	}

	private static boolean isVowel(int c) {
		return "aeiouyAEIOUY".indexOf(c) >= 0;
	}

	/**
	 * The letter n-gram statistics of the word (the probability of each letter after the one or
	 * two before it, from the sample text; characters other than a to z split the word into runs)
	 * and whether it is rubbish: no letter or digit, a character three times running, punctuation
	 * inside it, letters mixed with digits (other than a code in upper case and digits or a number
	 * with a suffix such as 4th), four or more letters without a vowel (other than all caps), or a
	 * letter run of four or more whose likelihood (the geometric mean of its trigram
	 * probabilities) is below UNLIKELY.
	 */
	static int SpellCheckerGetRubbishWord(String word, SpellCheckerRubbishWord pRubbishWord) {
		if (word == null || pRubbishWord == null) {
			return LtocrStandIn.INVALID;
		}
		ArrayList<Double> bigrams = new ArrayList<>();
		ArrayList<Double> trigrams = new ArrayList<>();
		double logSum = 0;
		boolean unlikelyRun = false;
		for (String run : word.toLowerCase(Locale.ROOT).split("[^a-z]+")) {
			int[] codes = codes(run);
			double runLogSum = 0;
			for (int i = 0; run.length() > 0 && i + 1 < codes.length; i++) {
				bigrams.add(bigram(codes[i], codes[i + 1]));
				if (i + 2 < codes.length) {
					double p = trigram(codes[i], codes[i + 1], codes[i + 2]);
					trigrams.add(p);
					runLogSum += Math.log(p);
				}
			}
			logSum += runLogSum;
			unlikelyRun |= run.length() >= 4 && Math.exp(runLogSum / run.length()) < UNLIKELY;
		}
		pRubbishWord._BiGramMinimum = bigrams.stream().mapToDouble(Double::doubleValue).min().orElse(0);
		pRubbishWord._BiGramMaximum = bigrams.stream().mapToDouble(Double::doubleValue).max().orElse(0);
		pRubbishWord._BiGramAverage = bigrams.stream().mapToDouble(Double::doubleValue).average().orElse(0);
		pRubbishWord._TriGramMinimum = trigrams.stream().mapToDouble(Double::doubleValue).min().orElse(0);
		pRubbishWord._TriGramMaximum = trigrams.stream().mapToDouble(Double::doubleValue).max().orElse(0);
		pRubbishWord._TriGramAverage = trigrams.stream().mapToDouble(Double::doubleValue).average().orElse(0);
		pRubbishWord._Likelihood = trigrams.isEmpty() ? 0 : Math.exp(logSum / trigrams.size());
		pRubbishWord._IsAllAlpha = !word.isEmpty() && word.chars().allMatch(Character::isLetter);
		pRubbishWord._IsAllUpperDigit = !word.isEmpty() && word.chars().allMatch(c -> Character.isUpperCase(c) || Character.isDigit(c));

		String core = word.replaceAll("^[\\p{Punct}\\s]+|[\\p{Punct}\\s]+$", "");
		boolean letters = core.chars().anyMatch(Character::isLetter);
		boolean digits = core.chars().anyMatch(Character::isDigit);
		long letterCount = core.chars().filter(Character::isLetter).count();
		boolean allCaps = letters && core.equals(core.toUpperCase(Locale.ROOT));
		pRubbishWord._IsRubbish = !letters && !digits
				|| Pattern.compile("(.)\\1\\1").matcher(core).find()
				|| Pattern.compile("[^\\p{L}\\p{N}'-]").matcher(core).find()
				|| letters && digits && !pRubbishWord._IsAllUpperDigit && !core.matches("[0-9]+[a-z]{1,2}")
				|| letterCount >= 4 && !allCaps && core.chars().noneMatch(StandInSpell::isVowel)
				|| !allCaps && unlikelyRun;
		return LtocrStandIn.SUCCESS;
	}

	// ------------------------------------------------------------------ the engine's spell check manager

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
	 * The engine's words of a language: its dictionary, read once a start of the engine (none
	 * when it cannot be read), and the user words added to it since that start.
	 */
	private static Words engineWords(LtocrStandIn.Engine engine, int language) {
		synchronized (_engineWords) {
			EngineWords state = _engineWords.get(engine);
			if (state == null || state.manager != engine.spellCheckManager) {
				state = new EngineWords();
				state.manager = engine.spellCheckManager;
				_engineWords.put(engine, state);
			}
			Map<Integer, Words> byLanguage = state.byLanguage;
			Words words = byLanguage.get(language);
			if (words == null) {
				byte[] bytes = null;
				try {
					bytes = LtocrStandIn.readRuntimeFile(engine, dictionaryFileName(language));
				} catch (IOException e) {
					// An unreadable dictionary is taken as none: only the user words count.
				}
				words = bytes != null ? parse(new String(bytes, StandardCharsets.UTF_8)) : new Words();
				byLanguage.put(language, words);
			}
			return words;
		}
	}

	/**
	 * Adds user words of a language: the words themselves, separated by white space (the caller
	 * passes them so, not a file name).
	 */
	static int OcrSpellCheckManagerAddUserWords(long spellCheckManager, int language, String userWords) {
		LtocrStandIn.Engine engine = LtocrStandIn.get(spellCheckManager, LtocrStandIn.Engine.class);
		if (engine == null || userWords == null || language <= L_OcrLanguage.L_OcrLanguage_None.getValue()
				|| LtocrStandIn.OcrLanguageManagerGetLanguageName(language) == null) {
			return LtocrStandIn.INVALID;
		}
		Words words = engineWords(engine, language);
		synchronized (_engineWords) {
			for (String word : userWords.trim().split("\\s+")) {
				if (!word.isEmpty()) {
					words.user.add(word);
				}
			}
		}
		return LtocrStandIn.SUCCESS;
	}

	/**
	 * With the NATIVE spell check engine on, marks the characters of each recognized word found
	 * in the dictionary or user words of its zone's language (English when the zone has none) as
	 * certain (LTOcrCharacter._WordIsCertain), the others not. A word is a run of characters
	 * ended by an end of word, line, zone or page position or by white space; punctuation at
	 * its ends is left out of the look up.
	 */
	static void markCertainWords(LtocrStandIn.Engine engine, LtocrStandIn.Page page) {
		if (engine == null || page == null || engine.spellCheckEngine != DefineConstants.L_OcrSpellCheckEngine_Native) {
			return;
		}
		for (int zone = 0; zone < page.characters.size() && zone < page.zones.size(); zone++) {
			int language = page.zones.get(zone).zone._Language;
			Words words = engineWords(engine, language > 0 ? language : L_OcrLanguage.L_OcrLanguage_EN.getValue());
			List<LTOcrCharacter> characters = page.characters.get(zone);
			StringBuilder word = new StringBuilder();
			int first = 0;
			for (int i = 0; i < characters.size(); i++) {
				LTOcrCharacter character = characters.get(i);
				boolean space = Character.isWhitespace(character._Code);
				character._WordIsCertain = false;
				if (!space) {
					if (word.length() == 0) {
						first = i;
					}
					word.appendCodePoint(character._Code);
				}
				if (word.length() > 0 && (space || (character._Positions & WORD_END) != 0 || i == characters.size() - 1)) {
					String value = word.toString().replaceAll("^[^\\p{L}\\p{N}]+|[^\\p{L}\\p{N}]+$", "");
					boolean certain;
					synchronized (_engineWords) {
						certain = !value.isEmpty() && isCorrect(words, value);
					}
					for (int j = first; j <= (space ? i - 1 : i); j++) {
						characters.get(j)._WordIsCertain = certain;
					}
					word.setLength(0);
				}
			}
		}
	}
}
