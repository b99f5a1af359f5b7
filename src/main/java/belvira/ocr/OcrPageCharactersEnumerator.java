/*
 * Steps through an OcrPageCharacters list with moveNext and getCurrent. It stores the list itself
 * in _current as a sentinel meaning no item is current.
 */
package belvira.ocr;

import belvira.InvalidOperationException;

class OcrPageCharactersEnumerator {
	private OcrPageCharacters _collection;
	private int _index;
	private Object _current;
	private OcrZoneCharacters _currentT;

	
	public OcrPageCharactersEnumerator(OcrPageCharacters collection) {
		_collection = collection;
		_current = _collection._list;
		// An index of -1 marks an empty or exhausted collection; with two items, moveNext returns
		// item 0, then item 1, then false.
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

	public OcrZoneCharacters getCurrent() {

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
			// Once the last item is taken, the index becomes -1 so the next call reports the end,
			// while getCurrent still returns that last item until then.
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
