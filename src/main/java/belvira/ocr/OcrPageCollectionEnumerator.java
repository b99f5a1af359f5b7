/*
 * Iterates an OcrPageCollection through moveNext, getCurrent and reset, calling checkIfOk on the
 * collection before reading it.
 */
package belvira.ocr;

import belvira.InvalidOperationException;

class OcrPageCollectionEnumerator {
	private OcrPageCollection _collection;
	private int _index;
	private Object _current;
	private OcrPage _currentT;

	public OcrPageCollectionEnumerator(OcrPageCollection collection) {
		collection.checkIfOk();
		_collection = collection;
		// Holding the list object in _current means no page is current, so getCurrent throws
		// InvalidOperationException until moveNext succeeds.
		_current = _collection._list;
		_index = (_collection.size() > 0 ? 0 : -1);
	}

	private Object getCurrentObject() {

		if (_current == _collection._list) {
			if (_index == 0) {
				throw new InvalidOperationException(null);
			} else {
				throw new InvalidOperationException(null);
			}
		}

		return _current;
	}

	public OcrPage getCurrent() {

		if (_current == _collection._list) {
			if (_index == 0) {
				throw new InvalidOperationException(null);
			} else {
				throw new InvalidOperationException(null);
			}
		}

		return _currentT;
	}

	public boolean moveNext() {
		boolean ret;
		if (_index < 0) {
			_current = _collection._list;
			ret = false;
		} else {
			_current = _collection.get(_index);
			_currentT = _collection.get(_index);
			_index++;
			// Reaching the size sets the index to -1; the following moveNext restores the sentinel
			// and returns false, and reset starts again at 0.
			if (_index == _collection.size()) {
				_index = -1;
			}
			ret = true;
		}
		return ret;
	}

	public void reset() {
		_index = (_collection.size() == 0 ? -1 : 0);
		_current = _collection._list;
	}

	void dispose() {
	}

}
