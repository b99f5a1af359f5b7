package belvira.ocr;

/**
 * Snapshot of OCR progress reported to listeners; the package-private setters are for the engine,
 * while callers may only change the status.
 */
public class OcrProgressData {

	/**
	 * Returns the index of the first page to be processed.
	 */
	public int getFirstPageIndex() {
		return _firstPageIndex;
	}

	/**
	 * Returns the index of the last page to be processed.
	 */
	public int getLastPageIndex() {
		return _lastPageIndex;

	}

	/**
	 * Returns the index of the current page to be processed.
	 */
	public int getCurrentPageIndex() {
		return _currentPageIndex;
	}

	/**
	 * Returns the operation being performed.
	 */
	public OcrProgressOperation getOperation() {
		return _operation;
	}

	/**
	 * Returns the operation percentage completed.
	 */
	public int getPercentage() {
		return _percentage;
	}

	/**
	 * Returns the current status which controls the operation being performed.
	 */
	public OcrProgressStatus getStatus() {
		return _status;
	}

	/**
	 * Controls whether the current operation should continue or be cancelled.
	 */
	public void setStatus(OcrProgressStatus value) {
		_status = value;
	}

	private int _firstPageIndex = 0;
	private int _lastPageIndex = 0;
	private int _currentPageIndex = 0;
	private OcrProgressOperation _operation = OcrProgressOperation.LOAD_IMAGE;
	private int _percentage = 0;
	private OcrProgressStatus _status = OcrProgressStatus.CONTINUE;

	void setPageIndices(int firstPageIndex, int lastPageIndex) {
		_firstPageIndex = firstPageIndex;
		_lastPageIndex = lastPageIndex;
	}

	void setCurrentPageIndex(int currentPageIndex) {
		_currentPageIndex = currentPageIndex;
	}

	void setOperation(OcrProgressOperation operation) {
		_operation = operation;
	}

	void setPercentage(int percentage) {
		_percentage = percentage;
	}

	/**
	 * Copies every field, status included, so a listener's change to the copy does not touch this
	 * instance.
	 */
	OcrProgressData internalClone() {
		OcrProgressData data = new OcrProgressData();
		data._firstPageIndex = _firstPageIndex;
		data._lastPageIndex = _lastPageIndex;
		data._currentPageIndex = _currentPageIndex;
		data._operation = _operation;
		data._percentage = _percentage;
		data._status = _status;
		return data;
	}

	/**
	 * Builds from the native progress record; status always starts as CONTINUE regardless of the
	 * native data, so any earlier abort request is not carried over.
	 */
	static OcrProgressData fromProgressData(LTOcrProgressData data) {
		OcrProgressData result = new OcrProgressData();
		result._firstPageIndex = data._FirstPageIndex;
		result._lastPageIndex = data._LastPageIndex;
		result._currentPageIndex = data._CurrentPageIndex;
		result._operation = Helper.mapOcrProgressOperation(data._Operation);
		result._percentage = data._Percentage;
		result._status = OcrProgressStatus.CONTINUE;
		return result;
	}
}
