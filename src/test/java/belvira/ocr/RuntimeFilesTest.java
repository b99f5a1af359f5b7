/*
 * Tests that the engine asks the callback given to setRuntimeFileCallback for its runtime files by
 * name, once in OPEN mode and once in CLOSE mode. The callback answers FILE_OPEN for any name it
 * does not serve and SUCCESS otherwise. On OPEN it hands over either a full path to recognition
 * data or an open stream holding a dictionary. Each call is logged as mode and name, so the test
 * can check that both the opening and the closing call happened.
 */
package belvira.ocr;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import belvira.LeadFileStream;
import belvira.RasterExceptionCode;

/**
 * J18: the engine's runtime files come through the caller's callback, as a path or as a stream.
 */
class RuntimeFilesTest {
	@TempDir
	Path dir;

	/**
	 * A new engine per test instance, disposed after each test; calls collects the "MODE name"
	 * strings logged by the callback.
	 */
	private final OcrEngine engine = new OcrEngine();
	private final List<String> calls = new ArrayList<>();

	@AfterEach
	void stop() {
		engine.dispose();
	}

	private OcrPage helloWorld() throws Exception {
		String file = TestImages.draw(dir.resolve("hello.png"), 700, 160, 60, g -> g.drawString("HELLO WORLD", 30, 110));
		OcrDocument document = engine.getDocumentManager().createDocument(null, OcrCreateDocumentOptions.IN_MEMORY.getValue());
		return document.getPages().addPage(new LeadFileStream(file), null);
	}

	@Test
	void recognitionReadsItsDataFromThePathTheCallbackGives() throws Exception {
		File data = new File("/usr/share/tesseract-ocr/5/tessdata/eng.traineddata");
		engine.setRuntimeFileCallback((e, file) -> {
			calls.add(file.getMode() + " " + file.getFileName());
			if (!file.getFileName().equals("eng.traineddata")) {
				return RasterExceptionCode.FILE_OPEN;
			}
			if (file.getMode() == OcrRuntimeFileMode.OPEN) {
				// Only the OPEN call is given a location; the CLOSE call just returns SUCCESS.
				file.setFullPath(data.getPath());
			}
			return RasterExceptionCode.SUCCESS;
		});
		assertNotNull(engine.getRuntimeFileCallback());
		engine.startup(null, null, null);
		OcrPage page = helloWorld();
		page.recognize(null);

		assertEquals("HELLO WORLD", page.getText(-1).trim());
		assertTrue(calls.contains("OPEN eng.traineddata"));
		assertTrue(calls.contains("CLOSE eng.traineddata"));
	}

	@Test
	void aDictionaryHandedAsAStreamMarksRecognizedWordsCertain() throws Exception {
		// The dictionary lists HELLO but not WORLD, so only the first recognized word should be
		// marked certain.
		Path dictionary = Files.write(dir.resolve("words.txt"), "HELLO\nplanet\n".getBytes());
		engine.setRuntimeFileCallback((e, file) -> {
			calls.add(file.getMode() + " " + file.getFileName());
			if (!file.getFileName().equals("en.dic")) {
				return RasterExceptionCode.FILE_OPEN;
			}
			if (file.getMode() == OcrRuntimeFileMode.OPEN) {
				file.setStream(new LeadFileStream(dictionary.toString()));
			}
			return RasterExceptionCode.SUCCESS;
		});
		engine.startup(null, null, null);
		OcrSpellCheckManager spell = engine.getSpellCheckManager();
		assertArrayEquals(new String[] { "en" }, spell.getSupportedSpellLanguages());
		spell.setSpellCheckEngine(OcrSpellCheckEngine.NATIVE);
		OcrPage page = helloWorld();
		page.recognize(null);

		List<OcrWord> words = page.getRecognizedCharacters().get(0).getWords();
		OcrZoneCharacters characters = page.getRecognizedCharacters().get(0);
		assertEquals("HELLO", words.get(0).getValue());
		assertTrue(characters.get(words.get(0).getFirstCharacterIndex()).getWordIsCertain());
		assertFalse(characters.get(words.get(1).getFirstCharacterIndex()).getWordIsCertain());
		assertTrue(calls.contains("OPEN en.dic"));
		assertTrue(calls.contains("CLOSE en.dic"));

		// Passing null clears the callback, and the getter then returns null.
		engine.setRuntimeFileCallback(null);
		assertNull(engine.getRuntimeFileCallback());
	}
}
