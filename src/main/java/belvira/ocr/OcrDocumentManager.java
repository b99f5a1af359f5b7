package belvira.ocr;

import java.io.File;

/**
 * Creates the engine's OCR documents.
 */
public class OcrDocumentManager {
	private final OcrEngine _engine;
	private long _ocrDocumentManagerHandle;

	OcrDocumentManager(OcrEngine engine) {
		_engine = engine;
	}

	void initialize() {
		long[] documentManager = new long[1];
		ExceptionHelper.check(Ltocr.OcrEngineGetDocumentManager(_engine.getOcrEngineHandle(), documentManager));
		_ocrDocumentManagerHandle = documentManager[0];
	}

	void deInitialize() {
		// Only forgets the handle; nothing is released here.
		_ocrDocumentManagerHandle = 0;
	}

	/**
	 * Creates a document; options are OcrCreateDocumentOptions values OR-ed together. With
	 * IN_MEMORY the pages are kept in memory; otherwise the document is kept in fileName (a new
	 * file in the work directory when null).
	 */
	public OcrDocument createDocument(String fileName, int options) {
		_engine.checkStarted(false);
		// IN_MEMORY is tested as a bit, so other options may be OR-ed in.
		boolean inMemory = (options & OcrCreateDocumentOptions.IN_MEMORY.getValue()) != 0;
		String documentFileName = null;
		// In memory, fileName is ignored and null is passed on.
		if (!inMemory) {
			// A null fileName gets a name built from nanoTime in the work directory.
			documentFileName = fileName != null ? fileName
					: new File(_engine.getWorkDirectory(), "ocrdocument" + System.nanoTime() + ".ltd").getPath();
		}
		long[] document = new long[1];
		ExceptionHelper.check(Ltocr.OcrDocumentManagerCreateDocument(_ocrDocumentManagerHandle, document,
				L_OcrEngineType.L_OcrEngineType_LEAD.getValue(), documentFileName));
		return new OcrDocument(_engine, document[0]);
	}
}
