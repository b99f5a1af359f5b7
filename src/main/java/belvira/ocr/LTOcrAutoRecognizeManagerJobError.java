/*
 * Records the image page number, operation and error code of one job error; the no-argument
 * constructor leaves all three at 0.
 */
package belvira.ocr;

class LTOcrAutoRecognizeManagerJobError
{

	public int ImagePageNumber;
	public int Operation;
	public int ErrorCode;

	public LTOcrAutoRecognizeManagerJobError()
	{
	}

	public LTOcrAutoRecognizeManagerJobError(int imagePageNumber, int operation, int errorCode)
	{
		ImagePageNumber = imagePageNumber;
		Operation = operation;
		ErrorCode = errorCode;
	}
}
