/*
 * Holds a status, a job value and a completion flag, all zero or false by default.
 */
package belvira.ocr;

class LTOcrAutoRecognizeRunJobCallbackData
{
	public int Status;
	public long Job;
	public boolean IsCompleted;
}
