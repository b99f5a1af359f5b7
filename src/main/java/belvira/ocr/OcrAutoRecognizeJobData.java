/*
 * Holds the settings for one automatic OCR job: the source image, given either as a file name or
 * as an ILeadStream, a page range, an optional zones file name, the output DocumentFormat and the
 * output document file name. The constructors fill in the source, range, zones, format and output
 * name. The output stream, image page count, job name and user data start empty and change only
 * through their setters. equals and hashCode compare a subset of these fields, and toString prints
 * that subset.
 */
package belvira.ocr;

import java.util.Objects;

import belvira.ILeadStream;
import belvira.document.writer.DocumentFormat;

public class OcrAutoRecognizeJobData
{
	/**
	 * Each constructor sets exactly one of _imageFileName and _imageStream and leaves the other
	 * null; the setters do not keep that rule, so both or neither may be set later.
	 */
	private String _imageFileName;
	private ILeadStream _imageStream;
	private int _firstPageNumber;
	private int _lastPageNumber;
	private String _zonesFileName;
	private DocumentFormat _format;
	private String _documentFileName;
	/**
	 * _documentStream, _imagePageCount, _jobName and _userData are never taken from constructor
	 * arguments; they start as null or 0 and change only through their setters.
	 */
	private ILeadStream _documentStream;
	private int _imagePageCount;
	private String _jobName;
	private Object _userData;

	/**
	 * Leaves every field at the Java default, so both page numbers are 0 here, whereas the other
	 * constructors start the range at 1 and -1.
	 */
	public OcrAutoRecognizeJobData()
	{
	}

	/**
	 * The eight argument constructors differ along three choices: file name or stream, with or
	 * without a zones file name, and with or without an explicit page range. Without a range,
	 * first is 1 and last is -1.
	 */
	public OcrAutoRecognizeJobData(String imageFileName, DocumentFormat format, String documentFileName)
	{
		this._imageFileName = imageFileName;
		this._imageStream = null;
		this._firstPageNumber = 1;
		this._lastPageNumber = -1;
		this._format = format;
		this._documentFileName = documentFileName;
		this._zonesFileName = null;
		this._jobName = null;
		this._userData = null;
		this._documentStream = null;
		this._imagePageCount = 0;
	}

	public OcrAutoRecognizeJobData(String imageFileName, String zonesFileName, DocumentFormat format, String documentFileName)
	{
		this._imageFileName = imageFileName;
		this._imageStream = null;
		this._firstPageNumber = 1;
		this._lastPageNumber = -1;
		this._zonesFileName = zonesFileName;
		this._format = format;
		this._documentFileName = documentFileName;
		this._jobName = null;
		this._userData = null;
		this._documentStream = null;
		this._imagePageCount = 0;
	}

	/**
	 * Page numbers are stored as given; nothing here rejects a first page above the last or
	 * negative values.
	 */
	public OcrAutoRecognizeJobData(String imageFileName, int firstPageNumber, int lastPageNumber, DocumentFormat format, String documentFileName)
	{
		this._imageFileName = imageFileName;
		this._imageStream = null;
		this._firstPageNumber = firstPageNumber;
		this._lastPageNumber = lastPageNumber;
		this._format = format;
		this._documentFileName = documentFileName;
		this._zonesFileName = null;
		this._jobName = null;
		this._userData = null;
		this._documentStream = null;
		this._imagePageCount = 0;
	}

	public OcrAutoRecognizeJobData(String imageFileName, int firstPageNumber, int lastPageNumber, String zonesFileName, DocumentFormat format, String documentFileName)
	{
		this._imageFileName = imageFileName;
		this._imageStream = null;
		this._firstPageNumber = firstPageNumber;
		this._lastPageNumber = lastPageNumber;
		this._format = format;
		this._documentFileName = documentFileName;
		this._zonesFileName = zonesFileName;
		this._jobName = null;
		this._userData = null;
		this._documentStream = null;
		this._imagePageCount = 0;
	}

	/**
	 * The stream constructors mirror the file-name ones, with _imageFileName set to null instead
	 * of _imageStream.
	 */
	public OcrAutoRecognizeJobData(ILeadStream imageStream, DocumentFormat format, String documentFileName)
	{
		this._imageFileName = null;
		this._imageStream = imageStream;
		this._firstPageNumber = 1;
		this._lastPageNumber = -1;
		this._format = format;
		this._documentFileName = documentFileName;
		this._zonesFileName = null;
		this._jobName = null;
		this._userData = null;
		this._documentStream = null;
		this._imagePageCount = 0;
	}

	public OcrAutoRecognizeJobData(ILeadStream imageStream, String zonesFileName, DocumentFormat format, String documentFileName)
	{
		this._imageFileName = null;
		this._imageStream = imageStream;
		this._firstPageNumber = 1;
		this._lastPageNumber = -1;
		this._zonesFileName = zonesFileName;
		this._format = format;
		this._documentFileName = documentFileName;
		this._jobName = null;
		this._userData = null;
		this._documentStream = null;
		this._imagePageCount = 0;
	}

	public OcrAutoRecognizeJobData(ILeadStream imageStream, int firstPageNumber, int lastPageNumber, DocumentFormat format, String documentFileName)
	{
		this._imageFileName = null;
		this._imageStream = imageStream;
		this._firstPageNumber = firstPageNumber;
		this._lastPageNumber = lastPageNumber;
		this._format = format;
		this._documentFileName = documentFileName;
		this._zonesFileName = null;
		this._jobName = null;
		this._userData = null;
		this._documentStream = null;
		this._imagePageCount = 0;
	}

	public OcrAutoRecognizeJobData(ILeadStream imageStream, int firstPageNumber, int lastPageNumber, String zonesFileName, DocumentFormat format, String documentFileName)
	{
		this._imageFileName = null;
		this._imageStream = imageStream;
		this._firstPageNumber = firstPageNumber;
		this._lastPageNumber = lastPageNumber;
		this._format = format;
		this._documentFileName = documentFileName;
		this._zonesFileName = zonesFileName;
		this._jobName = null;
		this._userData = null;
		this._documentStream = null;
		this._imagePageCount = 0;
	}

	public String getImageFileName()
	{
		return _imageFileName;
	}


	public void setImageFileName(String value)
	{
		this._imageFileName = value;
	}
	public ILeadStream getImageStream()
	{
		return _imageStream;
	}


	public void setImageStream(ILeadStream value)
	{
		this._imageStream = value;
	}
	public int getFirstPageNumber()
	{
		return _firstPageNumber;
	}


	public void setFirstPageNumber(int value)
	{
		this._firstPageNumber = value;
	}
	public int getLastPageNumber()
	{
		return _lastPageNumber;
	}


	public void setLastPageNumber(int value)
	{
		this._lastPageNumber = value;
	}
	public String getZonesFileName()
	{
		return _zonesFileName;
	}


	public void setZonesFileName(String value)
	{
		this._zonesFileName = value;
	}
	public DocumentFormat getFormat()
	{
		return _format;
	}


	public void setFormat(DocumentFormat value)
	{
		this._format = value;
	}
	public String getDocumentFileName()
	{
		return _documentFileName;
	}


	public void setDocumentFileName(String value)
	{
		this._documentFileName = value;
	}
	public ILeadStream getDocumentStream()
	{
		return _documentStream;
	}


	public void setDocumentStream(ILeadStream value)
	{
		this._documentStream = value;
	}
	public int getImagePageCount()
	{
		return _imagePageCount;
	}


	public void setImagePageCount(int value)
	{
		this._imagePageCount = value;
	}
	public String getJobName()
	{
		return _jobName;
	}


	public void setJobName(String value)
	{
		this._jobName = value;
	}
	public Object getUserData()
	{
		return _userData;
	}


	public void setUserData(Object value)
	{
		this._userData = value;
	}

	/**
	 * Two jobs are equal when image file name, both page numbers, format, document file name,
	 * zones file name and job name match, and the user data is the same object. The image stream,
	 * document stream and image page count are not compared, so jobs that differ only in those
	 * count as equal.
	 */
	@Override
	public boolean equals(Object obj)
	{
		// The exact-class test means an instance of a subclass is never equal to an instance of
		// this class, in either direction.
		if (obj != null && obj.getClass() == OcrAutoRecognizeJobData.class)
		{
			OcrAutoRecognizeJobData jobData = (OcrAutoRecognizeJobData)obj;
			// _format and _userData are compared by reference identity, while the strings go
			// through Objects.equals, which also treats two nulls as a match.
			boolean ret = Objects.equals(jobData._imageFileName, _imageFileName) &&
				jobData._firstPageNumber == _firstPageNumber &&
				jobData._lastPageNumber == _lastPageNumber &&
				jobData._format == _format &&
				Objects.equals(jobData._documentFileName, _documentFileName) &&
				Objects.equals(jobData._zonesFileName, _zonesFileName) &&
				Objects.equals(jobData._jobName, _jobName) &&
				jobData._userData == _userData;

			return ret;
		}
		return false;
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		// A null field prints as the word null, so a job with only an image file name shows as
		// "scan.tif 1 -1 null null null null".
		builder.append(_imageFileName + " ");
		builder.append(_firstPageNumber + " ");
		builder.append(_lastPageNumber + " ");
		builder.append(_format + " ");
		builder.append(_documentFileName + " ");
		builder.append(_zonesFileName + " ");
		builder.append(_jobName);
		return builder.toString();
	}
	/**
	 * Sums the hashes of the fields equals compares, so equal jobs hash alike; int overflow just
	 * wraps. Integer hash codes equal the value itself, so the default range of 1 and -1 adds 0.
	 */
	@Override
	public int hashCode()
	{

		// _userData uses its own hashCode here while equals requires the same object; a shared
		// object gives the same value on both sides.
		int hash = Objects.hashCode(_imageFileName) +
			Integer.valueOf(_firstPageNumber).hashCode() + Integer.valueOf(_lastPageNumber).hashCode() +
			Objects.hashCode(_format) + Objects.hashCode(_documentFileName) + Objects.hashCode(_zonesFileName) + Objects.hashCode(_jobName) +
			Objects.hashCode(_userData);

		return hash;
	}

}
