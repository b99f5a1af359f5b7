/*
 * Plain holder of the values for one job operation callback; every field starts at its Java
 * default.
 */
package belvira.ocr;

class LTOcrAutoRecognizeJobOperationCallbackData
{
	public int Status;
	public long Job;
	public boolean IsPostOperation;
	public int Operation;
	public long PageBitmap;
	public long Document;
	public long Page;
	public int ImagePageNumber;
	public int Format;
}
