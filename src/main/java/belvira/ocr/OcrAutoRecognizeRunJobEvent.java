/*
 * Event passed to run-job listeners when a job starts or completes. Listeners may change its
 * status to ABORT, which the manager turns into a user-abort return when the native status was
 * success.
 */
package belvira.ocr;

import java.util.EventObject;

public class OcrAutoRecognizeRunJobEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private OcrAutoRecognizeRunJobEvent(Object source) {
		super(source);
	}

	public OcrAutoRecognizeRunJobEvent(Object source, OcrAutoRecognizeJob job,
			boolean isCompleted) {
		super(source);
		_job = job;
		_isCompleted = isCompleted;
		// Defaults to SUCCESS, but the manager overwrites it with the native status before firing.
		_status = OcrAutoRecognizeManagerJobStatus.SUCCESS;
	}

	public OcrAutoRecognizeJob getJob() {
		return _job;
	}

	public boolean isCompleted() {
		return _isCompleted;
	}

	public OcrAutoRecognizeManagerJobStatus getStatus() {
		return _status;
	}

	public void setStatus(OcrAutoRecognizeManagerJobStatus value) {
		_status = value;
	}

	private OcrAutoRecognizeJob _job;
	private boolean _isCompleted;
	private OcrAutoRecognizeManagerJobStatus _status;
}
