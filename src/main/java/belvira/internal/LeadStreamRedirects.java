package belvira.internal;

import belvira.ILeadStream;

/**
 * A redirect of the name "Stream" to one stream, started by start and ended by dispose.
 */
public class LeadStreamRedirects {
	private final ILeadStream _stream;
	private final boolean _closeStream;
	private final RasterStreamRedirects _redirects = new RasterStreamRedirects();

	/**
	 * With closeStream true, dispose also closes the stream.
	 */
	public LeadStreamRedirects(ILeadStream stream, boolean closeStream) {
		_stream = stream;
		_closeStream = closeStream;
	}

	/**
	 * Starts on the calling thread; dispose restores the previous redirect only on that same
	 * thread.
	 */
	public void start() {
		_redirects.start(_stream);
	}

	public void dispose() {
		_redirects.stop(_closeStream);
	}
}
