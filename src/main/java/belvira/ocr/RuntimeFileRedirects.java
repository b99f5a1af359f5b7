/*
 * Bridges the native engine's runtime-file requests to the user's OcrRuntimeFileCallbackListener.
 * start registers this object as the native callback and keeps the returned thunk, which stop
 * hands back to unregister. For each request, OcrRuntimeFileCallback wraps the native record, asks
 * the listener, and copies back any full path. On OPEN it records the listener's stream in
 * _streams under the request GUID and starts stream redirects over it. On CLOSE it stops those
 * redirects, closes any in-memory copy it made, and removes the entry.
 */
package belvira.ocr;

import java.util.HashMap;

import belvira.ILeadStream;
import belvira.LeadDynamicStream;
import belvira.LeadSeekOrigin;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.internal.RasterStreamRedirects;

class RuntimeFileRedirects {

	private long _runtimeFileCallbackThunk;
	private OcrEngine _ocrEngine;
	private HashMap<String, StreamRedirectData> _streams;

	public RuntimeFileRedirects(OcrEngine ocrEngine) {
		_ocrEngine = ocrEngine;
		_runtimeFileCallbackThunk = 0;
		_streams = new HashMap<>();
	}
	
	public void start() {
		_runtimeFileCallbackThunk = Ltocr.OcrEngineSetRuntimeFileCallback(_ocrEngine.getOcrEngineHandle(),
				this, 0);

		// A zero thunk means registration failed, and it is reported as INVALID_PARAMETER.
		if ((_runtimeFileCallbackThunk == 0))
		{
			RasterException.checkErrorCode(RasterExceptionCode.INVALID_PARAMETER);
		}
	}
	
	public void stop() {
		// Calling stop without a successful start, or calling it twice, does nothing, because the
		// thunk is zero.
		if ((_runtimeFileCallbackThunk == 0))
		{
			return;
		}
		Ltocr.OcrEngineSetRuntimeFileCallback(_ocrEngine.getOcrEngineHandle(), null, _runtimeFileCallbackThunk);
		_runtimeFileCallbackThunk = 0;
	}

	// Copies a non-seekable stream into a seekable in-memory stream
	private static ILeadStream readStream(ILeadStream source) {
		LeadDynamicStream target = new LeadDynamicStream();

	    // Reads in 128 KiB chunks until a read returns zero or less, then rewinds the copy so the
	    // engine reads it from byte 0.
	    final int BUFFER_SIZE = 131072;
		byte[] buffer = new byte[BUFFER_SIZE];
		int bytes = 0;
		do {
			bytes = source.read(buffer, BUFFER_SIZE);
			if (bytes > 0) {			
				target.write(buffer, bytes);
			}
		} while (bytes > 0);
		
		target.seek(LeadSeekOrigin.BEGIN, 0);

		return target;
	}
	
	// returning RasterExceptionCode value
	public int OcrRuntimeFileCallback(long engine, LTOcrRuntimeFile runtimeFile) {
		OcrRuntimeFileCallbackListener runtimeFileCallback = _ocrEngine.getRuntimeFileCallback();
		if (runtimeFileCallback == null)
        	throw new IllegalStateException("Cannot find runtime file callback");
		
		OcrRuntimeFile ocrRuntimeFile = new OcrRuntimeFile(
				runtimeFile.FileName,
				runtimeFile.Guid,
						Helper.mapOcrRuntimeFileMode(runtimeFile.Mode));		
		String guid = ocrRuntimeFile.getGuid();

		// On CLOSE, the stream handed out for this GUID at OPEN is attached so the listener can
		// see which stream is being closed.
		if (ocrRuntimeFile.getMode() == OcrRuntimeFileMode.CLOSE) {
			assert(!Helper.isNullOrEmpty(guid));
			if (_streams.containsKey(guid)) {
				StreamRedirectData streamData = _streams.get(guid);
				ocrRuntimeFile.setStream(streamData.stream);
			}
		}

		RasterExceptionCode res = runtimeFileCallback.onCallback(_ocrEngine, ocrRuntimeFile);

		// The native full path is overwritten only when the listener set one.
		if(ocrRuntimeFile.getFullPath() != null)
			runtimeFile.FullPath = ocrRuntimeFile.getFullPath();
		
		if (ocrRuntimeFile.getMode() == OcrRuntimeFileMode.OPEN) {

			ILeadStream stream = ocrRuntimeFile.getStream();
			if (res == RasterExceptionCode.SUCCESS && stream != null) {
				if (!stream.canRead()) {
					throw new IllegalStateException("Stream is not readable");
				}

				// Check if it's seekable
				StreamRedirectData streamData = new StreamRedirectData();
				// A non-seekable stream is copied into memory and marked for disposal at CLOSE; a
				// seekable stream from the listener is used directly and is never closed here.
				if (!stream.canSeek()) {
					streamData.stream = readStream(stream);
					streamData.disposeStream = true;
				} else {
					streamData.stream = stream;
					streamData.disposeStream = false;
				}

				streamData.redirects = new RasterStreamRedirects();
				streamData.redirects.start(streamData.stream);

				assert(!Helper.isNullOrEmpty(guid));
				_streams.put(guid, streamData);
				
			}
		} else if (ocrRuntimeFile.getMode() == OcrRuntimeFileMode.CLOSE) {

			assert(!Helper.isNullOrEmpty(guid));
			// A CLOSE for a GUID with no recorded stream, such as an OPEN that failed or returned
			// no stream, only reaches the listener.
			if (_streams.containsKey(guid)) {
				StreamRedirectData streamData = _streams.get(guid);
				assert(streamData != null && streamData.redirects != null);
				streamData.redirects.stop(false);

				if (streamData.disposeStream && (streamData.stream != null)) {
					try {
						streamData.stream.close();
					}
					catch (Throwable t) {
						throw RasterException.fromThrowable(t);
					}					
				}

				streamData.stream = null;

				// Remove stream from list, we are done with it
				_streams.remove(guid);
			}
		}
		return res.getValue();
	}
}
