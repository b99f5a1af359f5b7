package belvira.ocr;

import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.internal.StringHelper;

/**
 * Mutable result for one recognized word; geometry is copied on every get and set so callers
 * cannot alter the stored objects.
 */
public class OcrWord {
	
	//java_properties
	/**Text string of the recognized word.*/
	public String getValue() {
		return _value;
	}
	public void setValue(String value) {
		this._value = value;
	}
	
	
	/**Bounding rectangle of the recognized word.*/
	public LeadRect getBounds() {
		// Returning a clone means changes to the returned rectangle never reach this word; call
		// setBounds to apply them.
		return _bounds.clone();
	}
	public void setBounds(LeadRect value) {
		// A null value throws NullPointerException here, so bounds can never become null.
		this._bounds = value.clone();
	}
	
	
	/**Zero-based index of the first character in the recognized word.*/
	public int getFirstCharacterIndex() {
		return _firstCharacterIndex;
	}
	public void setFirstCharacterIndex(int value) {
		this._firstCharacterIndex = value;
	}
	
	
	/**Zero-based index of the last character in the recognized word.*/
	public int getLastCharacterIndex() {
		return _lastCharacterIndex;
	}
	public void setLastCharacterIndex(int value) {
		this._lastCharacterIndex = value;
	}
	
	
	/**Actual baseline starting point of the word, in pixels.*/
	public LeadPoint getActualBaseStartPoint() {
		return _actualBaseStartPoint.clone();
	}
	public void setActualBaseStartPoint(LeadPoint value) {
		// Copy taken on store so the caller's point can be reused without affecting this word.
		this._actualBaseStartPoint = value.clone();
	}
	
	
	/**Actual baseline ending point of the word, in pixels.*/
	public LeadPoint getActualBaseEndPoint() {
		return _actualBaseEndPoint.clone();
	}
	public void setActualBaseEndPoint(LeadPoint value) {
		this._actualBaseEndPoint = value.clone();
	}
	

	//other_properties
	private String _value;                  	//Text string of the recognized word. 
	private LeadRect _bounds;                	//Bounding rectangle of the recognized word.
	private int _firstCharacterIndex;          	//Zero-based index of the first character in the recognized word.
	private int _lastCharacterIndex;            //Zero-based index of the last character in the recognized word.
	private LeadPoint _actualBaseStartPoint;    //Actual baseline starting point of the word, in pixels.
	private LeadPoint _actualBaseEndPoint;      //Actual baseline ending point of the word, in pixels.
	
	public OcrWord() {
		
		// Fields start non-null so equals, hashCode and toString work on a fresh instance.
		_value = new String("");
		_bounds = new LeadRect(0, 0, 0, 0);
		_firstCharacterIndex = 0;
		_lastCharacterIndex = 0;
		_actualBaseStartPoint = new LeadPoint(0, 0);
		_actualBaseEndPoint = new LeadPoint(0, 0);
	}
	
	
	/**Creates a copy of the object. */
	public OcrWord clone() {
		
		OcrWord cloneObj = new OcrWord();
		
		// Strings are immutable, so sharing the reference is enough; the geometry objects are
		// cloned.
		cloneObj._value = this._value;
		cloneObj._bounds = this._bounds.clone();
		cloneObj._firstCharacterIndex = this._firstCharacterIndex;
		cloneObj._lastCharacterIndex = this._lastCharacterIndex;
		cloneObj._actualBaseStartPoint = this._actualBaseStartPoint.clone();
		cloneObj._actualBaseEndPoint = this._actualBaseEndPoint.clone();
		
		return cloneObj;
	}
	
	
	//Compares if the class is the same type, then looks to every variable.
	public boolean equals(Object obj) {
		if(obj != null && obj.getClass() == OcrWord.class) {
			OcrWord word = (OcrWord)obj;
			
			boolean ret;
			// compareStrings is used for the text; a null value set through setValue would still
			// break hashCode.
			ret = StringHelper.compareStrings(word._value, this._value) &&
					word._bounds.equals(this._bounds) &&
					word._firstCharacterIndex == this._firstCharacterIndex &&
					word._lastCharacterIndex == this._lastCharacterIndex &&
					word._actualBaseStartPoint.equals(this._actualBaseStartPoint) &&
					word._actualBaseEndPoint.equals(this._actualBaseEndPoint);
					
			return ret;
					
		}
		return false;
	}

	public String toString() {
		
		StringBuilder builder = new StringBuilder();
		builder.append(_value + " ");
		builder.append(_bounds.toString() + " ");
		builder.append(_firstCharacterIndex  + " ");
		builder.append(_lastCharacterIndex  + " ");
		builder.append(_actualBaseStartPoint.toString() + " ");
		builder.append(_actualBaseEndPoint.toString() + " ");
		// Unlike OcrStatistic, output ends with a trailing space.
		return builder.toString();
	}

	public int hashCode() {
		
		int hash;
		
		// Sum of field hashes keeps it consistent with equals; overflow wraps harmlessly.
		hash = ((_value != null ? _value.hashCode() : 0) + _bounds.hashCode() + 
				Integer.valueOf(_firstCharacterIndex).hashCode() + 
				Integer.valueOf(_lastCharacterIndex).hashCode() + 
				_actualBaseStartPoint.hashCode() +
				_actualBaseEndPoint.hashCode());
		
		return hash;
	}
}
