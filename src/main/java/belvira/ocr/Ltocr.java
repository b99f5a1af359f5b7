/*
 * Declares the Java side of a JNI binding: a static initializer loads the native library named
 * ltocr and runs OcrJniInit, and every method apart from the private constructor is a static
 * native with no Java body. Native objects travel as long values, with the native handle type
 * noted in block comments. A handle obtained from one call, such as the engine from
 * OcrEngineManagerCreateEngine or a manager from an OcrEngineGet...Manager call, is what later
 * calls take as their first argument. Most methods return an int. Further results come back
 * through array arguments or through passed objects, because Java passes primitives by value.
 * Callbacks are passed as Object, except the bitmap-changed callback, which is a long.
 */
package belvira.ocr;

import belvira.LeadPoint;

/**
 * Package-private, so code outside belvira.ocr cannot call these natives directly. The first
 * static method call on the class triggers the static block below, so the library is loaded at
 * that moment rather than at program start.
 */
class Ltocr{

   /**
    * Order matters here: a native method can only be linked after its library is loaded, so
    * calling OcrJniInit before loadLibrary would throw UnsatisfiedLinkError.
    */
   static
   {
      // System.loadLibrary maps the bare name to the platform file name, for example libltocr.so
      // on Linux or ltocr.dll on Windows, and searches java.library.path. If no such file is found
      // it throws UnsatisfiedLinkError and OcrJniInit is never reached.
      System.loadLibrary("ltocr"); //$NON-NLS-1$
      if(!OcrJniInit())
      {
         // An exception escaping a static initializer surfaces as ExceptionInInitializerError on
         // this first use and marks the class as failed. Every later use in the same class loader
         // then gets NoClassDefFoundError; the load is not retried.
         throw new IllegalStateException("Error loading belvira.ocr"); //$NON-NLS-1$
      }
   }

   /**
    * Every member is static, so the private constructor only blocks creating instances.
    */
   private Ltocr()
   {
      // Not meant to be instantiated
   }

   /**
    * Unlike most methods here, it reports success as a boolean rather than an int status. Being
    * public, it can also be called again by package code after the static block has run.
    */
   public static native boolean OcrJniInit();
   public static native int OcrMemoryFree( long memory);
   /**
    * pEngine is an array because a native method cannot assign to a caller's long variable. The
    * value meant to come back through it is annotated OCRENGINEHANDLE, the type that
    * OcrEngineStartup, OcrEngineDestroy and the other OcrEngine* methods take.
    */
   public static native int OcrEngineManagerCreateEngine( int type, /*OCRENGINEHANDLE*/ long[] pEngine);
   public static native int OcrEngineDestroy( /*OCRENGINEHANDLE*/ long engine);
   public static native int OcrEngineStartup( /*OCRENGINEHANDLE*/ long engine, String path, String resourcePath);
   public static native int OcrEngineShutdown( /*OCRENGINEHANDLE*/ long engine);

   /**
    * Takes no engine handle at all, only names, a folder and a 32-bit flag, and returns its answer
    * as a String instead of a status code.
    */
   public static native String OcrEngineGetEngineFile( String fileName, boolean is32bit, String path, String folder);
   /**
    * Returns a long annotated R_ThunkHandle. This is the same annotation as FreeThunkHandle's
    * parameter and AllocThunkHandle's output array. userData is an unannotated long passed
    * alongside the callback Object.
    */
   public static native /*R_ThunkHandle*/ long OcrEngineSetRuntimeFileCallback( /*OCRENGINEHANDLE*/ long engine, Object func, long userData);

   public static native int OcrEngineIsStarted( /*OCRENGINEHANDLE*/ long engine);
   public static native int OcrEngineGetEngineType( /*OCRENGINEHANDLE*/ long engine, int[] pType);
   public static native String OcrEngineGetWorkDirectory( /*OCRENGINEHANDLE*/  long engine);
   public static native String OcrEngineGetEngineDirectory( /*OCRENGINEHANDLE*/ long engine);

   // SettingManager functions
   public static native int OcrEngineGetSettingManager( /*OCRENGINEHANDLE*/ long engine, long[] pSettingManager);
   /**
    * GetSettingCount together with GetSettingName(index) lets callers walk settings by position.
    * The remaining setting calls address a setting by its name String.
    */
   public static native int OcrSettingManagerGetSettingCount( /*OCRSETTINGMANAGERHANDLE*/  long settingManager, int[] pCount);
   /**
    * Returns the descriptors as an array and also takes an int[] pCount. This is the same
    * out-array pattern GetSettingCount uses for its count.
    */
   public static native LTOcrSettingDescriptor[] OcrSettingManagerGetSettingDescriptors( /*OCRSETTINGMANAGERHANDLE*/ long settingManager, int[] pCount);
   public static native String OcrSettingManagerGetSettingName( /*OCRSETTINGMANAGERHANDLE*/ long settingManager, int index);
   public static native int OcrSettingManagerIsSettingNameSupported( /*OCRSETTINGMANAGERHANDLE*/ long settingManager, String name);
   /**
    * Reports the value type as an int through pValueType. The accessors below come in integer,
    * enum (as int or as String), double, boolean and String forms.
    */
   public static native int OcrSettingManagerGetSettingValueType( /*OCRSETTINGMANAGERHANDLE*/ long settingManager, String name, int[] pValueType);
   public static native int OcrSettingManagerGetSettingDescriptor( /*OCRSETTINGMANAGERHANDLE*/ long settingManager, String name, LTOcrSettingDescriptor pDescriptor);
   public static native int OcrSettingManagerGetIntegerValue( /*OCRSETTINGMANAGERHANDLE*/ long settingManager, String name, int[] pValue);
   public static native int OcrSettingManagerSetIntegerValue( /*OCRSETTINGMANAGERHANDLE*/ long settingManager, String name, int value);
   public static native int OcrSettingManagerGetEnumValue( /*OCRSETTINGMANAGERHANDLE*/ long settingManager, String name, int[] pValue);
   public static native int OcrSettingManagerSetEnumValue( /*OCRSETTINGMANAGERHANDLE*/ long settingManager, String name, int value);
   public static native String OcrSettingManagerGetEnumValueAsString( /*OCRSETTINGMANAGERHANDLE*/ long settingManager, String name);
   public static native int OcrSettingManagerSetEnumValueAsString( /*OCRSETTINGMANAGERHANDLE*/ long settingManager, String name, String value);
   public static native int OcrSettingManagerGetDoubleValue( /*OCRSETTINGMANAGERHANDLE*/ long settingManager, String name, double[] pValue);
   public static native int OcrSettingManagerSetDoubleValue( /*OCRSETTINGMANAGERHANDLE*/ long settingManager, String name, double value);
   public static native int OcrSettingManagerGetBooleanValue( /*OCRSETTINGMANAGERHANDLE*/ long settingManager, String name, boolean[] pValue);
   public static native int OcrSettingManagerSetBooleanValue( /*OCRSETTINGMANAGERHANDLE*/ long settingManager, String name, boolean value);
   public static native String OcrSettingManagerGetStringValue( /*OCRSETTINGMANAGERHANDLE*/ long settingManager, String name);
   public static native int OcrSettingManagerSetStringValue( /*OCRSETTINGMANAGERHANDLE*/ long settingManager, String name, String value);
   /**
    * SetValue and GetValue pass the value as a String. The typed accessors above use int, double
    * or boolean instead.
    */
   public static native int OcrSettingManagerSetValue( /*OCRSETTINGMANAGERHANDLE*/ long settingManager, String name, String value);
   public static native String OcrSettingManagerGetValue( /*OCRSETTINGMANAGERHANDLE*/ long settingManager, String name);
   public static native int OcrSettingManagerLoadFile( /*OCRSETTINGMANAGERHANDLE*/ long settingManager, String fileName);
   /**
    * LTOcrWriteXmlOptions is also taken by OcrDocumentSaveXml, OcrPageSaveZonesFile and
    * OcrPageSaveXml, so one options object can serve all four save calls.
    */
   public static native int OcrSettingManagerSaveFile( /*OCRSETTINGMANAGERHANDLE*/ long settingManager, String fileName, LTOcrWriteXmlOptions pWriteXmlOptions);

   // LanguageManager functions
   public static native int OcrEngineGetLanguageManager( /*OCRENGINEHANDLE*/ long engine, long[] pLanguageManager);
   /**
    * Takes no language-manager handle, only the language int. OcrLanguageManagerGetLanguageValue
    * below goes the other way, from a name to an int delivered through pLanguage.
    */
   public static native String OcrLanguageManagerGetLanguageName( int language);
   public static native int OcrLanguageManagerGetLanguageValue( String name, int[] pLanguage);
   public static native int[] OcrLanguageManagerGetSupportedLanguages( /*OCRLANGUAGEMANAGERHANDLE*/ long languageManager);
   public static native int OcrLanguageManagerIsLanguageSupported( /*OCRLANGUAGEMANAGERHANDLE*/ long languageManager, int language);
   public static native int[] OcrLanguageManagerGetAdditionalLanguages( /*OCRLANGUAGEMANAGERHANDLE*/ long languageManager);
   /**
    * Takes the languages as the same int values that the GetSupported, GetAdditional and
    * GetEnabled calls return as int[].
    */
   public static native int OcrLanguageManagerEnableLanguages( /*OCRLANGUAGEMANAGERHANDLE*/ long languageManager, int[] pLanguages);
   public static native int[] OcrLanguageManagerGetEnabledLanguages( /*OCRLANGUAGEMANAGERHANDLE*/ long languageManager);
   /**
    * Needs both a language-manager handle and an OCRPAGEHANDLE. The rectangle, area and detected
    * languages all travel as int arrays, and flags is a plain int.
    */
   public static native int OcrLanguageManagerDetectLanguage( /*OCRLANGUAGEMANAGERHANDLE*/ long languageManager, /*OCRPAGEHANDLE*/ long page, int[] pRectangle, int[] pArea, int flags, int[] pDetectedLanguages);

// SpellCheckManager functions
   public static native int OcrEngineGetSpellCheckManager( /*OCRENGINEHANDLE*/ long engine, long[] pSpellCheckManager);
   public static native int[] OcrSpellCheckManagerGetSupportedLanguages( /*OCRSPELLCHECKMANAGERHANDLE*/ long spellCheckManager);
   public static native int OcrSpellCheckManagerIsLanguageSupported( /*OCRSPELLCHECKMANAGERHANDLE*/ long spellCheckManager, int language);
   /**
    * The spell checker comes back through the long[] out-array, selected by the same language int
    * the manager's other calls use.
    */
   public static native int OcrSpellCheckManagerGetSpellChecker( /*OCRSPELLCHECKMANAGERHANDLE*/ long spellCheckManager, int language, long[] pSpellChecker);
   public static native int OcrSpellCheckManagerGetSpellCheckEngine( /*OCRSPELLCHECKMANAGERHANDLE*/ long spellCheckManager, int[] pEngine);
   public static native int OcrSpellCheckManagerSetSpellCheckEngine( /*OCRSPELLCHECKMANAGERHANDLE*/ long spellCheckManager, int userEngine);
   public static native int OcrSpellCheckManagerAddUserWords( /*OCRSPELLCHECKMANAGERHANDLE*/ long spellCheckManager, int language, String wordsFileName);

// DocumentManager functions
   public static native int OcrEngineGetDocumentManager( /*OCRENGINEHANDLE*/ long engine, long[] pDocumentManager);
   /**
    * The new document handle comes back through pDocument. engineType is the same kind of int that
    * OcrEngineManagerCreateEngine and OcrPageFromBitmap take.
    */
   public static native int OcrDocumentManagerCreateDocument( /*OCRDOCUMENTMANAGERHANDLE*/ long documentManager, long[] pDocument, int engineType, String fileName);
   public static native String OcrDocumentManagerGetFontName( /*OCRDOCUMENTMANAGERHANDLE*/ long documentManager, int index, int fontStyle);
   public static native int OcrDocumentManagerSetFontName( /*OCRDOCUMENTMANAGERHANDLE*/ long documentManager, int index, int fontStyle, String name);
   public static native int OcrDocumentManagerSetOptions( /*OCRDOCUMENTMANAGERHANDLE*/ long documentManager, int engineType, /*LTOCROPTIONSHANDLE*/ long options);
   public static native int OcrDocumentDestroy( /*OCRDOCUMENTHANDLE*/ long document);
   /**
    * Pages can be addressed either by OCRPAGEHANDLE (add, index-of, remove, move) or by int index
    * (insert, get, remove-at). IndexOfPage converts the former into the latter through pIndex.
    */
   public static native int OcrDocumentAddPage( /*OCRDOCUMENTHANDLE*/ long document, /*OCRPAGEHANDLE*/ long page);
   public static native int OcrDocumentInsertPage( /*OCRDOCUMENTHANDLE*/ long document, int index, /*OCRPAGEHANDLE*/ long page);
   public static native int OcrDocumentIndexOfPage( /*OCRDOCUMENTHANDLE*/ long document, /*OCRPAGEHANDLE*/ long page, int[] pIndex);
   public static native int OcrDocumentGetPageAt( /*OCRDOCUMENTHANDLE*/ long document, int pageNumber, long[] pPage);
   public static native int OcrDocumentGetPageCount( /*OCRDOCUMENTHANDLE*/ long document, int[] pPageCount);
   public static native int OcrDocumentRemovePage( /*OCRDOCUMENTHANDLE*/ long document, /*OCRPAGEHANDLE*/ long page);
   public static native int OcrDocumentRemovePageAt( /*OCRDOCUMENTHANDLE*/ long document, int index);
   public static native int OcrDocumentClearPages( /*OCRDOCUMENTHANDLE*/ long document);
   public static native int OcrDocumentMovePage( /*OCRDOCUMENTHANDLE*/ long document, /*OCRPAGEHANDLE*/ long page, int newIndex);
   public static native int OcrDocumentIsInMemory( /*OCRDOCUMENTHANDLE*/ long document, boolean[] pInMemory);
   public static native String OcrDocumentGetFileName( /*OCRDOCUMENTHANDLE*/ long document);
   /**
    * Takes the progress callback as an untyped Object annotated LTOCRSAVEPROGRESSCALLBACK. The DPI
    * for snapped pages is given as an int.
    */
   public static native int OcrDocumentSave( /*OCRDOCUMENTHANDLE*/ long document, String fileName, int snappedPagesDpiX, /*LTOCRSAVEPROGRESSCALLBACK*/ Object pProgressCallback);
   public static native int OcrDocumentSaveXml( /*OCRDOCUMENTHANDLE*/ long document, String directoryName, LTOcrWriteXmlOptions pOptions, int saveDibCount);

// ZoneManager functions
   public static native int OcrEngineGetZoneManager( /*OCRENGINEHANDLE*/ long engine, long[] pZoneManager);
   /**
    * OMR options travel in an LTOcrOMROptions object in both directions. The getter can fill the
    * passed object's fields, because Java passes the reference, not a copy of the object.
    */
   public static native int OcrZoneManagerGetOMROptions( /*OCRZONEMANAGERHANDLE*/ long zoneManager, LTOcrOMROptions pOMROptions);
   public static native int OcrZoneManagerSetOMROptions( /*OCRZONEMANAGERHANDLE*/ long zoneManager, LTOcrOMROptions pOMROptions);

   // Page functions
   public static native int OcrPageDestroy( /*OCRPAGEHANDLE*/ long page);
   /**
    * Builds a page handle into pPage from an HBITMAPLIST handle. It takes a status callback Object
    * of the same annotated type as OcrPageAutoPreprocess and OcrPageAutoZone.
    */
   public static native int OcrPageFromBitmap( /*HBITMAPLIST*/ long bitmaps, long[] pPage, long dpi, int ocrEngineType, /*LTOCRPAGESTATUSCALLBACK*/ Object func);
   /**
    * The caller supplies the HBITMAPLIST as a plain long. OcrPageGetOverlayBitmap, by contrast,
    * hands its bitmap back through a long[] out-array.
    */
   public static native int OcrPageGetBitmap( /*OCRPAGEHANDLE*/ long page, int pageImageType, /*HBITMAPLIST*/ long bitmaps);
   public static native int OcrPageSetBitmap( /*OCRPAGEHANDLE*/ long page, /*HBITMAPLIST*/ long bitmaps, int pageImageType);
   public static native int OcrPageIsInverted( /*OCRPAGEHANDLE*/ long page, boolean[] pInverted);
   /**
    * Has two separate int[] out-arrays, one for the angle and one for confidence.
    * OcrPageGetDeskewAngle below has only the angle.
    */
   public static native int OcrPageGetRotateAngle( /*OCRPAGEHANDLE*/ long page, int[] pAngle, int[] confidence);
   public static native int OcrPageGetDeskewAngle( /*OCRPAGEHANDLE*/ long page, int[] pAngle);
   public static native int OcrPageAutoPreprocess( /*OCRPAGEHANDLE*/ long page, int pageImageType, /*LTOCRPAGESTATUSCALLBACK*/ Object func);
   public static native int OcrPageAutoZone( /*OCRPAGEHANDLE*/ long page, /*LTOCRPAGESTATUSCALLBACK*/ Object func);
   /**
    * Zones can be addressed either by index or by an LTOcrZone object. OcrPageIndexOfZone converts
    * an LTOcrZone into an index through pIndex.
    */
   public static native int OcrPageInsertZone( /*OCRPAGEHANDLE*/ long page, int index, LTOcrZone pZone);
   public static native int OcrPageAddZone( /*OCRPAGEHANDLE*/ long page, LTOcrZone pZone);
   public static native int OcrPageIndexOfZone( /*OCRPAGEHANDLE*/  long page, LTOcrZone pZone, int[] pIndex);
   public static native int OcrPageGetZoneAt( /*OCRPAGEHANDLE*/ long page, int index, LTOcrZone pZone);
   public static native int OcrPageSetZoneAt( /*OCRPAGEHANDLE*/ long page, int index, LTOcrZone pZone);
   public static native int OcrPageGetZoneCount( /*OCRPAGEHANDLE*/ long page, int[] pCount);
   public static native int OcrPageRemoveZone( /*OCRPAGEHANDLE*/ long page, LTOcrZone pZone);
   public static native int OcrPageRemoveZoneAt( /*OCRPAGEHANDLE*/ long page, int index);
   public static native int OcrPageClearZones( /*OCRPAGEHANDLE*/ long page);
   /**
    * Cells belong to one zone, chosen by zoneIndex. The getter returns an array and also takes a
    * count array, mirroring OcrSettingManagerGetSettingDescriptors.
    */
   public static native LTOcrZoneCell[] OcrPageGetZoneCells( /*OCRPAGEHANDLE*/ long page, int zoneIndex, int[] pCount);
   public static native int OcrPageSetZoneCells( /*OCRPAGEHANDLE*/ long page, int zoneIndex, LTOcrZoneCell[] pCells);
   public static native int OcrPageLoadZonesFile( /*OCRPAGEHANDLE*/ long page, String fileName, int zoneFileType);
   public static native int OcrPageSaveZonesFile( /*OCRPAGEHANDLE*/ long page, String fileName, int zoneFileType, LTOcrWriteXmlOptions pWriteXmlOptions);
   public static native int OcrPageSaveXml( /*OCRPAGEHANDLE*/ long page, String directoryName, int saveInfo, LTOcrWriteXmlOptions pWriteXmlOptions, int saveDibCount);
   public static native int OcrPageHitTestZone( /*OCRPAGEHANDLE*/ long page, LeadPoint pPoint, int[] pZoneIndex);
   /**
    * Returns a boolean directly, annotated LTBOOL, rather than an int status with an out-array.
    */
   public static native /*LTBOOL*/ boolean OcrPageIsRecognized( /*OCRPAGEHANDLE*/ long page);
   public static native int OcrPageRecognize( /*OCRPAGEHANDLE*/ long page, /*LTOCRRECOGNIZECALLBACK*/ Object func);
   public static native int OcrPageGetRecognizeStatistics( /*OCRPAGEHANDLE*/ long page,  LTOcrRecognizeStatistic pRecognizeStatistics);
   public static native int OcrPageGetRecognizedCharacters( /*OCRPAGEHANDLE*/ long page, LTOcrPageCharacters pCharacters);
   public static native int OcrPageGetOverlayBitmap( /*OCRPAGEHANDLE*/ long page, long[] pBitmap);
   public static native int OcrPageSetOverlayBitmap( /*OCRPAGEHANDLE*/ long page, /*HBITMAPLIST*/   long bitmap);
   public static native int OcrPageGetAutoPreprocessValues( /*OCRPAGEHANDLE*/ long page, LTOcrPageAutoPreprocessValues pAutoPreprocessValues);
   public static native int OcrPageUnrecognize( /*OCRPAGEHANDLE*/ long page);
   public static native int OcrPageSetRecognizedCharacters( /*OCRPAGEHANDLE*/ long page, LTOcrPageCharacters pCharacters);
   /**
    * These page property getters, from width through original format, have no out-parameter.
    * Whatever they report arrives through the int return alone.
    */
   public static native int OcrPageGetWidth( /*OCRPAGEHANDLE*/ long page);
   public static native int OcrPageGetHeight( /*OCRPAGEHANDLE*/ long page);
   public static native int OcrPageGetBitsPerPixel( /*OCRPAGEHANDLE*/ long page);
   public static native int OcrPageGetBytesPerLine( /*OCRPAGEHANDLE*/ long page);
   public static native int OcrPageGetDpiX( /*OCRPAGEHANDLE*/ long page);
   public static native int OcrPageGetDpiY( /*OCRPAGEHANDLE*/ long page);
   public static native int OcrPageGetOriginalFormat( /*OCRPAGEHANDLE*/ long page);
   public static native int OcrPageDetectLanguages( /*OCRPAGEHANDLE*/ long page, int[] pRectangles, LTOcrDetectedLanguages pDetectedLanguages);
   public static native String OcrPageGetText( /*OCRPAGEHANDLE*/ long page, int pageImageType);
   /**
    * The only callback in this class passed as a long rather than an Object.
    */
   public static native int OcrPageSetBitmapChangedCallback( /*OCRPAGEHANDLE*/ long page, /*LTOCRPAGEBITMAPCHANGEDCALLBACK*/ long pBitmapChangedCallback);

   // Utilites
   public static native int FreeThunkHandle( /*R_ThunkHandle*/ long thunkHandle);
   /**
    * Wraps a callback Object and hands the resulting R_ThunkHandle back through pThunkHandle.
    * FreeThunkHandle takes the same annotated type.
    */
   public static native int AllocThunkHandle( Object thunkFunction, /*R_ThunkHandle*/ long[] pThunkHandle);

   // Area functions
   public static native Object OcrPageGetAreaOptions( /*OCRPAGEHANDLE*/ long page, int[] pAreaOptionsFlags);
   /**
    * Area options go in as an untyped Object annotated LTOCRAREAOPTIONS. OcrPageGetAreaOptions
    * returns an Object and reports flags through pAreaOptionsFlags.
    */
   public static native int OcrPageSetAreaOptions( /*OCRPAGEHANDLE*/ long page, Object areaOptions/*LTOCRAREAOPTIONS*/);

   // Cloning a Page
   public static native int OcrPageCopy( /*OCRPAGEHANDLE*/ long page, long[] pPage);

   /**
    * Returns an int status. OcrPageSetBitmapSharingMode further down takes a page and an int mode
    * the same way, but returns void.
    */
   public static native int OcrPageSetPageImageSharingMode(/*OCRPAGEHANDLE*/ long page, int sharingMode);

   // SVG Support
   public static native int OcrPageSaveSvg(/*OCRPAGEHANDLE*/ long page, String fileName);

   // Zone Custom Data
   public static native int OcrPageSetZoneCustomData(/*OCRPAGEHANDLE*/ long page, int zoneIndex, /*LTOCRZONECUSTOMDATAHANDLE*/ long pCustomData);
   /**
    * Custom data comes back through a long[] out-array. The setter above passes it as a plain long
    * annotated LTOCRZONECUSTOMDATAHANDLE.
    */
   public static native int OcrPageGetZoneCustomData(/*OCRPAGEHANDLE*/ long page, int zoneIndex, /*LTOCRZONECUSTOMDATAHANDLE*/ long[] pCustomData);
   /**
    * Takes no page handle; the zone and the words are both untyped Objects, with an int flags
    * argument.
    */
   public static native int OcrPageGetZoneWords(Object zone, int flags, Object words);

   /**
    * Returns the index map as int[] and also takes sortedZonesCount as an int[], next to an
    * LTOcrPageSortedZonesIndexMapOptions object.
    */
   public static native int [] OcrPageGetSortedZonesIndexMap( /*OCRPAGEHANDLE*/ long page, LTOcrPageSortedZonesIndexMapOptions options/*LTOCRPAGESORTEDZONESINDEXMAPOPTIONS*/, int [] sortedZonesCount);

   /**
    * Returns nothing, so any result must land in the fields of the LTOcrZone passed in.
    */
   public static native void OcrZoneDefault(LTOcrZone zone);

   /**
    * Both encoding conversions take and return a Java String, with no handle and no status code.
    */
   public static native String OcrEncodingToUTF8(String str);
   public static native String OcrEncodingFromUTF8(String str);

   // Spell Check functions
   public static native int SpellCheckCreate( /*LTSPELLCHECKERHANDLE*/ long [] pSpellChecker, int language, String userWordsFileName /*LPCTSTR*/);
   /**
    * Takes the LTSPELLCHECKERHANDLE type that SpellCheckCreate writes into its long[] out-array.
    */
   public static native int SpellCheckDestroy( /*LTSPELLCHECKERHANDLE*/ long spellChecker);
   public static native int SpellCheckGetOptions( /*LTSPELLCHECKERHANDLE*/ long spellChecker, SpellCheckerOptions pOptions/*PLTSPELLCHECKEROPTIONS*/);
   public static native int SpellCheckSetOptions( /*LTSPELLCHECKERHANDLE*/ long spellChecker, SpellCheckerOptions pOptions/*PLTSPELLCHECKEROPTIONS*/);
   public static native int SpellCheckGetLanguage( /*LTSPELLCHECKERHANDLE*/ long spellChecker, int [] pLanguage);
   /**
    * SpellCheckSpell and SpellCheckerIsWordCorrect have identical parameter lists: a checker
    * handle, the word, an LTSpellCheckerResult to receive data and a SpellCheckerOptions object.
    */
   public static native int SpellCheckSpell( /*LTSPELLCHECKERHANDLE*/ long spellChecker, String word /*LPCTSTR*/, LTSpellCheckerResult pResult/*PLTSPELLCHECKERRESULT*/, SpellCheckerOptions spellOptions /*PLTSPELLCHECKEROPTIONS*/);
   public static native int SpellCheckerIsWordCorrect( /*LTSPELLCHECKERHANDLE*/ long spellChecker, String word /*LPCTSTR*/, LTSpellCheckerResult pResult/*PLTSPELLCHECKERRESULT*/, SpellCheckerOptions spellOptions /*PLTSPELLCHECKEROPTIONS*/);
   public static native int SpellCheckAddUserWord( /*LTSPELLCHECKERHANDLE*/ long spellChecker, String word /*LPCTSTR*/);
   public static native int SpellCheckAddUserWords( /*LTSPELLCHECKERHANDLE*/ long spellChecker, String wordsFileName /*LPCTSTR*/);
   public static native int RemoveUserWord( /*LTSPELLCHECKERHANDLE*/ long spellChecker, String word /*LPCTSTR*/);
   public static native int RemoveUserWords( /*LTSPELLCHECKERHANDLE*/ long spellChecker, String wordsFileName /*LPCTSTR*/);
   /**
    * Needs no spell-checker handle, only the word and the SpellCheckerRubbishWord object to fill.
    */
   public static native int SpellCheckerGetRubbishWord( String word /*LPCTSTR*/, SpellCheckerRubbishWord pRubbishWord/*PLTSPELLCHECKERRUBBISHWORD*/);

   //Auto Recognize Manager functions
   public static native int OcrEngineGetAutoRecognizeManager( /*OCRENGINEHANDLE*/ long engine, long [] pAutoRecognizeManager);
   /**
    * Options travel in an LTOcrAutoRecognizeManagerOptions object for both get and set.
    */
   public static native int OcrAutoRecognizeManagerGetOptions( /*OCRAUTORECOGNIZEMANAGERHANDLE*/ long autoRecognizeManager, LTOcrAutoRecognizeManagerOptions pOptions/*PLTOCRAUTORECOGNIZEMANAGEROPTIONS*/);
   public static native int OcrAutoRecognizeManagerSetOptions( /*OCRAUTORECOGNIZEMANAGERHANDLE*/ long autoRecognizeManager, LTOcrAutoRecognizeManagerOptions pOptions/*PLTOCRAUTORECOGNIZEMANAGEROPTIONS*/);
   /**
    * Unlike the run-job and job-operation callback setters below, it takes no auto-recognize
    * manager handle. All three setters return an R_ThunkHandle long.
    */
   public static native /*R_ThunkHandle*/ long OcrAutoRecognizeManagerSetTraceWriteCallback( /*LTOCRAUTORECOGNIZETRACEWRITECALLBACK*/ Object callback, long userData);
   public static native /*R_ThunkHandle*/ long OcrAutoRecognizeManagerSetRunJobCallback( /*OCRAUTORECOGNIZEMANAGERHANDLE*/ long autoRecognizeManager, /*LTOCRAUTORECOGNIZERUNJOBCALLBACK*/ Object callback, long userData);
   public static native /*R_ThunkHandle*/ long OcrAutoRecognizeManagerSetJobOperationCallback( /*OCRAUTORECOGNIZEMANAGERHANDLE*/ long autoRecognizeManager, /*LTOCRAUTORECOGNIZEJOBOPERATIONCALLBACK*/ Object callback, long userData);
   /**
    * The job handle comes back through pJob. RunJob, RunJobAsync, JobGetJobData and JobDestroy all
    * take that same OCRAUTORECOGNIZEJOBHANDLE.
    */
   public static native int OcrAutoRecognizeManagerCreateJob( /*OCRAUTORECOGNIZEMANAGERHANDLE*/ long autoRecognizeManager, /*OCRAUTORECOGNIZEJOBHANDLE*/ long [] pJob, LTOcrAutoRecognizeJobData jobData/*PLTOCRAUTORECOGNIZEJOBDATA*/);
   public static native int OcrAutoRecognizeManagerRunJob( /*OCRAUTORECOGNIZEMANAGERHANDLE*/ long autoRecognizeManager, /*OCRAUTORECOGNIZEJOBHANDLE*/ long job);
   public static native int OcrAutoRecognizeManagerRunJobAsync( /*OCRAUTORECOGNIZEMANAGERHANDLE*/ long autoRecognizeManager, /*OCRAUTORECOGNIZEJOBHANDLE*/ long job);
   public static native int OcrAutoRecognizeManagerAbortAllJobs( /*OCRAUTORECOGNIZEMANAGERHANDLE*/ long autoRecognizeManager);
   /**
    * Returns void and takes only the job handle.
    */
   public static native void OcrAutoRecognizeJobSetAfterRunAsyncCleanupFunction( /*OCRAUTORECOGNIZEJOBHANDLE*/ long job);
   public static native int OcrAutoRecognizeJobDestroy( /*OCRAUTORECOGNIZEJOBHANDLE*/ long job);
   public static native int OcrAutoRecognizeJobGetJobData( /*OCRAUTORECOGNIZEJOBHANDLE*/ long job, LTOcrAutoRecognizeJobData jobData/*PLTOCRAUTORECOGNIZEJOBDATA*/);

   //Managed callbacks
   public static native /*RTOCRMANAGEDCALLBACKSHANDLE*/ long OcrEngineGetManagedCallbacks( /*OCRENGINEHANDLE*/ long engine);
   /**
    * Associates an Object with a pair of handles: the managed-callbacks handle from
    * OcrEngineGetManagedCallbacks plus a job handle. An int function argument is passed alongside.
    * ManagedCallbacksAutoRecognizeJobGetObject takes the same pair and returns an Object.
    */
   public static native void ManagedCallbacksAutoRecognizeSetObject(/*RTOCRMANAGEDCALLBACKSHANDLE*/ long managedCallbacks, /*OCRAUTORECOGNIZEJOBHANDLE*/ long job, Object managedObject, int function);
   public static native Object ManagedCallbacksAutoRecognizeJobGetObject(/*RTOCRMANAGEDCALLBACKSHANDLE*/ long managedCallbacks, /*OCRAUTORECOGNIZEJOBHANDLE*/ long job);
   /**
    * Documents have two separate Get/Set pairs, one for a managed object and one for a managed
    * document writer object, each keyed by the document handle.
    */
   public static native Object OcrDocumentGetManagedObject(/*OCRDOCUMENTHANDLE*/ long document);
   public static native void OcrDocumentSetManagedObject(/*OCRDOCUMENTHANDLE*/ long document, Object object);
   public static native Object OcrDocumentGetManagedDocumentWriterObject(/*OCRDOCUMENTHANDLE*/ long document);
   public static native void OcrDocumentSetManagedDocumentWriterObject(/*OCRDOCUMENTHANDLE*/ long document, Object object);

   /**
    * Same Get/Set shape as the document's managed object, keyed by an OCRPAGEHANDLE.
    */
   public static native Object OcrPageGetManagedObject(/*OCRPAGEHANDLE*/ long page);
   public static native void OcrPageSetManagedObject(/*OCRPAGEHANDLE*/ long page, Object object);

   //Bitmap sharing mode
   public static native void OcrPageSetBitmapSharingMode(/*OCRPAGEHANDLE*/ long page, int bitmapSharingMode);
   /**
    * Returns the mode as an int. The matching setter above returns void, unlike
    * OcrPageSetPageImageSharingMode.
    */
   public static native int OcrPageGetBitmapSharingMode(/*OCRPAGEHANDLE*/ long page);
}
