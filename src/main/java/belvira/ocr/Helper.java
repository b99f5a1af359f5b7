/*
 * Converts OCR data between the public Java classes (zones, cells, characters, words, statistics,
 * command lists, job data, XML options) and the LT-prefixed and Native structures used with the
 * Ltocr calls. Every method is static and keeps no state of its own. Most build and return a new
 * destination object, while the zone, page-character and word methods fill a structure or list the
 * caller passes in. Language names and numeric values are resolved through the Ltocr language
 * manager, so converting a character depends on those calls. Unknown native values mostly fall
 * back to a fixed constant, but an unknown runtime file mode throws.
 */
package belvira.ocr;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.RasterColor;
import belvira.RasterException;
import belvira.RasterExceptionCode;

/**
 * Has only static methods and no fields, so each result depends only on the arguments and on the
 * Ltocr calls made along the way.
 */
class Helper
{
	

	/**
	 * Returns whatever name the native language manager reports for the numeric value;
	 * convertCharacter uses it to fill Language1.
	 */
	static String getLanguageName(int language)
	{
		return Ltocr.OcrLanguageManagerGetLanguageName(language);
	}
	
	static int getLanguageValue(String src)
	{
		// Java has no out-parameters, so the native call writes the value into this one-element
		// array. Its status is not checked, and if the slot is never written the method returns
		// the array's initial 0.
		int[] lang = new int[1];
		Ltocr.OcrLanguageManagerGetLanguageValue(src, lang);
		return lang[0];
	}
	
	/**
	 * TEXT, TABLE and GRAPHIC change only the native zone type. Every other case keeps the zone
	 * type and sets a fill method plus a recognition module: OMR uses the OMR module, ICR uses
	 * ICR_CHARACTER, and the rest use AUTO. The default branch is the same as NONE, so an unlisted
	 * type turns recognition off.
	 */
	static void convertZoneType(OcrZoneType zoneType, NativeOcrZone zone)
	{
		switch (zoneType)
		{
			case TEXT:
				zone.setZoneType(NativeOcrZoneType.TEXT);
				break;
			
			case TABLE:
				zone.setZoneType(NativeOcrZoneType.TABLE);
				break;
			
			case GRAPHIC:
				zone.setZoneType(NativeOcrZoneType.GRAPHIC);
				break;
			
			case OMR:
				zone.setFillMethod(NativeOcrZoneFillMethod.OMR);
				zone.setRecognitionModule(NativeOcrZoneRecognitionModule.OMR);
				break;
			
			case MICR:
				zone.setFillMethod(NativeOcrZoneFillMethod.MICR);
				zone.setRecognitionModule(NativeOcrZoneRecognitionModule.AUTO);
				break;
			
			case OCR_A:
				zone.setFillMethod(NativeOcrZoneFillMethod.OCR_A);
				zone.setRecognitionModule(NativeOcrZoneRecognitionModule.AUTO);
				break;
			
			case CMC7:
				zone.setFillMethod(NativeOcrZoneFillMethod.CMC7);
				zone.setRecognitionModule(NativeOcrZoneRecognitionModule.AUTO);
				break;
			
			case ICR:
				zone.setFillMethod(NativeOcrZoneFillMethod.ICR);
				zone.setRecognitionModule(NativeOcrZoneRecognitionModule.ICR_CHARACTER);
				break;
			
			case NONE:
				zone.setFillMethod(NativeOcrZoneFillMethod.NO_RECOGNITION);
				zone.setRecognitionModule(NativeOcrZoneRecognitionModule.AUTO);
				break;
			
			case FIELD_DATA:
				zone.setFillMethod(NativeOcrZoneFillMethod.FIELD_DATA);
				zone.setRecognitionModule(NativeOcrZoneRecognitionModule.AUTO);
				break;
			
			default:
				zone.setFillMethod(NativeOcrZoneFillMethod.NO_RECOGNITION);
				zone.setRecognitionModule(NativeOcrZoneRecognitionModule.AUTO);
				break;
		}
	}
	
	/**
	 * Fills the caller's native zone from the Java zone. Only id, name, bounds, the type-derived
	 * settings, character filters, language and the engine-zone flag are copied.
	 */
	static void convertZone(OcrZone zone, NativeOcrZone nativeZone)
	{
		nativeZone.setId(zone.getId());
		nativeZone.setName(zone.getName());
		nativeZone.setBounds(zone.getBounds());
		// The defaults must be set before convertZoneType. For TEXT, TABLE and GRAPHIC it sets
		// only the zone type, so these defaults stay in effect. Every other case sets the fill
		// method and module and leaves the zone type at TEXT.
		nativeZone.setZoneType(NativeOcrZoneType.TEXT);
		nativeZone.setFillMethod(NativeOcrZoneFillMethod.DEFAULT);
		nativeZone.setRecognitionModule(NativeOcrZoneRecognitionModule.AUTO);
		// Must follow the three default setters above, or they would overwrite what the zone type
		// selects.
		convertZoneType(zone.getZoneType(), nativeZone);
		nativeZone.setCharacterFilters(zone.getCharacterFilters());
		nativeZone.setLanguage(zone.getLanguage());
		nativeZone.setIsEngineZone(zone.isEngineZone());
	}

	/**
	 * Inverts convertZoneType: it starts from the native zone type's value and lets a special fill
	 * method replace it. For example, zone type TEXT with fill method MICR gives MICR.
	 */
	static void convertZone(NativeOcrZone nativeZone, LTOcrZone zone)
	{
		zone._Name = nativeZone.getName();
		zone._Bounds = nativeZone.getBounds();
		zone._ZoneType = nativeZone.getZoneType().getValue();
		// A DEFAULT fill method matches no case, so the value taken from the zone type is kept.
		switch (nativeZone.getFillMethod())
		{
			case OMR: zone._ZoneType = OcrZoneType.OMR.getValue(); break;
			case MICR: zone._ZoneType = OcrZoneType.MICR.getValue(); break;
			case OCR_A: zone._ZoneType = OcrZoneType.OCR_A.getValue(); break;
			case ICR: zone._ZoneType = OcrZoneType.ICR.getValue(); break;
			case CMC7: zone._ZoneType = OcrZoneType.CMC7.getValue(); break;
			case FIELD_DATA: zone._ZoneType = OcrZoneType.FIELD_DATA.getValue(); break;
			case NO_RECOGNITION: zone._ZoneType = OcrZoneType.NONE.getValue(); break;
			default: break;
		}

		zone._CharacterFilters = nativeZone.getCharacterFilters(); 
		zone._Language = nativeZone.getLanguage().getValue();
		zone._IsEngineZone = nativeZone.isEngineZone(); 
	}
	
	/**
	 * Reads the zone at zoneIndex from the native page handle. ret[0] receives the native status
	 * so the caller can tell why null came back. Any non-SUCCESS code gives null.
	 */
	static OcrZone convertZone(long ocrPage, int zoneIndex, int[] ret)
	{
		LTOcrZone src = new LTOcrZone();
		ret[0] = Ltocr.OcrPageGetZoneAt(ocrPage, zoneIndex, src);
		if (ret[0] == L_ERROR.SUCCESS.getValue())
		{
			OcrZone zone = new OcrZone();
			// The Java zone is built only after the native call has filled src successfully.
			zone.internalClone(src);
			return zone;
		}
		return null;
	}
	
	/**
	 * Unlike the NativeOcrZone conversion, this copies the colors, view perspective, text
	 * direction, text style and font ratio as well. Enums are stored as their int values and
	 * colors as color refs.
	 */
	static LTOcrZone convertZone(OcrZone src, int dpiX, int dpiY)
	{
		LTOcrZone dst = new LTOcrZone();
		
		dst._Id = src.getId();
		dst._Name = src.getName();
		// Bounds go through clone() instead of sharing the Java zone's reference.
		dst._Bounds = src.getBounds().clone();
		dst._ZoneType = src.getZoneType().getValue();
		dst._CharacterFilters = src.getCharacterFilters();
		dst._Language = src.getLanguage().getValue();
		dst._IsEngineZone = src.isEngineZone();
		dst._ForeColor = src.getForeColor().getColorRef();
		dst._BackColor = src.getBackColor().getColorRef();
		dst._ViewPerspective = src.getViewPerspective().getValue();
		dst._TextDirection = src.getTextDirection().getValue();
		dst._TextStyle = src.getTextStyle().getValue();
		dst._FontRatio = src.getFontRatio();
		
		return dst;
	}
	
	/**
	 * Enum fields are rebuilt with forValue and colors with RasterColor.fromColorRef. Bounds are
	 * assigned as-is, while the reverse method clones them.
	 */
	static OcrZoneCell convertZoneCell(LTOcrZoneCell src)
	{
		OcrZoneCell dst = new OcrZoneCell();
		dst.setCellType(OcrZoneType.forValue(src._CellType));
		dst.setBounds(src._Bounds);
		dst.setBackgroundColor(RasterColor.fromColorRef(src._BackgroundColor));
		dst.setLeftBorderColor(RasterColor.fromColorRef(src._LeftBorderColor));
		dst.setTopBorderColor(RasterColor.fromColorRef(src._TopBorderColor));
		dst.setRightBorderColor(RasterColor.fromColorRef(src._RightBorderColor));
		dst.setBottomBorderColor(RasterColor.fromColorRef(src._BottomBorderColor));
		dst.setLeftBorderStyle(OcrCellBorderLineStyle.forValue(src._LeftBorderStyle));
		dst.setTopBorderStyle(OcrCellBorderLineStyle.forValue(src._TopBorderStyle));
		dst.setRightBorderStyle(OcrCellBorderLineStyle.forValue(src._RightBorderStyle));
		dst.setBottomBorderStyle(OcrCellBorderLineStyle.forValue(src._BottomBorderStyle));
		dst.setLeftBorderWidth(src._LeftBorderWidth);
		dst.setTopBorderWidth(src._TopBorderWidth);
		dst.setRightBorderWidth(src._RightBorderWidth);
		dst.setBottomBorderWidth(src._BottomBorderWidth);
		dst.setBackgroundFillStyle(OcrBackgroundFillStyle.forValue(src._BackgroundFillStyle));
		return dst;
	}
	
	/**
	 * A null src does not give null: the result is a new LTOcrZoneCell with its fields left at
	 * their initial values.
	 */
	static LTOcrZoneCell convertZoneCell(OcrZoneCell src, int dpiX, int dpiY)
	{
		LTOcrZoneCell dst = new LTOcrZoneCell();
		if(src != null) {
			dst._CellType = src.getCellType().getValue();
			dst._Bounds = src.getBounds().clone();
			dst._BackgroundColor  = src.getBackgroundColor().getColorRef();
			dst._LeftBorderColor = src.getLeftBorderColor().getColorRef();
			dst._TopBorderColor = src.getTopBorderColor().getColorRef();
			dst._RightBorderColor = src.getRightBorderColor().getColorRef();
			dst._BottomBorderColor = src.getBottomBorderColor().getColorRef();
			dst._LeftBorderStyle = src.getLeftBorderStyle().getValue();
			dst._TopBorderStyle = src.getTopBorderStyle().getValue();
			dst._RightBorderStyle = src.getRightBorderStyle().getValue();
			dst._BottomBorderStyle = src.getBottomBorderStyle().getValue();
			dst._LeftBorderWidth = src.getLeftBorderWidth();
			dst._TopBorderWidth = src.getTopBorderWidth();
			dst._RightBorderWidth = src.getRightBorderWidth();
			dst._BottomBorderWidth = src.getBottomBorderWidth();
			dst._BackgroundFillStyle = src.getBackgroundFillStyle().getValue();
		}
		return dst;
	}

	/**
	 * True for null or "", false for everything else, including whitespace-only strings such as "
	 * ".
	 */
	static boolean isNullOrEmpty(String value)
	{
		if (value == null)
			return true;
		
		if (value.isEmpty())
			return true;

		return false;
	}

	/**
	 * Null or empty names return false without touching the file system. Otherwise File.exists
	 * decides, and it is also true for a directory.
	 */
	public static boolean isFileExists(String fileName)
	{
		if (fileName == null || fileName.length() == 0)
		{
			return false;
		}
		else
		{
			File file = new File(fileName);
			return file.exists();
		}
	}

	/**
	 * All field mapping happens inside the OcrSettingDescriptor constructor.
	 */
	static OcrSettingDescriptor convertSettingDescriptor(LTOcrSettingDescriptor src)
	{
		return new OcrSettingDescriptor(src);
	}

	/**
	 * Copies only the inverted flag and the rotation and deskew angles the native preprocessing
	 * reported.
	 */
	static OcrPageAutoPreprocessValues convertPreprocessValues(LTOcrPageAutoPreprocessValues src)
	{
		OcrPageAutoPreprocessValues dst = new OcrPageAutoPreprocessValues();
		dst.setInverted(src._IsInverted);
		dst.setRotationAngle(src._RotationAngle);
		dst.setDeskewAngle(src._DeskewAngle);
		return dst;
	}
	
	/**
	 * Builds a new Java character from the native struct. Colors, language and the guess codes are
	 * translated; the other fields are copied directly.
	 */
	static OcrCharacter convertCharacter(LTOcrCharacter src)
	{
		OcrCharacter dst = new OcrCharacter();
		
		// Character.toChars turns a code point into UTF-16 and only the first unit is kept. A code
		// point above U+FFFF therefore keeps only its high surrogate, and an invalid code point
		// throws IllegalArgumentException.
		dst.setCode(Character.toChars(src._Code)[0]);
		// The guess slots are shifted by one: native _GuessCode1 becomes GuessCode2 and
		// _GuessCode2 becomes GuessCode3, because Code itself counts as the first guess.
		dst.setGuessCode2(Character.toChars(src._GuessCode1)[0]);
		dst.setGuessCode3(Character.toChars(src._GuessCode2)[0]);
		// The native struct stores bounds as four edges, which are rebuilt into a LeadRect.
		dst.setBounds(LeadRect.fromLTRB(src._Bounds_left, src._Bounds_top, src._Bounds_right, src._Bounds_bottom));
		dst.setBase(src._Base);
		dst.setActualBase(src._ActualBase);
		dst.setConfidence(src._Confidence);
		dst.setGuessConfidence1(src._GuessConfidence1);
		dst.setGuessConfidence2(src._GuessConfidence2);
		dst.setLeadingSpaces(src._LeadingSpaces);
		dst.setLeadingSpacesConfidence(src._LeadingSpacesConfidence);
		dst.setPosition(src._Positions);
		dst.setWordIsCertain(src._WordIsCertain);
		dst.setColor(RasterColor.fromColorRef(src._Color));
		dst.setBackgroundColor(RasterColor.fromColorRef(src._BackgroundColor));
		// 0.5 is added to the native size, so a native size of 11 is stored as 11.5.
		dst.setFontSize(src._FontSize + 0.5f);
		// The native numeric language is resolved to a name through Ltocr.
		dst.setLanguage1(getLanguageName(src._Language));
		dst.setLanguage2(null); //Native function never provide second language
		dst.setCellIndex(src._CellIndex);
		dst.setFontStyle(src._FontStyles);
		dst.setRotationAngle(src._RotationAngle);

		return dst;
	}
	
	/**
	 * Mirrors the native-to-Java mapping with the same one-slot shift of the guess codes. The
	 * rectangle is split into four edges, and the Language1 name is turned back into a value
	 * through getLanguageValue.
	 */
	static LTOcrCharacter convertCharacter(OcrCharacter src)
	{
		LTOcrCharacter dst = new LTOcrCharacter();

		dst._Code = src.getCode();
		dst._GuessCode1 = src.getGuessCode2();
		dst._GuessCode2 = src.getGuessCode3();

		dst._Confidence = src.getConfidence();
		dst._GuessConfidence1 = src.getGuessConfidence1();
		dst._GuessConfidence2 = src.getGuessConfidence2();
		dst._WordIsCertain = src.getWordIsCertain();
		dst._Bounds_left = src.getBounds().getLeft();
		dst._Bounds_top = src.getBounds().getTop();
		dst._Bounds_right = src.getBounds().getRight();
		dst._Bounds_bottom = src.getBounds().getBottom();
		dst._Positions = src.getPosition();
		dst._Base = src.getBase();
		dst._ActualBase = src.getActualBase();
		dst._CellIndex = src.getCellIndex();
		dst._LeadingSpaces = src.getLeadingSpaces();
		dst._LeadingSpacesConfidence = src.getLeadingSpacesConfidence();
		// The font size is copied unchanged, without undoing the 0.5 added when reading.
		dst._FontSize = src.getFontSize();
		dst._FontStyles = src.getFontStyle();
		dst._Color = src.getColor().getColorRef();
		dst._BackgroundColor = src.getBackgroundColor().getColorRef();
		dst._Language = getLanguageValue(src.getLanguage1());
		dst._RotationAngle = src.getRotationAngle();

		return dst;
	}
	
	/**
	 * All eight counters are zeroed first, then only the recognized character, recognized word and
	 * rejected character counts are taken from the native statistic. Corrected words and the four
	 * timings stay at 0.
	 */
	static OcrStatistic convertStatistic(LTOcrRecognizeStatistic src)
	{
		OcrStatistic dst = new OcrStatistic();
		dst.setRecognizedCharacters(0);
		dst.setRecognizedWords(0);
		dst.setRejectedCharacters(0);
		dst.setCorrectedWords(0);
		dst.setRecognitionTime(0);
		dst.setReadingTime(0);
		dst.setImagePreprocessingTime(0);
		dst.setDecompositionTime(0);

		dst.setRecognizedCharacters(src._RecognizedCharacters);
		dst.setRecognizedWords(src._RecognizedWords);
		dst.setRejectedCharacters(src._RejectedCharacters);

		return dst;
	}

	/**
	 * Has two modes. A non-null list makes the method ignore srcCommand and OR together the flag
	 * of each entry, so [DESKEW, INVERT] gives Deskew | Invert and an empty list gives None. A
	 * null list converts srcCommand alone, and null or unlisted commands give None.
	 */
	static int convertCommands(OcrAutoPreprocessPageCommand srcCommand, List<OcrAutoPreprocessPageCommand> srcCommands)
	{
		if (srcCommands != null)
		{
			int dstValue = L_OcrAutoPreprocessPageCommands.None.getValue();
			for (OcrAutoPreprocessPageCommand cmd : srcCommands)
			{
				// Passing a null list selects the single-command branch, so the recursion stops
				// after one level.
				dstValue |= Helper.convertCommands(cmd, null);
			}
			return dstValue;
		}
		else
		{
			if (srcCommand == OcrAutoPreprocessPageCommand.DESKEW)
				return L_OcrAutoPreprocessPageCommands.Deskew.getValue();
			else if (srcCommand == OcrAutoPreprocessPageCommand.ROTATE)
				return L_OcrAutoPreprocessPageCommands.Rotate.getValue();
			else if (srcCommand == OcrAutoPreprocessPageCommand.INVERT)
				return L_OcrAutoPreprocessPageCommands.Invert.getValue();
			else if (srcCommand == OcrAutoPreprocessPageCommand.ALL)
				return L_OcrAutoPreprocessPageCommands.All.getValue();

			return L_OcrAutoPreprocessPageCommands.None.getValue();
		}
	}

	/**
	 * Clears dst, then adds a command only when all of its flag bits are set in src. The tests are
	 * independent, so ALL can appear together with single commands whose bits are also set.
	 */
	static void convertCommands(List<OcrAutoPreprocessPageCommand> dst, L_OcrAutoPreprocessPageCommands src)
	{
		dst.clear();
		
		if ((src.getValue() & L_OcrAutoPreprocessPageCommands.Deskew.getValue()) == L_OcrAutoPreprocessPageCommands.Deskew.getValue())
			dst.add(OcrAutoPreprocessPageCommand.DESKEW);
		
		if ((src.getValue() & L_OcrAutoPreprocessPageCommands.Rotate.getValue()) == L_OcrAutoPreprocessPageCommands.Rotate.getValue())
			dst.add(OcrAutoPreprocessPageCommand.ROTATE);

		if ((src.getValue() & L_OcrAutoPreprocessPageCommands.Invert.getValue()) == L_OcrAutoPreprocessPageCommands.Invert.getValue())
			dst.add(OcrAutoPreprocessPageCommand.INVERT);

		if ((src.getValue() & L_OcrAutoPreprocessPageCommands.All.getValue()) == L_OcrAutoPreprocessPageCommands.All.getValue())
			dst.add(OcrAutoPreprocessPageCommand.ALL);
	}

	/**
	 * Same decoding as the overload above but for a raw int mask, so the two must be kept in step.
	 */
	static void convertCommands(List<OcrAutoPreprocessPageCommand> dst, int src)
	{
		dst.clear();

		if ((src & L_OcrAutoPreprocessPageCommands.Deskew.getValue()) == L_OcrAutoPreprocessPageCommands.Deskew.getValue())
			dst.add(OcrAutoPreprocessPageCommand.DESKEW);

		if ((src & L_OcrAutoPreprocessPageCommands.Rotate.getValue()) == L_OcrAutoPreprocessPageCommands.Rotate.getValue())
			dst.add(OcrAutoPreprocessPageCommand.ROTATE);

		if ((src & L_OcrAutoPreprocessPageCommands.Invert.getValue()) == L_OcrAutoPreprocessPageCommands.Invert.getValue())
			dst.add(OcrAutoPreprocessPageCommand.INVERT);

		if ((src & L_OcrAutoPreprocessPageCommands.All.getValue()) == L_OcrAutoPreprocessPageCommands.All.getValue())
			dst.add(OcrAutoPreprocessPageCommand.ALL);
	}

	/**
	 * Fills the caller's native page structure with one entry per zone and one new LTOcrCharacter
	 * per character. Arrays stay null when a count is 0. The method has no failure path and always
	 * returns SUCCESS.
	 */
	public static int convertToOcrPageCharacters(OcrPageCharacters pageCharacters, LTOcrPageCharacters ocrPageCharacters, int dpiX, int dpiY) {
			ocrPageCharacters._ZoneCharacterCount = pageCharacters.size() ;
			ocrPageCharacters._ZoneCharacters = null;
			if(ocrPageCharacters._ZoneCharacterCount > 0){
				ocrPageCharacters._ZoneCharacters = new LTOcrZoneCharacters[ocrPageCharacters._ZoneCharacterCount];
				// Each slot gets an object before the per-zone loop calls getZoneChars for that
				// index.
				for(int i = 0; i < ocrPageCharacters._ZoneCharacters.length; i++)
					ocrPageCharacters._ZoneCharacters[i] = new LTOcrZoneCharacters();
				
				for(int zoneIndex = 0; zoneIndex < ocrPageCharacters._ZoneCharacterCount; zoneIndex++){

					OcrZoneCharacters zoneCharacters = pageCharacters.get(zoneIndex);
					LTOcrZoneCharacters ocrZoneCharacters = ocrPageCharacters.getZoneChars(zoneIndex);
					ocrZoneCharacters._CharacterCount = zoneCharacters.size() ;
					ocrZoneCharacters._Characters = null;
					if(ocrZoneCharacters._CharacterCount > 0){
						ocrZoneCharacters._Characters = new LTOcrCharacter[ocrZoneCharacters._CharacterCount];
						for(int characterIndex = 0; characterIndex < ocrZoneCharacters._CharacterCount; characterIndex++){
							OcrCharacter character = zoneCharacters.get(characterIndex);
							// Each native character is a new object built from the Java one.
							ocrZoneCharacters._Characters[characterIndex] = convertCharacter(character);
						}
					}
				}
			}
			
			return L_ERROR.SUCCESS.getValue();
	}

	/**
	 * Builds one OcrZoneCharacters per native zone, tagged with the page and zone index, and
	 * converts each character through convertCharacter. The loops trust _ZoneCharacterCount and
	 * _CharacterCount to match the native arrays.
	 */
	public static OcrPageCharacters convertFromOcrPageCharacters(OcrPage ocrPage, LTOcrPageCharacters ocrPageCharacters) {
			ArrayList<OcrZoneCharacters> zonesCharacters = new ArrayList<OcrZoneCharacters>();
			for(int zoneIndex = 0; zoneIndex < ocrPageCharacters._ZoneCharacterCount; zoneIndex++){
				OcrZoneCharacters zoneCharacters = new OcrZoneCharacters(ocrPage, zoneIndex);
				LTOcrZoneCharacters ocrZoneCharacters = ocrPageCharacters.getZoneChars(zoneIndex);

				for(int characterIndex = 0; characterIndex < ocrZoneCharacters._CharacterCount; characterIndex++){
					LTOcrCharacter ocrCharacter  = ocrZoneCharacters.getChar(characterIndex);
					OcrCharacter character  = convertCharacter(ocrCharacter);
					zoneCharacters.add(character);
				}
				zonesCharacters.add(zoneCharacters);
			}

			return new OcrPageCharacters(ocrPage, zonesCharacters);
	}

	/**
	 * Appends to the caller's list without clearing it, and adds nothing when ocrWords is null,
	 * its array is null or its count is 0. _WordCount must not exceed the length of _Words.
	 */
	public static void convertWords(LTOcrWords ocrWords, List<OcrWord> words){

		if(ocrWords != null && ocrWords._Words!=null && ocrWords._WordCount != 0){
			for( int wordIndex = 0 ; wordIndex < ocrWords._WordCount; wordIndex++)
			{
				LTOcrWord ocrWord = ocrWords._Words[wordIndex];
				OcrWord word = new OcrWord();
				word.setValue(ocrWord._Value);
				// Bounds come from four edge fields and the baseline ends from x/y pairs, because
				// the native word stores them flat.
				word.setBounds(LeadRect.fromLTRB(ocrWord._Bounds_left, ocrWord._Bounds_top, ocrWord._Bounds_right, ocrWord._Bounds_bottom));
				word.setFirstCharacterIndex(ocrWord._FirstCharacterIndex);
				word.setLastCharacterIndex(ocrWord._LastCharacterIndex);
				word.setActualBaseStartPoint(new LeadPoint(ocrWord._ActualBaseStartPoint_x, ocrWord._ActualBaseStartPoint_y));
				word.setActualBaseEndPoint(new LeadPoint(ocrWord._ActualBaseEndPoint_x, ocrWord._ActualBaseEndPoint_y));
				words.add(word);
			}
		}
	}

	/**
	 * Native Recognize maps to RECOGNIZE_FIRST_PASS. Any value not listed, including unknown ones,
	 * gives LOAD_IMAGE, the same result as LoadImage.
	 */
	static OcrProgressOperation mapOcrProgressOperation(int src)
	{
		if (src == L_OcrProgressOperation.SaveImage.getValue())
			return OcrProgressOperation.SAVE_IMAGE;
		else if (src == L_OcrProgressOperation.PreprocessImage.getValue())
			return OcrProgressOperation.PROCESS_IMAGE;
		else if (src == L_OcrProgressOperation.AutoZone.getValue())
			return OcrProgressOperation.FIND_ZONES;
		else if (src == L_OcrProgressOperation.Recognize.getValue())
			return OcrProgressOperation.RECOGNIZE_FIRST_PASS;
		else if (src == L_OcrProgressOperation.SaveDocumentPrepare.getValue())
			return OcrProgressOperation.SAVE_DOCUMENT_PREPARE;
		else if (src == L_OcrProgressOperation.SaveDocument.getValue())
			return OcrProgressOperation.SAVE_DOCUMENT;
		else if (src == L_OcrProgressOperation.SaveDocumentConvertImage.getValue())
			return OcrProgressOperation.SAVE_DOCUMENT_CONVERT_IMAGE;
		else if (src == L_OcrProgressOperation.Formatting.getValue())
			return OcrProgressOperation.FORMATTING;
		else if (src == L_OcrProgressOperation.RecognizeOMR.getValue())
			return OcrProgressOperation.RECOGNIZE_OMR;
		else if (src == L_OcrProgressOperation.LoadImage.getValue())
			return OcrProgressOperation.LOAD_IMAGE;
		else
			return OcrProgressOperation.LOAD_IMAGE;
	}
	
	/**
	 * Copies the job fields into a new native struct and stores the format as its int value. src
	 * and its format must be non-null.
	 */
	static LTOcrAutoRecognizeJobData convertJobData(OcrAutoRecognizeJobData src)
	{
		LTOcrAutoRecognizeJobData dst = new LTOcrAutoRecognizeJobData();
		dst.ImageFileName = src.getImageFileName();
		dst.FirstPageNumber = src.getFirstPageNumber();
		dst.LastPageNumber = src.getLastPageNumber();
		dst.DocumentFileName = src.getDocumentFileName();
		dst.Format = src.getFormat().getValue();
		dst.ZonesFileName = src.getZonesFileName();
		dst.JobName = src.getJobName();
		return dst;
	}
	
	/**
	 * Cases are DefineConstants compile-time constants, and any other value becomes OTHER. Native
	 * Append maps to APPEND_LTD.
	 */
	static OcrAutoRecognizeManagerJobOperation convertJobOperation(int src)
	{
		switch (src)
		{
			case DefineConstants.L_OcrAutoRecognizeManagerJobOperation_CreateDocument: return OcrAutoRecognizeManagerJobOperation.CREATE_DOCUMENT;
			case DefineConstants.L_OcrAutoRecognizeManagerJobOperation_LoadPage: return OcrAutoRecognizeManagerJobOperation.LOAD_PAGE;
			case DefineConstants.L_OcrAutoRecognizeManagerJobOperation_PreprocessPage: return OcrAutoRecognizeManagerJobOperation.PREPROCESS_PAGE;
			case DefineConstants.L_OcrAutoRecognizeManagerJobOperation_ZonePage: return OcrAutoRecognizeManagerJobOperation.ZONE_PAGE;
			case DefineConstants.L_OcrAutoRecognizeManagerJobOperation_RecognizePage: return OcrAutoRecognizeManagerJobOperation.RECOGNIZE_PAGE;
			case DefineConstants.L_OcrAutoRecognizeManagerJobOperation_SavePage: return OcrAutoRecognizeManagerJobOperation.SAVE_PAGE;
			case DefineConstants.L_OcrAutoRecognizeManagerJobOperation_Append: return OcrAutoRecognizeManagerJobOperation.APPEND_LTD;
			case DefineConstants.L_OcrAutoRecognizeManagerJobOperation_ConvertDocument: return OcrAutoRecognizeManagerJobOperation.CONVERT_DOCUMENT;
			default: return OcrAutoRecognizeManagerJobOperation.OTHER;
		}
	}
	
	static int convertXmlOutputOptions(int src)
	{
		// Starts from None so that only the Java bits tested below can set native bits. Any other
		// bits in src are dropped.
		int dst = DefineConstants.L_OcrXmlOutputOptions_None;
		
		// Native flags: 1 = characters, 2 = character attributes
		if ((src & OcrXmlOutputOptions.CHARACTERS.getValue()) == OcrXmlOutputOptions.CHARACTERS.getValue())
			dst |= DefineConstants.L_OcrXmlOutputOptions_Characters;
		
		if ((src & OcrXmlOutputOptions.CHARACTER_ATTRIBUTES.getValue()) == OcrXmlOutputOptions.CHARACTER_ATTRIBUTES.getValue())
			dst |= DefineConstants.L_OcrXmlOutputOptions_CharacterAttributes;
		
		return dst;
	}
	
	/**
	 * Null in gives null out. The formatted flag becomes 1 or 0 in the native int field.
	 */
	static LTOcrWriteXmlOptions convertWriteXmlOptions(OcrWriteXmlOptions src)
	{
		if (src == null)
			return null;
		
		LTOcrWriteXmlOptions dst = new LTOcrWriteXmlOptions();
		dst._Encoding = src.getEncoding().getValue();
		dst._Formatted = src.isFormatted() ? 1 : 0;
		dst._Indent = src.getIndent();
		return dst;
	}
	
	/**
	 * The operation goes through convertJobOperation, so unknown operations become OTHER. The
	 * native error code is wrapped in a RasterException through RasterExceptionCode.forValue.
	 */
	static OcrAutoRecognizeManagerJobError convertJobError(LTOcrAutoRecognizeManagerJobError src)
	{
		OcrAutoRecognizeManagerJobError dst = new OcrAutoRecognizeManagerJobError();
		dst.setImagePageNumber(src.ImagePageNumber);
		dst.setOperation(convertJobOperation(src.Operation));
		dst.setException(new RasterException(RasterExceptionCode.forValue(src.ErrorCode)));
		return dst;
	}

	/**
	 * Unlike the other mappers, there is no fallback value: any mode other than Exists, Open or
	 * Close throws IllegalStateException.
	 */
	static OcrRuntimeFileMode mapOcrRuntimeFileMode(int src)
	{
		if (src == L_OcrRuntimeFileMode.Exists.getValue())
			return OcrRuntimeFileMode.EXISTS;
		else if (src == L_OcrRuntimeFileMode.Open.getValue())
			return OcrRuntimeFileMode.OPEN;
		else if (src == L_OcrRuntimeFileMode.Close.getValue())
			return OcrRuntimeFileMode.CLOSE;
		else
			throw new IllegalStateException("Invalid runtime file mode");
	}
}
