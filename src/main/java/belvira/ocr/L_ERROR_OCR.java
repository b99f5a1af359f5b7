/*
 * Maps OCR error conditions to negative integer codes that run consecutively from -1760 to -1772,
 * read back through getValue.
 */
package belvira.ocr;

enum L_ERROR_OCR
{
	ERROR_OCR_NOT_ENABLED(-1760),
	ERROR_OCR_PDF_NOT_ENABLED(-1761),
	ERROR_OCR_OMR_NOT_ENABLED(-1762),
	ERROR_OCR_ENGINE_NOT_STARTED(-1763),
	ERROR_OCR_LANGUAGE_NOT_SUPPORTED(-1764),
	ERROR_OCR_COMPONENT_MISSING(-1765),
	ERROR_OCR_INVALID_SETTING_NAME(-1766),
	ERROR_OCR_INVALID_SETTING_TYPE(-1767),
	ERROR_OCR_INVALID_SETTING_VALUE(-1768),
	ERROR_OCR_INVALID_ZONE_TYPE(-1769),
	ERROR_OCR_INIT(-1770),
	ERROR_OCR_ERROR(-1771),
	ERROR_OCR_SPELLCHECKER_NOT_FOUND(-1772);

	/**
	 * Set once by the constructor and never changed afterwards.
	 */
	private int intValue;

	private L_ERROR_OCR(int intValue)
	{
		this.intValue = intValue;	  
	}

	public int getValue()
	{
		return intValue;
	}
}
