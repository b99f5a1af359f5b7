/*
 * Pairs two int fields, callback and userData, both set to zero on creation.
 */
package belvira.ocr;

class LTOcrPageBitmapChangedCallback
{
	public int callback;
	public int userData;

	public LTOcrPageBitmapChangedCallback()
	{
		callback = 0;
		userData = 0;
	}
}
