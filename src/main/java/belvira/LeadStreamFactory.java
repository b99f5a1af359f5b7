/*
 * Adapts a java.io.OutputStream to ILeadStream so encoders can write to it. The adapter counts the
 * bytes written and reports that count as its position, because the wrapped stream cannot move.
 */
package belvira;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Wraps Java streams as ILeadStream objects.
 */
public final class LeadStreamFactory {
	private LeadStreamFactory() {
	}

	/**
	 * A write-only, forward-only stream over the caller's OutputStream; it closes that stream on
	 * dispose only when closeStream is true.
	 */
	public static ILeadStream create(final OutputStream stream, final boolean closeStream) {
		if (stream == null) {
			throw new ArgumentNullException("stream");
		}
		return new ILeadStream() {
			private long _position;

			@Override
			public int read(byte[] buffer, int count) {
				throw new InvalidOperationException("Stream is not readable");
			}

			@Override
			public int write(byte[] buffer, int count) {
				try {
					stream.write(buffer, 0, count);
					_position += count;
					return count;
				} catch (IOException e) {
					throw new RasterException(RasterExceptionCode.FILE_WRITE, e);
				}
			}

			@Override
			public long seek(LeadSeekOrigin origin, long offset) {
				// Only seeks that do not move pass, so callers can still ask for the position.
				// After 10 bytes, seek(BEGIN, 10) and seek(CURRENT, 0) return 10, while
				// seek(BEGIN, 0) or any END seek throws.
				if (origin == LeadSeekOrigin.END || (origin == LeadSeekOrigin.BEGIN ? offset != _position : offset != 0)) {
					throw new InvalidOperationException("Stream is not seekable");
				}
				return _position;
			}

			@Override
			public boolean canRead() {
				return false;
			}

			@Override
			public boolean canSeek() {
				return false;
			}

			@Override
			public void close() {
				try {
					// Always flushed, and closed only when closeStream is true; otherwise the
					// caller's stream stays open.
					stream.flush();
					if (closeStream) {
						stream.close();
					}
				} catch (IOException e) {
					throw new RasterException(RasterExceptionCode.FILE_WRITE, e);
				}
			}

			@Override
			public void dispose() {
				close();
			}
		};
	}
}
