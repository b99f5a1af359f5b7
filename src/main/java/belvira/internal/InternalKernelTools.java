package belvira.internal;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Kernel tools for the library's own use.
 */
public final class InternalKernelTools {
	private static final Logger _logger = Logger.getLogger(InternalKernelTools.class.getName());

	private InternalKernelTools() {
	}

	/**
	 * Records, at FINE level, that a feature was used and on how many items.
	 */
	public static void logUse(String feature, int count, String detail1, String detail2) {
		// The message is built only when FINE is on; null details are left out.
		if (_logger.isLoggable(Level.FINE)) {
			_logger.fine(feature + " count=" + count + (detail1 != null ? " " + detail1 : "") + (detail2 != null ? " " + detail2 : ""));
		}
	}
}
