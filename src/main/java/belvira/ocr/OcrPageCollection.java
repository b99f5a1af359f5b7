package belvira.ocr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import belvira.ArgumentNullException;
import belvira.ArgumentOutOfRangeException;
import belvira.ILeadStream;
import belvira.InvalidOperationException;
import belvira.L_ERROR;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterImage;
import belvira.RasterImageFormat;
import belvira.codecs.CodecsImageInfo;
import belvira.codecs.CodecsLoadByteOrder;
import belvira.codecs.CodecsSavePageMode;
import belvira.codecs.RasterCodecs;

/**
 * Represents a collection of pages that forms a OCR document.
 **/
public class OcrPageCollection implements List<OcrPage> {
	// Fields
	ArrayList<OcrPage> _list;
	private OcrDocument _owner;
	// Methods
	void checkIsInMemory()
	{	
		if (!_owner.isInMemory())
			throw new InvalidOperationException("File based OcrDocument do not support this operation");
	}
	boolean doRemovePage(OcrPage page)
	{
		if (page == null)
			throw new ArgumentNullException("page");
	
		checkIfOk();
		checkIsInMemory();

		long ocrPage = page.getOcrPageHandle();

		int ret = Ltocr.OcrDocumentRemovePage(_owner.getOcrDocumentHandle(), ocrPage);
		// The managed list is changed only after the native removal succeeds. On failure,
		// ExceptionHelper.check throws, so the method never returns false.
		if (ret == L_ERROR.SUCCESS.getValue())
		{
			// The handle is cleared before the list membership check. A page removed natively but
			// not in _list still loses its handle, and then the call throws.
			page.clearHandle();
			if (!_list.contains(page))
				throw new InvalidOperationException("Invalid page");

			_list.remove(page);
		}
		ExceptionHelper.check(ret);
		return true;
	}

	boolean doAddPage(OcrPage page)
	{
		checkIfOk();

		long ocrPage = page.getOcrPageHandle();

		int ret = Ltocr.OcrDocumentAddPage(_owner.getOcrDocumentHandle(), ocrPage);
		// For file-based documents the page is added natively but not tracked in _list.
		if (ret == L_ERROR.SUCCESS.getValue() && _owner.isInMemory())
		{
			_list.add(page);
			page.setDocument(_owner);
		}
		ExceptionHelper.check(ret);
		return ret == L_ERROR.SUCCESS.getValue();
	}

	boolean doInsertPage(OcrPage page, int index)
	{
		checkIfOk();

		long ocrPage = page.getOcrPageHandle();

		int ret = Ltocr.OcrDocumentInsertPage(_owner.getOcrDocumentHandle(), index, ocrPage);
		if (ret == L_ERROR.SUCCESS.getValue() && _owner.isInMemory())
		{
			// Keep the managed list in the same order as the native document
			if (index >= 0 && index <= _list.size())
				_list.add(index, page);
			else
				_list.add(page);
			page.setDocument(_owner);
		}

		ExceptionHelper.check(ret);
		
		return ret == L_ERROR.SUCCESS.getValue();
	}

	void doMovePage(OcrPage page, int index)
	{
		checkIfOk();
		checkIsInMemory();

        long ocrPage = page.getOcrPageHandle();

		// Only the native order changes here. _list is not reordered, so list-based lookups may no
		// longer match the native order after a move.
		int ret = Ltocr.OcrDocumentMovePage(_owner.getOcrDocumentHandle(), ocrPage, index);
		ExceptionHelper.check(ret);
	}

	// Constructors
	OcrPageCollection(OcrDocument owner)
	{
		_owner = owner; 
		_list = new ArrayList<OcrPage>();
	}
	/**
	 * Returns the parent document.
	 * 
	 * @return The document to which the page collection belongs to.
	 */
	OcrDocument getOwner()
	{
		return _owner;
	}
	void checkIfOk()
	{
		if (_owner == null)
			throw new InvalidOperationException("Page collection not part of a valid document");

		_owner.checkIfOk();
	} 
	// Members
	// List
	/**
	 * Inserts the specified page into this collection at the specified position.
	 * 
	 * @param location The index where the page will be inserted.
	 * @param page The page to insert into this collection.
	 */
	public void add(int location, OcrPage page)
	{
		doInsertPage(page, location);
	}
	/**
	 * Adds the specified page to the end of this collection.
	 * @param page The page to add to the end of this collection.
	 */
	public boolean add(OcrPage page)
	{
		return doAddPage(page);
	}
	/**
	 * Not supported.
	 */
	public boolean addAll(Collection<? extends OcrPage> collection)
	{
		throw new UnsupportedOperationException();
	}
	/**
	 * Not supported.
	 */
	public boolean addAll(int location, Collection<? extends OcrPage> collection)
	{
		throw new UnsupportedOperationException();
	}
	/**
	 * Removes all pages from this collection.
	 * 
	 * <p>
	 * The pages are discarded from the memory. After calling this method, 
	 * <b>all</b> the values in this collection become <b>invalid</b>.
	 * </p>
	 */
	public void clear()
	{
		// Use loop instead of _list.clear() because of the overridden "remove" method
		while (size() > 0)
			remove(0);
	}
	/**
	 * Determines if a specified page can be found in this collection or not.
	 * @param page The page to look for in this collection.
	 * @return true if the specified page can be found in this collection otherwise false.
	 */
	public boolean contains(Object page)
	{
		checkIfOk();
		if (page == null)
			throw new ArgumentNullException("page");
		return _list.contains(page);
	}
	/**
	 * Checks whether all the pages in the specified collection can be found in this collection or not.
	 * @param collection The collection to look for in this collection.
	 * @return true if all items in the specified collection can be found in this collection, otherwise false.
	 */
	public boolean containsAll(Collection<?> collection)
	{
		checkIfOk();
		if (collection == null)
			throw new ArgumentNullException("page");
		return _list.containsAll(collection);
	}
	/**
	 * Retrieves the page at the specified index in this collection.
	 * @param location The index of the page to retrieve.
	 * @return The page at the specified index in this collection.
	 */
	public OcrPage get(int location)
	{
		checkIfOk();
		checkIsInMemory();
		
		long[] ocrPage = new long[1];
		// The native lookup is used only to validate the index and throw on error. The returned
		// object comes from the managed list, so both must stay in step.
		int ret = Ltocr.OcrDocumentGetPageAt(_owner.getOcrDocumentHandle(), location, ocrPage);
		ExceptionHelper.check(ret);
		
		return _list.get(location);
	}

	/**
	 * Returns the index in this collection of the specified page.
	 * @param page The page to look for in this collection.
	 * @return The index of the specified page or -1 when the page is not found in this collection.
	 */
	public int indexOf(Object page)
	{
		checkIfOk();
		if (page == null)
			throw new ArgumentNullException("page");
		int[] index = new int[1];
		index[0] = -1;
		// The result comes from the native document, not _list. A non-OcrPage argument throws
		// ClassCastException. The native return code is ignored, so -1 stays when nothing is
		// written.
		Ltocr.OcrDocumentIndexOfPage(_owner.getOcrDocumentHandle(), ((OcrPage)page).getOcrPageHandle(), index);
		return index[0];
	}
	/**
	 * Determines whether this collection contains pages or not.
	 * @return true if there are no pages in the collection otherwise false.
	 */
	public boolean isEmpty()
	{
		// Unlike size(), this reads the managed list, which stays empty for file-based documents.
		return _list.isEmpty();
	}
	/**
	 * Retrieves Iterator for this OcrCollection.
	 * @return The Iterator for this OcrCollection.
	 */
	public Iterator<OcrPage> iterator()
	{
		// The iterators and subList views are over the managed list directly. Changes made through
		// them bypass the native document.
		return _list.iterator();
	}
	/**
	 * Finds the last index in this collection of passed page.
	 * @param page The page to look for in this collection.
	 * @return The index of the page in this collection; -1 if the object does not exist.
	 */
	public int lastIndexOf(Object page)
	{
		checkIfOk();
		if (page == null)
			throw new ArgumentNullException("page");
		return _list.lastIndexOf(page);
	}
	public ListIterator<OcrPage> listIterator()
	{
		return _list.listIterator();
	}
	public ListIterator<OcrPage> listIterator(int location)
	{
		return _list.listIterator(location);
	}
	/**
	 * Removes the specified page from the collection.
	 * @param location The zero-based index of the page to remove.
	 * @return The discarded page.
	 */
	public OcrPage remove(int location)
	{
		checkIfOk();

		// The lookup is in the managed list, so an out-of-range index throws
		// IndexOutOfBoundsException before any native call.
		OcrPage page = _list.get(location);
		if (doRemovePage(page))
			return page;
		else
			return null;
	}
	/**
	 * Removes the specified page from the collection.
	 * @param page The page to remove from this collection.
	 * @return true if the specified page can be found and removed; otherwise false.
	 */
	public boolean remove(Object page)
	{
		if (page == null)
			throw new ArgumentNullException("page");
		checkIfOk();
		// Membership is checked first, so a foreign or already removed page returns false instead
		// of reaching the native removal.
		if (!_list.contains(page))
		return false;
		
		OcrPage ocrPage = page instanceof OcrPage ? (OcrPage)page:null;
		if (ocrPage == null)
			throw new ArgumentNullException("page");
		return doRemovePage(ocrPage);
	}
	/**
	 * Removes the pages in the specified collection from this collection.
	 * @param collection Collection of pages to remove
	 * @return false if the collection is null, otherwise true.
	 */
	public boolean removeAll(Collection<?> collection)
	{
		if (collection == null)
			return false;
		
		// The argument must be an OcrPageCollection, otherwise the cast throws ClassCastException.
		// Pages are removed from the last to the first.
		OcrPageCollection pageCollection = (OcrPageCollection)collection;
		for (int i = collection.size() - 1; i >= 0; i--)
		{
			OcrPage p = pageCollection.get(i);
			doRemovePage(p);
		}
		return true;
	}
	int getIndexOfPage(OcrPage page)
	{
		return indexOf(page);
	}

	public boolean retainAll(Collection<?> collection)
	{
		ArrayList<OcrPage> removed = new ArrayList<OcrPage>(_list);
		removed.removeAll(collection);
		for (OcrPage p : removed)
			doRemovePage(p);
		return !removed.isEmpty();
	}
	/**
	 * Not supported; always throws.
	 * <p>
	 * Use add, addPage, insert or insertPage instead.
	 * @param location The zero-based index of the page to replace.
	 * @param page The new page in the specified index.
	 */
	public OcrPage set(int location, OcrPage page)
	{
		throw new UnsupportedOperationException("Use add, addPage, insert or insertPage instead");
	}
	/**
	 * Size of the collection
	 * @return The number of pages in this collection.
	 */
	public int	size()
	{
		checkIfOk();
		int[] count = new int[1];
		// The count comes from the native document, so it also covers file-based documents whose
		// _list is empty.
		Ltocr.OcrDocumentGetPageCount(_owner.getOcrDocumentHandle(), count);
		return count[0];
	}
	/**
	 * Retrieves part of the OcrPageCollection.
	 * @param start The zero-based index at which to begin retrieving items.
	 * @param end The zero-based index at which to stop retrieving items.
	 * @return The resulting part of array.
	 */
	public List<OcrPage> subList(int start, int end)
	{
		return _list.subList(start, end);
	}
	/**
	 * Not supported.
	 */
	public Object[] toArray()
	{
		throw new UnsupportedOperationException();
	}
	/**
	 * Not supported.
	 */
	public <T> T[] toArray(T[] array)
	{
		throw new UnsupportedOperationException();
	}
	
	// Helpers
	/**
	 * Adds a new image to this collection.
	 * 
	 * <p>
	 * To add multiple-page images to this collection, use 
	 * <A HREF="belvira.ocr.OcrPageCollection.html#addPages(belvira.RasterImage, int, int, belvira.ocr.OcrProgressListener)">addPages</A> method with a RasterImage argument.
	 * To specify the range of pages to add from a multi-page file stream, use one of 
	 * the <A HREF="belvira.ocr.OcrPageCollection.html#addPages(belvira.ILeadStream, int, int, belvira.ocr.OcrProgressListener)">addPages</A> overloads with a stream argument.
	 * </p>
	 * 
	 * <p>
	 * If you want to add a single page from a file stream, use 
	 * <A HREF="belvira.ocr.OcrPageCollection.html#addPage(belvira.ILeadStream, belvira.ocr.OcrProgressListener)">addPage</A> method with a stream argument.
	 * </p>
	 * 
	 * @param image The RasterImage that is to be added.
	 * @param callback An OcrProgressListener that is implemented by the calling application.
	 *               The method is called when the processing of the image data progress is updated.
	 *               Set this parameter to NULL if this does not need to be received.
	 * @return A OcrPage object that represents the inserted page.
	 */
	public OcrPage addPage(RasterImage image, OcrProgressListener callback)
	{
		// -1 appends the page after the current last page.
		return insertPage(-1, image, callback);
	}

	/**
	 * Adds the first page loaded via a ILeadStream to this collection.
	 * 
	 * <p>
	 * To add multiple-page images to this collection, use 
	 * <A HREF="belvira.ocr.OcrPageCollection.html#addPages(belvira.RasterImage, int, int, belvira.ocr.OcrProgressListener)">addPages</A> method with a RasterImage argument.
	 * To specify the range of pages to add from a multi-page file stream, use one of 
	 * the <A HREF="belvira.ocr.OcrPageCollection.html#addPages(belvira.ILeadStream, int, int, belvira.ocr.OcrProgressListener)">addPages</A> overloads with a stream argument.
	 * </p>
	 * 
	 * @param stream The ILeadStream that is to be added.
	 * @param callback An OcrProgressListener that is implemented by the calling application.
	 *               The method is called when the processing of the image data progress is updated.
	 *               Set this parameter to NULL if this does not need to be received.
	 * @return A OcrPage object that represents the last page inserted.
	 */
	public OcrPage addPage(ILeadStream stream, OcrProgressListener callback)
	{
		// The range 1 to 1 loads only the first page of the stream.
		insertPages(-1, stream, 1, 1, callback);
		return getLastPageInserted();
	}


	/**
	 * Adds one or more pages to this collection.
	 * 
	 * <p>
	 * To add multiple pages to this collection from a file stream, use one of the 
	 * <A HREF="belvira.ocr.OcrPageCollection.html#addPages(belvira.ILeadStream, int, int, belvira.ocr.OcrProgressListener)">addPages</A> 
	 * overloads with a stream argument.
	 * </p>
	 * 
	 * <p>
	 * If you want to add a single page from a RasterImage, use 
	 * <A HREF="belvira.ocr.OcrPageCollection.html#addPage(belvira.RasterImage, belvira.ocr.OcrProgressListener)">addPage</A> method with a RasterImage argument.
	 * If you want to add a single page from a file stream, use 
	 * <A HREF="belvira.ocr.OcrPageCollection.html#addPage(belvira.ILeadStream, belvira.ocr.OcrProgressListener)">addPage</A> method with a stream argument.
	 * </p>
	 * 
	 * @param image The RasterImage containing the pages to add.
	 * @param imageFirstPageNumber The first image page to add (a value from 1 to the number of pages in the image).
	 * @param imageLastPageNumber The last image page to add (a value from 1 to the number of pages in the image, or -1 to use the last page of the image).
	 * @param callback An OcrProgressListener that is implemented by the calling application.
	 *               The method is called when the processing of the image data progress is updated.
	 *               Set this parameter to NULL if this does not need to be received.
	 */
	
	public void addPages(RasterImage image, int imageFirstPageNumber, int imageLastPageNumber, OcrProgressListener callback)
	{
		insertPages(-1, image, imageFirstPageNumber, imageLastPageNumber, callback);
	}

	/**
	 * Adds one or more pages to this collection.
	 * 
	 * <p>
	 * The pages are loaded from the stream and added one page at a time,
	 * instead of converting all the document pages to images first.
	 * </p>
	 * 
	 * <p>
	 * To add a single page, use 
	 * <A HREF="belvira.ocr.OcrPageCollection.html#addPage(belvira.ILeadStream, belvira.ocr.OcrProgressListener)">addPage</A> method with a stream argument.
	 * </p>
	 * 
	 * @param stream The stream containing the pages to add.
	 * @param imageFirstPageNumber The first page to add (a value from 1 to the number of pages in the image).
	 * @param imageLastPageNumber The last page to add (a value from 1 to the number of pages in the image, or -1 to use the last page of the image).
	 * @param callback An OcrProgressListener that is implemented by the calling application.
	 *               The method is called when the processing of the image data progress is updated.
	 *               Set this parameter to NULL if this does not need to be received.
	 */
	public void addPages(ILeadStream stream, int imageFirstPageNumber, int imageLastPageNumber, OcrProgressListener callback)
	{
		insertPages(-1, stream, imageFirstPageNumber, imageLastPageNumber, callback);
	}

	/**
	 * Inserts a new page into a specified position in this collection.
	 * 
	 * <p>
	 * If position equals the number of pages in this collection, the page is appended to the end of the collection.
	 * </p>
	 * 
	 * <p>
	 * To insert multiple-page images to this collection, use 
	 * <A HREF="belvira.ocr.OcrPageCollection.html#insertPages(int, belvira.RasterImage, int, int, belvira.ocr.OcrProgressListener)">insertPages</A> method with a RasterImage argument.
	 * To specify the range of pages to insert from a multi-page file stream, use one of 
	 * the <A HREF="belvira.ocr.OcrPageCollection.html#insertPages(int, belvira.ILeadStream, int, int, belvira.ocr.OcrProgressListener)">insertPages</A> overloads with a stream argument.
	 * </p>
	 * 
	 * @param pageIndex The 0-based position of the inserted page in this collection, or -1 to insert the page at the end of this collection.
	 * @param image The RasterImage that is to be inserted.
	 * @param callback An OcrProgressListener that is implemented by the calling application.
	 *               The method is called when the processing of the image data progress is updated.
	 *               Set this parameter to NULL if this does not need to be received.
	 * @return A OcrPage object that represents the inserted page.
	 */
	
	public OcrPage insertPage(int pageIndex, RasterImage image, OcrProgressListener callback)
	{
		if (image == null)
			throw (new ArgumentNullException("image"));

		// This runs before checkIfOk, so a null owner would fail here with a NullPointerException
		// instead of the "not part of a valid document" message.
		checkIsInMemory();
		checkIfOk();


		int maxIndex = size();
		if (pageIndex == -1)
			pageIndex = maxIndex;

		if (pageIndex < 0)
			throw new ArgumentOutOfRangeException("pageIndex", pageIndex, "Must be a value between 0 and " + (maxIndex));

		if (pageIndex > maxIndex)
			throw new ArgumentOutOfRangeException("pageIndex", pageIndex, "Must be a value between 0 and " + (maxIndex));

		boolean shareOriginalImage = _owner.getMyEngine().getSettingManager().getBooleanValue("Recognition.ShareOriginalImage");

		return insertPageDirect(pageIndex, image, callback, shareOriginalImage);
	}

	/**
	 * Inserts one or more pages into a specified position in this collection.
	 * 
	 * <p>
	 * If position equals the number of pages in this collection, the pages are appended to the end of the collection.
	 * </p>
	 * 
	 * <p>
	 * To insert multiple pages to this collection from a file stream, use one of the 
	 * <A HREF="belvira.ocr.OcrPageCollection.html#insertPages(int, belvira.ILeadStream, int, int, belvira.ocr.OcrProgressListener)">insertPages</A> overloads with a stream argument.
	 * </p>
	 * 
	 * <p>
	 * If you want to insert a single page from a RasterImage, use 
	 * <A HREF="belvira.ocr.OcrPageCollection.html#insertPage(int, belvira.RasterImage, belvira.ocr.OcrProgressListener)">insertPage</A> method with a RasterImage argument.
	 * </p>
	 * 
	 * @param pageIndex The 0-based position of the first added page in this collection, or -1 to add the pages at the end of this collection.
	 * @param image The RasterImage containing the pages to insert.
	 * @param imageFirstPageNumber The first image page to insert (a value from 1 to the number of pages in the image).
	 * @param imageLastPageNumber The last image page to insert (a value from 1 to the number of pages in the image, or -1 to use the last page of the image).
	 * @param callback An OcrProgressListener that is implemented by the calling application.
	 *               The method is called when the processing of the image data progress is updated.
	 *               Set this parameter to NULL if this does not need to be received.
	 */
	
	public void insertPages(int pageIndex, RasterImage image, int imageFirstPageNumber, int imageLastPageNumber, OcrProgressListener callback)
	{
		checkIfOk();

		if (image == null)
			throw (new ArgumentNullException("image"));

		checkIsInMemory();
		int imagePageCount = image.getPageCount();
		if (imageLastPageNumber == -1)
			imageLastPageNumber = imagePageCount;

		if (imageFirstPageNumber < 1)
			throw new ArgumentOutOfRangeException("imageFirstPageNumber", imageFirstPageNumber, "Must be a value between 1 and " + imagePageCount);

		if (imageLastPageNumber > imagePageCount)
			throw new ArgumentOutOfRangeException("imageLastPageNumber", imageLastPageNumber, "Must be a value between 1 and " + imagePageCount);

		if (imageLastPageNumber < 1)
			throw new ArgumentOutOfRangeException("imageLastPageNumber", imageLastPageNumber, "Must be a value between 1 and " + imagePageCount);

		if (imageLastPageNumber < imageFirstPageNumber)
			throw new ArgumentOutOfRangeException("imageLastPageNumber", imageLastPageNumber, "Must be a value between " + imageFirstPageNumber + " and " + imagePageCount);

		int maxIndex = size();
		if (pageIndex == -1)
			pageIndex = maxIndex;

		if (pageIndex < 0)
			throw new ArgumentOutOfRangeException("pageIndex", pageIndex, "Must be a value between 0 and " + (maxIndex));

		if (pageIndex > maxIndex)
			throw new ArgumentOutOfRangeException("pageIndex", pageIndex, "Must be a value between 0 and " + (maxIndex));

		ProgressCallbackHelper callbackHelper = new ProgressCallbackHelper();
		// The progress range covers the destination indices, for example pageIndex 3 with image
		// pages 2 to 5 covers indices 3 through 6.
		callbackHelper.start(callback, pageIndex, pageIndex + imageLastPageNumber - imageFirstPageNumber);

		for (int imagePageNumber = imageFirstPageNumber; imagePageNumber <= imageLastPageNumber && !callbackHelper.isCanceled(); imagePageNumber++)
		{
			callbackHelper.beginPage();
			// pageIndex advances only for pages actually added, so a canceled page leaves no gap.
			OcrPage page = internalAddPage(image, imagePageNumber, pageIndex, callbackHelper);
			if (page != null)
			{
				pageIndex++;
				callbackHelper.endPage();
			}
		}
	}

	/**
	 * Inserts one or more pages into a specified position in this collection.
	 * <p>
	 * If position equals the number of pages in this collection, the pages are appended to the end of the collection.
	 * </p>
	 * 
	 * <p>
	 * The pages are loaded from the stream and inserted one page at a time. Pages whose memory size
	 * exceeds the engine's maximum page memory setting are loaded at a lower resolution into disk memory.
	 * </p>
	 * 
	 * <p>
	 * To insert multiple pages to this collection from a RasterImage, use one of the 
	 * <A HREF="belvira.ocr.OcrPageCollection.html#insertPages(int, belvira.RasterImage, int, int, belvira.ocr.OcrProgressListener)">insertPages</A> overloads with a RasterImage argument.
	 * </p>
	 * 
	 * <p>
	 * To insert a single page from a file stream, use 
	 * <A HREF="belvira.ocr.OcrPageCollection.html#addPage(belvira.ILeadStream, belvira.ocr.OcrProgressListener)">addPage</A> method with a stream argument.
	 * </p>
	 * 
	 * @param pageIndex The 0-based position of the inserted page in this collection, or -1 to insert the page at the end of this collection.
	 * @param stream The stream containig the pages to insert.
	 * @param imageFirstPageNumber The first page to insert (a value from 1 to the number of pages in the image)
	 * @param imageLastPageNumber The last page to insert (a value from 1 to the number of pages in the image, or -1 to use the last page of the image)
	 * @param callback An OcrProgressListener that is implemented by the calling application.
	 *               The method is called when the processing of the image data progress is updated.
	 *               Set this parameter to NULL if this does not need to be received.
	 */
	
	public void insertPages(int pageIndex, ILeadStream stream, int imageFirstPageNumber, int imageLastPageNumber, OcrProgressListener callback)
	{
		if (stream == null)
			throw new ArgumentNullException("stream");

		checkIfOk();
		checkIsInMemory();

		_owner.prepareRasterCodecs();

		RasterCodecs codecs = _owner.getRasterCodecsInstance();

		// Per-page memory limit (the setting is in kilobytes); larger pages are loaded
		// at a lower resolution into disk memory
		long maximumMemorySize = 0;
		OcrSettingManager settingManager = _owner.getEngine().getSettingManager();
		// The per-page memory limit is taken from the engine setting.
		int maximumConventionalMemorySize = settingManager.getIntegerValue("Recognition.MaximumPageConventionalMemorySize");
		// The setting is in kilobytes. A value of 0 or less gives a limit of 0 or less, which
		// turns off the resolution reduction and disk memory handling below.
		maximumMemorySize = maximumConventionalMemorySize * 1024L;

		// Remember these so that we can restore them (in our finally block)
		boolean saveLoadDiskMemory = codecs.getOptions().getLoad().getDiskMemory();
		boolean saveLoadCompressed = codecs.getOptions().getLoad().getCompressed();
		boolean saveLoadSuperCompressed = codecs.getOptions().getLoad().getSuperCompressed();

		long sizeMemory = 0;
		CodecsImageInfo imageInfo = null;
		int imagePageCount = 0;

		// Remember the original resolution so that we can restore when done
		int saveXResolution = -1, saveYResolution = -1;

		int resolution = Math.max(codecs.getOptions().getRasterizeDocument().getLoad().getXResolution(), codecs.getOptions().getRasterizeDocument().getLoad().getYResolution());
		int newResolution = resolution;

		try
		{
			// The information call happens before any codecs option is changed, so a failure here
			// leaves the codecs options untouched.
			imageInfo = codecs.getInformation(stream, true);
			if (imageInfo.getFormat() == RasterImageFormat.UNKNOWN)
				throw new RasterException(RasterExceptionCode.FILE_FORMAT);

			sizeMemory = imageInfo.getSizeMemory();

			if (maximumMemorySize > 0 && sizeMemory > maximumMemorySize)
			{
				// Get the byte counts of the raw pixel bits
				sizeMemory = (long) imageInfo.getWidth() * imageInfo.getHeight() * imageInfo.getBitsPerPixel() / 8;

				// Get an equal memoryLimit for the new resolution image
				newResolution = (int) (resolution * Math.sqrt((double) maximumMemorySize / sizeMemory));

				// Get resolution value from the valid list
				int[] validResolutions = new int[] { 200, 150, 96, 72 };
				int validIndex = -1;
				// Takes the first listed value strictly below newResolution, scanning from high to
				// low. A newResolution of 150 selects 96, not 150, and 210 selects 200.
				for (int i = 0; i < validResolutions.length && validIndex == -1; i++)
					if (newResolution > validResolutions[i])
						validIndex = i;

				// If newResolution is at or below every listed value, the lowest one (72) is used.
				if (validIndex == -1)
					validIndex = validResolutions.length - 1;

				// Estimate the memory size at the chosen resolution
				double widthInInches = (double) imageInfo.getWidth() / imageInfo.getXResolution();
				double heightInInches = (double) imageInfo.getHeight() / imageInfo.getYResolution();

				newResolution = validResolutions[validIndex];
				// The estimate uses the file's physical size in inches at the chosen resolution.
				// For example, 8.5 x 11 inches at 96 dpi and 24 bits per pixel is 816 * 1056 * 3
				// bytes, about 2.6 MB. When this is still over the limit, disk memory loading is
				// switched on further down.
				sizeMemory = (int) ((widthInInches * newResolution) * (heightInInches * newResolution) * imageInfo.getBitsPerPixel() / 8.0);
			}
		}
		finally
		{
			// The page count is read in the finally block, so it is set whenever information was
			// obtained, even if the format check or the resolution estimate threw.
			if (imageInfo != null)
			{
				imagePageCount = imageInfo.getTotalPages();
			}

		}
		if (imageLastPageNumber == -1)
			imageLastPageNumber = imagePageCount;

		if (imageFirstPageNumber < 1)
			throw new ArgumentOutOfRangeException("imageFirstPageNumber", imageFirstPageNumber, "Must be a value between 1 and " + imagePageCount);

		if (imageLastPageNumber > imagePageCount)
			throw new ArgumentOutOfRangeException("imageLastPageNumber", imageLastPageNumber, "Must be a value between 1 and " + imagePageCount);

		if (imageLastPageNumber < 1)
			throw new ArgumentOutOfRangeException("imageLastPageNumber", imageLastPageNumber, "Must be a value between 1 and " + imagePageCount);

		if (imageLastPageNumber < imageFirstPageNumber)
			throw new ArgumentOutOfRangeException("imageLastPageNumber", imageLastPageNumber, "Must be a value between " + imageFirstPageNumber + " and " + imagePageCount);

		int maxIndex = size();

		if (pageIndex == -1)
			pageIndex = maxIndex;

		if (pageIndex < 0)
			throw new ArgumentOutOfRangeException("pageIndex", pageIndex, "Must be a value between 0 and " + (maxIndex));

		if (pageIndex > maxIndex)
			throw new ArgumentOutOfRangeException("pageIndex", pageIndex, "Must be a value between 0 and " + (maxIndex));

		ProgressCallbackHelper callbackHelper = new ProgressCallbackHelper();
		callbackHelper.start(callback, pageIndex, pageIndex + imageLastPageNumber - imageFirstPageNumber);

		// The original X and Y resolutions are saved only when they are changed. The value -1
		// marks "not saved" for the restore in the finally block.
		if (newResolution != resolution)
		{
			saveXResolution = codecs.getOptions().getRasterizeDocument().getLoad().getXResolution();
			saveYResolution = codecs.getOptions().getRasterizeDocument().getLoad().getYResolution();

			codecs.getOptions().getRasterizeDocument().getLoad().setXResolution(newResolution);
			codecs.getOptions().getRasterizeDocument().getLoad().setYResolution(newResolution);
		}


		// Disk memory loading is forced on with compression off only for pages still over the
		// limit. The previous load flags were captured earlier and are always restored.
		if (maximumMemorySize > 0 && sizeMemory > maximumMemorySize)
		{
			codecs.getOptions().getLoad().setDiskMemory(true);
			codecs.getOptions().getLoad().setCompressed(false);
			codecs.getOptions().getLoad().setSuperCompressed(false);
		}

		try
		{
			for (int imagePageNumber = imageFirstPageNumber; imagePageNumber <= imageLastPageNumber && !callbackHelper.isCanceled(); imagePageNumber++)
			{
				// Each page is loaded on its own and added as page 1 of a single-page image, so
				// the whole document never has to be in memory at once.
				RasterImage image = codecs.load(stream, 0, CodecsLoadByteOrder.BGR_OR_GRAY, imagePageNumber, imagePageNumber);
				try
				{
					callbackHelper.beginPage();
					// shareOriginalImage is false here, so the page gets a clone and the loaded
					// image can be disposed right after.
					OcrPage page = internalAddPageLEAD(image, 1, pageIndex, callbackHelper, false);
					if (page != null)
					{
						pageIndex++;
						callbackHelper.endPage();
					}
				}
				finally
				{
					if (image != null)
						image.dispose();
				}
			}
		}
		finally
		{
			if (saveXResolution != -1)
			{
				codecs.getOptions().getRasterizeDocument().getLoad().setXResolution(saveXResolution);
				codecs.getOptions().getRasterizeDocument().getLoad().setYResolution(saveYResolution);
			}

			codecs.getOptions().getLoad().setDiskMemory(saveLoadDiskMemory);
			codecs.getOptions().getLoad().setCompressed(saveLoadCompressed);
			codecs.getOptions().getLoad().setSuperCompressed(saveLoadSuperCompressed);
		}
	}

	/**
	 * Gets this document's page as RasterImage.
	 * @param pageIndex The 0-based index of the page to get.
	 * @return The RasterImage containing the page.
	 */
	
	public RasterImage exportPage(int pageIndex)
	{
		checkIfOk();
		return exportPages(pageIndex, pageIndex);
	}

	/**
	 * Gets this document's pages as a single RasterImage.
	 * @param firstPageIndex The 0-based index of the first page to get.
	 * @param lastPageIndex The 0-based index of the last page to get or -1 to use the last page of this OcrDocument.
	 * @return The RasterImage containing the page(s).
	 */
	
	public RasterImage exportPages(int firstPageIndex, int lastPageIndex)
	{
		checkIfOk();
		return getPagesFromEngine(firstPageIndex, lastPageIndex);
	}

	/**
	 * Saves this document's page to a ILeadStream, using the specified format.
	 * @param pageIndex The 0-based index of the page to save.
	 * @param stream The stream in which to save.
	 * @param format One of the supported RasterImageFormat values.
	 * @param bitsPerPixel The desired bits per pixel for the destination file.
	 */
	
	public void exportPage(int pageIndex, ILeadStream stream, RasterImageFormat format, int bitsPerPixel)
	{
		exportPages(pageIndex, pageIndex, stream, format, bitsPerPixel, 1, CodecsSavePageMode.OVERWRITE);
	}

	/**
	 * Saves this document's pages to a ILeadStream, using the specified format.
	 * @param firstPageIndex The 0-based index of the first page to save.
	 * @param lastPageIndex The 0-based index of the last page to save, or -1 to use the last page of this OcrDocument.
	 * @param stream The stream in which to save.
	 * @param format One of the supported RasterImageFormat values.
	 * @param bitsPerPixel The desired bits per pixel for the destination file.
	 * @param firstSavePageNumber The page number of the first page to save.
	 * @param pageMode One of the CodecsSavePageMode values indicating whether to overwrite or append to an existing file.
	 */
	
	public void exportPages(int firstPageIndex, int lastPageIndex, ILeadStream stream, RasterImageFormat format, int bitsPerPixel, int firstSavePageNumber, CodecsSavePageMode pageMode)
	{
		checkIfOk();
		_owner.prepareRasterCodecs();

		RasterImage image = getPagesFromEngine(firstPageIndex, lastPageIndex);
		try
		{
			_owner.getRasterCodecsInstance().save(image, stream, format, bitsPerPixel, 1, -1, firstSavePageNumber, pageMode);
		}
		finally
		{
			image.dispose();
		}
	}

	public void autoPreprocess(OcrAutoPreprocessPageCommand command, OcrProgressListener callback)
	{
		checkIfOk();
		checkIsInMemory();
		int count = size();
		// An empty document returns quietly here, whereas the range overload throws for an empty
		// document.
		if (count == 0)
			return;
		autoPreprocess(command, 0, count - 1, callback);
	}

	public void autoPreprocess(OcrAutoPreprocessPageCommand command, int firstPageIndex, int lastPageIndex, OcrProgressListener callback)
	{
		checkIfOk();
		checkIsInMemory();

		int count = size();

		if (count == 0)
			throw new InvalidOperationException("Engine contains no pages");

		int maxIndex = count - 1;

		if (lastPageIndex == -1)
			lastPageIndex = maxIndex;

		if (firstPageIndex < 0)
			throw new ArgumentOutOfRangeException("firstPageIndex", firstPageIndex, "Must be a value between 0 and " + (maxIndex));

		if (lastPageIndex > maxIndex)
			throw new ArgumentOutOfRangeException("lastPageIndex", lastPageIndex, "Must be a value between 0 and " + (maxIndex));

		if (lastPageIndex < 0)
			throw new ArgumentOutOfRangeException("lastPageIndex", lastPageIndex, "Must be a value between 0 and " + (maxIndex));

		if (lastPageIndex < firstPageIndex)
			throw new ArgumentOutOfRangeException("lastPageIndex", lastPageIndex, "Must be a value between " + (firstPageIndex) + " and " + (maxIndex));

		ProgressCallbackHelper callbackHelper = new ProgressCallbackHelper();
		callbackHelper.start(callback, firstPageIndex, lastPageIndex);

		for (int pageIndex = firstPageIndex; pageIndex <= lastPageIndex && !callbackHelper.isCanceled(); pageIndex++)
		{
			// get() also checks the index natively before reading the managed list.
			OcrPage page = get(pageIndex);
			callbackHelper.beginPage();
			page.internalAutoPreprocess(command, callbackHelper, false);
			callbackHelper.endPage();
		}
	}
	
	/**
	 * Decomposes all pages of this document into zones.
	 * <p>
	 * Does nothing when the document has no pages.
	 * This method raises the OCR progress events, and can be canceled.
	 * </p>
	 * @param callback A OcrProgressListener delegate that is implemented by the calling application. 
	 *                 The method is called when the processing of the image data progress is updated. 
	 *                 Set this parameter to NULL if this does not need to be received.
	 */
	public void autoZone(OcrProgressListener callback)
	{
		checkIfOk();
		checkIsInMemory();
		int count = size();
		if (count == 0)
			return;
		autoZoneWithOptions(0, count - 1, callback);
	}

	void autoZoneWithOptions(int firstPageIndex, int lastPageIndex, OcrProgressListener callback)
	{
		checkIfOk();
		checkIsInMemory();

		int count = size();

		if (count == 0)
			throw new InvalidOperationException("Engine contains no pages");

		int maxIndex = count - 1;

		if (lastPageIndex == -1)
			lastPageIndex = maxIndex;

		if (firstPageIndex < 0)
			throw new ArgumentOutOfRangeException("firstPageIndex", firstPageIndex, "Must be a value between 0 and " + (maxIndex));

		if (lastPageIndex > maxIndex)
			throw new ArgumentOutOfRangeException("lastPageIndex", lastPageIndex, "Must be a value between 0 and " + (maxIndex));

		if (lastPageIndex < 0)
			throw new ArgumentOutOfRangeException("lastPageIndex", lastPageIndex, "Must be a value between 0 and " + (maxIndex));

		if (lastPageIndex < firstPageIndex)
			throw new ArgumentOutOfRangeException("lastPageIndex", lastPageIndex, "Must be a value between " + (firstPageIndex) + " and " + (maxIndex));

		ProgressCallbackHelper callbackHelper = new ProgressCallbackHelper();
		callbackHelper.start(callback, firstPageIndex, lastPageIndex);

		for (int pageIndex = firstPageIndex; pageIndex <= lastPageIndex && !callbackHelper.isCanceled(); pageIndex++)
		{
			OcrPage page = _list.get(pageIndex);
			callbackHelper.beginPage();

			page.internalAutoZone(callbackHelper);
			callbackHelper.endPage();
		}
	}
	/**
	 * Recognizes all pages of this document.
	 * <p>
	 * Does nothing when the document has no pages.
	 * This method raises the OCR progress events, and can be canceled.
	 * </p>
	 * 
	 * @param callback A OcrProgressListener delegate that is implemented by the calling application. 
	 *                 The method is called when the processing of the image data progress is updated. 
	 *                 Set this parameter to NULL if this does not need to be received.
	 */
	public void recognize(OcrProgressListener callback)
	{
		checkIfOk();

		checkIsInMemory();

		int count = size();

		if (count == 0)
			return;
		recognize(0, count - 1, callback);
	}
	/**
	 * Recognizes a range of pages in this document.
	 * <p>
	 * Does nothing when the document has no pages.
	 * This method raises the OCR progress events, and can be canceled.
	 * </p>
	 * 
	 * @param firstPageIndex The 0-based index of the first page to recognize.
	 * @param lastPageIndex The 0-based index of the last page to recognize, or -1 to use the last page of the document.
	 * @param callback A OcrProgressListener delegate that is implemented by the calling application. 
	 *                 The method is called when the processing of the image data progress is updated. 
	 *                 Set this parameter to NULL if this does not need to be received.
	 */
	
	public void recognize(int firstPageIndex, int lastPageIndex, OcrProgressListener callback)
	{
		checkIfOk();
		checkIsInMemory();

		int count = size();
		if (count == 0)
			return;
		
		int maxIndex = count - 1;

		if (lastPageIndex == -1)
			lastPageIndex = maxIndex;

		if (firstPageIndex < 0)
			throw new ArgumentOutOfRangeException("firstPageIndex", firstPageIndex, "Must be a value between 0 and " + (maxIndex));

		if (lastPageIndex > maxIndex)
			throw new ArgumentOutOfRangeException("lastPageIndex", lastPageIndex, "Must be a value between 0 and " + (maxIndex));

		if (lastPageIndex < 0)
			throw new ArgumentOutOfRangeException("lastPageIndex", lastPageIndex, "Must be a value between 0 and " + (maxIndex));

		if (lastPageIndex < firstPageIndex)
			throw new ArgumentOutOfRangeException("lastPageIndex", lastPageIndex, "Must be a value between " + (firstPageIndex) + " and " + (maxIndex));

		ProgressCallbackHelper callbackHelper = new ProgressCallbackHelper();
		callbackHelper.start(callback, firstPageIndex, lastPageIndex);

		for (int pageIndex = firstPageIndex; pageIndex <= lastPageIndex && !callbackHelper.isCanceled(); pageIndex++)
		{
			OcrPage page = _list.get(pageIndex);
			callbackHelper.beginPage();

			page.internalRecognize(callbackHelper);
			callbackHelper.endPage();
		}
	}
	
	// Implementation
	private OcrPage _lastPageInserted;

	private OcrPage getLastPageInserted()
	{
		OcrPage page = _lastPageInserted;
		_lastPageInserted = null;
		return page;
	}

	private RasterImage getPagesFromEngine(int firstPageIndex, int lastPageIndex)
	{
		checkIfOk();

		// size() is called again below to derive maxIndex. Both calls go to the native count.
		if (size() == 0)
			throw new InvalidOperationException("Engine contains no pages");

		int maxIndex = size() - 1;

		// Make sure we always have lastPageIndex >= firstPageIndex
		if (lastPageIndex == -1)
			lastPageIndex = maxIndex;

		if (firstPageIndex < 0)
			throw new ArgumentOutOfRangeException("firstPageIndex", firstPageIndex, "Must be a value between 0 and " + (maxIndex));

		if (lastPageIndex > maxIndex)
			throw new ArgumentOutOfRangeException("lastPageIndex", lastPageIndex, "Must be a value between 0 and " + (maxIndex));

		if (lastPageIndex < 0)
			throw new ArgumentOutOfRangeException("lastPageIndex", lastPageIndex, "Must be a value between 0 and " + (maxIndex));

		if (lastPageIndex < firstPageIndex)
			throw new ArgumentOutOfRangeException("lastPageIndex", lastPageIndex, "Must be a value between " + (firstPageIndex) + " and " + (maxIndex));

		RasterImage image = null;
		for (int index = firstPageIndex; index <= lastPageIndex; index++)
		{
			OcrPage page = _list.get(index);
			// The first page's image becomes the result. Later pages are appended to it and then
			// disposed, so the caller owns and must dispose the one returned image.
			RasterImage tempImage = page.getRasterImage();
			if (image == null)
			{
				image = tempImage;
			}
			else
			{
				image.addPage(tempImage);
				tempImage.dispose();
			}
		}
		return image;
	}	

	private OcrPage insertPageDirect(int pageIndex, RasterImage image, OcrProgressListener callback, boolean shareOriginalImage)
	{
		checkIfOk();

		if (image == null)
			throw new ArgumentNullException("image");

		int maxIndex = size();

		if (pageIndex == -1)
			pageIndex = maxIndex;

		if (pageIndex < 0)
			throw new ArgumentOutOfRangeException("pageIndex", pageIndex, "Must be a value between 0 and " + (maxIndex));

		if (pageIndex > maxIndex)
			throw new ArgumentOutOfRangeException("pageIndex", pageIndex, "Must be a value between 0 and " + (maxIndex));


		ProgressCallbackHelper callbackHelper = new ProgressCallbackHelper();
		callbackHelper.start(callback, pageIndex, pageIndex);

		// Prepare the RasterCodecs before reading its options
		_owner.prepareRasterCodecs();

		// Auto-fix only applies when the prepared codecs options request it. The fix changes the
		// caller's image in place.
		if (_owner.getRasterCodecsInstance().getOptions().getLoad().getAutoFixImageResolution())
			image.autoFixResolution();

		// The image's current page is the one added.
		return internalAddPageLEAD(image, image.getPage(), pageIndex, callbackHelper, shareOriginalImage);
	}

	OcrPage internalAddPage(RasterImage image, int imagePageNumber, int pageIndex, ProgressCallbackHelper callbackHelper)
	{
		boolean shareOriginalImage = _owner.getMyEngine().getSettingManager().getBooleanValue("Recognition.ShareOriginalImage");

		return internalAddPageLEAD(image, imagePageNumber, pageIndex, callbackHelper, shareOriginalImage);
	}
	
	OcrPage internalAddPageLEAD(RasterImage image, int imagePageNumber, int pageIndex, ProgressCallbackHelper callbackHelper, boolean shareOriginalImage)
	{
		RasterImage imageToUse = null;
		OcrImageSharingMode sharingMode = OcrImageSharingMode.NONE;

		// The caller's current page is saved and restored in the finally block, so selecting the
		// page to add leaves the image's page unchanged for the caller.
		int saveImagePageNumber = image.getPage();
		image.setPage(imagePageNumber);
		try
		{
			// if we're sharing this image and the image is single page, just use it
			if (shareOriginalImage && image.getPageCount() == 1)
			{
				imageToUse = image;
				sharingMode = OcrImageSharingMode.NONE;
			}
			else
			{
				imageToUse = image.clone();
				sharingMode = OcrImageSharingMode.AUTO_DISPOSE;
			}

			// A cancel is checked after the clone is made but before the engine page is created.
			// When canceled, null is returned and the callers do not advance pageIndex.
			if (callbackHelper.isCanceled()) {
				if (imageToUse != image)
					imageToUse.dispose();
				return null;
			}

			OcrPage page = _owner.getMyEngine().internalCreatePage(imageToUse, sharingMode, callbackHelper);
			// Force the page to belong to this collection
			page.setOwner(this);
			// add(int, OcrPage) goes through doInsertPage, so the native document and the managed
			// list are both updated at pageIndex.
			add(pageIndex, page);
			// This is read once and then cleared by getLastPageInserted, which is how
			// addPage(ILeadStream) gets the page it created.
			_lastPageInserted = page;
			return _lastPageInserted;
		}
		finally
		{
			image.setPage(saveImagePageNumber);
		}

	}
	
}
