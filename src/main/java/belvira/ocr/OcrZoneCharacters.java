/*
 * Holds the characters recognized in one zone of an OcrPage as a List backed by an ArrayList.
 * Characters passed to add, addAll or set are stored as clones, and get returns a clone of the
 * stored one. Every other List member, including iterator, remove, subList and toArray, works
 * directly on the backing list and its stored instances. getWords wraps this zone as a one-zone
 * page, converts it using the page DPI, asks the native layer for that zone's words and converts
 * them back. extractMicrData hands the whole list to MicrDataExtractor.
 */
package belvira.ocr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import belvira.L_ERROR;

public class OcrZoneCharacters implements List<OcrCharacter> {
	/**
	 * Backing store, created only by the package constructor; the private no-argument constructor
	 * leaves it null.
	 */
	private List<OcrCharacter> _list;
	private int _zoneIndex;
	/**
	 * Page this zone belongs to; getWords reads its DPI values and passes it to OcrPageCharacters.
	 */
	private OcrPage _ocrPage;

	@Override
	public boolean add(OcrCharacter character) {
		// Stores a clone rather than the caller's instance.
		return _list.add(character.clone());
	}

	@Override
	public void add(int location, OcrCharacter character) {
		 _list.add(location, character.clone());
	}

	@Override
	public boolean addAll(Collection<? extends OcrCharacter> collection) {
		// ret ends up holding only the result of the last add, so an empty collection gives false.
		boolean ret = false;
		for(OcrCharacter ocrChar : collection)
		{
			ret = _list.add(ocrChar.clone());
		}		
		return ret;
	}

	@Override
	public boolean addAll(int location, Collection<? extends OcrCharacter> collection) {
		// index moves past each insert so the collection keeps its order; for location 2 and [a,
		// b], a goes to 2 and b to 3, and the method returns true once at least one element went
		// in.
		int index = location;
		for(OcrCharacter ocrChar : collection)
		{
			_list.add(index, ocrChar.clone());
			index++;
		}
		// Check if successful
		return index != location;
	}

	@Override
	public void clear() {
		_list.clear();
	}

	@Override
	public boolean contains(Object character) {
		return _list.contains(character);
	}

	@Override
	public boolean containsAll(Collection<?> collection) {
		return _list.containsAll(collection);
	}

	@Override
	public OcrCharacter get(int location) {
		// Callers get a clone, not the stored instance.
		return _list.get(location).clone();
	}

	@Override
	public int indexOf(Object character) {
		return _list.indexOf(character);
	}

	@Override
	public boolean isEmpty() {
		return _list.isEmpty();
	}

	@Override
	public Iterator<OcrCharacter> iterator() {
		// Unlike get, this iterator yields the stored instances themselves.
		return _list.iterator();
	}

	@Override
	public int lastIndexOf(Object character) {
		return _list.lastIndexOf(character);
	}

	@Override
	public ListIterator<OcrCharacter> listIterator() {
		return _list.listIterator();
	}

	@Override
	public ListIterator<OcrCharacter> listIterator(int location) {
		return _list.listIterator(location);
	}

	@Override
	public OcrCharacter remove(int location) {
		return _list.remove(location);
	}

	@Override
	public boolean remove(Object character) {
		return _list.remove(character);
	}

	@Override
	public boolean removeAll(Collection<?> collection) {
		// A null argument returns true and changes nothing.
		if(collection == null)
			return true;
		Object[] objs = collection.toArray();
		// Removes one matching occurrence per element, walking from the end; reports true when
		// any matched.
		boolean removed = false;
		// Each array element removes at most one equal entry, so [x, x] removes two occurrences of
		// x.
		for(int i = objs.length - 1; i >= 0; i--)
		{
			removed |= _list.remove(objs[i]);
		}
		return removed;
	}

	@Override
	public boolean retainAll(Collection<?> collection) {
		return _list.retainAll(collection);
	}

	@Override
	public OcrCharacter set(int location, OcrCharacter character) {
		return _list.set(location, character.clone());
	}

	@Override
	public int size() {
		return _list.size();
	}

	@Override
	public List<OcrCharacter> subList(int start, int end) {
		return _list.subList(start, end);
	}

	@Override
	public Object[] toArray() {
		return _list.toArray();
	}

	@Override
	public <T> T[] toArray(T[] array) {
		return _list.toArray(array);
	}

	/**
	 * Cursor over an OcrZoneCharacters; _index of -1 marks the end, and _current holding the
	 * backing list itself marks that no element is current.
	 */
	private static class OcrZoneCharactersEnumerator implements Iterator<OcrCharacter> {

		private OcrZoneCharacters _collection;
	    private int _index;
	    private Object _current;
	    private OcrCharacter _currentT = new OcrCharacter();	    
	    
	    public OcrZoneCharactersEnumerator(OcrZoneCharacters collection) {
	        _collection = collection;
	        _current = _collection._list;
	        // An empty collection starts at the end marker.
	        _index = _collection.size() > 0 ? 0 : -1;
	    }

	    private Object getCurrentObject()
	    {
	        if (_current == _collection._list)
	        {
	            if (_index == 0)
	                throw new UnsupportedOperationException();
	            throw new UnsupportedOperationException();
	        }
	        
	        return _current;
	    }

	    /**
	     * Throws UnsupportedOperationException while no element is current, that is before the
	     * first moveNext or after it returned false.
	     */
	    public OcrCharacter getCurrent()
	    {
	        if (_current == _collection._list)
	        {
	            if (_index == 0)
	                throw new UnsupportedOperationException();
	            throw new UnsupportedOperationException();
	        }
	        
	        return _currentT;
	    }	    

	    /**
	     * With two elements: the first call reads element 0 and sets _index to 1; the second reads
	     * element 1, _index reaches 2 which equals size, so it becomes -1; the third returns false
	     * and restores the marker.
	     */
	    public boolean moveNext() {
	        boolean ret;	        
	        if (_index < 0)
	        {
	            _current = _collection._list;
	            ret = false;
	        }
	        else
	        {
	        	_current = _collection.get(_index);
	            _currentT = _collection.get(_index);
	            _index++;
	            if (_index == _collection.size())
	                _index = -1;
	            ret = true;
	        }	        
	        return ret;
	    }

	    public void reset() {
	        _index = _collection.size() == 0 ? -1 : 0;
	        _current = _collection._list;
	    }

	    void dispose() {
	    }

		@Override
		public boolean hasNext() {
			return _index < _collection.size();
		}

		@Override
		public OcrCharacter next() {
			// Advances exactly as moveNext does, then reads the element at the updated _index.
			boolean ret;
	        if (_index < 0)
	        {
	            _current = _collection._list;
	            ret = false;
	        }
	        else
	        {
	        	_current = _collection.get(_index);
	            _currentT = _collection.get(_index);
	            _index++;
	            if (_index == _collection.size())
	                _index = -1;
	            ret = true;
	        }
	        if(ret)
	        	return _collection.get(_index);
	        else
	        	return null;
		}

		@Override
		public void remove() {
			if (_current != null) {
				_collection.remove(_current);
			}
		}
	  }
	
	public int getZoneIndex()
	{
		return _zoneIndex;
	}

	/**
	 * The one-zone list makes zone index 0 in OcrPageGetZoneWords refer to this zone, whatever
	 * _zoneIndex holds; a failed conversion skips the word query, and the last native code is
	 * handed to ExceptionHelper.check.
	 */
	public List<OcrWord> getWords() {
		 ArrayList<OcrZoneCharacters> list = new ArrayList<OcrZoneCharacters>();
		 list.add(this);		 
		 OcrPageCharacters pageCharacters = new OcrPageCharacters(_ocrPage, list);
		 LTOcrPageCharacters ocrPageCharacters = new LTOcrPageCharacters(); 
		 int dpiX = _ocrPage.getDpiX(), dpiY = _ocrPage.getDpiY();
		 
		 java.util.ArrayList<OcrWord> words = new java.util.ArrayList<OcrWord>();

		 int ret = Helper.convertToOcrPageCharacters(pageCharacters, ocrPageCharacters, dpiX, dpiY);
		 if(ret == L_ERROR.SUCCESS.getValue())
		 {
			 LTOcrWords ocrWords = new LTOcrWords();
			 ret = Ltocr.OcrPageGetZoneWords(ocrPageCharacters, 0, ocrWords);
			 if(ret == L_ERROR.SUCCESS.getValue())
			 {
				 Helper.convertWords(ocrWords, words);
			}
		}

		ExceptionHelper.check(ret);

		 return words;
	}

	private OcrZoneCharacters() {
		
	}
	
	@SuppressWarnings("unused")
	OcrZoneCharacters(OcrPage ocrPage, int zoneIndex)	{		 
		_list = new ArrayList<OcrCharacter>();
		_zoneIndex = zoneIndex;
		_ocrPage = ocrPage;
	}
	
	public OcrMicrData extractMicrData() {
		return MicrDataExtractor.extractMicrInfo(this);
	}
}
