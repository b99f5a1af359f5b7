/*
 * Defines the integer codes shared by the OCR classes in this package as static final int
 * constants, grouped by the comment banners into sequential enumerations and single-bit flag sets.
 * Flag groups use powers of two, so members combine with | and are tested with &, while
 * enumeration groups are plain counters compared with ==. Several enumerations end with a Last
 * alias of their final member, which gives the upper bound of the valid range. The negative
 * ERROR_OCR codes are the values that ErrorHelper turns into messages and ExceptionHelper turns
 * into OcrException.
 */
package belvira.ocr;

/**
 * Holds no state and no methods, and every member is a compile-time constant; this matters because
 * ErrorHelper and ExceptionHelper use the error codes as switch case labels, and Java rejects
 * labels that are not constant expressions.
 */
class DefineConstants
{

	// L_OcrEngineType
	public static final int L_OcrEngineType_LEAD = 0; // The standard OCR Engine

    /// <summary>
    /// File XML encoding type: UTF-8.
    /// </summary>
    public static final int L_OcrXmlEncoding_UTF8 = 0;

    /// <summary>
    /// File XML encoding type: UTF-16.
    /// </summary>
    public static final int L_OcrXmlEncoding_UTF16 = 1;

    /// <summary>
    /// File XML output options: no objects.
    /// </summary>
    public static final int L_OcrXmlOutputOptions_None = 0x0;

    /// <summary>
    /// File XML output options: include character objects.
    /// </summary>
    public static final int L_OcrXmlOutputOptions_Characters = 0x1;

    /// <summary>
    /// File XML output options: include character attribute objects.
    /// </summary>
    public static final int L_OcrXmlOutputOptions_CharacterAttributes = 0x2;

	// L_OcrProgressOperation
	/////////////////////////
	public static final int L_OcrProgressOperation_LoadImage = 0; //Loading Image
	public static final int L_OcrProgressOperation_SaveImage = 1; // Saving Image
	public static final int L_OcrProgressOperation_PreprocessImage = 2; //PreProcessing Image
	public static final int L_OcrProgressOperation_AutoZone = 3; //Auto Zoning
	public static final int L_OcrProgressOperation_Recognize = 4; //Recognizing
	public static final int L_OcrProgressOperation_SaveDocumentPrepare = 5; //Preparing to save document
	public static final int L_OcrProgressOperation_SaveDocument = 6;//Saving Document
	public static final int L_OcrProgressOperation_SaveDocumentConvertImage = 7; //Converting images to save document
	public static final int L_OcrProgressOperation_Formatting = 8;//Formatting Document
	public static final int L_OcrProgressOperation_RecognizeOMR = 9;//Recognizing Optical Mark
	/**
	 * Aliases RecognizeOMR, so the operations run from 0 to 9 with no gaps and a value v is in
	 * range when 0 <= v <= Last; an operation added after RecognizeOMR has to move this alias too.
	 */
	public static final int L_OcrProgressOperation_Last = L_OcrProgressOperation_RecognizeOMR;

	// L_OcrLanguage
	////////////////
	public static final int L_OcrLanguage_None = 0; //no language
	/**
	 * Languages are numbered one after another from 1, with None at 0, so the value alone carries
	 * no grouping by script or region.
	 */
	public static final int L_OcrLanguage_EN = 1; //English Language
	public static final int L_OcrLanguage_ES = 2;//Spanish Languages
	public static final int L_OcrLanguage_FR = 3;//French Languages
	public static final int L_OcrLanguage_DE = 4; //German Languages
	public static final int L_OcrLanguage_IT = 5; //Italian Languages
	public static final int L_OcrLanguage_BG = 6;
	public static final int L_OcrLanguage_CA = 7; 
	public static final int L_OcrLanguage_CS = 8; 
	public static final int L_OcrLanguage_DA = 9; 
	public static final int L_OcrLanguage_EL = 10;
	public static final int L_OcrLanguage_FI = 11;
	public static final int L_OcrLanguage_HU = 12; 
	public static final int L_OcrLanguage_ID = 13; 
	public static final int L_OcrLanguage_LT = 14;
	public static final int L_OcrLanguage_LV = 15;
	public static final int L_OcrLanguage_NL = 16; 
	public static final int L_OcrLanguage_NO = 17; 
	public static final int L_OcrLanguage_PL = 18;
	public static final int L_OcrLanguage_PT = 19; 
	public static final int L_OcrLanguage_RO = 20; 
	public static final int L_OcrLanguage_RU = 21;
	public static final int L_OcrLanguage_SK = 22;
	public static final int L_OcrLanguage_SL = 23; 
	public static final int L_OcrLanguage_SR = 24; 
	public static final int L_OcrLanguage_SV = 25;
	public static final int L_OcrLanguage_TR = 26;
	public static final int L_OcrLanguage_UK = 27; 
	public static final int L_OcrLanguage_VI = 28; 
	public static final int L_OcrLanguage_JA = 29;
	public static final int L_OcrLanguage_KO = 30;
	public static final int L_OcrLanguage_ZH_HANS = 31;
	public static final int L_OcrLanguage_ZH_HANT = 32;
	public static final int L_OcrLanguage_AF = 33;
	public static final int L_OcrLanguage_AZ = 34; 
	public static final int L_OcrLanguage_BE = 35; 
	public static final int L_OcrLanguage_ET = 36;
	public static final int L_OcrLanguage_EU = 37;
	public static final int L_OcrLanguage_GL = 38; 
	public static final int L_OcrLanguage_HR = 39; 
	public static final int L_OcrLanguage_IS = 40;
	public static final int L_OcrLanguage_MK = 41;
	public static final int L_OcrLanguage_MT = 42; 
	public static final int L_OcrLanguage_MS = 43; 
	public static final int L_OcrLanguage_SQ = 44;
	public static final int L_OcrLanguage_SW = 45;
	public static final int L_OcrLanguage_TH = 46; 
	public static final int L_OcrLanguage_TE = 47; 
	/**
	 * Equals TE, 47, which gives 48 values including None; a language appended after TE must
	 * update this alias, or range checks against Last will reject it.
	 */
	public static final int L_OcrLanguage_Last= L_OcrLanguage_TE;

	 ///////////////////////////////////////////////
	// L_OcrZoneCharacterFilters Enum
	////////////////
	public static final int L_OcrZoneCharacterFilters_None = 0x00000000;
	/**
	 * Each filter is one bit, so filters combine with |; for example Digit | Uppercase is 0x1 |
	 * 0x2 = 0x3, and (filters & Digit) != 0 tests for the digit bit.
	 */
	public static final int L_OcrZoneCharacterFilters_Digit = 0x00000001; //0-9
	public static final int L_OcrZoneCharacterFilters_Uppercase = 0x00000002;//A-Z cases
	public static final int L_OcrZoneCharacterFilters_Lowercase = 0x00000004; // a-z cases
	public static final int L_OcrZoneCharacterFilters_Punctuation = 0x00000008; 
	public static final int L_OcrZoneCharacterFilters_Miscellaneous = 0x00000010; 
	public static final int L_OcrZoneCharacterFilters_Plus = 0x00000020;
	/**
	 * 0x1F is the OR of the five bits from Digit (0x1) through Miscellaneous (0x10); Plus is 0x20,
	 * outside that mask, so All & Plus is 0.
	 */
	public static final int L_OcrZoneCharacterFilters_All = 0x0000001F;
	/**
	 * Uppercase | Lowercase = 0x2 | 0x4 = 0x6.
	 */
	public static final int L_OcrZoneCharacterFilters_Alpha = (L_OcrZoneCharacterFilters_Uppercase | L_OcrZoneCharacterFilters_Lowercase);
	/**
	 * Digit | Plus = 0x1 | 0x20 = 0x21, which is not a subset of All.
	 */
	public static final int L_OcrZoneCharacterFilters_Numbers = (L_OcrZoneCharacterFilters_Digit | L_OcrZoneCharacterFilters_Plus);

	//////////////////////////////////////////////
	// L_OcrTextDirection Enum
	////////////////
	public static final int L_OcrTextDirection_LeftToRight = 0;	//LeftToRight
	/**
	 * Sequential values 0 to 3, one direction each, so they are compared with == and are not
	 * combined.
	 */
	public static final int L_OcrTextDirection_RightToLeft = 1;	//RightToLeft
	public static final int L_OcrTextDirection_TopToBottom = 2;	//TopToBottom
	public static final int L_OcrTextDirection_BottomToTop = 3;	//BottomToTop

	///////////////////////////////////////////
	// L_OcrTextStyle Enum
	///////////////
	public static final int L_OcrTextStyle_Normal = 0x00;	//Normal text
	/**
	 * Written in hex like the flag groups, but these are enumeration values: Heading (0x03) equals
	 * Header | Footer bit for bit, so styles must be compared with == and never tested bitwise.
	 */
	public static final int L_OcrTextStyle_Header = 0x01;	//Header
	public static final int L_OcrTextStyle_Footer = 0x02;	//Footer
	public static final int L_OcrTextStyle_Heading = 0x03;	//Heading

	///////////////////////////////////
	// L_OcrSettingValueType Enum
	///////////////
	public static final int L_OcrSettingValueType_BeginCategory = 0;
	/**
	 * Numbered 0 to 6 without a Last alias; the two category markers share one numbering with the
	 * five data types.
	 */
	public static final int L_OcrSettingValueType_EndCategory = 1;
	public static final int L_OcrSettingValueType_Integer = 2; 
	public static final int L_OcrSettingValueType_Enum = 3;
	public static final int L_OcrSettingValueType_Double = 4; 
	public static final int L_OcrSettingValueType_Boolean = 5; 
	public static final int L_OcrSettingValueType_String = 6;

    /**
     * Single-bit flags in which Regular, 0, means no bit set; Bold | Italic | Underline is 0x7,
     * and Strikeout at 0x100 is the ninth bit, so a mask covering every style needs 0x1FF.
     */
    public static final int L_OcrCharacterFontStyles_Regular = 0x0;
    public static final int L_OcrCharacterFontStyles_Bold = 0x1;
    public static final int L_OcrCharacterFontStyles_Italic = 0x2;
    public static final int L_OcrCharacterFontStyles_Underline = 0x4;
    public static final int L_OcrCharacterFontStyles_SansSerif = 0x8;
    public static final int L_OcrCharacterFontStyles_Serif = 0x10;
    public static final int L_OcrCharacterFontStyles_Proportional = 0x20;
    public static final int L_OcrCharacterFontStyles_Superscript = 0x40;
    public static final int L_OcrCharacterFontStyles_Subscript = 0x80;
    public static final int L_OcrCharacterFontStyles_Strikeout = 0x100;

    /**
     * Flags that can coincide on one character; a character that ends both a word and a line
     * carries EndOfWord | EndOfLine = 0x4 | 0x1 = 0x5.
     */
    public static final int L_OcrCharacterPositions_None = 0x0;
    public static final int L_OcrCharacterPositions_EndOfLine = 0x1;
    public static final int L_OcrCharacterPositions_EndOfParagraph = 0x2;
    public static final int L_OcrCharacterPositions_EndOfWord = 0x4;
    public static final int L_OcrCharacterPositions_EndOfZone = 0x8;
    public static final int L_OcrCharacterPositions_EndOfPage = 0x10;
    public static final int L_OcrCharacterPositions_EndOfCell = 0x20;

	//////////////////////////////
	// L_OcrZoneType Enum
	////////////////
	public static final int L_OcrZoneType_Text = 0; 
	/**
	 * Text is 0 and None is the highest value, 6, so an int left at its default of 0 reads as a
	 * text zone, not as no zone; Last aliases None.
	 */
	public static final int L_OcrZoneType_Table = 1;
	public static final int L_OcrZoneType_Graphic = 2;
	public static final int L_OcrZoneType_OMR = 3;
	public static final int L_OcrZoneType_Micr = 4;
	public static final int L_OcrZoneType_Icr = 5;
	public static final int L_OcrZoneType_None = 6;
	public static final int L_OcrZoneType_Last = L_OcrZoneType_None;

	//////////////////////////////
	// L_OcrOMRSensitivity Enum
	////////////////
	public static final int L_OcrOMRSensitivity_Highest = 0;
	/**
	 * The number rises as the named sensitivity falls, from Highest at 0 to Lowest at 3, which
	 * Last aliases.
	 */
	public static final int L_OcrOMRSensitivity_High = 1;
	public static final int L_OcrOMRSensitivity_Low = 2;
	public static final int L_OcrOMRSensitivity_Lowest = 3;
	public static final int L_OcrOMRSensitivity_Last = L_OcrOMRSensitivity_Lowest;
	
	////////////////////////////////////////
	// L_OcrOMRFrameDetectionMethod Enum
	////////////////
	public static final int L_OcrOMRFrameDetectionMethod_Auto = 0;
	/**
	 * Auto is 0, so a zeroed value selects automatic frame detection; the group runs from 0 to 2,
	 * with Last at WithFrame.
	 */
	public static final int L_OcrOMRFrameDetectionMethod_WithoutFrame = 1;
	public static final int L_OcrOMRFrameDetectionMethod_WithFrame = 2;/*the Frame and rotation is known*/
	public static final int L_OcrOMRFrameDetectionMethod_Last = L_OcrOMRFrameDetectionMethod_WithFrame;

	////////////////////////////////////////
	// L_OcrBorderLineStyle Enum
	////////////////
	public static final int L_OcrBorderLineStyle_None = 0;
	/**
	 * Values run from 0 to 4 with None at 0, so a zeroed style means no border line; Last aliases
	 * Dotted.
	 */
	public static final int L_OcrBorderLineStyle_Solid = 1;
	public static final int L_OcrBorderLineStyle_Double = 2;
	public static final int L_OcrBorderLineStyle_Dashed = 3;
	public static final int L_OcrBorderLineStyle_Dotted = 4;
	public static final int L_OcrBorderLineStyle_Last = L_OcrBorderLineStyle_Dotted;

	////////////////////////////////////////
	// L_OcrAutoPreprocessPageCommands Enum
	////////////////
	public static final int L_OcrAutoPreprocessPageCommands_None       = 0x00000000;
	/**
	 * The four named single-bit commands together make 0xF; All is 0xFF, which also sets four
	 * higher bits that have no name here, so All differs from Deskew | Rotate | Invert | Internal.
	 */
	public static final int L_OcrAutoPreprocessPageCommands_Deskew     = 0x00000001;
	public static final int L_OcrAutoPreprocessPageCommands_Rotate     = 0x00000002;
	public static final int L_OcrAutoPreprocessPageCommands_Invert     = 0x00000004;
	public static final int L_OcrAutoPreprocessPageCommands_Internal   = 0x00000008;
	public static final int L_OcrAutoPreprocessPageCommands_All        = 0x000000FF;
	
	// L_OcrPageBitmapType
	//////////////////////////////////	
	public static final int L_OcrPageBitmapType_Original = 0; //Original bitmap
	public static final int L_OcrPageBitmapType_Processing = 1; //Preprocessed bitmap

	public static final int L_OcrBitmapSharingMode_None = 0x0;
	public static final int L_OcrBitmapSharingMode_AutoFree = 0x1;

	
	/**
	 * Font types run from 0 to 5 with no gaps; Last aliases MICR.
	 */
	public static final int L_OcrDocumentFontType_ProportionalSerif = 0;
	public static final int L_OcrDocumentFontType_ProportionalSansSerif = 1;
	public static final int L_OcrDocumentFontType_FixedSerif = 2;
	public static final int L_OcrDocumentFontType_FixedSansSerif = 3;
	public static final int L_OcrDocumentFontType_ICR = 4;
	public static final int L_OcrDocumentFontType_MICR = 5;
	public static final int L_OcrDocumentFontType_Last = L_OcrDocumentFontType_MICR;

	/**
	 * Flags that combine: InMemory | AutoDeleteFile is 0x1 | 0x2 = 0x3, and None, 0, sets none of
	 * them.
	 */
	public static final int L_OcrCreateDocumentOptions_None = 0x0;
	public static final int L_OcrCreateDocumentOptions_InMemory = 0x1;
	public static final int L_OcrCreateDocumentOptions_AutoDeleteFile = 0x2;
	public static final int L_OcrCreateDocumentOptions_LoadExisting = 0x4;

	/**
	 * Sequential operation codes 0 to 8, with Other at 0 and each named step after it.
	 */
	public static final int L_OcrAutoRecognizeManagerJobOperation_Other            = 0;
	public static final int L_OcrAutoRecognizeManagerJobOperation_CreateDocument   = 1;
	public static final int L_OcrAutoRecognizeManagerJobOperation_LoadPage         = 2;
	public static final int L_OcrAutoRecognizeManagerJobOperation_PreprocessPage   = 3;
	public static final int L_OcrAutoRecognizeManagerJobOperation_ZonePage         = 4;
	public static final int L_OcrAutoRecognizeManagerJobOperation_RecognizePage    = 5;
	public static final int L_OcrAutoRecognizeManagerJobOperation_SavePage         = 6;
	public static final int L_OcrAutoRecognizeManagerJobOperation_Append           = 7;
	public static final int L_OcrAutoRecognizeManagerJobOperation_ConvertDocument  = 8;

	/**
	 * Two values only, 0 for Abort and 1 for Continue, with no Last alias.
	 */
	public static final int L_OcrAutoRecognizeManagerJobErrorMode_Abort            = 0;
	public static final int L_OcrAutoRecognizeManagerJobErrorMode_Continue         = 1;

	/**
	 * The value rises with severity: Info 0, Warning 1, Error 2.
	 */
	public static final int L_OcrTraceCategory_Info = 0;
	public static final int L_OcrTraceCategory_Warning = 1;
	public static final int L_OcrTraceCategory_Error = 2;

	/**
	 * Three modes, numbered 0 to 2.
	 */
	public static final int L_OcrRuntimeFileMode_Exists = 0;
	public static final int L_OcrRuntimeFileMode_Open = 1;
	public static final int L_OcrRuntimeFileMode_Close = 2;

	/////////////////////////////////////
	// L_OcrSpellCheckEngine Enum
	/////////////////////////////////////
	public static final int L_OcrSpellCheckEngine_None = 0; // Turn off the spell checker
	public static final int L_OcrSpellCheckEngine_Native = 1; // Use the OCR SDK built-in native spell checker
	public static final int L_OcrSpellCheckEngine_OS = 2; // Use the spell checker of the OS
	public static final int L_OcrSpellCheckEngine_Hunspell = 3;// Use the Hunspell spell checker


	//////////////////////////////
	// L_ERROR Constants
	////////////////
	public static final int ERROR_OCR_NOT_ENABLED = -1760;//OCR ( " Not Enabled")
	/**
	 * Error codes are negative and run downward from -1760; ExceptionHelper.check throws
	 * OcrException for exactly these fourteen, and ErrorHelper.getString gives each its own text.
	 * A code added here must be added to both switches, or it falls through to
	 * RasterException.checkErrorCode and to "Unknown error.".
	 */
	public static final int ERROR_OCR_PDF_NOT_ENABLED = -1761;// PDF OCR (" Not Enabled")
	public static final int ERROR_OCR_OMR_NOT_ENABLED = -1762; //OMR( " Not Enabled")
	public static final int ERROR_OCR_ENGINE_NOT_STARTED = -1763;//OCR ("Engine Not Started")
	public static final int ERROR_OCR_LANGUAGE_NOT_SUPPORTED = -1764;//OCR ("Language Not Supported")
	public static final int ERROR_OCR_COMPONENT_MISSING = -1765; //OCR /Component missing or non-existent)
	public static final int ERROR_OCR_INVALID_SETTING_NAME = -1766;//OCR ("Invalid Setting Name")
	public static final int ERROR_OCR_INVALID_SETTING_TYPE = -1767;//OCR ("Invalid setting type")
	public static final int ERROR_OCR_INVALID_SETTING_VALUE = -1768;//OCR ("Invalid setting value")
	public static final int ERROR_OCR_INVALID_ZONE_TYPE = -1769;//OCR ("Invalid Zone type")
	public static final int ERROR_OCR_INIT = -1770;//OCR Init Error
	public static final int ERROR_OCR_ERROR = -1771;//OCR Error Generic
	public static final int ERROR_OCR_SPELLCHECKER_NOT_FOUND = -1772;//OCR Spell Checker not found
	/**
	 * The sequence skips -1773, which neither ErrorHelper nor ExceptionHelper names, so that code
	 * gets "Unknown error." and is passed to RasterException.checkErrorCode.
	 */
	public static final int ERROR_OCR_MULTIPLE_ASIAN_LANGUAGES_NOT_ALLOWED = -1774; //OCR ("Languages Not Supported, only one asian language can be enabled at any on time."

	/////////////////////////////////////////
	// L_DOCUMENTFORMAT Enum
	///////////////////////////////////////////
	public static final int DOCUMENTFORMAT_USER = -1;
	/**
	 * Formats run from 0 to 13 with no gaps and no Last alias; USER, at -1, sits outside that
	 * range.
	 */
	public static final int DOCUMENTFORMAT_LD =	0;
	public static final int DOCUMENTFORMAT_PDF =	1;
	public static final int DOCUMENTFORMAT_DOC =	2;
	public static final int DOCUMENTFORMAT_RTF =	3;
	public static final int DOCUMENTFORMAT_HTM =	4;
	public static final int DOCUMENTFORMAT_TXT =	5;
	public static final int DOCUMENTFORMAT_EMF =	6;
	public static final int DOCUMENTFORMAT_XPS = 7;
	public static final int DOCUMENTFORMAT_DOCX = 8;//Microsoft Word
	public static final int DOCUMENTFORMAT_XLS = 9;//Microsoft Excel
	public static final int DOCUMENTFORMAT_EPUB = 10;//Electronic Publication
	public static final int DOCUMENTFORMAT_MOBI= 11;//Mobipocket
	public static final int DOCUMENTFORMAT_SVG = 12;
	public static final int DOCUMENTFORMAT_ALTOXML = 13;

	/**
	 * Sizes rather than enumeration codes: a suggestion count of 20 and a maximum word length of
	 * 256.
	 */
	public static final int L_SpellCheckerResult_SuggestionsCount = 20;
	public static final int L_SpellChecker_MaximumWordLength = 256;

}
