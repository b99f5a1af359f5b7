/*
 * Converts a status code into an exception: OCR-specific failures become OcrException with text
 * from ErrorHelper, and other failures are handed to RasterException.checkErrorCode.
 */
package belvira.ocr;

import belvira.L_ERROR;
import belvira.RasterException;

class ExceptionHelper
{
	public static void check(int code)   
    {   
        // Only zero and negative codes enter, so positive results return silently, and 0 goes on
        // to the default branch; the user-abort code is excluded, so it never throws here.
        if(code <=0 && code !=L_ERROR.ERROR_USER_ABORT.getValue())
        {
            switch (code)
            {
				case DefineConstants.ERROR_OCR_NOT_ENABLED:
				case DefineConstants.ERROR_OCR_PDF_NOT_ENABLED:
				case DefineConstants.ERROR_OCR_OMR_NOT_ENABLED:
				case DefineConstants.ERROR_OCR_ENGINE_NOT_STARTED:
				case DefineConstants.ERROR_OCR_LANGUAGE_NOT_SUPPORTED:
				case DefineConstants.ERROR_OCR_COMPONENT_MISSING:
				case DefineConstants.ERROR_OCR_INVALID_SETTING_NAME:
				case DefineConstants.ERROR_OCR_INVALID_SETTING_TYPE:
				case DefineConstants.ERROR_OCR_INVALID_SETTING_VALUE:
				case DefineConstants.ERROR_OCR_INVALID_ZONE_TYPE:
				case DefineConstants.ERROR_OCR_INIT:
				case DefineConstants.ERROR_OCR_ERROR:
				case DefineConstants.ERROR_OCR_SPELLCHECKER_NOT_FOUND:
				case DefineConstants.ERROR_OCR_MULTIPLE_ASIAN_LANGUAGES_NOT_ALLOWED:
					throw new OcrException(ErrorHelper.getString(code), code);
				default:{
					RasterException.checkErrorCode(code);
				}
				break;                
            }
        }
    }

}
