/*
 * Presents an OcrPage's zones as a List while keeping none of them locally: each call converts
 * between OcrZone and the native LTOcrZone and goes through the owner's page handle. Writes
 * convert the zone with the owner's DPI, call the matching Ltocr function and hand its status to
 * ExceptionHelper.check. Bulk reads such as iterator, lastIndexOf and toArray build a fresh
 * ArrayList through subList, so changing what they return does not touch the page. Zone lookup
 * compares only zone ids. After resetOwner, every member that calls checkIfOk throws
 * InvalidOperationException.
 */
package belvira.ocr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import belvira.ArgumentNullException;
import belvira.InvalidOperationException;
import belvira.L_ERROR;
import belvira.imageprocessing.core.LeadZone;

/**
 * View of an OcrPage's zones where every operation goes straight to the native page handle.
 */
public class OcrZoneCollection implements List<OcrZone> {

	/**
	 * Set to null by resetOwner, which checkIfOk then rejects.
	 */
	private OcrPage _owner;
	/**
	 * Created empty by the constructor and handed out by getLeadZones.
	 */
	ArrayList<LeadZone> _leadZones; 

	@Override
	public boolean add(OcrZone zone) {
		checkIfOk();

		int dpiX = _owner.getDpiX();
		int dpiY = _owner.getDpiY();

		LTOcrZone ocrZone = Helper.convertZone(zone, dpiX, dpiY);
		// Returns true only when the native call reports success.
		int ret = Ltocr.OcrPageAddZone(_owner.getOcrPageHandle(), ocrZone);

		ExceptionHelper.check(ret);

		return ret == L_ERROR.SUCCESS.getValue();
	}

	@Override
	public void add(int location, OcrZone zone) {
		checkIfOk();

		int dpiX = _owner.getDpiX();
		int dpiY = _owner.getDpiY();

		LTOcrZone ocrZone = Helper.convertZone(zone, dpiX, dpiY);
		// Inserts the converted zone at location on the native page.
		int ret = Ltocr.OcrPageInsertZone(_owner.getOcrPageHandle(), location, ocrZone);

		ExceptionHelper.check(ret);
	}

	@Override
	public boolean addAll(Collection<? extends OcrZone> collection) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean addAll(int location, Collection<? extends OcrZone> collection) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void clear() {
		checkIfOk();
		int ret = Ltocr.OcrPageClearZones(_owner.getOcrPageHandle());
		ExceptionHelper.check(ret);
	}

	/**
	 * Only the id is filled in, so matching is by id; index starts at -1, which is returned if the
	 * native call leaves it unchanged, and its status code is not read.
	 */
	int getIndexOfZone(OcrZone zone)
	{
		checkIfOk();

		LTOcrZone ocrZone = new LTOcrZone();
		ocrZone._Id = zone.getId();
		int[] index = new int[1];
		index[0] = -1;
		Ltocr.OcrPageIndexOfZone(_owner.getOcrPageHandle(), ocrZone, index);

		return index[0];
	}

	@Override
	public boolean contains(Object zone) {
		checkIfOk();

		// The argument is cast, so a non-OcrZone object throws ClassCastException.
		return getIndexOfZone((OcrZone)zone) != -1;
	}

	@Override
	public boolean containsAll(Collection<?> collection) {
		checkIfOk();

		if(collection == null)
			return false;

		// Any collection of zones is accepted. An empty argument yields false.
		Object[] zones = collection.toArray();
		int count = zones.length;
		// found starts false, so an empty collection returns false; the loop stops at the first
		// zone not on the page.
		boolean found = false;
		for(int i = 0; i < count; i++)
		{
			found = contains(zones[i]);

			if(!found)
				break;
		}
		return found;
	}

	@Override
	public OcrZone get(int location) {
		checkIfOk();

		int[] ret = new int[1];
		ret[0] = L_ERROR.SUCCESS.getValue();

		// convertZone reports its native status through ret, which is checked before returning.
		OcrZone zone = Helper.convertZone(_owner.getOcrPageHandle(), location, ret);

		ExceptionHelper.check(ret[0]);

		return zone;
	}

	@Override
	public int indexOf(Object zone) {
		checkIfOk();

		return getIndexOfZone((OcrZone)zone);
	}

	@Override
	public boolean isEmpty() {
		return size() == 0;
	}

	@Override
	public Iterator<OcrZone> iterator() {
		// Iterates a snapshot, so removing through it leaves the page unchanged.
		return subList(0, size()).iterator();
	}

	@Override
	public int lastIndexOf(Object zone) {
		checkIfOk();

		return subList(0, size()).lastIndexOf(zone);
	}

	@Override
	public ListIterator<OcrZone> listIterator() {
		return subList(0, size()).listIterator();
	}

	@Override
	public ListIterator<OcrZone> listIterator(int location) {
		return subList(0, size()).listIterator(location);
	}

	@Override
	public OcrZone remove(int location) {
		checkIfOk();

		int ret = Ltocr.OcrPageRemoveZoneAt(_owner.getOcrPageHandle(), location);

		ExceptionHelper.check(ret);

		// Returns null rather than the removed zone; use get first when the zone is needed.
		return null;
	}

	@Override
	public boolean remove(Object obj) {
		checkIfOk();

		LTOcrZone ocrZone = new LTOcrZone();
		OcrZone zone = (OcrZone)obj;
		ocrZone._Id = zone.getId();
		int ret = Ltocr.OcrPageRemoveZone(_owner.getOcrPageHandle(), ocrZone);

		// A failed native removal is reported as false without calling ExceptionHelper.check.
		return ret == L_ERROR.SUCCESS.getValue();
	}

	@Override
	public boolean removeAll(Collection<?> collection) {
		checkIfOk();

		if(collection == null)
			return false;

		Object[] objs = collection.toArray();
		int len = objs.length;
		// Removes each zone by id, walking from the end; returns true for any non-null collection
		// whatever the individual results.
		for(int i = len - 1; i >= 0; i--)
		{
			remove(objs[i]);
		}

		return true;
	}

	@Override
	public boolean retainAll(Collection<?> collection) {
		// Zones left in the snapshot after dropping those in the argument are the ones to delete;
		// with page zones A, B, C and argument [B], A and C are removed and true is returned,
		// while an empty remainder returns false.
		List<OcrZone> zones = subList(0, size());
		zones.removeAll(collection);
		return !zones.isEmpty() && removeAll(zones);
	}

	@Override
	public OcrZone set(int location, OcrZone zone) {
		checkIfOk();

		int dpiX = _owner.getDpiX();
		int dpiY = _owner.getDpiY();

		LTOcrZone ocrZone = Helper.convertZone(zone, dpiX, dpiY);
		// Read before OcrPageSetZoneAt so the returned zone is the one being replaced, not the new
		// one.
		OcrZone replaced = get(location);
		int ret = Ltocr.OcrPageSetZoneAt(_owner.getOcrPageHandle(), location, ocrZone);

		ExceptionHelper.check(ret);

		return replaced;
	}

	@Override
	public int size() {
		checkIfOk();

		int[] count = new int[1];
		// The status of the count call is ignored; count stays 0 if nothing is written.
		Ltocr.OcrPageGetZoneCount(_owner.getOcrPageHandle(), count);

		return count[0];
	}

	boolean isReadOnly() {
		checkIfOk();

		return false;
	}

	@Override
	public List<OcrZone> subList(int start, int end) {
		checkIfOk();

		int[] ret = new int[1];
		ret[0] = L_ERROR.SUCCESS.getValue();

		int[] count = new int[1];
		ret[0] = Ltocr.OcrPageGetZoneCount(_owner.getOcrPageHandle(), count);

		List<OcrZone> list = new ArrayList<OcrZone>();
		// The end bound is clipped to the page's zone count, and a native error is thrown after the
		// loop stops at it.
		for(int i = start, j = 0; i < count[0] && i < end && ret[0] == L_ERROR.SUCCESS.getValue(); i++, j++)
		{
			// j follows the result list, so only zones that converted without error are added.
			OcrZone zone = Helper.convertZone(_owner.getOcrPageHandle(), i, ret);
			if(ret[0] == L_ERROR.SUCCESS.getValue())
			{
				list.add(j, zone);
			}
		}
		ExceptionHelper.check(ret[0]);
		return list;
	}

	@Override
	public Object[] toArray() {
		return subList(0, size()).toArray();
	}

	@Override
	public <T> T[] toArray(T[] array) {
		// A null array is rejected before the page is checked.
		if(array == null)
			throw new ArgumentNullException("array");

		checkIfOk();
		return subList(0, size()).toArray(array);
	}

	final ArrayList<LeadZone> getLeadZones() {
		return _leadZones;
	}

	final OcrPage getOwner()
	{
		return _owner;
	}

	private OcrZoneCollection() {

	}

	OcrZoneCollection(OcrPage owner)
	{
		_owner = owner;
		_leadZones = new ArrayList<LeadZone>();
	}

	void resetOwner()
	{
		_owner = null;
	}

	final void checkIfOk() {
		if (_owner == null) {
			throw new InvalidOperationException("Zone collection is not part of a valid page");

		}

		// The owning page must also be valid.
		_owner.checkIfOk();
	}

	/**
	 * Uses set, so array must already hold at least arrayIndex plus the zone count elements; with
	 * 3 zones and arrayIndex 2 it needs size 5, otherwise ArrayList.set throws
	 * IndexOutOfBoundsException.
	 */
	void copyTo(ArrayList<OcrZone> array, int arrayIndex) {
		if(array == null)
			throw new ArgumentNullException("array");

		checkIfOk();

		int[] count = new int[1];

		int[] ret = new int[1];
		ret[0] = Ltocr.OcrPageGetZoneCount(_owner.getOcrPageHandle(), count);
		for(int i = 0; i < count[0] && ret[0] == L_ERROR.SUCCESS.getValue(); i++)
		{
			OcrZone zone = Helper.convertZone(_owner.getOcrPageHandle(), i, ret);
			if(ret[0] == L_ERROR.SUCCESS.getValue())
			{
				array.set(arrayIndex++, zone);
			}
		}
		ExceptionHelper.check(ret[0]);
	}

	/**
	 * Returns null when the zone is not found on the page or the native status is not success.
	 */
	public ArrayList<OcrZoneCell> getZoneCells(OcrZone zone) {
		ArrayList<OcrZoneCell> retOcrZoneCells = null;
		int zoneIndex = getIndexOfZone(zone);
		if (zoneIndex != -1) {
			LTOcrZoneCell[] ocrZoneCells = null;        
			int[] ret = new int[1];
			ocrZoneCells = Ltocr.OcrPageGetZoneCells(_owner.getOcrPageHandle(), zoneIndex, ret);
			ExceptionHelper.check(ret[0]);

			if (ret[0] == L_ERROR.SUCCESS.getValue()) {
				retOcrZoneCells = new ArrayList<OcrZoneCell>();
				for (int i = 0; i < ocrZoneCells.length; i++) {
					retOcrZoneCells.add(Helper.convertZoneCell(ocrZoneCells[i]));
				}
			}
		}
		return retOcrZoneCells;
	}

	/**
	 * Does nothing when the zone is not found or cells is null; an empty list sends a zero-length
	 * array, which passes zero cells to the page.
	 */
	public void setZoneCells(OcrZone zone, ArrayList<OcrZoneCell> cells) {
		int zoneIndex = getIndexOfZone(zone);
		if (zoneIndex != -1) {
			int cellsCount = 0;
			int dpiX = _owner.getDpiX();
			int dpiY = _owner.getDpiY();
			if (cells != null) {
				cellsCount = cells.size();

				LTOcrZoneCell[] ocrZoneCells = new LTOcrZoneCell[cellsCount];
				for (int i = 0; i < cellsCount; i++) {
					ocrZoneCells[i] = Helper.convertZoneCell(cells.get(i), dpiX, dpiY);
				}

				int ret = Ltocr.OcrPageSetZoneCells(_owner.getOcrPageHandle(), zoneIndex, ocrZoneCells);
				ExceptionHelper.check(ret);
			}
		}
	}
}
