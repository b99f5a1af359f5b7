/*
 * Exposes an OCR zone whose entire state lives in one LTOcrZone record held by each instance.
 * Every property converts between its public type and the raw value stored in that record: colors
 * through color refs, enums through their int values and forValue lookups, and bounds through
 * clones. The engine-data bytes are package-level and capped in size. clone, equals and hashCode
 * all work on the record's fields.
 */
package belvira.ocr;

import java.util.Arrays;
import java.util.Objects;

import belvira.LeadRect;
import belvira.RasterColor;
import belvira.RasterViewPerspective;

public class OcrZone {
	
	byte[] getEngineData() {
		return _zone._EngineData;
	}
	void setEngineData(byte[] value) {
		// Keeps at most the first 256 bytes: a 300-byte array is cut to 256, while a 10-byte array
		// is copied whole as 10 bytes. Arrays.copyOf always makes a new array, so later changes to
		// the caller's array do not reach the zone.
		int len = value.length > 256 ? 256 : value.length;
		_zone._EngineData = Arrays.copyOf(value, len);
	}
	
	//java_properties
	public RasterColor getForeColor() {
		// The color is stored as an int color ref, so each call builds a new RasterColor from it,
		// and the setter keeps only getColorRef.
		return RasterColor.fromColorRef(_zone._ForeColor);
	}
	public void setForeColor(RasterColor value) {
		_zone._ForeColor = value.getColorRef();
	}
	
	
	public RasterColor getBackColor() {
		return RasterColor.fromColorRef(_zone._BackColor);
	}
	public void setBackColor(RasterColor value) {
		_zone._BackColor = value.getColorRef();
	}
	
	
	public OcrTextStyle getTextStyle() {
		// Maps the stored int through OcrTextStyle's lookup table: 3 gives HEADING, while an int
		// that matches no constant gives null.
		return OcrTextStyle.forValue(_zone._TextStyle);
	}
	public void setTextStyle(OcrTextStyle value) {
		// The enum setters call value.getValue(), so passing null throws a NullPointerException
		// instead of clearing the field.
		_zone._TextStyle = value.getValue();
	}
	
	
	public OcrTextDirection getTextDirection() {
		return OcrTextDirection.forValue(_zone._TextDirection);
	}
	public void setTextDirection(OcrTextDirection value) {
		_zone._TextDirection = value.getValue();
	}
	
	
	public RasterViewPerspective getViewPerspective() {
		return RasterViewPerspective.forValue(_zone._ViewPerspective);
	}
	public void setViewPerspective(RasterViewPerspective value) {
		_zone._ViewPerspective = value.getValue();
	}
	
	
	public double getFontRatio() {
		return _zone._FontRatio;
	}
	public void setFontRatio(double value) {
		_zone._FontRatio = value;
	}
	
	
	public int getId() {
		return _zone._Id;
	}
	public void setId(int value) {
		_zone._Id = value;
	}
	
	
	public String getName() {
		return _zone._Name;
	}
	public void setName(String value) {
		_zone._Name = value;
	}
	
	
	public LeadRect getBounds() {
		// Bounds are cloned on both the way out and the way in, so a caller's LeadRect is never
		// shared with the record through these accessors.
		return _zone._Bounds.clone();
	}
	public void setBounds(LeadRect value) {
		_zone._Bounds = value.clone();
	}
	
	
	public OcrZoneType getZoneType() {
		return OcrZoneType.forValue(_zone._ZoneType);
	}
	public void setZoneType(OcrZoneType value) {
		_zone._ZoneType = value.getValue();
	}
	
	
	public int getCharacterFilters() {
		return _zone._CharacterFilters;
	}
	public void setCharacterFilters(int value) {
		_zone._CharacterFilters = value;
	}
	
	
	public OcrLanguage getLanguage() {
		return OcrLanguage.forValue(_zone._Language);
	}
	public void setLanguage(OcrLanguage value) {
		_zone._Language = value.getValue();
	}
	
	public boolean isEngineZone() {
		return _zone._IsEngineZone;
	}
	public void setEngineZone(boolean value) {
		_zone._IsEngineZone = value;
	}
	
	/**
	 * Created along with each OcrZone; every property getter and setter reads or writes this
	 * record rather than separate fields.
	 */
	LTOcrZone _zone = new LTOcrZone();

	//	Clones data from an already existing LTOcrZone
	void internalClone(LTOcrZone src)
	{
		// Copies src field by field into this zone's own record instead of adopting src, so the
		// two records remain separate objects.
		_zone._Id = src._Id;
		_zone._Name = src._Name;
		// Bounds is assigned by reference here, but the public getter and setter still clone on
		// every access.
		_zone._Bounds = src._Bounds;
		_zone._ZoneType = src._ZoneType;
		_zone._CharacterFilters = src._CharacterFilters;
		_zone._Language = src._Language;
		_zone._IsEngineZone = src._IsEngineZone;
		_zone._ForeColor = src._ForeColor;
		_zone._BackColor = src._BackColor;
		_zone._ViewPerspective = src._ViewPerspective;
		_zone._TextDirection = src._TextDirection;
		_zone._TextStyle = src._TextStyle;
		_zone._FontRatio = src._FontRatio;
		// Gives the copy its own engine-data array of the same length, so byte changes in one zone
		// do not show in the other.
		_zone._EngineData = Arrays.copyOf(src._EngineData, src._EngineData.length);
		_zone._ForeColor = src._ForeColor;
		_zone._BackColor = src._BackColor;
	}

	//Compares if the class is the same type, then looks to every variable.
	public boolean equals(Object obj)
	{
		// Only an exact OcrZone matches; subclasses and null give false.
		if(obj != null && obj.getClass() == OcrZone.class) {
			OcrZone zone = (OcrZone)obj;
			// Name and Bounds use Objects.equals so null values compare without throwing, and
			// engine data is compared by content.
			boolean ret = _zone._Id == zone._zone._Id &&
					Objects.equals(_zone._Name, zone._zone._Name) && 
					Objects.equals(_zone._Bounds, zone._zone._Bounds) && 
					_zone._ZoneType == zone._zone._ZoneType && 
					_zone._CharacterFilters == zone._zone._CharacterFilters && 
					_zone._Language == zone._zone._Language &&
					_zone._IsEngineZone == zone._zone._IsEngineZone && 
					_zone._ForeColor == zone._zone._ForeColor && 
					_zone._BackColor == zone._zone._BackColor && 
					_zone._ViewPerspective == zone._zone._ViewPerspective && 
					_zone._TextDirection == zone._zone._TextDirection && 
					_zone._TextStyle == zone._zone._TextStyle && 
					_zone._FontRatio == zone._zone._FontRatio && 
					Arrays.equals(_zone._EngineData, zone._zone._EngineData);

			return ret;
		}
		return false;
	}

	public String toString()
	{
		// Builds the text through the getters, so colors and enums appear in their converted
		// forms, space separated, with the font ratio last; engine data is not included.
		StringBuilder builder = new StringBuilder();
		builder.append(getId() + " ");
		builder.append(getName() + " ");
		builder.append(getBounds().toString() + " ");
		builder.append(getZoneType().toString() + " ");
		builder.append(getCharacterFilters() + " ");
		builder.append(getLanguage().toString() + " ");
		builder.append(isEngineZone() + " ");
		builder.append(getForeColor().toString() + " ");
		builder.append(getBackColor().toString() + " ");
		builder.append(getViewPerspective().toString() + " ");
		builder.append(getTextDirection().toString() + " ");
		builder.append(getTextStyle().toString() + " ");
		builder.append(getFontRatio());
		return builder.toString();
	}

	/**
	 * Summed field hashes; the engine data array contributes the hash of its contents, as equals
	 * compares them.
	 */
	public int hashCode()
	{

		// Every field that equals compares adds to the sum, and Objects.hashCode gives 0 for a
		// null name or bounds, so equal zones always hash alike.
		return (Integer.valueOf(_zone._Id).hashCode() + 
				Objects.hashCode(_zone._Name) + 
				Objects.hashCode(_zone._Bounds) + 
				Integer.valueOf(_zone._ZoneType).hashCode() + 
				Integer.valueOf(_zone._CharacterFilters).hashCode() + 
				Integer.valueOf(_zone._Language).hashCode() + 
				Boolean.valueOf(_zone._IsEngineZone).hashCode() + 
				Integer.valueOf(_zone._ForeColor).hashCode() + 
				Integer.valueOf(_zone._BackColor).hashCode() + 
				Integer.valueOf(_zone._ViewPerspective).hashCode() + 
				Integer.valueOf(_zone._TextDirection).hashCode() + 
				Integer.valueOf(_zone._TextStyle).hashCode() + 
				Double.valueOf(_zone._FontRatio).hashCode() + 
				Arrays.hashCode(_zone._EngineData)); 
	}

	public OcrZone clone()
	{
		// The new zone already has its own fresh record from the field initializer, and
		// internalClone then fills that record from this zone's record.
		OcrZone zone = new OcrZone();
		zone.internalClone(_zone);
		return zone;
	}

}
