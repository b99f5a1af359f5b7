package belvira.ocr;

/**
* Represents the values set by auto preprocessing the page
*/
public class OcrPageAutoPreprocessValues {
	private boolean _isInverted = false;
	private int _rotationAngle = 0;
	private int _deskewAngle = 0;

	/**
	 * True if the page has been inverted
	*/
	public boolean isInverted() {
		return _isInverted;
	}

	/**
	 * True if the page has been inverted
	 */
	public void setInverted(boolean value) {
		_isInverted = value;
	}

	/**
	 * The rotation angle of the page
	*/
	public int getRotationAngle() {
		return _rotationAngle;
	}

	/**
	 * The rotation angle of the page
	 */
	public void setRotationAngle(int value) {
		_rotationAngle = value;
	}

	/**
	 * The skew angle of the page
	*/
	public int getDeskewAngle() {
		return _deskewAngle;
	}

	/**
	 * The skew angle of the page
	 */
	public void setDeskewAngle(int value) {
		_deskewAngle = value;
	}

	/**
	 * Exact class match, so subclasses never compare equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null || obj.getClass() != OcrPageAutoPreprocessValues.class)
			return false;

		OcrPageAutoPreprocessValues values = (OcrPageAutoPreprocessValues)obj;
		return (values._isInverted == _isInverted &&
			values._rotationAngle == _rotationAngle &&
			values._deskewAngle == _deskewAngle);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();

		builder.append(_isInverted + " ");
		builder.append(_rotationAngle + " ");
		// No trailing space after the last field, unlike the MICR data string.
		builder.append(_deskewAngle);

		return builder.toString();
	}

	@Override
	public int hashCode() {
		// Uses the same fields as equals, so equal objects always hash alike.
		return (Boolean.valueOf(_isInverted).hashCode() +
			Integer.valueOf(_rotationAngle).hashCode() +
			Integer.valueOf(_deskewAngle).hashCode());
	}

}
