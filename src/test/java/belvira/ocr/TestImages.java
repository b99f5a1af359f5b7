package belvira.ocr;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

/** The pages the tests draw with Java2D. */
final class TestImages {
	private TestImages() {
	}

	/**
	 * Writes a white PNG image of the size to file, on which draw puts black DejaVu Sans text of
	 * the font size; returns the file's path.
	 */
	static String draw(Path file, int width, int height, int size, Consumer<Graphics2D> draw) throws Exception {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		// A new TYPE_INT_RGB image starts all black, so the page is filled white before any black
		// text is drawn.
		graphics.setColor(Color.WHITE);
		graphics.fillRect(0, 0, width, height);
		graphics.setColor(Color.BLACK);
		// When DejaVu Sans is not installed, Java2D falls back to its default font, which changes
		// the glyph shapes.
		graphics.setFont(new Font("DejaVu Sans", Font.PLAIN, size));
		draw.accept(graphics);
		graphics.dispose();
		ImageIO.write(image, "png", file.toFile());
		return file.toString();
	}
}
