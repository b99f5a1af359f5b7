package belvira.ocr;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import belvira.ArgumentNullException;
import belvira.LeadRect;
import belvira.ocr.internal.OcrWordUpdater;

/**
* The collection of zone characters in an OcrPage
*/


public class OcrPageCharacters implements List<OcrZoneCharacters> {
	
	/**
	 * The backing list is shared, not copied; the enumerator compares against it as a sentinel.
	 */
	List<OcrZoneCharacters> _list;

	private OcrPage _page;

	/**
	 * The page that owns the character collection
	*/
	public OcrPage getPage() {
		return _page;
	}

	/**
	 * Finds the characters  of an text zone at the specified zone index.
	 * @param zoneIndex The zone index to search for
	 * @return The zone characters if found, null otherwise
	*/
	public OcrZoneCharacters findZoneCharacters(int zoneIndex) {
		// Returns the first match in list order if zone indexes repeat.
		for (OcrZoneCharacters zoneCharacters : this._list) {
			if (zoneCharacters.getZoneIndex() == zoneIndex) {
				return zoneCharacters;
			}
		}

		return null;
	}

	/**
	 * Replaces characters intersected with the specified bounds with a character
	 * @param bounds Bounding rectangle
	 * @param replaceCharacter The character to replace with
	 * @param intersectionPercentage How much the character and bounds intersect
	 */
	public boolean replaceIntersectedCharacters(Iterable<LeadRect> bounds, char replaceCharacter,
			int intersectionPercentage) {
		return OcrWordUpdater.replaceIntersectedCharacters(this, bounds, replaceCharacter, intersectionPercentage);
	}

	/**
	 * Replaces characters intersected with the specified bounds with a character.
	 * Uses an intersection percentage of 0.
	 * @param bounds Bounding rectangle
	 * @param replaceCharacter The character to replace with
	 */
	public boolean replaceIntersectedCharacters(Iterable<LeadRect> bounds, char replaceCharacter) {
		// Same as the overload above with an intersection percentage of 0.
		return OcrWordUpdater.replaceIntersectedCharacters(this, bounds, replaceCharacter, 0);
	}

	
	OcrPageCharacters(OcrPage page, List<OcrZoneCharacters> zoneCharacters) {
		_page = page;
		_list = zoneCharacters;
	}
	
	/**
	 * Structural changes are blocked, so the collection is read-only through this type.
	 */
	@Override
	public boolean add(OcrZoneCharacters zoneCharacters) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public void add(int location, OcrZoneCharacters zoneCharacters) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public boolean addAll(Collection<? extends OcrZoneCharacters> collection) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public boolean addAll(int location,
			Collection<? extends OcrZoneCharacters> collection) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public void clear() {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public boolean contains(Object zoneCharacters) {
		// Null is rejected with an exception here instead of giving false.
		if (zoneCharacters == null) {
			throw new ArgumentNullException("zoneCharacters");
		}
		
		return _list.contains(zoneCharacters);
	}
	
	@Override
	public boolean containsAll(Collection<?> collection) {
		if (collection == null) {
			throw new ArgumentNullException("collection");
		}
		
		return _list.containsAll(collection);
	}
	
	@Override
	public OcrZoneCharacters get(int location) {
		return _list.get(location);
	}
	
	@Override
	public int indexOf(Object zoneCharacters) {
		if (zoneCharacters == null) {
			throw new ArgumentNullException("zoneCharacters");
		}
		
		// Objects of another type give -1 without reaching the list.
		if (!(zoneCharacters instanceof OcrZoneCharacters))
			return -1;
		return _list.indexOf(zoneCharacters);
	}
	
	@Override
	public boolean isEmpty() {
		return _list.isEmpty();
	}
	
	@Override
	public Iterator<OcrZoneCharacters> iterator() {
		return	_list.iterator();
	}
	
	@Override
	public int lastIndexOf(Object zoneCharacters) {
		if (zoneCharacters == null) {
			throw new ArgumentNullException("zoneCharacters");
		}
		
		if (!(zoneCharacters instanceof OcrZoneCharacters))
			return -1;
		
		return _list.lastIndexOf(zoneCharacters);
	}
	
	@Override
	public ListIterator<OcrZoneCharacters> listIterator() {
		return _list.listIterator();
	}
	
	@Override
	public ListIterator<OcrZoneCharacters> listIterator(int location) {
		return _list.listIterator(location);
	}
	
	@Override
	public OcrZoneCharacters remove(int location) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public boolean remove(Object character) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public boolean removeAll(Collection<?> collection) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public boolean retainAll(Collection<?> collection) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public OcrZoneCharacters set(int index, OcrZoneCharacters characters) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public int size() {
		return _list.size();
	}
	
	/**
	 * The sub-list views the backing list directly and is not blocked from changes.
	 */
	@Override
	public List<OcrZoneCharacters> subList(int start, int end) {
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
	
	private OcrPageCharacters() {
		
	}

}
