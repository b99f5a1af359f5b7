/*
 * Carries a progress percentage from its source, plus a cancel flag that starts false and that any
 * holder of the event object can set and read back.
 */
package belvira.ocr;

import java.util.EventObject;

public class DocumentProgressEventArgs extends EventObject
{

	private static final long serialVersionUID = 1L;

	private int _percentage;
	private boolean _cancel;

	public DocumentProgressEventArgs(Object source, int percentage)
	{
		super(source);
		_percentage = percentage;
	}

	public int getPercentage()
	{
	 return _percentage;
	}

	public boolean getCancel()
	{
		return _cancel;
	}
	
	public void setCancel(boolean value)
	{
		_cancel = value;
	}
	
}
