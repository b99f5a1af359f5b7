package belvira.ocr;

/**
 * This class represents a single character that is recognized by OCR engines.
 */

public class OcrCharacter 
{
	private char _code;
	private int _confidence;
	private boolean _wordIsCertain;
	private char _guessCode2;
	private char _guessCode3;
	private int _guessConfidence1;
	private int _guessConfidence2;
	private belvira.LeadRect _bounds;
	/**
	 * Position and font style hold bit flags as a plain int, so combined values such as
	 * END_OF_LINE | END_OF_WORD can be stored; the defaults are NONE and REGULAR.
	 */
	private int _position = OcrCharacterPosition.NONE.getValue();
	private int _base;
	private int _actualBase;
	private int _cellIndex;
	private int _leadingSpaces;
	private int _leadingSpacesConfidence;
	private float _fontSize;
	private int _fontStyle = OcrCharacterFontStyle.REGULAR.getValue();
	private belvira.RasterColor _color;
	private belvira.RasterColor _backgroundColor;
	private String _language1;
	private String _language2;
	private int _rotationAngle;
	
	/**
	 * Gets the top guess character for the character.
	 * @return 	The top guess character for the character.
	 */
	public char getCode() {
		return _code;
	}
	
	/**
	 * Sets the top guess character for the character.
	 * @param code The top guess character for the character.
	 */
	public void setCode(char code) {
		this._code = code;
	}
	

	/**
	 * Gets the accuracy percentage of the top guess character identification. The value of this property ranges from 0 to 100.
	 * @return The accuracy percentage of the top guess character identification.
	 */
	public int getConfidence() {
		return _confidence;
	}
	
	/**
	 * Sets the accuracy percentage of the top guess character identification. The value of this property ranges from 0 to 100.
	 * @param confidence The accuracy percentage of the top guess character identification. The value of this property ranges from 0 to 100.
	 */
	public void setConfidence(int confidence) {
		if (confidence < 0 || confidence > 100)
			throw new IllegalArgumentException("'confidence' must be a value between 0 and 100");
		this._confidence = confidence;
	}
	
	/**
	 * Gets the accuracy percentage of the second guess character identification. The value of this property ranges from 0 to 100.
	 * @return The accuracy percentage of the second guess character identification.
	 */
	public int getGuessConfidence1() {
		return _guessConfidence1;
	}
	
	/**
	 * Sets the accuracy percentage of the second guess character identification. The value of this property ranges from 0 to 100.
	 * @param guessConfidence1 The accuracy percentage of the second guess character identification. The value of this property ranges from 0 to 100.
	 */
	public void setGuessConfidence1(int guessConfidence1) {
		if (guessConfidence1 < 0 || guessConfidence1 > 100)
			throw new IllegalArgumentException("'guessConfidence1' must be a value between 0 and 100");
		this._guessConfidence1 = guessConfidence1;
	}


	/**
	 * Gets the accuracy percentage of the third guess character identification. The value of this property ranges from 0 to 100.
	 * @return The accuracy percentage of the third guess character identification.
	 */
	public int getGuessConfidence2() {
		return _guessConfidence2;
	}

	/**
	 * Sets the accuracy percentage of the third guess character identification. The value of this property ranges from 0 to 100.
	 * @param guessConfidence2 The accuracy percentage of the third guess character identification. The value of this property ranges from 0 to 100.
	 */
	public void setGuessConfidence2(int guessConfidence2) {
		if (guessConfidence2 < 0 || guessConfidence2 > 100)
			throw new IllegalArgumentException("'guessConfidence2' must be a value between 0 and 100");
		this._guessConfidence2 = guessConfidence2;
	}

	/**
	 * Gets a value that indicates whether the word containing this character is certain.
	 * @return	True if the word containing this character is certain, otherwise false.
	 */
	public boolean getWordIsCertain() {
		return _wordIsCertain;
	}

	/**
	 * Sets a value that indicates whether the word containing this character is certain.
	 * @param wordIsCertain	True if the word containing this character is certain, otherwise false.
	 */
	public void setWordIsCertain(boolean wordIsCertain) {
		this._wordIsCertain = wordIsCertain;
	}

	
	/**
	 * Gets the second guess character for the character.
	 * @return	The second guess character for the character.
	 */
	public char getGuessCode2() {
		return _guessCode2;
	}

	/**
	 * Sets the second guess character for the character.
	 * @param guessCode2	The second guess character for the character.
	 */
	public void setGuessCode2(char guessCode2) {
		this._guessCode2 = guessCode2;
	}
	
	
	/**
	 * Gets the third guess character for the character.
	 * @return	The third guess character for the character.
	 */
	public char getGuessCode3() {
		return _guessCode3;
	}

	/**
	 * Sets the third guess character for the character.
	 * @param guessCode3	The third guess character for the character.
	 */
	public void setGuessCode3(char guessCode3) {
		this._guessCode3 = guessCode3;
	}
	
	/**
	 * Gets the coordinates of the enclosing rectangle of character.
	 * @return	The coordinates of the enclosing rectangle of character.
	 */
	public belvira.LeadRect getBounds() {
		// A copy is returned and stored so that callers cannot change this character's rectangle
		// through a shared reference.
		return _bounds.clone();
	}

	/**
	 * Sets the coordinates of the enclosing rectangle of character.
	 * @param bounds	The coordinates of the enclosing rectangle of character.
	 */
	public void setBounds(belvira.LeadRect bounds) {
		// Throws if bounds is null, because clone is called on it.
		this._bounds = bounds.clone();
	}
	
	/**
	 * Gets a value that specifies the line and word context character.  Character sets this value according to predefined attributes of 
	 * the OcrCharacterPosition enumeration.
	 * @see OcrCharacterPosition
	 * @return	Flags that line and word context of character.
	 */
	public int getPosition() {
		return _position;
	}
	
	/**
	 * Sets a value that specifies the line and word context character. Character sets this value according to predefined attributes of 
	 * the OcrCharacterPosition enumeration.
	 * @see OcrCharacterPosition
	 * @param position 	Flags that line and word context of character.
	 */
	public void setPosition(int position) {
		// No validation is done here, so any int, including combinations or unknown bits, is
		// accepted.
		this._position = position;
	}

	/**
	 * Gets a value that specifies theoretical base of the character. i.e., the line that the character should be on.
	 * @return	The theoretical base of the character.
	 */
	public int getBase() {
		return _base;
	}
	
	/**
	 * Sets a value that specifies theoretical base of the character. i.e., the line that the character should be on. 
	 * @param base The theoretical base of the character.
	 */
	public void setBase(int base) {
		this._base = base;
	}

	/**
	 * Gets a value that specifies actual base of the character. i.e., the line that the character is on. 
	 * Note that in the case that a character is on a skewed line the ActualBase can be different than the base.
	 * @return	The actual base of the character.
	 */
	public int getActualBase() {
		return _actualBase;
	}

	/**
	 * Sets a value that specifies actual base of the character. i.e., the line that the character is on. 
	 * Note that in the case that a character is on a skewed line the ActualBase can be different than the base.
	 * @param actualBase 	The actual base of the character.
	 */
	public void setActualBase(int actualBase) {
		this._actualBase = actualBase;
	}
	
	/**
	 * Gets a value that can be used to identify the cell the character is in.
	 * @return Identifies the cell the character is in. This value ranges from 0 to 65535.
	 */
	public int getCellIndex() {
		return _cellIndex;
	}

	/**
	 * Sets a value that can be used to identify the cell the character is in.
	 * @param cellIndex 	Identifies the cell the character is in. This should be from 0 to 65535.
	 */
	public void setCellIndex(int cellIndex) {
		if (cellIndex < 0 || cellIndex > 65535)
			throw new IllegalArgumentException("'cellIndex' must be a value between 0 and 65535");
		this._cellIndex = cellIndex;
	}


	/**
	 * Gets a value that specifies the number of leading spaces before the character. This value ranges from 0 to 255.
	 * @return	The number of leading spaces before the character.
	 */
	public int getLeadingSpaces() {
		return _leadingSpaces;
	}
	
	/**
	 * Sets a value that specifies the number of leading spaces before the character. This value ranges from 0 to 255.
	 * @param leadingSpaces	The number of leading spaces before the character.
	 */
	public void setLeadingSpaces(int leadingSpaces) {
		if (leadingSpaces < 0 || leadingSpaces > 255)
			throw new IllegalArgumentException("'leadingSpaces' must be a value between 0 and 255");
		this._leadingSpaces = leadingSpaces;
	}
	
	/**
	 * Gets a value that specifies accuracy of the Leading Spaces guess. The value of this property ranges from 0 to 100.
	 * @return	The accuracy of the Leading Spaces guess.
	 */
	public int getLeadingSpacesConfidence() {
		return _leadingSpacesConfidence;
	}
	
	/**
	 * Sets a value that specifies accuracy of the Leading Spaces guess. The value of this property ranges from 0 to 100.
	 * @param leadingSpacesConfidence	The accuracy of the Leading Spaces guess.
	 */
	public void setLeadingSpacesConfidence(int leadingSpacesConfidence) {
		if (leadingSpacesConfidence < 0 || leadingSpacesConfidence > 100)
			throw new IllegalArgumentException("'leadingSpacesConfidence' must be a value between 0 and 100");
		this._leadingSpacesConfidence = leadingSpacesConfidence;
	}
	
	/**
	 * Gets a value that specifies height of the character in points.
	 * @return 	The height of the character in points.
	 */
	public float getFontSize() {
		return _fontSize;
	}
	
	/**
	 * Sets a value that specifies height of the character in points.
	 * @param fontSize	The height of the character in points.
	 */
	public void setFontSize(float fontSize) {
		this._fontSize = fontSize;
	}
	
	/**
	 * Gets a value that specifies font style of the character. Character sets this value according to predefined attributes of the OcrCharacterFontStyle enumeration.
	 * @see OcrCharacterFontStyle
	 * @return	Flags that specify font style of the character.
	 */
	public int getFontStyle() {
		return _fontStyle;
	}
	
	/**
	 * Sets a value that specifies font style of the character. Character sets this value according to predefined attributes of the OcrCharacterFontStyle enumeration.
	 * @param fontStyle	Flags that specify font style of the character. 
	 */
	public void setFontStyle(int fontStyle) {
		// Accepts any combination of OcrCharacterFontStyle flags, for example BOLD | ITALIC gives
		// 0x0003.
		this._fontStyle = fontStyle;
	}
	
	/**
	 * Gets the color of the character. The default color is black.
	 * @return	The color of the character.
	 */
	public belvira.RasterColor getColor() {
		// Returns the stored instance itself, so changes made to it by the caller affect this
		// character.
		return _color;
	}
	
	/**
	 * Sets the color of the character.
	 * @param color	The color of the character.
	 */
	public void setColor(belvira.RasterColor color) {
		// Stored as given, so a null color makes equals and hashCode throw later.
		this._color = color;
	}
	
	/**
	 * Gets the general background color of the character. The default color is black.
	 * @return The general background color of the character.
	 */
	public belvira.RasterColor getBackgroundColor() {
		return _backgroundColor;
	}
	
	/**
	 * Sets the general background color of the character.
	 * @param backgroundColor 	The general background color of the character. 
	 */
	public void setBackgroundColor(belvira.RasterColor backgroundColor) {
		this._backgroundColor = backgroundColor;
	}
	
	/**
	 * Gets the first language that maybe used to recognize this character.
	 * @return The first language that maybe used to recognize this character.
	 */
	public String getLanguage1() {
		return _language1;
	}
	
	/**
	 * Sets the first language that maybe used to recognize this character.
	 * @param language1	The first language that maybe used to recognize this character.
	 */
	public void setLanguage1(String language1) {
		// Stored as given; a null value is handled by equals through Objects.equals, but hashCode
		// will throw.
		this._language1 = language1;
	}
	

	/**
	 * Gets the second language that maybe used to recognize this character.
	 * @return	The second language that maybe used to recognize this character.
	 */
	public String getLanguage2() {
		return _language2;
	}
	
	/**
	 * Sets the second language that maybe used to recognize this character.
	 * @param language2	The second language that maybe used to recognize this character.
	 */
	public void setLanguage2(String language2) {
		this._language2 = language2;
	}
	
	/**
	 * Gets the angle in degrees that this character should rotate by, to make it align with the base line of the page.
	 * @return The angle in degrees that this character should rotate by.
	 */
	public int getRotationAngle() {
		return _rotationAngle;
	}
	
	/**
	 * Sets the angle in degrees that this character should rotate by, to make it align with the base line of the page.
	 * @param rotationAngle The angle in degrees that this character should rotate by.
	 */
	public void setRotationAngle(int rotationAngle) {
		this._rotationAngle = rotationAngle;
	}

	/**
	 * Instantiates a new OcrCharacter instance with default values.
	 */
	public OcrCharacter()
	{
		// The code and both guess codes start as a space character, and the bounds and colors
		// start as zero values, so a new instance can be compared and hashed without null checks.
		_code = '\u0020';
		_confidence = 0;
		_wordIsCertain = false;
		_guessConfidence1  = 0;
		_guessConfidence2 = 0;
		_guessCode2 = '\u0020';
		_guessCode3 = '\u0020';
		_bounds = new belvira.LeadRect(0, 0, 0, 0);
		_position = OcrCharacterPosition.NONE.getValue();
		_base = 0;
		_actualBase = 0;
		_cellIndex = 0;
		_leadingSpaces = 0;
		_leadingSpacesConfidence = 0;
		_fontSize = 0;
		_fontStyle = OcrCharacterFontStyle.REGULAR.getValue();
		_color = new belvira.RasterColor(0, 0, 0);
		_backgroundColor = new belvira.RasterColor(0, 0, 0);
		_language1 = "";
		_language2 = "";
	}
	
	/**
	 * Builds a copy in which bounds and both colors are cloned and the remaining fields are
	 * primitives or strings, so the copy does not share mutable state with this instance.
	 */
	OcrCharacter internalClone()
	{
		OcrCharacter ocrChar = new OcrCharacter();
		
		ocrChar._code = this._code;
		ocrChar._confidence = this._confidence;
		ocrChar._wordIsCertain = this._wordIsCertain;
		ocrChar._guessConfidence1 = this._guessConfidence1;
		ocrChar._guessConfidence2 = this._guessConfidence2;
		ocrChar._guessCode2 = this._guessCode2;
		ocrChar._guessCode3 = this._guessCode3;
		ocrChar._bounds = this._bounds.clone();
		ocrChar._position = this._position;
		ocrChar._base = this._base;
		ocrChar._actualBase = this._actualBase;
		ocrChar._cellIndex = this._cellIndex;
		ocrChar._leadingSpaces = this._leadingSpaces;
		ocrChar._leadingSpacesConfidence = this._leadingSpacesConfidence;
		ocrChar._fontSize = this._fontSize;
		ocrChar._fontStyle = this._fontStyle;
		ocrChar._color = this._color.clone();
		ocrChar._backgroundColor = this._backgroundColor.clone();
		ocrChar._language1 = this._language1;
		ocrChar._language2 = this._language2;
		ocrChar._rotationAngle = this._rotationAngle;
		
		return ocrChar;
	}
	
	/**
	 * Creates a deep copy of the current object.
	 */
	public OcrCharacter clone()
	{
		return internalClone();
	}

	@Override
	public boolean equals(Object obj) {
		// Matching the exact class rather than using instanceof keeps equals symmetric if
		// subclasses are ever added.
		if (obj == null || obj.getClass() != OcrCharacter.class)
			return false;
		
		OcrCharacter character = (OcrCharacter)obj;
		
		// Every field takes part in the comparison, so a change to any one setter value makes two
		// characters unequal.
		boolean ret = character._code == this._code &&
			character._confidence == this._confidence &&
			character._wordIsCertain == this._wordIsCertain &&
			character._guessConfidence1 == this._guessConfidence1 &&
			character._guessConfidence2 == this._guessConfidence2 &&
			character._guessCode2 == this._guessCode2 &&
			character._guessCode3 == this._guessCode3 &&
			character._bounds.equals(this._bounds) &&
			character._position == this._position &&
			character._base == this._base &&
			character._actualBase == this._actualBase &&
			character._cellIndex == this._cellIndex &&
			character._leadingSpaces == this._leadingSpaces &&
			character._leadingSpacesConfidence == this._leadingSpacesConfidence &&
			character._fontSize == this._fontSize &&
			character._fontStyle == this._fontStyle &&
			character._color.equals(this._color) &&
			character._backgroundColor.equals(this._backgroundColor) &&
			java.util.Objects.equals(character._language1, this._language1) &&
			java.util.Objects.equals(character._language2, this._language2) &&
			character._rotationAngle == this._rotationAngle;
		return ret;
		
	}

	/**
	 * Returns a String that represents the current object.
	 */
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		
		builder.append(this.getCode() + " ");
		builder.append(this.getConfidence() + " ");
		builder.append(this.getWordIsCertain() + " ");
		builder.append(this.getGuessConfidence1() + " ");
		builder.append(this.getGuessConfidence2() + " ");
		builder.append(this.getGuessCode2() + " ");
		builder.append(this.getGuessCode3() + " ");
		builder.append(this.getBounds().toString() + " ");
		builder.append(this.getPosition() + " ");
		builder.append(this.getBase() + " ");
		builder.append(this.getActualBase() + " ");
		builder.append(this.getCellIndex() + " ");
		builder.append(this.getLeadingSpaces() + " ");
		builder.append(this.getLeadingSpacesConfidence() + " ");
		builder.append(this.getFontSize() + " ");
		builder.append(this.getFontStyle() + " ");
		builder.append(this.getColor() + " ");
		builder.append(this.getBackgroundColor() + " ");
		builder.append(this.getLanguage1() + " ");
		builder.append(this.getLanguage2() + " ");
		builder.append(this.getRotationAngle() + " ");
		
		return builder.toString();
	}

	@Override
	public int hashCode() {
		// The hash is the sum of the hashes of every field that equals compares, so equal
		// characters always produce equal hashes. Null colors, null bounds or null languages would
		// throw here.
		int hash =  Character.valueOf(_code).hashCode() 
				  + Integer.valueOf(_confidence).hashCode() 
				  + Boolean.valueOf(_wordIsCertain).hashCode() + Integer.valueOf(_guessConfidence1).hashCode() 
				  + Integer.valueOf(_guessConfidence2).hashCode() + Character.valueOf(_guessCode2).hashCode() 
				  + Character.valueOf(_guessCode3).hashCode() + _bounds.hashCode() 
				  + Integer.valueOf(_position).hashCode() + Integer.valueOf(_base).hashCode() 
				  + Integer.valueOf(_actualBase).hashCode() + Integer.valueOf(_cellIndex).hashCode() 
				  + Integer.valueOf(_leadingSpaces).hashCode() + Integer.valueOf(_leadingSpacesConfidence).hashCode() 
				  + Float.valueOf(_fontSize).hashCode() + Integer.valueOf(_fontStyle).hashCode() 
				  + _color.hashCode() + _backgroundColor.hashCode() + _language1.hashCode() 
				  + _language2.hashCode() + Integer.valueOf(_rotationAngle).hashCode();
		return hash;
	}
}
