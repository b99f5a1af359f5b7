package belvira.ocr;

import java.util.List;

import belvira.LeadRect;

/**
 * Represent a zone that has characteristics that tell the OCR engine how to recognize that zone.
 * 
 *
 */
public class NativeOcrZone 
{
	/**
	 * Every field starts at the Java default (0, false or null) until its setter runs.
	 */
	private int _id;
	private String _name;
	private boolean _selected;
	private LeadRect _bounds;
	private NativeOcrZoneType _zoneType;
	private NativeOcrZoneFillMethod _fillMethod;
	private NativeOcrZoneRecognitionModule _recognitionModule;
	/**
	 * This is a plain int, not an enum, so any bit pattern is stored unchanged.
	 */
	private int _characterFilters;
	private String _userDictionarySectionName;
	private NativeOcrZoneRecognitionOptions _recognitionOptions;
	private NativeOcrZoneAfterRecognitionNotes _afterRecognitionNotes;
	private OcrOmrZoneState _omrState;
	private int _omrConfidence;
	private long _data;
	private List<LeadRect> _excludeRectangles;
	private List<LeadRect> _underlines;
	private OcrLanguage _language;
	private boolean _isEngineZone;
	
	/**
	 * Gets or Sets the Identifier of the Zone, Each Zone has a unique identifier in the Zone Collection.
	 */
	public int getId()
	{
		return _id;
	}
	public void setId(int value)
	{
		// No uniqueness check is made here. Any int is stored as given.
		_id = value;
	}
	
	/**
	 * Gets or Sets the Name of the Zone
	 */
		public String getName() 
	{
		return _name;
	}
	public void setName(String value) 
	{
		_name = value;
	}
	
	/**
	 * Gets or Sets the Selected state Value of the Zone. This is not used by the Components and will only be used by the toolkits to distinguish selected zones.
	 */
	public boolean isSelected() 
	{
		return _selected;
	}
	public void setSelected(boolean value) 
	{
		_selected = value;
	}
	
	/**
	 * Gets or Sets the Page Coordinates of the Zone
	 */
	public LeadRect getBounds() 
	{
		// Returns a clone, so editing the result does not move the zone. This throws
		// NullPointerException if called before setBounds.
		return _bounds.clone();
	}
	public void setBounds(LeadRect value) 
	{
		// Stores a clone, so later edits to the caller's rectangle do not reach the zone. A null
		// value throws NullPointerException.
		_bounds = value.clone();
	}
	
	/**
	 * Gets Or Sets the Zone Type Property, used by the OCR engine When doing Auto Zoning
	 */
	public NativeOcrZoneType getZoneType() 
	{
		return _zoneType;
	}
	public void setZoneType(NativeOcrZoneType value) 
	{
		_zoneType = value;
	}
	
	/**
	 * Gets or Sets the Fill Method Supported by the OCR Engine
	 */
	public NativeOcrZoneFillMethod getFillMethod() 
	{
		return _fillMethod;
	}
	public void setFillMethod(NativeOcrZoneFillMethod value) 
	{
		_fillMethod = value;
	}
	
	/**
	 * Gets or Sets the Recocgnition Module Supported By the OCR Engine
	 */
	public NativeOcrZoneRecognitionModule getRecognitionModule() 
	{
		return _recognitionModule;
	}
	public void setRecognitionModule(NativeOcrZoneRecognitionModule value) 
	{
		_recognitionModule = value;
	}
	
	/**
	 * Gets or Sets the Character Filters used by the OCR engine.
	 */
	public int getCharacterFilters() 
	{
		return _characterFilters;
	}
	public void setCharacterFilters(int value) 
	{
		_characterFilters = value;
	}
	
	/**
	 * Gets or Sets the Language used by the OCR Engine During recognition
	 */
	public OcrLanguage getLanguage() 
	{
		return _language;
	}
	public void setLanguage(OcrLanguage value) 
	{
		_language = value;
	}
	
	/**
	 * Gets or Sets True if the Zone corrospond to an engine Zone.
	 */
	public boolean isEngineZone() 
	{
		return _isEngineZone;
	}
	public void setIsEngineZone(boolean value) 
	{
		_isEngineZone = value;
	}
	
	/**
	 * Gets or Sets the user dictionary or pattern file supported by the OCR Engine
	 */
	public String getUserDictionarySectionName() 
	{
		return _userDictionarySectionName;
	}
	public void setUserDictionarySectionName(String value) 
	{
		_userDictionarySectionName = value;
	}
	
	/**
	 * Gets or Sets the recognition options supported by the OCR Engine
	 */
	public NativeOcrZoneRecognitionOptions getRecognitionOptions() 
	{
		return _recognitionOptions;
	}
	public void setRecognitionOptions(NativeOcrZoneRecognitionOptions value) 
	{
		_recognitionOptions = value;
	}
	
	/**
	 * Gets or Sets a combination of the notes derived from the OCR Events, note that these are Read Only outside the OCR Engine
	 */
	public NativeOcrZoneAfterRecognitionNotes getAfterRecognitionNotes() 
	{
		return _afterRecognitionNotes;
	}
	public void setAfterRecognitionNotes(NativeOcrZoneAfterRecognitionNotes value) 
	{
		_afterRecognitionNotes = value;
	}
	
	/**
	 * Use this Property to Define if the Zone is to be processed as an OMR Zone
	 */
	public OcrOmrZoneState getOmrState() 
	{
		return _omrState;
	}
	public void setOmrState(OcrOmrZoneState value) 
	{
		_omrState = value;
	}
	
	/**
	 * Gets or Sets the minimum required confidence that can be achieved by the OMR 
	 */
	public int getOmrConfidence()
	{
		return _omrConfidence;
	}
	public void setOmrConfidence(int value) 
	{
		// There is no range check; any int is accepted.
		_omrConfidence = value;
	}
	
	/**
	 * Package-private, so only code in belvira.ocr can read or write this value.
	 */
	long getData() 
	{
		return _data;
	}
	void setData(long value) {
		_data = value;
	}
	
	List<LeadRect>getExcludeRectangles()
	{
		// Returns the stored list itself, not a copy, so the caller's edits change the zone. This
		// is null until setExcludeRectangles is called.
		return _excludeRectangles;
	}
	void setExcludeRectangles(List<LeadRect>value) 
	{
		// Keeps a reference to the caller's list, so later edits to that list show up here.
		_excludeRectangles = value;
	}
	
	List<LeadRect>getUnderlines() 
	{
		// Shared the same way as the exclude rectangles: returned and stored by reference, and
		// null until set.
		return _underlines;
	}
	void setUnderlines(List<LeadRect>value)
	{
		_underlines = value;
	}	
}
