package belvira.document.writer;

/**
 * The formats a DocumentWriter can write; USER stands for a caller's own writer and is not written
 * here.
 */
public enum DocumentFormat {
	USER(-1),
	PDF(1),
	TEXT(5);

	private final int intValue;

	private DocumentFormat(int value) {
		intValue = value;
	}

	public int getValue() {
		return intValue;
	}

	/**
	 * Returns null when no format has the value; -1 gives USER.
	 */
	public static DocumentFormat forValue(int value) {
		for (DocumentFormat format : values()) {
			if (format.intValue == value) {
				return format;
			}
		}
		return null;
	}
}
