package belvira.ocr;

/**
 * Represent the Recognition Module that is OCR engine supports.
 * 
 *
 */
public enum NativeOcrZoneRecognitionModule {
	/**
	 * Module will be determined automatically.
	 */
	AUTO(0),
	/**
	 * OMNI Font MText Recognition Module.
	 */
	OMNI_FONT_MTEXT(1), 
	/**
	 * OMNI Font MOR Recognition Module.
	 */
	OMNI_FONT_MOR(2),
	/**
	 * Dot Matrix Recognition Module.
	 */
	DOT_MATRIX(3), 
	/**
	 * Optical Mark Reader Recognition Module.
	 */
	OMR(4),
	/**
	 * ICR Numeric Font Recognition Module.
	 */
	ICR_NUMERAL(5), 
	/**
	 * ICR Character Recognition Module.
	 */
	ICR_CHARACTER(6),
	/**
	 * Matrix Matching Recognition Module.
	 */
	MATRIX_MATCHING(7),
	/**
	 * OMNI Font Plus 2 Way voting Recognition Module.
	 */
	OMNI_FONT_PLUS2_WAY_VOTING(8),
	/**
	 * OMNI Font Fire Worx Recognition Module.
	 */
	OMNI_FONT_FIRE_WORX(9),
	/**
	 * OMNI Font Plus 3 Way voting Recognition Module.
	 */
	OMNI_FONT_PLUS3_WAY_VOTING(10),
	/**
	 * Asian Recognition Module.
	 */
	ASIAN(11);

	/**
	 * Numbers 0 to 11 are sequential and exclusive, not flags. ASIAN is 11 here but 12 in
	 * NativeOcrZoneFillMethod, so the two enums' values must not be swapped.
	 */
	private int intValue;
	
	private NativeOcrZoneRecognitionModule(int value) 
	{
		intValue = value;
	}

	/**
	 * Gets the integer value represented by this enum.
	 */
	public int getValue()
	{
		return intValue;
	}
}
