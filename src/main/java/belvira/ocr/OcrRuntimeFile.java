package belvira.ocr;

import belvira.ILeadStream;

/**
 * Describes a runtime file by name, guid and mode; full path and stream are unset until assigned
 * through their setters.
 */
public class OcrRuntimeFile {

	private String _fileName;
	private String _guid;
	private String _fullPath;
	private OcrRuntimeFileMode _mode;
	private ILeadStream _stream;

	/**
	 * Instantiates a new {@link OcrRuntimeFile}, with the guid and mode specified.
	 * 
	 * @param fileName
	 *            File name.
	 * @param guid
	 *            GUID of the file to be retrieved or stored.
	 * @param mode
	 *            An {@link OcrRuntimeFileMode} constant determining how the runtime file should be returned.
	 */
	public OcrRuntimeFile(String fileName, String guid, OcrRuntimeFileMode mode) {
		_fileName = fileName;
		_guid = guid;
		_mode = mode;
	}

	public String getFileName() {
		return _fileName;
	}

	public void setFileName(String value) {
		_fileName = value;
	}

	public String getGuid() {
		return _guid;
	}

	public String getFullPath() {
		return _fullPath;
	}

	public void setFullPath(String value) {
		_fullPath = value;
	}

	public OcrRuntimeFileMode getMode() {
		return _mode;
	}

	public void setMode(OcrRuntimeFileMode value) {
		_mode = value;
	}

	public ILeadStream getStream() {
		return _stream;
	}

	public void setStream(ILeadStream value) {
		_stream = value;
	}

}
