/*
 * Tests the spell checker against a small dictionary written into the temporary directory. Its
 * first line gives the word count, here 6, and entries may carry flags after a slash. The tests
 * cover correct and misspelled words with their suggestions, letter case, option changes and
 * rubbish-word detection. They also cover the engine's spell check manager, found through the
 * startup directory, and the failures for a null path, a missing file and an unsupported language.
 */
package belvira.ocr;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import belvira.ArgumentNullException;
import belvira.RasterException;
import belvira.RasterExceptionCode;

class SpellCheckTest {

	@TempDir
	Path dir;

	private String dictionary() throws Exception {
		Path file = dir.resolve("en.dic");
		Files.writeString(file, "6\nhello/S\nhelp\nhold/SM\nworld\nParis\nwindow\n");
		return file.toString();
	}

	@Test
	void spellsWordsOfTheDictionaryFile() throws Exception {
		SpellChecker checker = new SpellChecker("en", dictionary());
		assertTrue(checker.isStarted());
		assertTrue(checker.spell("world").isWordCorrect());
		// A correct word comes back with null suggestions rather than an empty array.
		assertNull(checker.spell("world").getSuggestions());

		SpellCheckerResult misspelled = checker.spell("helo");
		assertFalse(misspelled.isWordCorrect());
		assertArrayEquals(new String[] { "hello", "help", "hold" }, misspelled.getSuggestions());
		// isWordCorrect only answers whether the word is correct and gives no suggestions, unlike
		// spell.
		assertNull(checker.isWordCorrect("helo").getSuggestions());

		// a listed lowercase word in capitals, a listed capitalized word without its capital
		assertTrue(checker.isWordCorrect("Hello").isWordCorrect());
		assertTrue(checker.isWordCorrect("HELLO").isWordCorrect());
		SpellCheckerResult paris = checker.spell("paris");
		assertFalse(paris.isWordCorrect());
		assertEquals("Paris", paris.getSuggestions()[0]);
		// The suggestion takes the capital of the input, Window, though window is listed in
		// lowercase.
		assertEquals("Window", checker.spell("Windw").getSuggestions()[0]);
		checker.dispose();
	}

	@Test
	void optionsChangeTheAnswer() throws Exception {
		SpellChecker checker = new SpellChecker(dictionary());
		// By default, a word with a digit, a short unknown word and an HTML tag are all rejected.
		assertFalse(checker.isWordCorrect("hello2").isWordCorrect());
		assertFalse(checker.isWordCorrect("xyz").isWordCorrect());
		assertFalse(checker.isWordCorrect("<br>").isWordCorrect());

		SpellCheckerOptions options = checker.getOptions();
		options.setIgnoreWordsWithDigits(true);
		options.setMinimumWordLength(4);
		options.setIgnoreHtml(true);
		options.setMaximumEditDistance(1);
		checker.setOptions(options);
		// With the new options, hello2 is skipped for its digit, xyz for being under 4 letters,
		// and <br> and &amp; as HTML.
		assertTrue(checker.isWordCorrect("hello2").isWordCorrect());
		assertTrue(checker.isWordCorrect("xyz").isWordCorrect());
		assertTrue(checker.isWordCorrect("<br>").isWordCorrect());
		assertTrue(checker.isWordCorrect("&amp;").isWordCorrect());
		assertFalse(checker.isWordCorrect("wrld").isWordCorrect());
		// With the maximum edit distance at 1, hold drops out. helo to hello inserts one l and
		// helo to help changes one letter, but helo to hold changes two letters.
		assertArrayEquals(new String[] { "hello", "help" }, checker.spell("helo").getSuggestions());
		checker.dispose();
	}

	@Test
	void rubbishWordsByTheirCharacters() {
		SpellCheckerRubbishWord normal = new SpellCheckerRubbishWord();
		SpellChecker.getRubbishWord("window", normal);
		assertFalse(normal.isRubbish());

		SpellCheckerRubbishWord rubbish = new SpellCheckerRubbishWord();
		SpellChecker.getRubbishWord("xkqzvbt", rubbish);
		assertTrue(rubbish.isRubbish());
	}

	@Test
	void engineSpellCheckManager() throws Exception {
		dictionary();
		OcrEngine engine = new OcrEngine();
		// The third startup argument is the directory holding en.dic. So en is supported and no
		// longer among the additional languages, while de still is.
		engine.startup(null, null, dir.toString());
		OcrSpellCheckManager manager = engine.getSpellCheckManager();
		assertEquals(Arrays.asList("en"), Arrays.asList(manager.getSupportedSpellLanguages()));
		assertFalse(Arrays.asList(manager.getAdditionalSpellLanguages()).contains("en"));
		assertTrue(Arrays.asList(manager.getAdditionalSpellLanguages()).contains("de"));
		assertTrue(manager.isSpellLanguageSupported("en"));
		manager.setSpellLanguage("en");
		assertEquals("en", manager.getSpellLanguage());

		manager.setSpellCheckEngine(OcrSpellCheckEngine.NATIVE);
		assertEquals(OcrSpellCheckEngine.NATIVE, manager.getSpellCheckEngine());
		// HUNSPELL is refused with IllegalArgumentException and leaves NATIVE selected.
		assertThrows(IllegalArgumentException.class, () -> manager.setSpellCheckEngine(OcrSpellCheckEngine.HUNSPELL));
		assertEquals(OcrSpellCheckEngine.NATIVE, manager.getSpellCheckEngine());

		manager.addUserWords("en", new String[] { "Belvira", "ocr" });
		// Adding user words for a language without a dictionary, here xx, throws.
		assertThrows(RasterException.class, () -> manager.addUserWords("xx", new String[] { "word" }));
		engine.dispose();
	}

	@Test
	void errorPaths() throws Exception {
		assertThrows(ArgumentNullException.class, () -> new SpellChecker(null));
		RasterException missing = assertThrows(RasterException.class, () -> new SpellChecker(dir.resolve("none.dic").toString()));
		assertEquals(RasterExceptionCode.FILE_OPEN, missing.getCode());
		String file = dictionary();
		// The file exists, but asking for it as language xx throws OcrException.
		assertThrows(OcrException.class, () -> new SpellChecker("xx", file));
	}
}
