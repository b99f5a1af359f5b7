import java.io.File;

import belvira.LeadFileStream;
import belvira.document.writer.DocumentFormat;
import belvira.ocr.OcrCreateDocumentOptions;
import belvira.ocr.OcrDocument;
import belvira.ocr.OcrEngine;
import belvira.ocr.OcrPage;

/**
 * Example: recognizes every page of an image file, prints the text and saves the document as a
 * PDF or text file, chosen by the output file's extension.
 */
public class OcrExample {
	/**
	 * Exit code 2 means wrong arguments and 1 means a missing image file; both exit before the
	 * engine exists, so there is nothing to dispose.
	 */
	public static void main(String[] args) {
		if (args.length != 2) {
			System.err.println("Usage: OcrExample <image file> <output file .pdf or .txt>");
			System.exit(2);
		}
		if (!new File(args[0]).isFile()) {
			System.err.println("Image file not found: " + args[0]);
			System.exit(1);
		}
		OcrEngine engine = new OcrEngine();
		try {
			engine.startup(null, null, null);
			OcrDocument document = engine.getDocumentManager().createDocument(null, OcrCreateDocumentOptions.IN_MEMORY.getValue());
			document.getPages().addPages(new LeadFileStream(args[0]), 1, -1, null);
			document.getPages().autoZone(null);
			document.getPages().recognize(null);
			for (OcrPage page : document.getPages()) {
				System.out.print(page.getText(-1));
			}
			// Any name not ending in .pdf, in any letter case, is saved as text.
			DocumentFormat format = args[1].toLowerCase().endsWith(".pdf") ? DocumentFormat.PDF : DocumentFormat.TEXT;
			document.save(args[1], format, null);
			System.out.println("Saved " + args[1]);
		} finally {
			engine.dispose();
		}
	}
}
