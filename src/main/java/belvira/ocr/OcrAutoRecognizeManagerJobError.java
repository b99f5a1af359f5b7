/*
 * Mutable value holder for one job error: the image page number, the operation that failed and the
 * exception raised. It provides value-style equality, hashing, text and a copy.
 */
package belvira.ocr;

public class OcrAutoRecognizeManagerJobError {

	// Constructor
	public OcrAutoRecognizeManagerJobError() {
	}

	public OcrAutoRecognizeManagerJobError(int imagePageNumber,
			OcrAutoRecognizeManagerJobOperation operation,
			Exception exception) {

		_imagePageNumber = imagePageNumber;
		_operation = operation;
		_exception = exception;
	}

	// Setter & Getter
	public int getImagePageNumber() {
		return _imagePageNumber;
	}

	public void setImagePageNumber(int value) {
		_imagePageNumber = value;
	}

	public OcrAutoRecognizeManagerJobOperation getOperation() {
		return _operation;
	}

	public void setOperation(OcrAutoRecognizeManagerJobOperation value) {
		_operation = value;
	}

	public Exception getException() {
		return _exception;
	}

	public void setException(Exception value) {
		_exception = value;
	}

	// To check if two objects are the same
	public boolean equals(Object obj) {
		// Requires the exact class, so subclasses are never equal. Page number and operation must
		// match, and the exception must be the same instance (reference comparison).
		if (obj != null && obj.getClass() == OcrAutoRecognizeManagerJobError.class) {
			OcrAutoRecognizeManagerJobError jobError = (OcrAutoRecognizeManagerJobError) obj;
			return ((jobError._imagePageNumber == _imagePageNumber) &&
					(jobError._operation == _operation) && 
					(jobError._exception == _exception));
		}
		
		return false;
	}
	
	// To convert the object to a string
	public String toString() {
		// Fields are appended with no separator. For example, page 3, LOAD_PAGE and no exception
		// gives "3LOAD_PAGENo exception".
		StringBuilder builder = new StringBuilder();
		builder.append(_imagePageNumber);
		builder.append(_operation.toString());
		builder.append((_exception != null)? _exception.toString(): "No exception");

		return builder.toString();
	}

	// To get hash code of the object
	public int hashCode() {
		// Sums the field hashes. Throwable keeps identity hashing, which agrees with equals
		// comparing exceptions by reference.
		int hash =  (Integer.valueOf(_imagePageNumber)).hashCode() +
					_operation.hashCode() + 
					((_exception == null)? 0 : _exception.hashCode());
		
		return hash;
	}
	
	// To get a copy of the current object
	public OcrAutoRecognizeManagerJobError clone() {
			// Shallow copy: the clone shares the same exception instance.
			OcrAutoRecognizeManagerJobError cloneObj = new OcrAutoRecognizeManagerJobError();
			
			cloneObj._imagePageNumber = _imagePageNumber;
			cloneObj._operation = _operation;
			cloneObj._exception = _exception;
			
			return cloneObj;
	}
	
	// Private members
	private int _imagePageNumber;
	private OcrAutoRecognizeManagerJobOperation _operation;
	private Exception _exception;
}
