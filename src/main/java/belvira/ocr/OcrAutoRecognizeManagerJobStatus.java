/*
 * Status that listeners read and set; ABORT requests that the job stop.
 */
package belvira.ocr;

public enum OcrAutoRecognizeManagerJobStatus {
	SUCCESS	(0),
	ABORT(1);
	
	private int intValue;
	OcrAutoRecognizeManagerJobStatus(int value) {
		intValue = value;
	}

	public int getValue() {
		return intValue;
	}
}
