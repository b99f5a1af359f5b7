package belvira.ocr;

/**
* This class holds the options used by the OMR zones
* @see #getSensitivity()
* @see #setSensitivity(OcrOmrSensitivity)
* @see #getStateRecognitionCharacter(OcrOmrZoneState)
* @see #setStateRecognitionCharacter(OcrOmrZoneState,char)
*/


public class OcrOmrOptions {
	private OcrZoneManager _owner;
	private OcrOmrOptions() {
	}

	OcrOmrOptions(OcrZoneManager owner) {
		_owner = owner;
	}

	/**
	 * The native call fills the passed structure; a nonzero result code is turned into an
	 * exception by the check.
	 */
	private void getOptions(LTOcrOMROptions value) {
		int ret = Ltocr.OcrZoneManagerGetOMROptions(_owner.getOcrZoneManagerHandle(), value);
		ExceptionHelper.check(ret);
		return;
	}

	private void setOptions(LTOcrOMROptions value) {
		int ret = Ltocr.OcrZoneManagerSetOMROptions(_owner.getOcrZoneManagerHandle(), value);
		ExceptionHelper.check(ret);
	}

	/**
	 * The frame detection method to be used by the OMR zones
	*/
	public OcrOmrFrameDetectionMethod getFrameDetectionMethod() {
		_owner.checkIfOk();
		LTOcrOMROptions options = new LTOcrOMROptions();
		getOptions(options);
		// May return null if the native value matches no constant.
		return OcrOmrFrameDetectionMethod.forValue(options._FrameDetectionMethod);
	}

	/**
	 * The frame detection method to be used by the OMR zones
	 */
	public void setFrameDetectionMethod(OcrOmrFrameDetectionMethod value) {
		// Each setter reads the whole option block first so the other fields are written back
		// unchanged.
		_owner.checkIfOk();
		LTOcrOMROptions options = new LTOcrOMROptions();
		getOptions(options);
		options._FrameDetectionMethod = value.getValue();
		setOptions(options);
	}

	/**
	 * The OMR sensitivity to be used by the OMR zones
	*/
	public OcrOmrSensitivity getSensitivity() {
		_owner.checkIfOk();
		LTOcrOMROptions options = new LTOcrOMROptions();
		getOptions(options);
		return OcrOmrSensitivity.forValue(options._Sensitivity);
	}

	/**
	 * The OMR sensitivity to be used by the OMR zones
	 */
	public void setSensitivity(OcrOmrSensitivity value) {
		_owner.checkIfOk();
		LTOcrOMROptions options = new LTOcrOMROptions();
		getOptions(options);
		options._Sensitivity = value.getValue();
		setOptions(options);
	}

	/**
	 * The recognition character used for an OMR zone in the specified state
	 * @param state The OMR zone state
	*/
	public char getStateRecognitionCharacter(OcrOmrZoneState state) {
		_owner.checkIfOk();
		LTOcrOMROptions options = new LTOcrOMROptions();
		getOptions(options);
		// The state value is used as the array index, so UNFILLED is 0 and FILLED is 1; a null
		// state throws.
		return options._StateRecognitionCharacters[state.getValue()];
	}

	/**
	 * The recognition character used for an OMR zone in the specified state
	 * @param state The OMR zone state
	 * @param value The recognition character
	*/
	public void setStateRecognitionCharacter(OcrOmrZoneState state, char value) {
		_owner.checkIfOk();
		LTOcrOMROptions options = new LTOcrOMROptions();
		getOptions(options);
		// Only this entry changes; the rest of the block is written back as it was read.
		options._StateRecognitionCharacters[state.getValue()] = value;
		setOptions(options);
	}

};
