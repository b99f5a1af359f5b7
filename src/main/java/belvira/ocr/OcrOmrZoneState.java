package belvira.ocr;

/**
* This enum holds the states of OMR zones
*/
public enum OcrOmrZoneState {
	/**
	 * Values double as indexes into the OMR recognition character array.
	 */
	UNFILLED (0), 
	FILLED (1);
	private int intValue;

	private OcrOmrZoneState(int value) {
		intValue = value;
	}

	public int getValue() {
		return intValue;
	}

}
