/*
 * Wraps the native auto-recognize manager handle that an OcrEngine supplies, and runs OCR jobs
 * through native calls, either synchronously or asynchronously. Jobs are built from image and
 * document file names or streams. Before every run, prepareRunJob copies the Java-side settings
 * into the native options: threading, trace callback, error mode and preprocess commands.
 * Registering listeners lazily hooks native callbacks. The native side then calls
 * ocrAutoRecognizeRunJobCallback and ocrAutoRecognizeJobOperationCallback, which map native job
 * handles back to managed jobs, fire events, and turn a listener's ABORT status into a user-abort
 * return code. The package-private initialize must run before any public member is used, and
 * deInitialize releases the callbacks.
 */
package belvira.ocr;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import belvira.ArgumentNullException;
import belvira.ArgumentOutOfRangeException;
import belvira.ILeadStream;
import belvira.L_ERROR;
import belvira.RasterException;
import belvira.RasterImage;
import belvira.document.writer.DocumentFormat;
import belvira.ltkrn;

public class OcrAutoRecognizeManager {

	/**
	 * Every run overload builds job data with first page 1, last page -1 and no user data. It runs
	 * the job without applying the job error mode, so any code other than success or user abort is
	 * handed to ExceptionHelper.check.
	 */
	public void run(String imageFileName, String documentFileName,
			DocumentFormat format, String zonesFileName) {
		doRun(imageFileName, null, 1, -1, documentFileName, null,
				zonesFileName, format);
	}

	public void run(ILeadStream imageStream, String documentFileName,
			DocumentFormat format, String zonesFileName) {
		doRun(null, imageStream, 1, -1, documentFileName, null, zonesFileName,
				format);
	}

	public void run(ILeadStream imageStream, ILeadStream documentStream,
			DocumentFormat format) {
		doRun(null, imageStream, 1, -1, null, documentStream, null, format);
	}

	public void run(String imageFileName, ILeadStream documentStream,
			DocumentFormat format) {
		doRun(imageFileName, null, 1, -1, null, documentStream, null, format);
	}

	/**
	 * Like most public members, this requires the engine to be started (checkIfOk). The flag is
	 * only read in prepareRunJob, so a change takes effect on the next run.
	 */
	public boolean getEnableTrace() {
		checkIfOk();
		return _enableTrace;
	}

	public void setEnableTrace(boolean value) {
		checkIfOk();
		_enableTrace = value;
	}

	private static final Logger _logger = Logger
			.getLogger(OcrAutoRecognizeManager.class.getName());

	public static Logger getLogger() {
		return _logger;
	}

	/**
	 * The mode is consulted by runJob through doRunJob, and it is also written into the native
	 * options before each run.
	 */
	public OcrAutoRecognizeManagerJobErrorMode getJobErrorMode() {
		checkIfOk();
		return _jobErrorMode;
	}

	public void setJobErrorMode(OcrAutoRecognizeManagerJobErrorMode value) {
		checkIfOk();
		_jobErrorMode = value;
	}

	/**
	 * The started and completed lists share one native run-job callback, hooked through
	 * hookRunEvent.
	 */
	private Vector<OcrAutoRecognizeRunJobListener> _jobStartedListener = new Vector<OcrAutoRecognizeRunJobListener>();

	/**
	 * A listener that is already present is ignored. hookRunEvent does nothing if the callback is
	 * already registered, so repeated adds register only once.
	 */
	public synchronized void addJobStartedListener(
			OcrAutoRecognizeRunJobListener listener) {
		if (!_jobStartedListener.contains(listener)) {
			_jobStartedListener.addElement(listener);
			hookRunEvent(true);
		}
	}

	/**
	 * The shared native callback is unhooked only when both the started and the completed lists
	 * are empty.
	 */
	public synchronized void removeJobStartedListener(
			OcrAutoRecognizeRunJobListener listener) {
		if (_jobStartedListener.contains(listener)) {
			_jobStartedListener.removeElement(listener);
			if (_jobStartedListener.size() == 0
					&& _jobCompletedListener.size() == 0) {
				hookRunEvent(false);
			}
		}
	}

	/**
	 * Synchronized on the manager, so a listener added or removed from another thread waits until
	 * the current dispatch finishes.
	 */
	private synchronized void fireJobStarted(OcrAutoRecognizeRunJobEvent event) {
		for (OcrAutoRecognizeRunJobListener listener : _jobStartedListener) {
			listener.onJob(event);
		}
	}

	private Vector<OcrAutoRecognizeRunJobListener> _jobCompletedListener = new Vector<OcrAutoRecognizeRunJobListener>();

	public synchronized void addJobCompletedListener(
			OcrAutoRecognizeRunJobListener listener) {
		if (!_jobCompletedListener.contains(listener)) {
			_jobCompletedListener.addElement(listener);
			hookRunEvent(true);
		}
	}

	public synchronized void removeJobCompletedListener(
			OcrAutoRecognizeRunJobListener listener) {
		if (_jobCompletedListener.contains(listener)) {
			_jobCompletedListener.removeElement(listener);
			if (_jobStartedListener.size() == 0
					&& _jobCompletedListener.size() == 0) {
				hookRunEvent(false);
			}
		}
	}

	private synchronized void fireJobCompleted(OcrAutoRecognizeRunJobEvent event) {
		for (OcrAutoRecognizeRunJobListener listener : _jobCompletedListener) {
			listener.onJob(event);
		}
	}

	/**
	 * Operation listeners have their own native callback, separate from the run-job hook.
	 */
	private Vector<OcrAutoRecognizeJobOperationListener> _jobOperationListener = new Vector<OcrAutoRecognizeJobOperationListener>();

	public synchronized void addJobOperationListener(
			OcrAutoRecognizeJobOperationListener listener) {
		if (!_jobOperationListener.contains(listener)) {
			_jobOperationListener.addElement(listener);
			hookOperationEvent(true);
		}
	}

	public synchronized void removeJobOperationListener(
			OcrAutoRecognizeJobOperationListener listener) {
		if (_jobOperationListener.contains(listener)) {
			_jobOperationListener.removeElement(listener);
			if (_jobOperationListener.size() == 0) {
				hookOperationEvent(false);
			}
		}
	}

	private synchronized void fireJobOperation(
			OcrAutoRecognizeJobOperationEvent event) {
		for (OcrAutoRecognizeJobOperationListener listener : _jobOperationListener) {
			listener.onOperation(event);
		}
	}

	/**
	 * Returns the live list rather than a copy. Edits made to it are sent to the native side on
	 * the next prepareRunJob.
	 */
	public List<OcrAutoPreprocessPageCommand> getPreprocessPageCommands() {
		checkIfOk();
		return _preprocessPageCommands;
	}

	/**
	 * The job is only created here; it runs when passed to runJob or runJobAsync.
	 */
	public OcrAutoRecognizeJob createJob(OcrAutoRecognizeJobData jobData) {
		checkIfOk();
		return new OcrAutoRecognizeJob(this, jobData);
	}

	/**
	 * The native handle stays 0 until initialize is called.
	 */
	OcrAutoRecognizeManager(OcrEngine engine) {
		_engine = engine;
	}

	void initialize() {
		// A one-element array serves as the out parameter for the native handle.
		long tempOcrAutoRecognizeManager[] = new long[1];
		int ret = Ltocr.OcrEngineGetAutoRecognizeManager(_engine
				.getOcrEngineHandle(), tempOcrAutoRecognizeManager);
		ExceptionHelper.check(ret);

		_ocrAutoRecognizeManagerHandle = tempOcrAutoRecognizeManager[0];

		// The native options seed the Java defaults for preprocess commands, error mode and
		// threading.
		LTOcrAutoRecognizeManagerOptions options = new LTOcrAutoRecognizeManagerOptions();
		ret = Ltocr.OcrAutoRecognizeManagerGetOptions(
				_ocrAutoRecognizeManagerHandle, options);
		ExceptionHelper.check(ret);

		_preprocessPageCommands = new ArrayList<OcrAutoPreprocessPageCommand>();
		Helper.convertCommands(_preprocessPageCommands,
				options.PreprocessPageCommands);
		_enableTrace = false;
		_jobErrorMode = OcrAutoRecognizeManagerJobErrorMode
				.forValue(options.JobErrorMode);
		// if UseThreads is true, default the MaxThreadsPerJob to 0,
		// otherwise to 1 (no threads)
		_maximumThreadsPerJob = (options.UseThreads) ? 0 : 1;

		// The run-event thunk starts unhooked. The operation and trace thunks keep their default
		// of 0.
		_runEventThunk = 0;
	}

	/**
	 * Releases the trace callback if it was registered, then unhooks both event callbacks; each
	 * step does nothing if its thunk is already 0.
	 */
	void deInitialize() {
		if (_traceWriteCallbackThunk != 0) {
			Ltocr.OcrAutoRecognizeManagerSetTraceWriteCallback(this, _traceWriteCallbackThunk);
			_traceWriteCallbackThunk = 0;
		}		

		hookRunEvent(false);
		hookOperationEvent(false);
	}

	void checkIfOk() {
		_engine.checkStarted(true);
	}

	/**
	 * For each pair, only the case where both members are set is rejected; both null passes this
	 * check.
	 */
	private static void checkJobData(OcrAutoRecognizeJobData jobData) {
		// Both image sources together are rejected.
		if (jobData.getImageFileName() != null
				&& jobData.getImageStream() != null) {
			throw new IllegalArgumentException(
					"One of job data ImageFileName or ImageStream members must be null");
		}

		if (jobData.getDocumentFileName() != null
				&& jobData.getDocumentStream() != null) {
			throw new IllegalArgumentException(
					"One of job data DocumentFileName or DocumentStream members must be null");
		}
	}

	OcrEngine getEngine() {
		return _engine;
	}

	long getOcrAutoRecognizeManagerHandle() {
		return _ocrAutoRecognizeManagerHandle;
	}

	public int getMaximumThreadsPerJob() {
		checkIfOk();
		return _maximumThreadsPerJob;
	}

	/**
	 * 0 is allowed. In prepareRunJob only a value of exactly 1 disables threads, so 0, 2 and 8 all
	 * set UseThreads to true.
	 */
	public void setMaximumThreadsPerJob(int value) {
		checkIfOk();
		if (value < 0)
			throw new ArgumentOutOfRangeException("MaximumThreadsPerJob", value, "Must be a value equals to or greater than 0."); 
		_maximumThreadsPerJob = value;
	}

	/**
	 * Passing this with 0 registers the callback and returns a thunk. Passing null with the stored
	 * thunk unregisters it. A nonzero thunk means the callback is hooked.
	 */
	private void hookRunEvent(boolean hook) {
		if (hook) {
			if (_runEventThunk == 0) {
				_runEventThunk = Ltocr.OcrAutoRecognizeManagerSetRunJobCallback(
						_ocrAutoRecognizeManagerHandle, this, 0);
			}
		} else {
			if (_runEventThunk != 0) {
				Ltocr.OcrAutoRecognizeManagerSetRunJobCallback(
						_ocrAutoRecognizeManagerHandle, null, _runEventThunk);
				_runEventThunk = 0;
			}
		}
	}

	/**
	 * Returns null when the job handle is 0 or the engine has no managed-callbacks table; callers
	 * then skip firing events.
	 */
	private static OcrAutoRecognizeJob getManagedJob(long ocrEngine,
			long ocrJob) {
		if (ocrJob != 0) {
			long managedCallbacks = Ltocr.OcrEngineGetManagedCallbacks(ocrEngine);
			if (managedCallbacks != 0) {
				return (OcrAutoRecognizeJob) Ltocr.ManagedCallbacksAutoRecognizeJobGetObject(
						managedCallbacks, ocrJob);
			}
		}

		return null;
	}

	/**
	 * The event starts with the native status. A listener may change it, and if native reported
	 * success but the listener set ABORT, USER_ABORT is returned. For example, native SUCCESS plus
	 * a listener setting ABORT returns USER_ABORT. If native already failed, SUCCESS is returned
	 * whatever the listener did.
	 */
	int ocrAutoRecognizeRunJobCallback(LTOcrAutoRecognizeRunJobCallbackData data) {
		int ret = L_ERROR.SUCCESS.getValue();

		OcrAutoRecognizeJob job = getManagedJob(getEngine()
				.getOcrEngineHandle(), data.Job);

		if (job != null) {
			OcrAutoRecognizeRunJobEvent e = new OcrAutoRecognizeRunJobEvent(
					this, job, data.IsCompleted);
			if (data.Status == L_ERROR.SUCCESS.getValue())
				e.setStatus(OcrAutoRecognizeManagerJobStatus.SUCCESS);
			else
				e.setStatus(OcrAutoRecognizeManagerJobStatus.ABORT);
			// IsCompleted selects which list is notified: completed if true, started otherwise.
			if (data.IsCompleted && _jobCompletedListener.size() > 0) {
				this.fireJobCompleted(e);
			} else if (!data.IsCompleted && _jobStartedListener.size() > 0) {
				this.fireJobStarted(e);
			}

			if (data.Status == L_ERROR.SUCCESS.getValue()
					&& e.getStatus() != OcrAutoRecognizeManagerJobStatus.SUCCESS) {
				ret = L_ERROR.ERROR_USER_ABORT.getValue();
			}
		}

		return ret;
	}

	/**
	 * Same register/unregister pattern as hookRunEvent, applied to the job-operation callback.
	 */
	private void hookOperationEvent(boolean hook) {
		if (hook) {
			if (_operationEventThunk == 0) {
				_operationEventThunk = Ltocr.OcrAutoRecognizeManagerSetJobOperationCallback(
						_ocrAutoRecognizeManagerHandle, this, 0);
			}
		} else {
			if (_operationEventThunk != 0) {
				Ltocr.OcrAutoRecognizeManagerSetJobOperationCallback(
						_ocrAutoRecognizeManagerHandle, null,
						_operationEventThunk);
				_operationEventThunk = 0;
			}
		}
	}
	
	/**
	 * The job is only resolved when operation listeners exist. Native document and page handles
	 * are wrapped in managed objects only when they are nonzero.
	 */
	int ocrAutoRecognizeJobOperationCallback(
			LTOcrAutoRecognizeJobOperationCallbackData data) {
		int ret = L_ERROR.SUCCESS.getValue();

		if (_jobOperationListener.size() > 0) {
			OcrAutoRecognizeJob job = getManagedJob(getEngine()
					.getOcrEngineHandle(), data.Job);
			if (job != null) {

				OcrDocument managedDocument = null;
				OcrPage managedPage = null;

				if (data.Document != 0)
					managedDocument = (OcrDocument) Ltocr.OcrDocumentGetManagedObject(data.Document);

				if (data.Page != 0)
					managedPage = (OcrPage) Ltocr.OcrPageGetManagedObject(data.Page);

				OcrAutoRecognizeJobOperationEvent e = new OcrAutoRecognizeJobOperationEvent(
						this, job, Helper.convertJobOperation(data.Operation),
						data.IsPostOperation, managedDocument, managedPage,
						data.ImagePageNumber, null, DocumentFormat
								.forValue(data.Format), null, null);

				if (data.Status == L_ERROR.SUCCESS.getValue())
					e.setStatus(OcrAutoRecognizeManagerJobStatus.SUCCESS);
				else
					e.setStatus(OcrAutoRecognizeManagerJobStatus.ABORT);

				// For SAVE_PAGE the listener receives the page image, using the overlay image if
				// present and the original raster otherwise.
				if (e.getOperation() == OcrAutoRecognizeManagerJobOperation.SAVE_PAGE
						&& managedPage != null) {
					RasterImage overlayImage = managedPage.getOverlayImage();
					if (overlayImage == null) {
						overlayImage = managedPage.getRasterImage(OcrPageType.ORIGINAL);
					}
					e.setPageImage(overlayImage);
				}

				// A listener exception does not propagate; it becomes that exception's error code,
				// and processing of the event continues.
				try {
					this.fireJobOperation(e);
				} catch (Throwable t) {
					ret = RasterException.fromThrowable(t).getCode().getValue();
				}

				// Before LOAD_PAGE runs, a listener can supply its own page image. Its bitmap
				// handle structure is copied into the native PageBitmap, and the wrapper is marked
				// no-free-data before it is disposed, so disposal leaves the copied bitmap to the
				// native side.
				if (!e.isPostOperation()
						&& e.getOperation() == OcrAutoRecognizeManagerJobOperation.LOAD_PAGE
						&& e.getStatus() == OcrAutoRecognizeManagerJobStatus.SUCCESS) {

					RasterImage pageImage = e.getPageImage();
					if (pageImage != null && data.PageBitmap != 0) {
						long bitmapHandle = pageImage.getCurrentBitmapHandle();
						ltkrn.memcpy(data.PageBitmap, bitmapHandle, ltkrn.BITMAPHANDLE_getSizeOf());
						pageImage.setNoFreeDataOnDispose(true);
						pageImage.dispose();
						pageImage = null;
						e.setPageImage(null);
					}
				}

				// This check runs after the catch, so a listener that set ABORT yields USER_ABORT
				// even if it also threw.
				if (data.Status == L_ERROR.SUCCESS.getValue()
						&& e.getStatus() != OcrAutoRecognizeManagerJobStatus.SUCCESS) {
					ret = L_ERROR.ERROR_USER_ABORT.getValue();
				}
			}
		}
		return ret;
	}

	/**
	 * Validates the job and its data, then runs synchronously with the job error mode applied,
	 * returning SUCCESS or ABORT.
	 */
	public OcrAutoRecognizeManagerJobStatus runJob(OcrAutoRecognizeJob job) {
		checkIfOk();
		if (job == null) {
			throw new ArgumentNullException("job");
		}

		checkJobData(job.getJobData());
		return doRunJob(job, true);
	}

	private void doRun(String imageFileName, ILeadStream imageStream,
			int firstPageNumber, int lastPageNumber, String documentFileName,
			ILeadStream documentStream, String zonesFileName,
			DocumentFormat format) {
		OcrAutoRecognizeJobData jobData = new OcrAutoRecognizeJobData();
		jobData.setImageFileName(imageFileName);
		jobData.setImageStream(imageStream);
		jobData.setFirstPageNumber(firstPageNumber);
		jobData.setLastPageNumber(lastPageNumber);

		jobData.setDocumentFileName(documentFileName);
		jobData.setDocumentStream(documentStream);

		jobData.setFormat(format);
		jobData.setZonesFileName(zonesFileName);
		jobData.setUserData(null);

		checkJobData(jobData);
		OcrAutoRecognizeJob job = createJob(jobData);
		doRunJob(job, false);
	}

	/**
	 * Example: job.run returns error E. If checkJobErrorMode is true and the mode is CONTINUE, E
	 * becomes USER_ABORT, skips ExceptionHelper.check and returns ABORT. Otherwise E goes to
	 * ExceptionHelper.check. SUCCESS maps to SUCCESS, and USER_ABORT maps to ABORT without the
	 * check.
	 */
	private OcrAutoRecognizeManagerJobStatus doRunJob(
			OcrAutoRecognizeJob job, boolean checkJobErrorMode) {
		prepareRunJob();
		int ret = job.run(false);
		if (ret != L_ERROR.SUCCESS.getValue()
				&& ret != L_ERROR.ERROR_USER_ABORT.getValue()) {
			if (checkJobErrorMode) {
				if (_jobErrorMode == OcrAutoRecognizeManagerJobErrorMode.CONTINUE) {
					ret = L_ERROR.ERROR_USER_ABORT.getValue();
				}
			}

			ExceptionHelper.check(ret);
		}
		return (ret == L_ERROR.SUCCESS.getValue()) ? OcrAutoRecognizeManagerJobStatus.SUCCESS
				: OcrAutoRecognizeManagerJobStatus.ABORT;
	}

	/**
	 * Unlike runJob, this skips checkJobData and the error-mode translation. Only the code
	 * returned when the run is started goes to ExceptionHelper.check.
	 */
	public void runJobAsync(OcrAutoRecognizeJob job) {
		checkIfOk();
		if (job == null) {
			throw new ArgumentNullException("job");
		}

		prepareRunJob();
		int ret = job.run(true);
		ExceptionHelper.check(ret);
	}

	/**
	 * Reads, edits and writes back the native options, so any field not set here keeps its native
	 * value. Running before every job means settings changed since the last run apply.
	 */
	private void prepareRunJob() {
		LTOcrAutoRecognizeManagerOptions options = new LTOcrAutoRecognizeManagerOptions();
		int ret = Ltocr.OcrAutoRecognizeManagerGetOptions(_ocrAutoRecognizeManagerHandle, options);
		ExceptionHelper.check(ret);
		
		// If the MaxThreadsPerJob property on the AutoRecognizeManager is
		// set to 1, this property should be set to false
		// which will tell the engine to not use threads
				
		options.UseThreads = (_maximumThreadsPerJob == 1) ? false: true;
		
		options.TraceCallback = 0;					
		// The trace thunk is registered once and reused while tracing stays enabled; it is
		// released when tracing is turned off.
		if (_enableTrace) {
			if (_traceWriteCallbackThunk == 0) {
				_traceWriteCallbackThunk = Ltocr.OcrAutoRecognizeManagerSetTraceWriteCallback(this, 0);
			}
		} else {
			if (_traceWriteCallbackThunk != 0) {
				Ltocr.OcrAutoRecognizeManagerSetTraceWriteCallback(this, _traceWriteCallbackThunk);
				_traceWriteCallbackThunk = 0;
			}				
		}					
		
		options.TraceCallback = _traceWriteCallbackThunk;
		
		options.JobErrorMode = _jobErrorMode.getValue();
		
		// The Java command list is converted back into the native representation.
		options.PreprocessPageCommands = Helper.convertCommands(OcrAutoPreprocessPageCommand.ALL, _preprocessPageCommands);
		
		ret = Ltocr.OcrAutoRecognizeManagerSetOptions(_ocrAutoRecognizeManagerHandle, options);
		ExceptionHelper.check(ret);
	}

	public void abortAllJobs() {
		checkIfOk();
		int ret = Ltocr.OcrAutoRecognizeManagerAbortAllJobs(_ocrAutoRecognizeManagerHandle);
		ExceptionHelper.check(ret);
	}

	/**
	 * If the job data cannot be read, the message is dropped. Otherwise the line looks like "Job:A
	 * Thread:7 - text" and is logged through the class logger.
	 */
	public void traceLineCallback(long job, int category, String message) {
		LTOcrAutoRecognizeJobData jobData = new LTOcrAutoRecognizeJobData();
		int ret = Ltocr.OcrAutoRecognizeJobGetJobData(job, jobData);
		if (ret == L_ERROR.SUCCESS.getValue()) {
			String msg = String.format("Job:%s Thread:%d - %s",
					jobData.JobName, Thread.currentThread().getId(), message);
			java.util.logging.Level level;
			// trace category: 1 = warning, 2 = error, anything else = info
			switch (category) {
			default:
				level = Level.INFO;
				break;

			case DefineConstants.L_OcrTraceCategory_Warning:
				level = Level.WARNING;
				break;

			case DefineConstants.L_OcrTraceCategory_Error:
				level = Level.SEVERE;
				break;
			}

			getLogger().log(level, msg);
		}
	}

	private OcrEngine _engine;
	/**
	 * 0 until initialize obtains the native handle.
	 */
	private long _ocrAutoRecognizeManagerHandle;
	private List<OcrAutoPreprocessPageCommand> _preprocessPageCommands;
	private boolean _enableTrace;
	private OcrAutoRecognizeManagerJobErrorMode _jobErrorMode;
	private int _maximumThreadsPerJob;
	/**
	 * For each thunk field, a nonzero value means the corresponding native callback is registered.
	 */
	private long _runEventThunk;
	private long _operationEventThunk;
	private long _traceWriteCallbackThunk;
}
