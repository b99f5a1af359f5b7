/*
 * XML encodings, UTF-8 as 0 and UTF-16 as 1; LTOcrWriteXmlOptions defaults to 0.
 */
package belvira.ocr;

enum L_OcrXmlEncoding
{
	L_OcrXmlEncoding_UTF8(0),
	L_OcrXmlEncoding_UTF16(1);

	private int intValue;

	private L_OcrXmlEncoding(int intValue)
	{
		this.intValue = intValue;	  
	}

	public int getValue()
	{
		return intValue;
	}
}
