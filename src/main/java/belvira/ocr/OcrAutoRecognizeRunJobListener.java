/*
 * Callback receiving job-started or job-completed events from the manager.
 */
package belvira.ocr;

public interface OcrAutoRecognizeRunJobListener {
	public void onJob(OcrAutoRecognizeRunJobEvent event);
}
