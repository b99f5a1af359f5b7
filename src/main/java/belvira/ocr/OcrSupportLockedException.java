package belvira.ocr;

/**
 * Unchecked, so callers need not declare it; carries which kind of support was locked.
 */
public class OcrSupportLockedException extends RuntimeException {
	
	private static final long serialVersionUID = 1L;
	private OcrSupportLockedExceptionType _supportType;

	
	/** Initializes a new instance of the OcrSupportLockedException class. */
	public OcrSupportLockedException() {
		// Every constructor without an explicit support type defaults to OCR.
		_supportType = OcrSupportLockedExceptionType.OCR;
	}
	
	
	/**
	 * Initializes a new instance of the OcrSupportLockedException class.
	 * @param message A String that describes the error.
	 */
	public OcrSupportLockedException(String message) {
		super(message);
		this._supportType = OcrSupportLockedExceptionType.OCR;
	}
	
	
	/**
	 * Initializes a new instance of the OcrSupportLockedException class.
	 * @param message A String that describes the error.
	 * @param innerException The exception that is the cause of the current exception.
	 */
	public OcrSupportLockedException(String message, RuntimeException innerException) {
		super(message, innerException);
		this._supportType = OcrSupportLockedExceptionType.OCR;
	}
	
	
	/**
	 * Initializes a new instance of the OcrSupportLockedException class.
	 * @param message A String that describes the error.
	 * @param supportType An OcrSupportLockedExceptionType that identifies the support that caused the exception.
	 */
	public OcrSupportLockedException(String message, OcrSupportLockedExceptionType supportType) {
		super(message);
		this._supportType = supportType;
	}
	
	
	/**
	 * Initializes a new instance of the OcrSupportLockedException class.
	 * @param supportType An OcrSupportLockedExceptionType that identifies the support that caused the exception.
	 */
	public OcrSupportLockedException(OcrSupportLockedExceptionType supportType) {
		// Message is built from the enum name, for example "PDF support for this engine is
		// locked"; a null supportType throws NullPointerException here.
		super(supportType.toString() + " support for this engine is locked");
		this._supportType = supportType;
	}
	
	
	//java_properties
	/**
	 * The support type of the engine that caused the exception.
	 * @return The support type of the engine that caused the exception.
	 */
	public final OcrSupportLockedExceptionType getSupportType() {
		return this._supportType;
	}
	
	
	/**
	 * The support type of the engine that caused the exception.
	 * @param value The support type of the engine that caused the exception.
	 */
	public final void setSupportType(OcrSupportLockedExceptionType value) {
		// Unlike the constructors, this setter accepts null and stores it as is.
		_supportType = value;
	}
}
