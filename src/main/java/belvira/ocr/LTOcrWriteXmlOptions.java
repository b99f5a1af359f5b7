/*
 * Holds XML output settings, defaulting to UTF-8 encoding, unformatted output (0) and an empty
 * indent string.
 */
package belvira.ocr;

class LTOcrWriteXmlOptions
{
	public int _Encoding;
	public int _Formatted;
	public String _Indent;

	public LTOcrWriteXmlOptions()
	{
		_Encoding = L_OcrXmlEncoding.L_OcrXmlEncoding_UTF8.getValue();
		_Formatted = 0;
		_Indent = "";
	}
}
