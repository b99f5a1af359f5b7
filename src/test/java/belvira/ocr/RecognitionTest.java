/*
 * Recognition tests that each start a fresh engine with a new in-memory document and dispose of
 * the engine afterwards. Pages are images drawn into the temporary directory and added to the
 * document. They are then zoned, preprocessed or recognized, and the tests check zones, text,
 * characters, words, progress and statistics. Helpers build the usual inputs: a one-line banner, a
 * four-line paragraph that can be rotated about the page center, and zones with a type and
 * character filters.
 */
package belvira.ocr;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import belvira.InvalidOperationException;
import belvira.LeadFileStream;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.ltkrn;

class RecognitionTest {
	@TempDir
	Path dir;
	OcrEngine engine;
	OcrDocument document;

	@BeforeEach
	void start() {
		engine = new OcrEngine();
		// The engine is started before the document manager is used, and stop disposes of it after
		// each test.
		engine.startup(null, null, null);
		document = engine.getDocumentManager().createDocument(null, OcrCreateDocumentOptions.IN_MEMORY.getValue());
	}

	@AfterEach
	void stop() {
		engine.dispose();
	}

	static final String[] TEXT = { "The quick brown fox jumps", "over the lazy dog while", "the rain falls on plain", "fields of green grass." };

	/** A white page on which draw puts black DejaVu Sans text of the size, added to the document. */
	OcrPage page(int width, int height, int size, Consumer<Graphics2D> draw) throws Exception {
		// The file name takes the current page count, so each page added in a test gets its own
		// image file, page0.png, page1.png and so on.
		String file = TestImages.draw(dir.resolve("page" + document.getPages().size() + ".png"), width, height, size, draw);
		return document.getPages().addPage(new LeadFileStream(file), null);
	}

	OcrPage hello() throws Exception {
		return page(700, 300, 50, g -> g.drawString("HELLO WORLD", 60, 160));
	}

	/** The four lines of TEXT, turned by degrees about the page center. */
	OcrPage paragraph(double degrees) throws Exception {
		return page(1200, 800, 40, g -> {
			// The rotation is about the center (600, 400) of the 1200 by 800 page. The lines start
			// at y 240 and step by 90, so the four baselines lie at 240, 330, 420 and 510 before
			// turning.
			g.rotate(Math.toRadians(degrees), 600, 400);
			for (int i = 0; i < TEXT.length; i++) {
				g.drawString(TEXT[i], 100, 240 + i * 90);
			}
		});
	}

	/** The pixels of the page's RasterImage. */
	static BufferedImage pixels(OcrPage page) {
		// Reads the bitmap behind the original page image, so the assertions see the pixels after
		// a preprocessing step has changed them.
		return ltkrn.getBitmap(page.getRasterImage(OcrPageType.ORIGINAL).getCurrentBitmapHandle()).image;
	}

	OcrZone zone(LeadRect bounds, OcrZoneType type, int filters) {
		OcrZone zone = new OcrZone();
		zone.setBounds(bounds);
		zone.setZoneType(type);
		zone.setCharacterFilters(filters);
		return zone;
	}

	@Test
	void recognizeAutoZonesAndReadsTheWords() throws Exception {
		OcrPage page = hello();
		page.autoZone(null);
		assertEquals(1, page.getZones().size());
		LeadRect bounds = page.getZones().get(0).getBounds();
		// The text starts at x 60 on baseline 160 at size 50, so the single zone must hug it: x
		// from 50 to 450, y from 100 to 175. The bounds are printed if this fails.
		assertTrue(bounds.getLeft() >= 50 && bounds.getRight() <= 450 && bounds.getTop() >= 100 && bounds.getBottom() <= 175, bounds.toString());
		List<OcrProgressOperation> operations = new ArrayList<>();
		page.recognize(data -> operations.add(data.getOperation()));
		assertTrue(page.isRecognized());
		assertTrue(operations.contains(OcrProgressOperation.RECOGNIZE_FIRST_PASS));
		assertEquals("HELLO WORLD", page.getText(0).trim());
		// Ten characters for HELLO WORLD, so the space between the words is not counted, against
		// two words.
		assertEquals(10, engine.getLastStatistics().getRecognizedCharacters());
		assertEquals(2, engine.getLastStatistics().getRecognizedWords());
		page.unrecognize();
		assertFalse(page.isRecognized());
		assertThrows(InvalidOperationException.class, () -> page.getRecognizedCharacters());
		// With the SingleZone method, auto zoning yields one zone covering the whole 700 by 300
		// page.
		engine.getSettingManager().setEnumValue("Recognition.Zoning.Method", "SingleZone");
		page.autoZone(null);
		assertEquals(new LeadRect(0, 0, 700, 300), page.getZones().get(0).getBounds());
	}

	@Test
	void blankPageGetsNoZones() throws Exception {
		OcrPage page = page(400, 300, 50, g -> {
		});
		page.recognize(null);
		assertTrue(page.isRecognized());
		assertEquals(0, page.getZones().size());
	}

	@Test
	void charactersAreReadChangedAndSetBack() throws Exception {
		OcrPage page = hello();
		page.recognize(null);
		OcrPageCharacters characters = page.getRecognizedCharacters();
		OcrZoneCharacters zone = characters.get(0);
		List<OcrWord> words = zone.getWords();
		assertEquals(Arrays.asList("HELLO", "WORLD"), Arrays.asList(words.get(0).getValue(), words.get(1).getValue()));
		assertTrue(words.get(0).getBounds().getRight() < words.get(1).getBounds().getLeft());
		OcrCharacter first = zone.get(0);
		first.setCode('J');
		// The changed code only takes effect once it is written back with set, before the
		// characters are handed back to the page.
		zone.set(0, first);
		// Every character whose bounds meet the second word's bounds becomes X, so WORLD turns
		// into XXXXX while the first word keeps its J.
		assertTrue(characters.replaceIntersectedCharacters(Arrays.asList(words.get(1).getBounds()), 'X'));
		page.setRecognizedCharacters(characters);
		assertEquals("JELLO XXXXX", page.getText(0).trim());

		// a removed word end followed by a removed space still ends the word before them
		OcrPageCharacters again = page.getRecognizedCharacters();
		OcrZoneCharacters redacted = again.get(0);
		// The clone keeps the bounds of the O at index 4. So the replacement below matches both
		// the O and this space, which is inserted at index 5 with no word position.
		OcrCharacter space = redacted.get(4).clone();
		space.setCode(' ');
		space.setPosition(OcrCharacterPosition.NONE.getValue());
		redacted.add(5, space);
		// Replacing with '\0' drops the matched characters. The word list then shows the first
		// word ending at JELL and not running into XXXXX.
		assertTrue(again.replaceIntersectedCharacters(Arrays.asList(redacted.get(4).getBounds()), '\0'));
		assertEquals(Arrays.asList("JELL", "XXXXX"), Arrays.asList(redacted.getWords().get(0).getValue(), redacted.getWords().get(1).getValue()));
	}

	@Test
	void rangeIsRecognizedUnlessTheListenerAborts() throws Exception {
		hello();
		page(700, 300, 50, g -> g.drawString("SECOND PAGE", 60, 160));
		// The listener sets ABORT at its first progress call, so the run over pages 0 to 1 stops
		// and the first page stays unrecognized.
		document.getPages().recognize(0, 1, data -> data.setStatus(OcrProgressStatus.ABORT));
		assertFalse(document.getPages().get(0).isRecognized());
		// A count of -1 reaches the second page as well, as its text shows.
		document.getPages().recognize(0, -1, null);
		assertEquals("SECOND PAGE", document.getPages().get(1).getText(0).trim());
	}

	@Test
	void zonesFollowTheirTypeAndFilters() throws Exception {
		OcrPage page = page(900, 300, 50, g -> {
			g.drawString("ABC 123", 60, 100);
			g.drawString("HELLO", 60, 240);
			g.fillRect(600, 60, 60, 60);
			g.drawRect(600, 180, 60, 60);
			g.drawRect(601, 181, 58, 58);
		});
		// Zone 0 covers "ABC 123" with only digits allowed, zone 1 marks HELLO as graphic, and
		// zones 2 and 3 are OMR boxes over the filled and the outlined square.
		page.getZones().add(zone(new LeadRect(40, 40, 400, 90), OcrZoneType.TEXT, OcrZoneCharacterFilters.DIGIT.getValue()));
		page.getZones().add(zone(new LeadRect(40, 180, 400, 90), OcrZoneType.GRAPHIC, 0));
		page.getZones().add(zone(new LeadRect(595, 55, 70, 70), OcrZoneType.OMR, 0));
		page.getZones().add(zone(new LeadRect(595, 175, 70, 70), OcrZoneType.OMR, 0));
		page.recognize(null);
		String digits = page.getText(0).trim();
		// The digit filter lets the letters come out only as digits or spaces, so the check
		// accepts any of those before the trailing 123.
		assertTrue(digits.matches("[0-9 ]+") && digits.endsWith("123"), digits);
		assertEquals(0, page.getRecognizedCharacters().get(1).size());
		// The filled square reads as 1; the doubled outline, two one-pixel rectangles at 600,180
		// and 601,181, reads as 0.
		assertEquals("1", page.getText(2).trim());
		assertEquals("0", page.getText(3).trim());
	}

	@Test
	void preprocessFindsAndUndoesInversionRotationAndSkew() throws Exception {
		OcrPage inverted = page(700, 300, 50, g -> {
			// The default black paint fills the whole page, and the text is then drawn in white on
			// it.
			g.fillRect(0, 0, 700, 300);
			g.setColor(Color.WHITE);
			g.drawString("HELLO WORLD", 60, 160);
		});
		assertTrue(inverted.isInverted());
		List<Object> changes = new ArrayList<>();
		inverted.getRasterImage(OcrPageType.ORIGINAL).addImageChangedListener(changes::add);
		inverted.autoPreprocess(OcrAutoPreprocessPageCommand.INVERT, null);
		// Inverting changes the original image in place and fires exactly one image-changed event.
		assertEquals(1, changes.size());
		// Pixel (5,5) lies in the former black background and must now be white, with the alpha
		// byte masked off.
		assertEquals(0xFFFFFF, pixels(inverted).getRGB(5, 5) & 0xFFFFFF);
		inverted.recognize(null);
		assertEquals("HELLO WORLD", inverted.getText(0).trim());

		OcrPage turned = paragraph(90);
		assertEquals(270, turned.getRotateAngle());
		turned.autoPreprocess(OcrAutoPreprocessPageCommand.ROTATE, null);
		// After ROTATE the 1200 by 800 page is 800 wide, so it has been turned a quarter.
		assertEquals(800, pixels(turned).getWidth());
		turned.recognize(null);
		assertTrue(turned.getText(-1).contains("lazy dog"), turned.getText(-1));

		OcrPage skewed = paragraph(4);
		// The measured skew may differ by up to one degree from the 4 degrees drawn.
		assertEquals(4, skewed.getDeskewAngle(), 1);
		skewed.autoPreprocess(OcrAutoPreprocessPageCommand.DESKEW, null);
		assertEquals(4, skewed.getPreprocessValues().getDeskewAngle(), 1);
		RasterImage deskewed = skewed.getRasterImage(OcrPageType.ORIGINAL);
		// A new page made from the deskewed original measures no skew, so DESKEW changed the
		// original image itself.
		assertEquals(0, engine.createPage(deskewed, OcrImageSharingMode.NONE).getDeskewAngle());
		// The MaximumDeskewAngle setting caps the measured angle, so a paragraph turned 5 degrees
		// reports 2.
		engine.getSettingManager().setDoubleValue("Recognition.Preprocess.MaximumDeskewAngle", 2);
		assertEquals(2, paragraph(5).getDeskewAngle());
	}

	@Test
	void languagesAreDetectedAmongThoseWithData() throws Exception {
		OcrPage page = paragraph(0);
		// The English paragraph is found as en among de and en; a list with de alone gives null,
		// and an empty list throws.
		assertEquals(Arrays.asList("en"), page.detectLanguages(new ArrayList<>(Arrays.asList("de", "en"))));
		assertNull(page.detectLanguages(new ArrayList<>(Arrays.asList("de"))));
		assertThrows(InvalidOperationException.class, () -> page.detectLanguages(new ArrayList<>()));
	}

	@Test
	void areaOptionsKeepTheCharactersInTheArea() throws Exception {
		OcrPage page = hello();
		OcrPageAreaOptions options = new OcrPageAreaOptions();
		// The area runs from x 0 to 235 over the full height. With the intersect percentage at 50,
		// this cut keeps HELLO and drops WORLD.
		options.setArea(new LeadRect(0, 0, 235, 300));
		options.setIntersectPercentage(50);
		page.setAreaOptions(options);
		page.recognize(null);
		assertEquals("HELLO", page.getText(0).trim());
	}

	@Test
	void micrFieldsComeFromTheZoneCharacters() throws Exception {
		OcrPage page = page(1400, 200, 40, g -> g.drawString("T021000021T 123456789U 0456 A0000012500A", 40, 110));
		// Digits and uppercase letters only, so the T, A and U markers come out of recognition as
		// letters.
		page.getZones().add(zone(new LeadRect(20, 40, 1360, 100), OcrZoneType.TEXT,
				OcrZoneCharacterFilters.DIGIT.getValue() | OcrZoneCharacterFilters.UPPERCASE.getValue()));
		page.recognize(null);
		OcrZoneCharacters zone = page.getRecognizedCharacters().get(0);
		for (int i = 0; i < zone.size(); i++) {
			OcrCharacter character = zone.get(i);
			int symbol = "TAU".indexOf(character.getCode());
			if (symbol >= 0) {
				// T, A and U become three consecutive codes starting at 9286, in the order of
				// "TAU". extractMicrInfo then splits the zone into routing, account, check number
				// and amount.
				character.setCode((char) (9286 + symbol));
				zone.set(i, character);
			}
		}
		OcrMicrData micr = MicrDataExtractor.extractMicrInfo(zone);
		assertEquals("021000021", micr.getRouting());
		assertEquals("123456789", micr.getAccount());
		assertEquals("0456", micr.getCheckNumber());
		assertEquals("0000012500", micr.getAmount());
	}
}
