package belvira.ocr;

/**
 * Receives the progress of a long operation; setting the data's status to ABORT stops it.
 */
public interface OcrProgressListener {
	/**
	 * Has no return value; stopping happens only through the status set on data.
	 */
	void onProgress(OcrProgressData data);
}
