/*
 * Bundles a stream with a dispose flag and its raster stream redirects.
 */
package belvira.ocr;

import belvira.ILeadStream;
import belvira.internal.RasterStreamRedirects;

class StreamRedirectData
{
	public ILeadStream stream;
	public boolean disposeStream;
	public RasterStreamRedirects redirects;
}
