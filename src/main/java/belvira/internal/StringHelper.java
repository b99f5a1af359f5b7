package belvira.internal;

/**
 * String helpers.
 */
public final class StringHelper {
	private StringHelper() {
	}

	/**
	 * True when both are null or both hold the same characters.
	 */
	public static boolean compareStrings(String a, String b) {
		// Null equals only null; otherwise equals compares characters and case exactly.
		return a == null ? b == null : a.equals(b);
	}
}
