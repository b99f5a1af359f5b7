/*
 * Tests saving recognized pages as zone XML, page XML and SVG, and whole documents as text and
 * PDF. Each result is read back with the JDK XML parser, plain string checks or PDFBox. Each test
 * starts an engine with an in-memory document and disposes of it afterwards. Pages are drawn at
 * 700 by 160 with text at size 64 and added to the document. The error cases cover null names,
 * page numbers below 1, missing zone pages, unrecognized pages, the USER format and an aborted
 * save.
 */
package belvira.ocr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import belvira.ArgumentNullException;
import belvira.ArgumentOutOfRangeException;
import belvira.LeadFileStream;
import belvira.LeadRect;
import belvira.LeadStreamFactory;
import belvira.RasterColor;
import belvira.RasterException;
import belvira.document.writer.DocumentFormat;

class SavingTest {
	@TempDir
	Path dir;
	private OcrEngine engine;
	private OcrDocument document;

	@BeforeEach
	void start() {
		engine = new OcrEngine();
		engine.startup(null, null, null);
		document = engine.getDocumentManager().createDocument(null, OcrCreateDocumentOptions.IN_MEMORY.getValue());
	}

	@AfterEach
	void stop() {
		engine.dispose();
	}

	/** A page of the drawn text, black on white. */
	private OcrPage page(String text) throws Exception {
		// The image file is named after the current page count, so each page added in a test gets
		// its own file.
		String file = TestImages.draw(dir.resolve("page" + document.getPages().size() + ".png"), 700, 160, 64, g -> g.drawString(text, 30, 110));
		return document.getPages().addPage(new LeadFileStream(file), null);
	}

	private static OcrZone zone(int id, String name, LeadRect bounds, OcrZoneType type) {
		OcrZone zone = new OcrZone();
		zone.setId(id);
		zone.setName(name);
		zone.setBounds(bounds);
		zone.setZoneType(type);
		return zone;
	}

	private static List<String> zones(OcrPage page) {
		// Zone lists are compared through their toString text, so they match only when each zone
		// prints the same, in the same order.
		return page.getZones().stream().map(OcrZone::toString).collect(Collectors.toList());
	}

	@Test
	void zonesFileLoadsBackIntoTheSameZonesPerPage() throws Exception {
		OcrPage first = page("A");
		// The name holds & and < and >, which must survive being written to XML and read back.
		OcrZone zone = zone(7, "title & <name>", new LeadRect(10, 20, 300, 80), OcrZoneType.TEXT);
		zone.setLanguage(OcrLanguage.DE);
		zone.setCharacterFilters(OcrZoneCharacterFilters.DIGIT.getValue());
		zone.setForeColor(new RasterColor(10, 20, 30));
		zone.setTextDirection(OcrTextDirection.RIGHT_TO_LEFT);
		zone.setTextStyle(OcrTextStyle.HEADING);
		zone.setFontRatio(1.5);
		zone.setEngineZone(true);
		first.getZones().add(zone);
		first.getZones().add(zone(9, "picture", new LeadRect(5, 100, 50, 40), OcrZoneType.GRAPHIC));
		OcrPage second = page("B");
		second.getZones().add(zone(3, "other", new LeadRect(1, 2, 3, 4), OcrZoneType.TABLE));
		String file = dir.resolve("zones.xml").toString();
		// All three saves write to one file. The loads below still find first's zones under page 1
		// and second's zones under page 2, so a later save keeps the other page's entry.
		first.saveZones(file, 1, new OcrWriteXmlOptions(OcrXmlEncoding.UTF16, true, "\t"));
		second.saveZones(file, 2);
		first.saveZones(file);

		OcrPage fresh = page("C");
		// This stale zone shows that loading replaces the page's zones rather than adding to them.
		fresh.getZones().add(zone(1, "old", new LeadRect(0, 0, 9, 9), OcrZoneType.TEXT));
		fresh.loadZones(file, 1);
		assertEquals(zones(first), zones(fresh));
		fresh.loadZones(file, 2);
		assertEquals(zones(second), zones(fresh));
		// The file ends as written by the last save with default options, which reads as UTF-8 and
		// indents the page element by two spaces.
		assertTrue(Files.readString(dir.resolve("zones.xml")).contains("\n  <page number=\"1\">"));
	}

	@Test
	void zonesErrors() throws Exception {
		OcrPage page = page("A");
		String file = dir.resolve("zones.xml").toString();
		assertThrows(ArgumentNullException.class, () -> page.saveZones(null, 1));
		assertThrows(ArgumentNullException.class, () -> page.loadZones(null, 1));
		assertThrows(ArgumentOutOfRangeException.class, () -> page.saveZones(file, 0));
		assertThrows(ArgumentOutOfRangeException.class, () -> page.loadZones(file, 0));
		// Before any save, loading page 1 throws. After only page 1 has been saved, loading page 2
		// throws as well.
		assertThrows(RasterException.class, () -> page.loadZones(file, 1));
		page.saveZones(file, 1);
		assertThrows(RasterException.class, () -> page.loadZones(file, 2));
	}

	/** A recognized page of the drawn words; returns them as the page's text gives them. */
	private OcrPage recognized() throws Exception {
		OcrPage page = page("HELLO WORLD");
		page.recognize(null);
		assertEquals(List.of("HELLO", "WORLD"), words(page));
		return page;
	}

	private static List<String> words(OcrPage page) {
		// Trimming and then splitting on runs of whitespace keeps line breaks and repeated spaces
		// from producing empty entries.
		return List.of(page.getText(-1).trim().split("\\s+"));
	}

	@Test
	void xmlHoldsTheRecognizedWordsAndCharacters() throws Exception {
		OcrPage page = recognized();
		File file = dir.resolve("page.xml").toFile();
		// CHARACTERS output nests each character under its word, five each for HELLO and WORLD.
		page.saveXml(file.getPath(), 1, null, OcrXmlOutputOptions.CHARACTERS.getValue());
		org.w3c.dom.Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		NodeList words = xml.getElementsByTagName("word");
		assertEquals(2, words.getLength());
		for (int i = 0; i < 2; i++) {
			Element word = (Element) words.item(i);
			assertEquals(words(page).get(i), word.getAttribute("value"));
			assertEquals(5, word.getElementsByTagName("character").getLength());
		}
		// The root element carries the page width, 700 as drawn.
		assertEquals("700", xml.getDocumentElement().getAttribute("width"));

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// Written to a byte stream with default options. The bytes are decoded as UTF-8 and must
		// hold both word values and confidence attributes.
		page.saveXml(stream, 1, new OcrWriteXmlOptions(), OcrXmlOutputOptions.CHARACTER_ATTRIBUTES.getValue());
		String text = stream.toString(StandardCharsets.UTF_8);
		assertTrue(text.contains("value=\"HELLO\"") && text.contains("value=\"WORLD\"") && text.contains("confidence="), text);
	}

	@Test
	void svgHoldsTheRecognizedWords() throws Exception {
		OcrPage page = recognized();
		Path file = dir.resolve("page.svg");
		page.saveSvg(file.toString());
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// The second save goes to an in-memory stream. Both outputs must give the 700 by 160
		// viewBox and a text element for each word.
		page.saveSvg(LeadStreamFactory.create(stream, false));
		for (String svg : List.of(Files.readString(file), stream.toString(StandardCharsets.UTF_8))) {
			assertTrue(svg.contains("viewBox=\"0 0 700 160\"") && svg.contains(">HELLO</text>") && svg.contains(">WORLD</text>"), svg);
		}
	}

	@Test
	void documentSavesAsTextAndPdf() throws Exception {
		recognized();
		page("A");
		Path text = dir.resolve("doc.txt");
		Path pdf = dir.resolve("doc.pdf");
		document.save(text.toString(), DocumentFormat.TEXT, null);
		document.save(pdf.toString(), DocumentFormat.PDF, null);
		// Only the recognized first page gives text to the file, while the PDF below still has
		// both pages, its words read back by PDFBox.
		assertEquals("HELLO WORLD\n\f", Files.readString(text));
		try (PDDocument read = Loader.loadPDF(pdf.toFile())) {
			assertEquals(2, read.getNumberOfPages());
			assertEquals(List.of("HELLO", "WORLD"), List.of(new PDFTextStripper().getText(read).trim().split("\\s+")));
		}
	}

	@Test
	void fileBasedDocumentSavesTheCallersPageAndLeavesItToTheCaller() throws Exception {
		// A copy of the recognized page goes into a file-based document. The document is disposed
		// of first and the page afterwards, by the caller.
		OcrPage page = recognized().copy();
		OcrDocument file = engine.getDocumentManager().createDocument(null, OcrCreateDocumentOptions.AUTO_DELETE_FILE.getValue());
		file.getPages().add(page);
		Path text = dir.resolve("file.txt");
		file.save(text.toString(), DocumentFormat.TEXT, null);
		// Unlike the in-memory document's file, this single page ends with just a line break.
		assertEquals("HELLO WORLD\n", Files.readString(text));
		file.dispose();
		page.dispose();
	}

	@Test
	void savingNeedsARecognizedPageAndAName() throws Exception {
		OcrPage page = page("A");
		// An unrecognized page cannot be saved: XML throws OcrException and SVG throws
		// RasterException.
		assertThrows(OcrException.class, () -> page.saveXml(dir.resolve("x.xml").toString(), 1, null, 0));
		assertThrows(RasterException.class, () -> page.saveSvg(dir.resolve("x.svg").toString()));
		assertThrows(ArgumentNullException.class, () -> page.saveXml((String) null, 1, null, 0));
		assertThrows(ArgumentNullException.class, () -> page.saveSvg((String) null));
		assertThrows(ArgumentNullException.class, () -> document.save(null, DocumentFormat.TEXT, null));
		Path file = dir.resolve("doc.txt");
		assertThrows(RasterException.class, () -> document.save(file.toString(), DocumentFormat.USER, null));
		// The listener aborts the save, and no file is left behind.
		document.save(file.toString(), DocumentFormat.TEXT, data -> data.setStatus(OcrProgressStatus.ABORT));
		assertFalse(Files.exists(file));
	}
}
