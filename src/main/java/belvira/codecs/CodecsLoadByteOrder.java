package belvira.codecs;

/**
 * The order of the color bytes of a loaded image: BGR for color, or gray.
 */
public enum CodecsLoadByteOrder {
	/**
	 * A 24-bit load converts to TYPE_3BYTE_BGR, which matches this order.
	 */
	BGR_OR_GRAY
}
