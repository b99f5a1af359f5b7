/*
 * Tests the raster codec round trip and the mapping from numeric error codes to exceptions,
 * without starting the OCR engine. The first test draws a known pattern into a PNG and loads it.
 * It saves the image as a 24-bit TIF into an in-memory stream, rewinds the stream to read the
 * header, reloads the image and writes it out as PNG again, so every pixel can be compared with
 * the drawing. The second test passes codes to ExceptionHelper.check and checks what is thrown or
 * let through.
 */
package belvira.ocr;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import belvira.LeadDynamicStream;
import belvira.LeadFileStream;
import belvira.LeadSeekOrigin;
import belvira.L_ERROR;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterImage;
import belvira.RasterImageFormat;
import belvira.codecs.CodecsImageInfo;
import belvira.codecs.CodecsLoadByteOrder;
import belvira.codecs.CodecsSavePageMode;
import belvira.codecs.RasterCodecs;

/**
 * Rules of the kernel and of the error mapping that run without the engine.
 */
class KernelTest {
	@TempDir
	Path dir;

	@Test
	void codecsKeepSizePixelsAndResolutionThroughSaveAndLoad() throws Exception {
		BufferedImage drawn = new BufferedImage(37, 21, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 21; y++) {
			for (int x = 0; x < 37; x++) {
				// Each pixel gets a colour from its coordinates, so a shifted, flipped or
				// channel-swapped round trip fails the per-pixel comparison. For example, x=2, y=3
				// gives red 14, green 33 and blue 5. The largest values, 252, 220 and 56, still
				// fit in a byte.
				drawn.setRGB(x, y, (x * 7) << 16 | (y * 11) << 8 | (x + y));
			}
		}
		File file = dir.resolve("in.png").toFile();
		ImageIO.write(drawn, "png", file);
		RasterCodecs codecs = new RasterCodecs();
		RasterImage image = codecs.load(file.getPath(), 0, CodecsLoadByteOrder.BGR_OR_GRAY, 1, -1);

		LeadDynamicStream stream = new LeadDynamicStream();
		codecs.save(image, stream, RasterImageFormat.TIF, 24, 1, 1, 1, CodecsSavePageMode.OVERWRITE);
		// The stream is rewound to its start so that getInformation and the load after it read the
		// TIF from its header.
		stream.seek(LeadSeekOrigin.BEGIN, 0);
		CodecsImageInfo info = codecs.getInformation(stream, true);
		assertEquals(RasterImageFormat.TIF, info.getFormat());
		assertEquals(37, info.getWidth());
		assertEquals(21, info.getHeight());
		assertEquals(1, info.getTotalPages());
		RasterImage again = codecs.load(stream, 0, CodecsLoadByteOrder.BGR_OR_GRAY, 1, 1);

		File out = dir.resolve("out.png").toFile();
		codecs.save(again, new LeadFileStream(out.getPath()), RasterImageFormat.PNG, 0, 1, 1, 1, CodecsSavePageMode.OVERWRITE);
		BufferedImage read = ImageIO.read(out);
		for (int y = 0; y < 21; y++) {
			for (int x = 0; x < 37; x++) {
				assertEquals(drawn.getRGB(x, y), read.getRGB(x, y));
			}
		}
		assertEquals(96, codecs.getInformation(out.getPath(), false).getXResolution());
		assertThrows(RasterException.class, () -> codecs.load(dir.resolve("missing.png").toString(), 0, CodecsLoadByteOrder.BGR_OR_GRAY, 1, 1));
	}

	@Test
	void errorCodesMapToTheirExceptions() {
		// Success and user abort both return without throwing; the codes after them each raise
		// their own exception type and code.
		ExceptionHelper.check(L_ERROR.SUCCESS.getValue());
		ExceptionHelper.check(L_ERROR.ERROR_USER_ABORT.getValue());
		OcrException ocr = assertThrows(OcrException.class, () -> ExceptionHelper.check(DefineConstants.ERROR_OCR_LANGUAGE_NOT_SUPPORTED));
		assertEquals(DefineConstants.ERROR_OCR_LANGUAGE_NOT_SUPPORTED, ocr.getCode());
		assertEquals("OCR language not supported", ocr.getMessage());
		RasterException raster = assertThrows(RasterException.class, () -> ExceptionHelper.check(L_ERROR.ERROR_FILE_OPEN.getValue()));
		assertEquals(RasterExceptionCode.FILE_OPEN, raster.getCode());
		OcrException spell = assertThrows(OcrException.class, () -> ExceptionHelper.check(DefineConstants.ERROR_OCR_SPELLCHECKER_NOT_FOUND));
		assertEquals("OCR spell checker not found", spell.getMessage());
	}
}
