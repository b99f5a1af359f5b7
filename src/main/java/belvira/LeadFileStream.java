/*
 * Reads and writes one file by name through RandomAccessFile, opening it only on the first read or
 * write. _position is kept apart from the open file, so a seek made before anything is open is
 * remembered and applied when open runs. A write after reads reopens the file and cuts it at that
 * position.
 */
package belvira;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A stream over a file. The file is opened on first use: for reading, or for writing, in which
 * case it is cut at the position of the first write.
 */
public class LeadFileStream implements ILeadStream {
	private final String _fileName;
	private RandomAccessFile _file;
	private boolean _writing;
	private long _position;

	public LeadFileStream(String fileName) {
		if (fileName == null) {
			throw new ArgumentNullException("fileName");
		}
		_fileName = fileName;
	}

	public String getFileName() {
		return _fileName;
	}

	private RandomAccessFile open(boolean write) throws IOException {
		// Reopens only when nothing is open or a write follows reads; a read after writes keeps
		// using the read-write file.
		if (_file == null || (write && !_writing)) {
			if (_file != null) {
				_file.close();
			}
			_file = new RandomAccessFile(_fileName, write ? "rw" : "r");
			if (write) {
				// Drops everything from the current position on: seeking to 10 and then writing
				// leaves none of the old bytes from 10 onward.
				_file.setLength(_position);
			}
			_writing = write;
			_file.seek(_position);
		}
		return _file;
	}

	@Override
	public int read(byte[] buffer, int count) {
		try {
			int n = open(false).read(buffer, 0, count);
			if (n > 0) {
				_position += n;
			}
			// RandomAccessFile returns -1 at end of file; this stream reports 0 instead, which is
			// what stops read loops such as readAll.
			return Math.max(n, 0);
		} catch (IOException e) {
			throw new RasterException(RasterExceptionCode.FILE_READ, e);
		}
	}

	@Override
	public int write(byte[] buffer, int count) {
		try {
			open(true).write(buffer, 0, count);
			_position += count;
			return count;
		} catch (IOException e) {
			throw new RasterException(RasterExceptionCode.FILE_WRITE, e);
		}
	}

	@Override
	public long seek(LeadSeekOrigin origin, long offset) {
		long base = 0;
		if (origin == LeadSeekOrigin.CURRENT) {
			base = _position;
		} else if (origin == LeadSeekOrigin.END) {
			// END is measured from the file's length on disk, not from the open handle.
			base = new File(_fileName).length();
		}
		_position = base + offset;
		try {
			if (_file != null) {
				_file.seek(_position);
			}
		} catch (IOException e) {
			throw new RasterException(RasterExceptionCode.FILE_READ, e);
		}
		return _position;
	}

	@Override
	public boolean canRead() {
		return new File(_fileName).isFile();
	}

	@Override
	public boolean canSeek() {
		return true;
	}

	@Override
	public void close() {
		try {
			if (_file != null) {
				_file.close();
			}
		} catch (IOException e) {
			throw new RasterException(RasterExceptionCode.FILE_WRITE, e);
		} finally {
			// Cleared even when close fails, so the next read or write opens the file again.
			_file = null;
		}
	}

	@Override
	public void dispose() {
		close();
	}
}
