package belvira.document.writer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

import belvira.ArgumentNullException;
import belvira.LeadRect;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.internal.RasterStreamRedirects;

/**
 * Writes recognized pages to a document file: TEXT (the words of each page, a line break after
 * each line, a form feed between pages, UTF-8) or PDF (each page the size of its image, each word
 * at its position). The file is opened through RasterStreamRedirects, so "Stream" reaches a
 * redirected stream.
 */
public class DocumentWriter {
	/**
	 * A recognized word: its text, its bounds in pixels and whether it ends its line.
	 */
	public static class Word {
		private final String _text;
		private final LeadRect _bounds;
		private final boolean _endOfLine;

		public Word(String text, LeadRect bounds, boolean endOfLine) {
			_text = text;
			_bounds = bounds;
			_endOfLine = endOfLine;
		}
	}

	private static class Page {
		int width;
		int height;
		int dpiX;
		int dpiY;
		List<Word> words;
	}

	private String _fileName;
	private DocumentFormat _format;
	private final ArrayList<Page> _pages = new ArrayList<>();

	public DocumentWriter() {
	}

	public void beginDocument(String fileName, DocumentFormat format) {
		if (fileName == null) {
			throw new ArgumentNullException("fileName");
		}
		_fileName = fileName;
		_format = format;
		_pages.clear();
	}

	/**
	 * Adds a page of width by height pixels at the given resolution with its words in reading
	 * order.
	 */
	public void addPage(int width, int height, int dpiX, int dpiY, List<Word> words) {
		if (_fileName == null) {
			throw new IllegalStateException("beginDocument was not called");
		}
		Page page = new Page();
		page.width = width;
		page.height = height;
		// A resolution of zero or less falls back to 96 dpi, so the PDF scale 72 / dpi never
		// divides by zero.
		page.dpiX = dpiX > 0 ? dpiX : 96;
		page.dpiY = dpiY > 0 ? dpiY : 96;
		// The list is copied, so later changes to the caller's list do not reach the page.
		page.words = new ArrayList<>(words);
		_pages.add(page);
	}

	public void endDocument() {
		if (_fileName == null) {
			throw new IllegalStateException("beginDocument was not called");
		}
		try (OutputStream output = RasterStreamRedirects.openOutput(_fileName)) {
			// Any format other than TEXT, USER included, is written as PDF.
			if (_format == DocumentFormat.TEXT) {
				writeText(output);
			} else {
				writePdf(output);
			}
		} catch (IOException e) {
			throw new RasterException(RasterExceptionCode.FILE_WRITE, e);
		} finally {
			// Runs even when writing fails, so every endDocument needs a new beginDocument before
			// more pages are added.
			_fileName = null;
			_pages.clear();
		}
	}

	private void writeText(OutputStream output) throws IOException {
		Writer writer = new OutputStreamWriter(output, StandardCharsets.UTF_8);
		for (int i = 0; i < _pages.size(); i++) {
			if (i > 0) {
				// A form feed goes between pages only, never before the first or after the last.
				writer.write('\f');
			}
			StringBuilder line = new StringBuilder();
			for (Word word : _pages.get(i).words) {
				if (line.length() > 0) {
					line.append(' ');
				}
				line.append(word._text);
				if (word._endOfLine) {
					writer.write(line.append('\n').toString());
					line.setLength(0);
				}
			}
			// Words after the last end of line still get a line break, so every written line ends
			// with '\n'.
			if (line.length() > 0) {
				writer.write(line.append('\n').toString());
			}
		}
		// Only flushed: the output stream belongs to endDocument's try block, which closes it.
		writer.flush();
	}

	private void writePdf(OutputStream output) throws IOException {
		try (PDDocument document = new PDDocument()) {
			PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
			for (Page page : _pages) {
				// PDF units are 1/72 inch, so a 2550-pixel-wide page at 300 dpi becomes 2550 * 72
				// / 300 = 612 points.
				float scaleX = 72f / page.dpiX;
				float scaleY = 72f / page.dpiY;
				PDPage pdfPage = new PDPage(new PDRectangle(page.width * scaleX, page.height * scaleY));
				document.addPage(pdfPage);
				try (PDPageContentStream content = new PDPageContentStream(document, pdfPage)) {
					for (Word word : page.words) {
						// showText is given only characters Helvetica can encode.
						String text = encodable(font, word._text);
						// The font size is the word height in points, at least 1; a 30-pixel-high
						// word at 300 dpi gets 7.2.
						float size = Math.max(1f, word._bounds.getHeight() * scaleY);
						content.beginText();
						content.setFont(font, size);
						// PDF y grows up from the page bottom, so the word's bottom edge is
						// measured from the image bottom.
						content.newLineAtOffset(word._bounds.getLeft() * scaleX, (page.height - word._bounds.getBottom()) * scaleY);
						content.showText(text);
						content.endText();
					}
				}
			}
			document.save(output);
		}
	}

	/**
	 * The text with each character the font cannot show replaced by '?'.
	 */
	private static String encodable(PDType1Font font, String text) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			try {
				font.encode(String.valueOf(c));
				result.append(c);
			} catch (IOException | IllegalArgumentException e) {
				result.append('?');
			}
		}
		return result.toString();
	}
}
