/*
 * Holds frame detection, sensitivity and a two-char state buffer, defaulting to the Auto and
 * Highest enum values.
 */
package belvira.ocr;

class LTOcrOMROptions
{
	public int _FrameDetectionMethod;
	public int _Sensitivity;
	public char[] _StateRecognitionCharacters;

	public LTOcrOMROptions()
	{
	_FrameDetectionMethod = L_OcrOMRFrameDetectionMethod.Auto.getValue();
	_Sensitivity = L_OcrOMRSensitivity.L_OcrOMRSensitivity_Highest.getValue();
	_StateRecognitionCharacters = new char[2];
	}
}
