package belvira.ocr;

/**
 * Default is UTF8, not formatted, with a null indent.
 */
public class OcrWriteXmlOptions {
	
	public OcrWriteXmlOptions() {
		// Delegates so defaults live in one place.
		this(OcrXmlEncoding.UTF8, false, null);
	}
	
	/**
	 * Creates a new instance of the OcrWriteXmlOptions class with the specified options.
	 * @param encoding The encoding used to write the XML content.
	 * @param formatted If true, the XML content will be formatted prior to saving; otherwise if false it will not be formatted.
	 * @param indent The characters used when formatting.
	 */
	public OcrWriteXmlOptions(OcrXmlEncoding encoding, boolean formatted, String indent) {
		this._encoding = encoding;
		this._formatted = formatted;
		// Indent is stored as given, including null; nothing here checks it against formatted.
		this._indent = indent;
	}
	
	
	/** Gets the encoding used to write the XML content. 
	 * @return The encoding used to write the XML content.*/
	public OcrXmlEncoding getEncoding() {
		return this._encoding;
	}
	
	
	/** Sets the encoding used to write the XML content.
	 * @param value The encoding used to write the XML content.*/
	public void setEncoding(OcrXmlEncoding value) {
		this._encoding = value;
	}
	
	
	/**
	 * Gets a value indicating whether the XML content will be formatted prior to saving.
	 * @return true if the XML content will be formatted prior to saving; otherwise, false.
	 */
	public boolean isFormatted() {
		return this._formatted;
	}
	
	
	/**
	 * Sets a value indicating whether the XML content will be formatted prior to saving.
	 * @param value true if the XML content will be formatted prior to saving; otherwise, false.
	 */
	public void setFormatted(boolean value) {
		this._formatted = value;
	}
	
	
	/** 
	 * Gets characters used to indent when formatting.
	 * @return The characters used to indent when formatting.
	 */
	public String getIndent() {
		return this._indent;
	}
	
	
	/**
	 * Sets characters used to indent when formatting.
	 * @param value The characters used to indent when formatting. 
	 */
	public void setIndent(String value) {
		this._indent = value;
	}
	
	
	private OcrXmlEncoding _encoding;
	private boolean _formatted;
	private String _indent;
}
