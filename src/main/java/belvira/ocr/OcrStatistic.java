/*
 * Holds the counts and elapsed times reported for one OCR run as eight plain mutable fields, each
 * with a getter and setter pair. The equals, hashCode and toString methods all read the same eight
 * fields, so a field added later must be added to all three to keep them consistent. Nothing is
 * computed here: values arrive only through the setters or through direct writes from code in the
 * same package.
 */
package belvira.ocr;

public class OcrStatistic {

	//java_properties
	
	public int getRecognizedCharacters() {
		return _recognizedCharacters;
	}
	/**
	 * Stores the value as given; none of the setters here check for negative counts or times.
	 */
	public void setRecognizedCharacters(int value) {
		_recognizedCharacters = value;
	}
	
	
	public int getRecognizedWords() {
		return _recognizedWords;
	}
	public void setRecognizedWords(int value) {
		_recognizedWords = value;
	}
	
	
	public int getRejectedCharacters() {
		return _rejectedCharacters;
	}
	public void setRejectedCharacters(int value) {
		_rejectedCharacters = value;
	}
	
	
	public int getCorrectedWords() {
		return _correctedWords;
	}
	public void setCorrectedWords(int value) {
		_correctedWords = value;
	}
	
	
	public long getRecognitionTime() {
		return _recognitionTime;
	}
	public void setRecognitionTime(long value) {
		_recognitionTime = value;
	}
	
	
	public long getReadingTime() {
		return _readingTime;
	}
	public void setReadingTime(long value) {
		_readingTime = value;
	}
	
	
	public long getImagePreprocessingTime() {
		return _imagePreprocessingTime;
	}
	public void setImagePreprocessingTime(long value) {
		_imagePreprocessingTime = value;
	}
	
	
	public long getDecompositionTime() {
		return _decompositionTime;
	}
	public void setDecompositionTime(long value) {
		_decompositionTime = value;
	}
	

	//other_properties
	int _recognizedCharacters; 	//The number of recognized characters.
	/**
	 * These fields and the ones beside them have package access, so other classes in belvira.ocr
	 * can write them directly without going through the setters.
	 */
	int _recognizedWords;      	//The number of recognized words.
	int _rejectedCharacters;    //The number of rejected characters.
	int _correctedWords;        //The number of autoresolved or corrected words.
	long _recognitionTime;      //The time elapsed during recognition.
	long _readingTime;         	//The time elapsed during text reading.
	long _imagePreprocessingTime;   //The image preprocessing time.
	long _decompositionTime;        //The image decomposition time.
							 

	//Compares if the class is the same type, then looks to every variable.
	public boolean equals(Object obj) {
		// The exact-class test means an instance of a subclass is never equal to an OcrStatistic,
		// and a null argument returns false.
		if(obj != null && obj.getClass() == OcrStatistic.class) {
			OcrStatistic stats = (OcrStatistic)obj;
			return stats._recognizedCharacters == this._recognizedCharacters && 
					stats._recognizedWords == this._recognizedWords &&
					stats._rejectedCharacters == this._rejectedCharacters &&
					stats._correctedWords == this._correctedWords &&
					stats._recognitionTime == this._recognitionTime &&
					stats._readingTime == this._readingTime &&
					stats._imagePreprocessingTime == this._imagePreprocessingTime &&
					stats._decompositionTime == this._decompositionTime;
		}
		return false;
	}

	public String toString() {
		
		// Emits the eight values in field order, separated by single spaces and without labels,
		// e.g. 120 characters, 20 words, 3 rejected, 1 corrected, then times 500, 40, 15, 25 gives
		// "120 20 3 1 500 40 15 25".
		StringBuilder builder = new StringBuilder();
		builder.append(_recognizedCharacters + " ");
		builder.append(_recognizedWords + " ");
		builder.append(_rejectedCharacters + " ");
		builder.append(_correctedWords + " ");
		builder.append(_recognitionTime + " ");
		builder.append(_readingTime + " ");
		builder.append(_imagePreprocessingTime + " ");
		builder.append(_decompositionTime);
		return builder.toString();
	}

	public int hashCode() {
		// Sums the boxed hashes and lets int overflow wrap; equal field values always give equal
		// sums, which is what equals requires.
		return (Integer.valueOf(_recognizedCharacters).hashCode() + 
				Integer.valueOf(_recognizedWords).hashCode() + 
				Integer.valueOf(_rejectedCharacters).hashCode() + 
				Integer.valueOf(_correctedWords).hashCode() + 
				Long.valueOf(_recognitionTime).hashCode() +
				Long.valueOf(_readingTime).hashCode() + 
				Long.valueOf(_imagePreprocessingTime).hashCode() +
				Long.valueOf(_decompositionTime).hashCode());
	}
}
