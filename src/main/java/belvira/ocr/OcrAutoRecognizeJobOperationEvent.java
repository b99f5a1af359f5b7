/*
 * Describes one step of an automatic OCR job, handed to listeners as a java.util.EventObject. It
 * carries the job, the operation, whether it fires before or after that operation, the OCR
 * document and page, the image page number, the file names, the output format and the
 * DocumentWriter. The status and page image are the only fields with setters.
 */
package belvira.ocr;

import java.util.EventObject;

import belvira.RasterImage;
import belvira.document.writer.DocumentFormat;
import belvira.document.writer.DocumentWriter;

public class OcrAutoRecognizeJobOperationEvent extends EventObject
{
	private static final long serialVersionUID = 1L;

	/**
	 * Every public construction starts this at SUCCESS; only setStatus changes it.
	 */
	private OcrAutoRecognizeManagerJobStatus _status;
	private OcrAutoRecognizeJob _job;
	/**
	 * False for the notice before an operation runs, true for the notice after it.
	 */
	private boolean _postOperation;
	private OcrAutoRecognizeManagerJobOperation _operation;
	private OcrDocument _document;
	private OcrPage _page;
	/**
	 * Not a constructor argument; it stays null until setPageImage is called.
	 */
	private RasterImage _pageImage;
	private int _imagePageNumber;
	private String _ltdFileName;
	private DocumentFormat _format;
	private String _documentFileName;
	private DocumentWriter _documentWriterInstance;

	private OcrAutoRecognizeJobOperationEvent(Object source)
	{
		super(source);
	}

	public OcrAutoRecognizeJobOperationEvent(
		Object source,
		OcrAutoRecognizeJob job,
		OcrAutoRecognizeManagerJobOperation operation,
		boolean postOperation,
		OcrDocument document,
		OcrPage page,
		int imagePageNumber,
		String ltdFileName,
		DocumentFormat format,
		String documentFileName,
		DocumentWriter documentWriterInstance)
	{
		super(source);

		this._job = job;
		this._operation = operation;
		this._postOperation = postOperation;
		this._document = document;
		this._page = page;
		this._pageImage = null;
		this._imagePageNumber = imagePageNumber;
		this._ltdFileName = ltdFileName;
		this._format = format;
		this._documentFileName = documentFileName;
		this._documentWriterInstance = documentWriterInstance;
		this._status = OcrAutoRecognizeManagerJobStatus.SUCCESS;
	}

	public OcrAutoRecognizeManagerJobStatus getStatus()
	{
		return _status;
	}

	/**
	 * Overwrites the status on this event object only; this class does not pass the new value on
	 * to the job.
	 */
	public void setStatus(OcrAutoRecognizeManagerJobStatus value)
	{
		this._status = value;
	}
	public OcrAutoRecognizeJob getJob()
	{
		return _job;
	}

	public boolean isPostOperation()
	{
		return _postOperation;
	}

	public OcrAutoRecognizeManagerJobOperation getOperation()
	{
		return _operation;
	}

	public OcrDocument getDocument()
	{
		return _document;
	}

	public OcrPage getPage()
	{
		return _page;
	}
	public RasterImage getPageImage()
	{
		return _pageImage;
	}

	public void setPageImage(RasterImage value)
	{
		this._pageImage = value;
	}
	public int getImagePageNumber()
	{
		return _imagePageNumber;
	}

	public String getLtdFileName()
	{
		return _ltdFileName;
	}

	public DocumentFormat getFormat()
	{
		return _format;
	}

	public String getDocumentFileName()
	{
		return _documentFileName;
	}

	public DocumentWriter getDocumentWriterInstance()
	{
		return _documentWriterInstance;
	}
}
