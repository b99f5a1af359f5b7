package belvira;

import java.util.EventObject;

/**
 * Raised by RasterImage.onChanged; the flags tell what changed.
 */
public class RasterImageChangedEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private final int _flags;

	public RasterImageChangedEvent(Object source, int flags) {
		super(source);
		_flags = flags;
	}

	public int getFlags() {
		return _flags;
	}
}
