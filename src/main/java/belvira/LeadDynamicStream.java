package belvira;

import java.util.Arrays;

/**
 * A stream held in memory that grows as it is written.
 */
public class LeadDynamicStream implements ILeadStream {
	private byte[] _data = new byte[0];
	private int _length;
	private int _position;

	public LeadDynamicStream() {
	}

	@Override
	public int read(byte[] buffer, int count) {
		// After a seek past the end, _length - _position is negative and n is clamped to 0.
		int n = Math.max(0, Math.min(count, _length - _position));
		System.arraycopy(_data, _position, buffer, 0, n);
		_position += n;
		return n;
	}

	@Override
	public int write(byte[] buffer, int count) {
		// Growing to at least twice the size keeps repeated small writes cheap. For example, 20
		// bytes held, writing 3 at position 19 grows the array to max(22, 40) = 40.
		if (_position + count > _data.length) {
			_data = Arrays.copyOf(_data, Math.max(_position + count, _data.length * 2));
		}
		System.arraycopy(buffer, 0, _data, _position, count);
		_position += count;
		// Bytes skipped by a seek past the end read back as zeros, because new array space is
		// zero-filled.
		_length = Math.max(_length, _position);
		return count;
	}

	@Override
	public long seek(LeadSeekOrigin origin, long offset) {
		long base = origin == LeadSeekOrigin.BEGIN ? 0 : (origin == LeadSeekOrigin.CURRENT ? _position : _length);
		// A position below 0 is clamped to 0; a position past the end is allowed.
		_position = (int) Math.max(0, base + offset);
		return _position;
	}

	@Override
	public boolean canRead() {
		return true;
	}

	@Override
	public boolean canSeek() {
		return true;
	}

	/**
	 * The data stays readable after close, so what was written can still be taken.
	 */
	@Override
	public void close() {
	}

	@Override
	public void dispose() {
		close();
	}
}
