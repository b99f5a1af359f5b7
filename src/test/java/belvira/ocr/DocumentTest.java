/*
 * Exercises OCR documents, pages and zones without running recognition. It covers building page
 * collections from images and TIF streams, argument checks, whether pages copy or share their
 * images, palettes, hand-edited zones and their native view, and page area options. Each test
 * starts an engine whose work directory is the test's temporary folder and creates one in-memory
 * document to add pages to. Test images are drawn to PNG files and loaded through the engine's own
 * codecs, so each page reports PNG as its original format.
 */
package belvira.ocr;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import belvira.ArgumentNullException;
import belvira.ArgumentOutOfRangeException;
import belvira.LeadFileStream;
import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.RasterColor;
import belvira.RasterImage;
import belvira.RasterImageFormat;
import belvira.codecs.CodecsLoadByteOrder;
import belvira.codecs.CodecsSavePageMode;
import belvira.codecs.RasterCodecs;

/**
 * J3 document pages, J4 page images, J6 zones by hand, J19 page area options.
 */
class DocumentTest {
	@TempDir
	Path dir;

	private OcrEngine engine;
	private RasterCodecs codecs;
	private OcrDocument document;

	@BeforeEach
	void start() {
		engine = new OcrEngine();
		// Using the temporary folder as the work directory keeps the engine's files inside the
		// test.
		engine.startup(null, dir.toString(), null);
		codecs = engine.getRasterCodecsInstance();
		document = engine.getDocumentManager().createDocument(null, OcrCreateDocumentOptions.IN_MEMORY.getValue());
	}

	@AfterEach
	void stop() {
		engine.dispose();
	}

	/** A white image of the given size with a black bar whose width tells the images apart. */
	private RasterImage draw(int width, int height, int bar) throws Exception {
		// The bar width is part of the file name, so each call with a different bar writes its own
		// file; only the bar tells the images apart.
		String file = TestImages.draw(dir.resolve("image" + bar + ".png"), width, height, 12, g -> g.fillRect(10, 10, bar, 20));
		// Loads only page 1 of the PNG, using the codecs the engine created for itself.
		return codecs.load(file, 0, CodecsLoadByteOrder.BGR_OR_GRAY, 1, 1);
	}

	@Test
	void buildsADocumentFromImagesAndStreams() throws Exception {
		RasterImage image = draw(200, 100, 30);
		image.addPage(draw(210, 100, 40));
		image.addPage(draw(220, 100, 50));
		File tif = dir.resolve("pages.tif").toFile();
		// The three images, 200, 210 and 220 pixels wide, are written as one TIF. Adding pages 1
		// through -1 from it yields all three in that order, as the width check on index 1
		// confirms.
		codecs.save(image, new LeadFileStream(tif.getPath()), RasterImageFormat.TIF, 0, 1, -1, 1, CodecsSavePageMode.OVERWRITE);

		OcrPageCollection pages = document.getPages();
		pages.addPages(new LeadFileStream(tif.getPath()), 1, -1, null);
		assertEquals(3, pages.size());
		assertEquals(210, pages.get(1).getWidth());

		// Inserting at 0 shifts the TIF pages up. After the last page is moved to the front and
		// the inserted page removed, three pages remain and each still reports this document as
		// its owner.
		OcrPage first = pages.insertPage(0, draw(100, 50, 5), null);
		assertEquals(0, pages.indexOf(first));
		assertEquals(4, pages.size());
		OcrPage last = pages.get(3);
		pages.doMovePage(last, 0);
		assertEquals(0, pages.indexOf(last));
		assertTrue(pages.remove(first));
		assertEquals(-1, pages.indexOf(first));
		int count = 0;
		for (OcrPage page : pages) {
			assertSame(document, page.getDocument());
			count++;
		}
		assertEquals(3, count);

		// Exporting from 0 to -1 takes every remaining page as one multipage image.
		RasterImage exported = pages.exportPages(0, -1);
		assertEquals(3, exported.getPageCount());
		File png = dir.resolve("export.png").toFile();
		pages.exportPage(2, new LeadFileStream(png.getPath()), RasterImageFormat.PNG, 24);
		assertEquals(220, ImageIO.read(png).getWidth());

		// retainAll keeps only the listed page and reports that the collection changed.
		assertTrue(pages.retainAll(Arrays.asList(pages.get(2))));
		assertEquals(1, pages.size());
		assertEquals(220, pages.get(0).getWidth());
	}

	@Test
	void refusesBadPagesAndIndexes() throws Exception {
		OcrPageCollection pages = document.getPages();
		// A null image is refused with ArgumentNullException.
		assertThrows(ArgumentNullException.class, () -> pages.addPage((RasterImage) null, null));
		RasterImage image = draw(100, 50, 10);
		// On an empty collection, index 1 is past the end.
		assertThrows(ArgumentOutOfRangeException.class, () -> pages.insertPage(1, image, null));
		// Image page numbers start at 1 here, so page 0 is refused.
		assertThrows(ArgumentOutOfRangeException.class, () -> pages.addPages(image, 0, 1, null));
		// Exporting from an empty collection fails as an invalid operation, not as an index error.
		assertThrows(belvira.InvalidOperationException.class, () -> pages.exportPage(0));
		pages.addPage(image, null);
		// With a single page, the range 0 to 1 is refused.
		assertThrows(ArgumentOutOfRangeException.class, () -> pages.exportPages(0, 1));
	}

	@Test
	void pageImagesFollowTheSharingSetting() throws Exception {
		RasterImage image = draw(300, 120, 60);
		OcrPage page = document.getPages().addPage(image, null);
		assertEquals(300, page.getWidth());
		assertEquals(120, page.getHeight());
		assertEquals(24, page.getBitsPerPixel());
		assertEquals(96, page.getDpiX());
		assertEquals(RasterImageFormat.PNG, page.getOriginalFormat());
		// By default the page keeps its own copy of the original image, and its processing image
		// has a two-entry palette.
		assertNotSame(image, page.getRasterImage(OcrPageType.ORIGINAL));
		assertEquals(2, page.getRasterImage(OcrPageType.PROCESSING).getPalette().length);

		// Once Recognition.ShareOriginalImage is on, a newly added page holds the caller's image
		// instance itself.
		engine.getSettingManager().setBooleanValue("Recognition.ShareOriginalImage", true);
		OcrPage shared = document.getPages().addPage(image, null);
		assertSame(image, shared.getRasterImage(OcrPageType.ORIGINAL));

		RasterImage other = draw(150, 80, 20);
		// Replacing the image changes the page's reported width to that of the new image, 150
		// pixels.
		page.setRasterImage(other);
		assertEquals(150, page.getWidth());
		// The thumbnail is saved and read back to confirm its width of 30.
		RasterImage thumbnail = page.createThumbnail(30, 16);
		File file = dir.resolve("thumb.png").toFile();
		codecs.save(thumbnail, new LeadFileStream(file.getPath()), RasterImageFormat.PNG, 0, 1, 1, 1, CodecsSavePageMode.OVERWRITE);
		assertEquals(30, ImageIO.read(file).getWidth());

		page.setOverlayImage(other);
		assertSame(other, page.getOverlayImage());
		// A copy keeps the image size but belongs to no document; after dispose it reports a width
		// of 0.
		OcrPage copy = page.copy();
		assertEquals(150, copy.getWidth());
		assertNull(copy.getDocument());
		copy.dispose();
		assertEquals(0, copy.getWidth());
	}

	@Test
	void paletteComesFromAnIndexedImage() throws Exception {
		byte[] levels = { 0, (byte) 255 };
		// The palette has two entries: black, and a colour with red and green at 255 and blue at
		// 0. Entry 1 must therefore come back as (255, 255, 0).
		BufferedImage indexed = new BufferedImage(40, 20, BufferedImage.TYPE_BYTE_INDEXED, new IndexColorModel(1, 2, levels, levels, new byte[] { 0, 0 }));
		File file = dir.resolve("indexed.png").toFile();
		ImageIO.write(indexed, "png", file);
		OcrPage page = document.getPages().addPage(new LeadFileStream(file.getPath()), null);
		RasterColor[] palette = page.getPalette();
		assertEquals(new RasterColor(255, 255, 0), palette[1]);
	}

	@Test
	void editsZonesByHand() throws Exception {
		OcrPage page = document.getPages().addPage(draw(400, 300, 10), null);
		OcrZoneCollection zones = page.getZones();
		// The table is inserted at 0, so the order becomes the table, the text zone at x 200, then
		// the text zone at x 10.
		zones.add(zone(OcrZoneType.TEXT, 200, 10, 150, 50));
		zones.add(zone(OcrZoneType.TEXT, 10, 20, 150, 50));
		zones.add(0, zone(OcrZoneType.TABLE, 10, 150, 300, 100));
		assertEquals(3, zones.size());
		assertFalse(zones.isEmpty());
		int seen = 0;
		// Iteration yields the zones in index order, matching get.
		for (OcrZone each : zones) {
			assertEquals(zones.get(seen++).getBounds(), each.getBounds());
		}
		assertEquals(3, seen);
		assertTrue(zones.containsAll(Arrays.asList(zones.get(2), zones.get(0))));
		OcrZone named = zones.get(1);
		// Separate String instances with equal text still let the clone compare equal, so zone
		// equality goes by the name's value.
		named.setName(new String("name"));
		OcrZone same = named.clone();
		same.setName(new String("name"));
		assertEquals(named, same);
		// The table's bounds come back in pixels unchanged.
		assertEquals(new LeadRect(10, 150, 300, 100), page.getZoneBoundsInPixels(0));
		// (20, 30) lies inside zone 2, which spans x 10 to 160 and y 20 to 70; (390, 290) lies
		// outside all three zones.
		assertEquals(2, page.hitTestZone(new LeadPoint(20, 30)));
		assertEquals(-1, page.hitTestZone(new LeadPoint(390, 290)));
		// The expected order is zone 2 at (10, 20), then zone 1 at (200, 10), then the table at
		// (10, 150).
		assertArrayEquals(new int[] { 2, 1, 0 }, page.getSortedZonesIndexMap(new OcrPageSortedZonesIndexMapOptions()));

		OcrZone table = zones.get(0);
		OcrZoneCell cell = new OcrZoneCell();
		cell.setBounds(new LeadRect(10, 150, 150, 100));
		// Cells are accepted on the table zone and read back; the same cell on a text zone raises
		// an OcrException.
		zones.setZoneCells(table, new ArrayList<>(Arrays.asList(cell)));
		assertEquals(new LeadRect(10, 150, 150, 100), zones.getZoneCells(table).get(0).getBounds());
		assertThrows(OcrException.class, () -> zones.setZoneCells(zones.get(1), new ArrayList<>(Arrays.asList(cell))));

		// Custom data is stored by zone index and read back as given.
		page.setZoneCustomData(1, 42L);
		assertEquals(42L, page.getZoneCustomData(1));

		OcrZone second = zones.get(1);
		second.setName("moved");
		// Setting a changed zone back at its index stores the new name.
		zones.set(1, second);
		assertEquals("moved", zones.get(1).getName());
		assertTrue(zones.contains(second));
		// Removing by value, then by index, leaves only the text zone at x 10, which has type
		// TEXT.
		assertTrue(zones.remove(second));
		assertEquals(2, zones.size());
		zones.remove(0);
		assertEquals(OcrZoneType.TEXT, zones.get(0).getZoneType());
		zones.clear();
		assertTrue(zones.isEmpty());
		// An empty page gives an empty index map even with null options, while the bounds lookup
		// reports an out-of-range index and get raises a RasterException.
		assertArrayEquals(new int[0], page.getSortedZonesIndexMap(null));
		assertThrows(ArgumentOutOfRangeException.class, () -> page.getZoneBoundsInPixels(0));
		assertThrows(belvira.RasterException.class, () -> zones.get(0));
	}

	@Test
	void nativeZoneViewAndSupportedTypes() throws Exception {
		OcrPage page = document.getPages().addPage(draw(400, 300, 10), null);
		page.getZones().add(zone(OcrZoneType.TEXT, 10, 10, 100, 40));
		page.getZones().add(zone(OcrZoneType.OMR, 10, 60, 20, 20));
		OcrZoneManager manager = engine.getZoneManager();

		// The native view of a text zone has the TEXT type and the default fill method, and bounds
		// changed there and written back show up in the managed zone.
		NativeOcrZone text = manager.getNativeZone(page, 0);
		assertEquals(NativeOcrZoneType.TEXT, text.getZoneType());
		assertEquals(NativeOcrZoneFillMethod.DEFAULT, text.getFillMethod());
		text.setBounds(new LeadRect(20, 20, 90, 30));
		manager.setNativeZone(page, 0, text);
		assertEquals(OcrZoneType.TEXT, page.getZones().get(0).getZoneType());
		assertEquals(new LeadRect(20, 20, 90, 30), page.getZones().get(0).getBounds());
		// The OMR zone's native view uses the OMR fill method and keeps the OMR type through the
		// round trip.
		NativeOcrZone omr = manager.getNativeZone(page, 1);
		assertEquals(NativeOcrZoneFillMethod.OMR, omr.getFillMethod());
		manager.setNativeZone(page, 1, omr);
		assertEquals(OcrZoneType.OMR, page.getZones().get(1).getZoneType());
		// Index 2 is past the two zones on the page.
		assertThrows(ArgumentOutOfRangeException.class, () -> manager.getNativeZone(page, 2));
		// Each of these zone types must come through a round trip via its native view unchanged.
		for (OcrZoneType type : new OcrZoneType[] { OcrZoneType.OCR_A, OcrZoneType.CMC7, OcrZoneType.FIELD_DATA }) {
			page.getZones().set(1, zone(type, 10, 60, 20, 20));
			manager.setNativeZone(page, 1, manager.getNativeZone(page, 1));
			assertEquals(type, page.getZones().get(1).getZoneType());
		}

		// Without the extra module, MICR is not supported, while the OMR zone type, fill method
		// and recognition module, and the native table type, are.
		assertTrue(manager.isZoneTypeSupported(OcrZoneType.OMR));
		assertFalse(manager.isZoneTypeSupported(OcrZoneType.MICR));
		assertTrue(manager.isNativeFillMethodSupported(NativeOcrZoneFillMethod.OMR));
		assertTrue(manager.isNativeZoneTypeSupported(NativeOcrZoneType.TABLE));
		assertTrue(manager.isNativeRecognitionModuleSupported(NativeOcrZoneRecognitionModule.OMR));
	}

	@Test
	void areaOptionsReadBackAsSet() throws Exception {
		OcrPage page = document.getPages().addPage(draw(400, 300, 10), null);
		// The area, intersect percentage and text-zone flag are read back exactly as set.
		OcrPageAreaOptions options = new OcrPageAreaOptions();
		options.setArea(new LeadRect(5, 6, 100, 50));
		options.setIntersectPercentage(40);
		options.setUseTextZone(true);
		page.setAreaOptions(options);
		OcrPageAreaOptions read = page.getAreaOptions();
		assertEquals(new LeadRect(5, 6, 100, 50), read.getArea());
		assertEquals(40, read.getIntersectPercentage());
		assertTrue(read.getUseTextZone());
		// A percentage above 100 is refused with a RasterException.
		options.setIntersectPercentage(101);
		assertThrows(belvira.RasterException.class, () -> page.setAreaOptions(options));
	}

	/**
	 * Every hand-made zone is English, so zones differ only in type and bounds.
	 */
	private static OcrZone zone(OcrZoneType type, int x, int y, int width, int height) {
		OcrZone zone = new OcrZone();
		zone.setZoneType(type);
		zone.setBounds(new LeadRect(x, y, width, height));
		zone.setLanguage(OcrLanguage.EN);
		return zone;
	}
}
