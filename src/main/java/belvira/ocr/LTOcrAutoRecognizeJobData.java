/*
 * Holds, in public fields, the image, document and zones file names, a page range, a format and a
 * job name for one recognition job.
 */
package belvira.ocr;

class LTOcrAutoRecognizeJobData
{
	public String ImageFileName;
	public int FirstPageNumber;
	public int LastPageNumber;
	public String DocumentFileName;
	public int Format;
	public String ZonesFileName;
	public String JobName;
}
