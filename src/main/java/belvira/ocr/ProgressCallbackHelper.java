/*
 * Relays progress reports from the native engine to a user OcrProgressListener and turns an abort
 * answer into an error code. A start overload resets the state and records the page range.
 * beginPage then advances the current page, which doCallback stamps onto each report.
 * advanceManualOperation re-sends the last report with a higher percentage, and _status keeps the
 * listener's most recent answer.
 */
package belvira.ocr;

import belvira.L_ERROR;

class ProgressCallbackHelper {
	private OcrProgressListener _callback;
	private OcrProgressStatus _status;

	private OcrProgressData _data;
	private int _firstPageIndex;
	private int _lastPageIndex;
	private int _pageIndex;
	
	//  Empty Helper structure
	public ProgressCallbackHelper() {
		_firstPageIndex = 0;
		_lastPageIndex = 0;
		_pageIndex = 0;

		_callback = null;
		_status = OcrProgressStatus.CONTINUE;
	}

	public static ProgressCallbackHelper getEmpty() {
		return new ProgressCallbackHelper();
	}

	public boolean isUsed() {
		return _callback != null;
	}
	
	/**
	 * Initializes internal objects
	 * @param callback User callback
	 */
	void start(OcrProgressListener callback) {
		// Reset page indices
		_firstPageIndex = 0;
		_lastPageIndex = 0;
		_pageIndex = 0;
		
		_callback = callback;
		_status = OcrProgressStatus.CONTINUE;
		_data = null;
	}
	
	void start(OcrProgressListener callback, int firstPageIndex, int lastPageIndex) {
		_callback = callback;
		_status = OcrProgressStatus.CONTINUE;
		_data = null;

		_firstPageIndex = firstPageIndex;
		_lastPageIndex = lastPageIndex;
		// Starts one below the first page so the first beginPage lands on it: for example,
		// firstPageIndex 2 gives 1, and after beginPage it is 2.
		_pageIndex = firstPageIndex - 1;
	}

	void beginPage() {
		_pageIndex++;
	}

	void endPage() {
	}

	void advanceManualOperation(int value) {
		// Works only after doCallback has stored a report, and only raises the percentage: if the
		// last report says 40, a value of 30 is ignored and 55 is re-sent.
		if (_callback != null && _data != null && value > _data.getPercentage()) {
			_data.setPercentage(value);
			_callback.onProgress(_data);
			_status = _data.getStatus();
		}
	}
	
	// returning L_ERROR
	public int doCallback(LTOcrProgressData data) {
		int ret = L_ERROR.SUCCESS.getValue();
		
		if (_callback != null) {
			_data = OcrProgressData.fromProgressData(data);

			// Save-document operations get no page indices, so they keep whatever fromProgressData
			// produced.
			if (_data.getOperation() != OcrProgressOperation.SAVE_DOCUMENT_PREPARE
				&& _data.getOperation() != OcrProgressOperation.SAVE_DOCUMENT
				&& _data.getOperation() != OcrProgressOperation.SAVE_DOCUMENT_CONVERT_IMAGE) {
				_data.setPageIndices(_firstPageIndex, _lastPageIndex);
				_data.setCurrentPageIndex(_pageIndex);
			}

			_callback.onProgress(_data);

			_status = _data.getStatus();

			// ABORT becomes ERROR_USER_ABORT for the native caller; any other status, or having no
			// listener, returns SUCCESS.
			if (_status == OcrProgressStatus.ABORT) {
				ret = L_ERROR.ERROR_USER_ABORT.getValue();
			}
		}
		return ret;
	}

	public boolean isCanceled() {
		// Reads the status on the last report, not _status, so a value given to setStatus does not
		// affect this result.
		return _callback != null && _data != null && _data.getStatus() == OcrProgressStatus.ABORT;
	}
	
	public OcrProgressStatus getStatus()
	{
	      return _status;
	}
	
	public void setStatus(OcrProgressStatus value)
	{
	      _status = value;
	}

}
