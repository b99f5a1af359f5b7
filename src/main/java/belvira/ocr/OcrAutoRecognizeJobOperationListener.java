package belvira.ocr;

/**
 * Told before and after each operation of an auto-recognize job; setting the event's status to
 * ABORT stops the job.
 */
public interface OcrAutoRecognizeJobOperationListener {
	/**
	 * Runs twice per operation: once before it, once after.
	 */
	void onOperation(OcrAutoRecognizeJobOperationEvent event);
}
