package belvira.ocr;

/**
 * Represents the type of support used to generate an OcrSupportLockedException.
 */
public enum OcrSupportLockedExceptionType {
	/** OCR support has been locked */
    OCR,
    /** ICR support has been locked*/
    ICR,
    /** OMR support has been locked */
    OMR,
    /** PDF support has been locked*/
    PDF,
    /** PDFA support has been locked*/
    PDFA,
    /** Arabic support has been locked*/
    ARABIC,
    /** PDF support for this engine has been locked*/
    ENGINE_PDF,
    /** OCR support for Asian languages has been locked*/
    OCR_OMNIPAGE_ASIAN;
	
	/**
	 * The value is the ordinal, so reordering or inserting constants changes every stored or
	 * exchanged number.
	 */
	public int getValue() {
		return this.ordinal();
	}
    
    public static OcrSupportLockedExceptionType forValue(int value) {
    	// Out-of-range values throw ArrayIndexOutOfBoundsException rather than returning null.
    	return values()[value];
    }
}
