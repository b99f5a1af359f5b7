package belvira.ocr;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.IntSupplier;

import belvira.L_ERROR;
import belvira.RasterException;
import belvira.ltkrn;

/**
 * STAND-IN part of the native OCR engine (stubs/ltocr): the auto-recognize manager's jobs. A job
 * runs its image pages through load, preprocess, zone and recognize into a document it then saves,
 * all through the package-private callbacks of its OcrAutoRecognizeJob; the manager's run-job,
 * job-operation and trace callbacks are told of each step.
 */
final class StandInJobs {
	private StandInJobs() {
	}

	static final int SUCCESS = LtocrStandIn.SUCCESS;
	static final int INVALID = LtocrStandIn.INVALID;
	static final int USER_ABORT = L_ERROR.ERROR_USER_ABORT.getValue();

	private static final int CREATE_DOCUMENT = DefineConstants.L_OcrAutoRecognizeManagerJobOperation_CreateDocument;
	private static final int LOAD_PAGE = DefineConstants.L_OcrAutoRecognizeManagerJobOperation_LoadPage;
	private static final int PREPROCESS_PAGE = DefineConstants.L_OcrAutoRecognizeManagerJobOperation_PreprocessPage;
	private static final int ZONE_PAGE = DefineConstants.L_OcrAutoRecognizeManagerJobOperation_ZonePage;
	private static final int RECOGNIZE_PAGE = DefineConstants.L_OcrAutoRecognizeManagerJobOperation_RecognizePage;
	private static final int CONVERT_DOCUMENT = DefineConstants.L_OcrAutoRecognizeManagerJobOperation_ConvertDocument;
	private static final String[] OPERATION_NAMES = { "Other", "Creating the document", "Loading", "Preprocessing", "Zoning",
			"Recognizing", "Saving", "Appending", "Saving the document" };

	/** A job: a copy of its data, the manager that made it, and the state of its run. */
	static final class Job {
		final LTOcrAutoRecognizeJobData data = new LTOcrAutoRecognizeJobData();
		LtocrStandIn.Engine engine;
		long manager;
		long handle;
		volatile boolean abort;
		boolean asyncEnded;
		boolean asyncCleanup;
	}

	/** The run-job [0] and job-operation [1] callback thunks of each manager, by manager handle. */
	private static final ConcurrentHashMap<Long, long[]> _callbacks = new ConcurrentHashMap<>();
	/** The jobs running now. */
	private static final Set<Job> _running = ConcurrentHashMap.newKeySet();

	private static void copyJobData(LTOcrAutoRecognizeJobData source, LTOcrAutoRecognizeJobData target) {
		target.ImageFileName = source.ImageFileName;
		target.FirstPageNumber = source.FirstPageNumber;
		target.LastPageNumber = source.LastPageNumber;
		target.DocumentFileName = source.DocumentFileName;
		target.Format = source.Format;
		target.ZonesFileName = source.ZonesFileName;
		target.JobName = source.JobName;
	}

	/**
	 * (callback, 0) registers the trace callback and returns its thunk, to be put in the manager
	 * options; (callback, thunk) releases that thunk and returns 0.
	 */
	static long OcrAutoRecognizeManagerSetTraceWriteCallback(Object callback, long userData) {
		if (userData != 0) {
			if (LtocrStandIn.get(userData, OcrAutoRecognizeManager.class) != null) {
				LtocrStandIn.remove(userData);
			}
			return 0;
		}
		return callback instanceof OcrAutoRecognizeManager ? LtocrStandIn.put(callback) : 0;
	}

	static long OcrAutoRecognizeManagerSetRunJobCallback(long autoRecognizeManager, Object callback, long userData) {
		return setCallback(autoRecognizeManager, 0, callback, userData);
	}

	static long OcrAutoRecognizeManagerSetJobOperationCallback(long autoRecognizeManager, Object callback, long userData) {
		return setCallback(autoRecognizeManager, 1, callback, userData);
	}

	/**
	 * With a thunk, releases it and returns 0; else registers the callback (in place of any
	 * before) and returns its new thunk.
	 */
	private static long setCallback(long manager, int which, Object callback, long thunk) {
		if (LtocrStandIn.get(manager, LtocrStandIn.Engine.class) == null) {
			return 0;
		}
		synchronized (_callbacks) {
			long[] thunks = _callbacks.computeIfAbsent(manager, key -> new long[2]);
			if (thunk != 0 || callback == null) {
				if (thunk != 0 && thunks[which] == thunk) {
					LtocrStandIn.remove(thunk);
					thunks[which] = 0;
				}
				if (thunks[0] == 0 && thunks[1] == 0) {
					_callbacks.remove(manager);
				}
				return 0;
			}
			LtocrStandIn.remove(thunks[which]);
			thunks[which] = LtocrStandIn.put(callback);
			return thunks[which];
		}
	}

	/**
	 * The manager object registered as the run-job (0) or job-operation (1) callback of the
	 * manager, null when there is none.
	 */
	private static OcrAutoRecognizeManager callback(long manager, int which) {
		long[] thunks = _callbacks.get(manager);
		return thunks != null && thunks[which] != 0 ? LtocrStandIn.get(thunks[which], OcrAutoRecognizeManager.class) : null;
	}

	static int OcrAutoRecognizeManagerCreateJob(long autoRecognizeManager, long[] pJob, LTOcrAutoRecognizeJobData jobData) {
		LtocrStandIn.Engine engine = LtocrStandIn.get(autoRecognizeManager, LtocrStandIn.Engine.class);
		if (engine == null || pJob == null || jobData == null || jobData.FirstPageNumber < 1
				|| (jobData.LastPageNumber != -1 && jobData.LastPageNumber < jobData.FirstPageNumber)) {
			return INVALID;
		}
		Job job = new Job();
		copyJobData(jobData, job.data);
		job.engine = engine;
		job.manager = autoRecognizeManager;
		job.handle = LtocrStandIn.put(job);
		pJob[0] = job.handle;
		return SUCCESS;
	}

	static int OcrAutoRecognizeJobGetJobData(long jobHandle, LTOcrAutoRecognizeJobData jobData) {
		Job job = LtocrStandIn.get(jobHandle, Job.class);
		if (job == null || jobData == null) {
			return INVALID;
		}
		copyJobData(job.data, jobData);
		return SUCCESS;
	}

	/**
	 * Releases the job; a run of it still going stops at its next step.
	 */
	static int OcrAutoRecognizeJobDestroy(long jobHandle) {
		Job job = LtocrStandIn.get(jobHandle, Job.class);
		if (job == null) {
			return INVALID;
		}
		job.abort = true;
		LtocrStandIn.remove(jobHandle);
		return SUCCESS;
	}

	/**
	 * The job of the manager, or null; a job can run once at a time.
	 */
	private static Job startJob(long manager, long jobHandle) {
		Job job = LtocrStandIn.get(jobHandle, Job.class);
		if (job == null || job.manager != manager || LtocrStandIn.get(manager, LtocrStandIn.Engine.class) == null
				|| !_running.add(job)) {
			return null;
		}
		job.abort = false;
		return job;
	}

	static int OcrAutoRecognizeManagerRunJob(long autoRecognizeManager, long jobHandle) {
		Job job = startJob(autoRecognizeManager, jobHandle);
		if (job == null) {
			return INVALID;
		}
		try {
			return new JobRun(job).run();
		} finally {
			_running.remove(job);
		}
	}

	/**
	 * Runs the job on a thread of its own and returns at once.
	 */
	static int OcrAutoRecognizeManagerRunJobAsync(long autoRecognizeManager, long jobHandle) {
		Job job = startJob(autoRecognizeManager, jobHandle);
		if (job == null) {
			return INVALID;
		}
		synchronized (job) {
			job.asyncEnded = false;
			job.asyncCleanup = false;
		}
		Thread thread = new Thread(() -> {
			try {
				new JobRun(job).run();
			} finally {
				_running.remove(job);
				boolean cleanup;
				synchronized (job) {
					job.asyncEnded = true;
					cleanup = job.asyncCleanup;
				}
				if (cleanup) {
					unbindJob(job);
				}
			}
		}, "ocr-job-" + jobHandle);
		thread.setDaemon(true);
		thread.start();
		return SUCCESS;
	}

	/**
	 * After the asynchronous run ends (now, if it has ended), the job's managed object is unbound
	 * as the synchronous caller does after its run.
	 */
	static void OcrAutoRecognizeJobSetAfterRunAsyncCleanupFunction(long jobHandle) {
		Job job = LtocrStandIn.get(jobHandle, Job.class);
		if (job == null) {
			return;
		}
		boolean ended;
		synchronized (job) {
			job.asyncCleanup = true;
			ended = job.asyncEnded;
		}
		if (ended) {
			unbindJob(job);
		}
	}

	private static void unbindJob(Job job) {
		ManagedCallbacksAutoRecognizeSetObject(job.engine.managedCallbacks, job.handle, null, 0);
	}

	/**
	 * The running jobs of the manager stop at their next step with ERROR_USER_ABORT.
	 */
	static int OcrAutoRecognizeManagerAbortAllJobs(long autoRecognizeManager) {
		if (LtocrStandIn.get(autoRecognizeManager, LtocrStandIn.Engine.class) == null) {
			return INVALID;
		}
		for (Job job : _running) {
			if (job.manager == autoRecognizeManager) {
				job.abort = true;
			}
		}
		return SUCCESS;
	}

	@SuppressWarnings("unchecked")
	private static ConcurrentHashMap<Long, Object> managedObjects(long managedCallbacks) {
		return LtocrStandIn.get(managedCallbacks, ConcurrentHashMap.class);
	}

	/**
	 * Function 1 binds the managed object to the job, 0 unbinds it.
	 */
	static void ManagedCallbacksAutoRecognizeSetObject(long managedCallbacks, long job, Object managedObject, int function) {
		ConcurrentHashMap<Long, Object> objects = managedObjects(managedCallbacks);
		if (objects == null) {
			return;
		}
		if (function == 1 && managedObject != null) {
			objects.put(job, managedObject);
		} else if (function == 0) {
			objects.remove(job);
		}
	}

	static Object ManagedCallbacksAutoRecognizeJobGetObject(long managedCallbacks, long job) {
		ConcurrentHashMap<Long, Object> objects = managedObjects(managedCallbacks);
		return objects != null ? objects.get(job) : null;
	}

	/**
	 * Calls into Java; an exception thrown becomes its error code.
	 */
	private static int call(IntSupplier action) {
		try {
			return action.getAsInt();
		} catch (Throwable t) {
			return RasterException.fromThrowable(t).getCode().getValue();
		}
	}

	/** One run of a job, with the manager options it started with. */
	private static final class JobRun {
		final Job job;
		final OcrAutoRecognizeJob managed;
		final OcrAutoRecognizeManager tracer;
		final int errorMode;
		final int commands;
		final ArrayList<LTOcrAutoRecognizeManagerJobError> errors = new ArrayList<>();
		long document;
		long page;
		long bitmap;
		int pageNumber;

		JobRun(Job job) {
			this.job = job;
			Object object = ManagedCallbacksAutoRecognizeJobGetObject(job.engine.managedCallbacks, job.handle);
			managed = object instanceof OcrAutoRecognizeJob ? (OcrAutoRecognizeJob) object : null;
			LTOcrAutoRecognizeManagerOptions options = job.engine.autoRecognizeOptions;
			tracer = options.TraceCallback != 0 ? LtocrStandIn.get(options.TraceCallback, OcrAutoRecognizeManager.class) : null;
			errorMode = options.JobErrorMode;
			commands = options.PreprocessPageCommands;
		}

		/**
		 * Started, the pages into a document, its save, completed; returns the job's result.
		 */
		int run() {
			if (managed == null) {
				return INVALID;
			}
			trace(DefineConstants.L_OcrTraceCategory_Info, "Job started");
			int ret = runJobEvent(false, SUCCESS);
			if (ret == SUCCESS) {
				ret = call(() -> {
					managed.managedStarted();
					return SUCCESS;
				});
				if (ret == SUCCESS) {
					ret = process();
				}
			}
			LTOcrAutoRecognizeManagerJobError[] jobErrors = errors.toArray(new LTOcrAutoRecognizeManagerJobError[0]);
			call(() -> {
				managed.managedCompleted(jobErrors);
				return SUCCESS;
			});
			if (document != 0) {
				call(() -> {
					managed.managedDestroyDocument(document);
					return SUCCESS;
				});
				document = 0;
			}
			if (ret == USER_ABORT) {
				trace(DefineConstants.L_OcrTraceCategory_Warning, "Job aborted");
			} else {
				trace(ret == SUCCESS ? DefineConstants.L_OcrTraceCategory_Info : DefineConstants.L_OcrTraceCategory_Error,
						"Job completed with " + (ret == SUCCESS ? "success" : errors.size() + " error(s), first " + ret));
			}
			runJobEvent(true, ret);
			return ret;
		}

		private int process() {
			int[] format = new int[1];
			int[] count = new int[1];
			int ret = call(() -> managed.managedGetImageFormatAndPageCount(job.data.ImageFileName, format, count));
			if (ret != SUCCESS) {
				return failed(LOAD_PAGE, ret);
			}
			int last = job.data.LastPageNumber;
			if (last == -1) {
				last = count[0];
				int lastPage = last;
				call(() -> {
					managed.managedUpdateLastPageNumber(lastPage);
					return SUCCESS;
				});
			}
			if (job.data.FirstPageNumber > last) {
				pageNumber = job.data.FirstPageNumber;
				return failed(LOAD_PAGE, INVALID);
			}
			long[] newDocument = new long[1];
			ret = operation(CREATE_DOCUMENT, () -> {
				int result = managed.managedCreateDocument(newDocument, OcrCreateDocumentOptions.IN_MEMORY.getValue(), null);
				document = newDocument[0];
				return result;
			});
			if (ret != SUCCESS) {
				return failed(CREATE_DOCUMENT, ret);
			}
			int firstError = SUCCESS;
			for (int number = job.data.FirstPageNumber; number <= last; number++) {
				ret = page(number);
				if (ret == USER_ABORT || (ret != SUCCESS && errorMode != DefineConstants.L_OcrAutoRecognizeManagerJobErrorMode_Continue)) {
					return ret;
				}
				if (firstError == SUCCESS) {
					firstError = ret;
				}
			}
			pageNumber = 0;
			ret = operation(CONVERT_DOCUMENT, () -> managed.managedSaveDocument(document, job.data.DocumentFileName, job.data.Format));
			return ret != SUCCESS ? failed(CONVERT_DOCUMENT, ret) : firstError;
		}

		/**
		 * Loads, preprocesses, zones and recognizes one image page, and adds it to the document.
		 */
		private int page(int number) {
			pageNumber = number;
			bitmap = ltkrn.AllocBitmapHandle();
			try {
				long[] newPage = new long[1];
				int ret = operation(LOAD_PAGE, () -> {
					// A job-operation listener may have given the page image already.
					int result = ltkrn.getBitmap(bitmap).image != null ? SUCCESS
							: managed.managedLoadPage(bitmap, job.data.ImageFileName, number);
					if (result == SUCCESS) {
						result = managed.managedOcrPageFromBitmap(newPage, bitmap);
						page = newPage[0];
					}
					return result;
				});
				if (ret != SUCCESS) {
					failed(LOAD_PAGE, ret);
				} else {
					ret = pageOperation(PREPROCESS_PAGE, () -> commands == 0 ? SUCCESS : StandInRecognition.OcrPageAutoPreprocess(page, commands, null));
				}
				if (ret == SUCCESS) {
					ret = pageOperation(ZONE_PAGE, () -> job.data.ZonesFileName != null
							? StandInXml.OcrPageLoadZonesFile(page, job.data.ZonesFileName, number)
							: StandInRecognition.OcrPageAutoZone(page, null));
				}
				if (ret == SUCCESS) {
					ret = pageOperation(RECOGNIZE_PAGE, () -> StandInRecognition.OcrPageRecognize(page, null));
				}
				if (ret == SUCCESS) {
					ret = call(() -> managed.managedAddPage(document, page, 0));
					if (ret == SUCCESS) {
						page = 0;
					} else {
						failed(RECOGNIZE_PAGE, ret);
					}
				}
				return ret;
			} finally {
				if (page != 0) {
					call(() -> {
						managed.managedDestroyPage(page);
						return SUCCESS;
					});
					page = 0;
				}
				ltkrn.FreeBitmapHandle(bitmap);
				bitmap = 0;
			}
		}

		/**
		 * An operation on the page, with the page's bitmap-changed callback set so its managed
		 * image follows; a failure is recorded.
		 */
		private int pageOperation(int operation, IntSupplier action) {
			int ret = operation(operation, () -> {
				int result = managed.managedOcrPagePushBitmapChangedCallback(page);
				if (result != SUCCESS) {
					return result;
				}
				try {
					return action.getAsInt();
				} finally {
					managed.managedOcrPagePopBitmapChangedCallback(page);
				}
			});
			return ret == SUCCESS ? ret : failed(operation, ret);
		}

		/**
		 * The operation between its pre and post job-operation callbacks; returns its result, or
		 * the callbacks' answer when they stop the job.
		 */
		private int operation(int operation, IntSupplier action) {
			trace(DefineConstants.L_OcrTraceCategory_Info, OPERATION_NAMES[operation] + (pageNumber != 0 ? " page " + pageNumber : ""));
			int ret = operationEvent(operation, false, SUCCESS);
			if (ret != SUCCESS) {
				return ret;
			}
			ret = call(action);
			int post = operationEvent(operation, true, ret);
			return ret == SUCCESS ? post : ret;
		}

		private int operationEvent(int operation, boolean isPostOperation, int status) {
			if (job.abort) {
				return USER_ABORT;
			}
			OcrAutoRecognizeManager manager = callback(job.manager, 1);
			if (manager == null) {
				return SUCCESS;
			}
			LTOcrAutoRecognizeJobOperationCallbackData data = new LTOcrAutoRecognizeJobOperationCallbackData();
			data.Status = status;
			data.Job = job.handle;
			data.IsPostOperation = isPostOperation;
			data.Operation = operation;
			data.PageBitmap = operation == LOAD_PAGE ? bitmap : 0;
			data.Document = document;
			data.Page = page;
			data.ImagePageNumber = pageNumber;
			data.Format = job.data.Format;
			return call(() -> manager.ocrAutoRecognizeJobOperationCallback(data));
		}

		private int runJobEvent(boolean isCompleted, int status) {
			OcrAutoRecognizeManager manager = callback(job.manager, 0);
			if (manager == null) {
				return job.abort ? USER_ABORT : SUCCESS;
			}
			LTOcrAutoRecognizeRunJobCallbackData data = new LTOcrAutoRecognizeRunJobCallbackData();
			data.Status = status;
			data.Job = job.handle;
			data.IsCompleted = isCompleted;
			return call(() -> manager.ocrAutoRecognizeRunJobCallback(data));
		}

		/**
		 * Records the failed operation as a job error (a user abort is none) and traces it;
		 * returns the error code.
		 */
		private int failed(int operation, int errorCode) {
			if (errorCode != USER_ABORT) {
				errors.add(new LTOcrAutoRecognizeManagerJobError(pageNumber, operation, errorCode));
				boolean goOn = pageNumber != 0 && errorMode == DefineConstants.L_OcrAutoRecognizeManagerJobErrorMode_Continue;
				trace(goOn ? DefineConstants.L_OcrTraceCategory_Warning : DefineConstants.L_OcrTraceCategory_Error,
						OPERATION_NAMES[operation] + (pageNumber != 0 ? " page " + pageNumber : "") + " failed with error " + errorCode);
			}
			return errorCode;
		}

		private void trace(int category, String message) {
			if (tracer != null) {
				call(() -> {
					tracer.traceLineCallback(job.handle, category, message);
					return SUCCESS;
				});
			}
		}
	}
}
