/*
 * Operation codes 0 to 9 reported with progress, one per processing stage; Last repeats 9, the
 * value of RecognizeOMR.
 */
package belvira.ocr;

enum L_OcrProgressOperation
{
	LoadImage(0),
	SaveImage(1),
	PreprocessImage(2),
	AutoZone(3),
	Recognize(4),
	SaveDocumentPrepare(5),
	SaveDocument(6),
	SaveDocumentConvertImage(7),
	Formatting(8),
	RecognizeOMR(9),
	Last(9);

	private int intValue;

	private L_OcrProgressOperation(int intValue)
	{
		this.intValue = intValue;	  
	}

	public int getValue()
	{
		return intValue;
	}
}
