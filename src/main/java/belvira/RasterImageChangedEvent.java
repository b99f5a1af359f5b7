/*
 * Event object that RasterImage.onChanged hands to each RasterImageChangedListener, carrying the
 * source that changed.
 */
package belvira;

import java.util.EventObject;

/**
 * Raised by RasterImage.onChanged.
 */
public class RasterImageChangedEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	public RasterImageChangedEvent(Object source, int flags) {
		super(source);
	}
}
