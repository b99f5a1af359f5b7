package belvira.internal;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belvira.ArgumentNullException;
import belvira.ILeadStream;
import belvira.L_ERROR;
import belvira.LeadDynamicStream;
import belvira.LeadSeekOrigin;

/**
 * While started, file access on this thread to the name "Stream" (through openInput and
 * openOutput) reaches the given stream instead of a file. Redirects nest: stop brings back the one
 * that was active before start.
 */
public class RasterStreamRedirects {
	/**
	 * The file name that is redirected.
	 */
	public static final String STREAM_NAME = "Stream";

	private static final ThreadLocal<RasterStreamRedirects> _active = new ThreadLocal<>();

	private ILeadStream _stream;
	private LeadDynamicStream _memoryStream;
	private RasterStreamRedirects _previous;
	private boolean _started;

	public RasterStreamRedirects() {
	}

	public void start(ILeadStream stream) {
		if (stream == null) {
			throw new ArgumentNullException("stream");
		}
		_stream = stream;
		// The redirect active on this thread is kept so stop can bring it back.
		_previous = _active.get();
		_active.set(this);
		_started = true;
	}

	/**
	 * Starts the redirect on stream; with copyToMemory the stream is first read whole into a
	 * memory stream (getMemoryStream), which is then the one redirected to. fileName is not used:
	 * the redirected name is always "Stream".
	 */
	public int start3(String fileName, ILeadStream stream, boolean copyToMemory) {
		if (stream == null) {
			return L_ERROR.ERROR_INV_PARAMETER.getValue();
		}
		if (copyToMemory) {
			_memoryStream = new LeadDynamicStream();
			// Reads 64 KiB blocks until read returns zero or less, then rewinds so reads start at
			// the first byte.
			byte[] buffer = new byte[65536];
			int n;
			while ((n = stream.read(buffer, buffer.length)) > 0) {
				_memoryStream.write(buffer, n);
			}
			_memoryStream.seek(LeadSeekOrigin.BEGIN, 0);
			start(_memoryStream);
		} else {
			start(stream);
		}
		return L_ERROR.SUCCESS.getValue();
	}

	public LeadDynamicStream getMemoryStream() {
		return _memoryStream;
	}

	public void stop() {
		stop(false);
	}

	/**
	 * Ends the redirect; closeStream also closes the stream redirected to.
	 */
	public void stop(boolean closeStream) {
		// Stopping twice, or without start, does nothing.
		if (!_started) {
			return;
		}
		_started = false;
		// Only the active redirect restores its predecessor; stopping an outer one first leaves
		// the inner one active.
		if (_active.get() == this) {
			_active.set(_previous);
		}
		if (closeStream) {
			_stream.close();
		}
	}

	public void stop3(boolean closeStream) {
		stop(closeStream);
		// Drops the memory copy made by start3; stop alone keeps it.
		_memoryStream = null;
	}

	private static ILeadStream redirected(String fileName) {
		RasterStreamRedirects redirects = _active.get();
		// Only the exact name "Stream" is redirected; any other name, or no active redirect, gives
		// null and a real file.
		return (redirects != null && STREAM_NAME.equals(fileName)) ? redirects._stream : null;
	}

	/**
	 * Opens fileName for reading, or the redirected stream from its current position.
	 */
	public static InputStream openInput(String fileName) throws IOException {
		final ILeadStream stream = redirected(fileName);
		if (stream == null) {
			return new FileInputStream(fileName);
		}
		return new InputStream() {
			@Override
			public int read() {
				byte[] one = new byte[1];
				return read(one, 0, 1) == 1 ? one[0] & 0xFF : -1;
			}

			@Override
			public int read(byte[] b, int off, int len) {
				// ILeadStream.read takes no offset, so an offset read goes through a temporary
				// buffer and is copied into place.
				byte[] buffer = off == 0 ? b : new byte[len];
				int n = stream.read(buffer, len);
				if (off != 0 && n > 0) {
					System.arraycopy(buffer, 0, b, off, n);
				}
				// Zero or less from the stream means end of stream, except a zero-length request,
				// which returns 0.
				return n > 0 ? n : (len == 0 ? 0 : -1);
			}
		};
	}

	/**
	 * Opens fileName for writing, or the redirected stream; closing what is returned leaves the
	 * redirected stream open.
	 */
	public static OutputStream openOutput(String fileName) throws IOException {
		final ILeadStream stream = redirected(fileName);
		if (stream == null) {
			return new FileOutputStream(fileName);
		}
		return new OutputStream() {
			@Override
			public void write(int b) {
				stream.write(new byte[] { (byte) b }, 1);
			}

			@Override
			public void write(byte[] b, int off, int len) {
				// ILeadStream.write takes no offset either, so an offset slice is copied out
				// first.
				byte[] buffer = off == 0 ? b : java.util.Arrays.copyOfRange(b, off, off + len);
				stream.write(buffer, len);
			}
		};
	}
}
