package belvira.ocr;

import belvira.RasterExceptionCode;

/**
 * Hands the engine its runtime files: answers whether a file exists, gives its full path or a
 * stream on OPEN, and is told on CLOSE. Anything but SUCCESS means the file is not there.
 */
public interface OcrRuntimeFileCallbackListener {
	/**
	 * Called once per file and mode; return a failure code for every file the callback does not
	 * supply.
	 */
	RasterExceptionCode onCallback(OcrEngine engine, OcrRuntimeFile runtimeFile);
}
