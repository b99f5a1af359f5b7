package belvira.ocr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import belvira.ArgumentNullException;
import belvira.ArgumentOutOfRangeException;
import belvira.LeadFileStream;
import belvira.LeadRect;
import belvira.LeadStreamFactory;
import belvira.RasterColor;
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
		BufferedImage image = new BufferedImage(700, 160, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 700, 160);
		g.setColor(Color.BLACK);
		g.setFont(new Font("DejaVu Sans", Font.PLAIN, 64));
		g.drawString(text, 30, 110);
		g.dispose();
		File file = dir.resolve("page" + document.getPages().size() + ".png").toFile();
		ImageIO.write(image, "png", file);
		return document.getPages().addPage(new LeadFileStream(file.getPath()), null);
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
		return page.getZones().stream().map(OcrZone::toString).collect(Collectors.toList());
	}

	@Test
	void zonesFileLoadsBackIntoTheSameZonesPerPage() throws Exception {
		OcrPage first = page("A");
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
		first.saveZones(file, 1, new OcrWriteXmlOptions(OcrXmlEncoding.UTF16, true, "\t"));
		second.saveZones(file, 2);
		first.saveZones(file);

		OcrPage fresh = page("C");
		fresh.getZones().add(zone(1, "old", new LeadRect(0, 0, 9, 9), OcrZoneType.TEXT));
		fresh.loadZones(file, 1);
		assertEquals(zones(first), zones(fresh));
		fresh.loadZones(file, 2);
		assertEquals(zones(second), zones(fresh));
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
		assertThrows(RuntimeException.class, () -> page.loadZones(file, 1));
		page.saveZones(file, 1);
		assertThrows(RuntimeException.class, () -> page.loadZones(file, 2));
	}
}
