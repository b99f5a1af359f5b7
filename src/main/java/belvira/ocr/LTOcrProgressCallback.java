/*
 * Pairs two int fields, callback and userData, both zero on creation.
 */
package belvira.ocr;

class LTOcrProgressCallback
{
	public int callback;
	public int userData;
	public LTOcrProgressCallback()
	{
		callback = 0;
		userData = 0;
	}
}
