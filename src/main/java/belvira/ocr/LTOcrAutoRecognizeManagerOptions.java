/*
 * Holds four manager options in public fields, each starting at false or zero.
 */
package belvira.ocr;

class LTOcrAutoRecognizeManagerOptions
{
	public boolean UseThreads;
	public long TraceCallback;
	public int JobErrorMode;
	public int PreprocessPageCommands;
}
