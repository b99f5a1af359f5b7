/*
 * Carries a snapshot of OCR progress data as an event, copied when the event is built.
 */
package belvira.ocr;

import java.util.EventObject;

public class OcrProgressEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private OcrProgressData _data;

	public OcrProgressEvent(Object source, OcrProgressData data) {
		super(source);
		// A clone, so setStatus on getData() alters only this event's copy, not the object passed
		// in.
		_data = data.internalClone();
	}

	public OcrProgressData getData() {
		return _data;
	}
}
