package belvira.ocr;

import java.util.ArrayList;
import java.util.List;

import belvira.ArgumentNullException;
import belvira.InvalidOperationException;
import belvira.L_ERROR;
import belvira.LeadRect;
import belvira.RasterException;
import belvira.codecs.RasterCodecs;
import belvira.document.writer.DocumentFormat;
import belvira.document.writer.DocumentWriter;

/**
 * An OCR document: its pages, and saving their recognized text through DocumentWriter.
 */
public class OcrDocument {
	private final OcrEngine _engine;
	private long _ocrDocumentHandle;
	private final OcrPageCollection _pages;
	private RasterCodecs _rasterCodecs;
	private boolean _isDisposed;

	OcrDocument(OcrEngine engine, long ocrDocumentHandle) {
		_engine = engine;
		_ocrDocumentHandle = ocrDocumentHandle;
		_pages = new OcrPageCollection(this);
		// Registered with the engine; dispose unregisters it.
		_engine.addDisposable(this);
	}

	public OcrPageCollection getPages() {
		checkIfOk();
		return _pages;
	}

	/**
	 * True when the pages are kept in memory; a file based document supports only adding pages,
	 * counting them and saving.
	 */
	public boolean isInMemory() {
		checkIfOk();
		boolean[] inMemory = new boolean[1];
		ExceptionHelper.check(Ltocr.OcrDocumentIsInMemory(_ocrDocumentHandle, inMemory));
		return inMemory[0];
	}

	public OcrEngine getEngine() {
		checkIfOk();
		return _engine;
	}

	OcrEngine getMyEngine() {
		return _engine;
	}

	long getOcrDocumentHandle() {
		return _ocrDocumentHandle;
	}

	void checkIfOk() {
		if (_isDisposed) {
			throw new InvalidOperationException("The document is disposed");
		}
		// A disposed document, or an engine not started, makes every public call throw.
		_engine.checkStarted(false);
	}

	/**
	 * Makes sure there is a RasterCodecs to load and save pages with: the engine's, or one of the
	 * document's own.
	 */
	void prepareRasterCodecs() {
		if (_rasterCodecs == null) {
			// Reuses the engine's RasterCodecs; the document creates its own only when the engine
			// has none, and keeps it afterwards.
			_rasterCodecs = _engine.getRasterCodecsInstance() != null ? _engine.getRasterCodecsInstance() : new RasterCodecs();
		}
	}

	RasterCodecs getRasterCodecsInstance() {
		return _rasterCodecs;
	}

	/**
	 * Saves the recognized text of every page to fileName in format (TEXT or PDF); pages not
	 * recognized are saved without text. The listener sees SAVE_DOCUMENT progress and may abort.
	 */
	public void save(String fileName, DocumentFormat format, OcrProgressListener callback) {
		checkIfOk();
		if (fileName == null) {
			throw new ArgumentNullException("fileName");
		}
		if (format == null) {
			throw new ArgumentNullException("format");
		}
		ExceptionHelper.check(internalSave(fileName, format, callback));
	}

	int internalSave(String fileName, DocumentFormat format, OcrProgressListener callback) {
		// USER and unknown formats give ERROR_INV_PARAMETER; save hands that code to
		// ExceptionHelper.check.
		if (format != DocumentFormat.TEXT && format != DocumentFormat.PDF) {
			return L_ERROR.ERROR_INV_PARAMETER.getValue();
		}
		ProgressCallbackHelper callbackHelper = new ProgressCallbackHelper();
		callbackHelper.start(callback);
		try {
			int[] pageCount = new int[1];
			int ret = Ltocr.OcrDocumentGetPageCount(_ocrDocumentHandle, pageCount);
			if (ret != L_ERROR.SUCCESS.getValue()) {
				return ret;
			}
			DocumentWriter writer = new DocumentWriter();
			writer.beginDocument(fileName, format);
			for (int index = 0; index < pageCount[0]; index++) {
				long[] page = new long[1];
				ret = Ltocr.OcrDocumentGetPageAt(_ocrDocumentHandle, index, page);
				if (ret != L_ERROR.SUCCESS.getValue()) {
					// Any error or abort returns before endDocument, so the file is never opened
					// and nothing is written.
					return ret;
				}
				List<DocumentWriter.Word> words = new ArrayList<>();
				ret = getPageWords(page[0], words);
				if (ret != L_ERROR.SUCCESS.getValue()) {
					return ret;
				}
				writer.addPage(Ltocr.OcrPageGetWidth(page[0]), Ltocr.OcrPageGetHeight(page[0]), Ltocr.OcrPageGetDpiX(page[0]),
						Ltocr.OcrPageGetDpiY(page[0]), words);

				LTOcrProgressData progress = new LTOcrProgressData();
				progress._Operation = L_OcrProgressOperation.SaveDocument.getValue();
				// Integer percent of pages done: page 2 of 4 gives 50, and the last page always
				// gives 100.
				progress._Percentage = (index + 1) * 100 / pageCount[0];
				if (callbackHelper.doCallback(progress) == L_ERROR.ERROR_USER_ABORT.getValue()) {
					return L_ERROR.ERROR_USER_ABORT.getValue();
				}
			}
			writer.endDocument();
			return L_ERROR.SUCCESS.getValue();
		} catch (RasterException e) {
			return e.getCode().getValue();
		}
	}

	/**
	 * Adds the words of a recognized page, zone by zone; a word ending its line or zone ends a
	 * line.
	 */
	private static int getPageWords(long page, List<DocumentWriter.Word> words) {
		// Unrecognized pages add no words and succeed, so they are saved blank.
		if (!Ltocr.OcrPageIsRecognized(page)) {
			return L_ERROR.SUCCESS.getValue();
		}
		LTOcrPageCharacters characters = new LTOcrPageCharacters();
		int ret = Ltocr.OcrPageGetRecognizedCharacters(page, characters);
		// A word ends a line when its last character ends a line or a zone, or when it is the
		// zone's last word.
		int lineEnd = L_OcrCharacterPositions.L_OcrCharacterPositions_EndOfLine.getValue() | L_OcrCharacterPositions.L_OcrCharacterPositions_EndOfZone.getValue();
		// Stops at the first error and returns its code, keeping the words already added.
		for (int zone = 0; zone < characters._ZoneCharacterCount && ret == L_ERROR.SUCCESS.getValue(); zone++) {
			LTOcrPageCharacters zoneCharacters = new LTOcrPageCharacters();
			// A one-zone copy of the page characters lets OcrPageGetZoneWords read that zone as
			// index 0.
			zoneCharacters._ZoneCharacterCount = 1;
			zoneCharacters._ZoneCharacters = new LTOcrZoneCharacters[] { characters.getZoneChars(zone) };
			LTOcrWords zoneWords = new LTOcrWords();
			ret = Ltocr.OcrPageGetZoneWords(zoneCharacters, 0, zoneWords);
			for (int i = 0; i < zoneWords._WordCount && ret == L_ERROR.SUCCESS.getValue(); i++) {
				LTOcrWord word = zoneWords.getWord(i);
				LTOcrCharacter last = characters.getZoneChars(zone).getChar(word._LastCharacterIndex);
				words.add(new DocumentWriter.Word(word._Value,
						LeadRect.fromLTRB(word._Bounds_left, word._Bounds_top, word._Bounds_right, word._Bounds_bottom),
						(last._Positions & lineEnd) != 0 || i == zoneWords._WordCount - 1));
			}
		}
		return ret;
	}

	/**
	 * Destroys the document and its pages; safe to call more than once.
	 */
	public synchronized void dispose() {
		if (_isDisposed) {
			return;
		}
		_isDisposed = true;
		_engine.removeDisposable(this);
		// Pages are disposed before the document handle they came from is destroyed.
		for (OcrPage page : _pages._list) {
			page.dispose();
			page.clearHandle();
		}
		_pages._list.clear();
		if (_ocrDocumentHandle != 0) {
			int ret = Ltocr.OcrDocumentDestroy(_ocrDocumentHandle);
			// Zeroed before check can throw, so a failed destroy is not attempted again.
			_ocrDocumentHandle = 0;
			ExceptionHelper.check(ret);
		}
	}
}
