/*
 * Holds a file name, a Guid string, a mode and a full path, left null or zero.
 */
package belvira.ocr;

class LTOcrRuntimeFile
{
	public String FileName;
	public String Guid;
	public int Mode;
	public String FullPath;

	public LTOcrRuntimeFile()
	{
	}
}
