/*
 * Turns the OCR error codes from DefineConstants into English messages for OcrException, and gives
 * any other code a generic text.
 */
package belvira.ocr;

class ErrorHelper
{
	/**
	 * Picks the message with a switch over the fourteen ERROR_OCR constants and never returns
	 * null; for example, -1770 (ERROR_OCR_INIT) yields the text about the missing engine runtime.
	 */
	public static String getString(int code)   
    {   
        String res;
        switch (code)	
        {
		case DefineConstants.ERROR_OCR_NOT_ENABLED: res = "OCR not enabled"; break;
		case DefineConstants.ERROR_OCR_PDF_NOT_ENABLED: res = "OCR PDF not enabled"; break;
		case DefineConstants.ERROR_OCR_OMR_NOT_ENABLED: res = "OCR OMR not enabled"; break;
		case DefineConstants.ERROR_OCR_ENGINE_NOT_STARTED: res = "OCR engine not started"; break;
		case DefineConstants.ERROR_OCR_LANGUAGE_NOT_SUPPORTED: res = "OCR language not supported"; break;
		case DefineConstants.ERROR_OCR_COMPONENT_MISSING: res = "OCR component missing"; break;
		case DefineConstants.ERROR_OCR_INVALID_SETTING_NAME: res = "Invalid OCR setting name"; break;
		case DefineConstants.ERROR_OCR_INVALID_SETTING_TYPE: res = "Invalid OCR setting type"; break;
		case DefineConstants.ERROR_OCR_INVALID_SETTING_VALUE: res = "Invalid OCR setting value"; break;
		case DefineConstants.ERROR_OCR_INVALID_ZONE_TYPE: res = "Invalid OCR zone type"; break;
		case DefineConstants.ERROR_OCR_INIT: res = "OCR engine initialization error, could not find the engine runtime"; break;
		case DefineConstants.ERROR_OCR_ERROR: res = "OCR generic error"; break;
		case DefineConstants.ERROR_OCR_SPELLCHECKER_NOT_FOUND: res = "OCR spell checker not found"; break;
		case DefineConstants.ERROR_OCR_MULTIPLE_ASIAN_LANGUAGES_NOT_ALLOWED: res = "Only one Asian language can be enabled at any time"; break;
		// Success values, codes from other parts of the library and the unused -1773 all land
		// here, so this result does not show that a code was valid.
		default: res = "Unknown error."; break;
        } 
      
        return res;   
    } 
}
