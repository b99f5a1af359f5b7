package belvira.ocr;

import belvira.LeadRect;

/**
* This class specifies the options of a OCR page area
*/
public class OcrPageAreaOptions {
	/**
	 * Copies are taken on get and set, so callers can't change the stored rectangle.
	 */
	private LeadRect _area = new LeadRect();
	private int _intersectPercentage;
	private boolean _useTextZone;

	/**
	* The page area rectangle.
	* @return A copy of the rectangle
	*/
	public LeadRect getArea() {
		return _area.clone();
	}

	/**
	* The page area rectangle.
	* @param area The rectangle to be set
	*/
	public void setArea(LeadRect area) {
		// A null area throws here, and the stored rectangle stays as it was.
		_area = area.clone();
	}

	/**
	 *  The percentage of the intersection rectangle between the page area and the text zone.
	 * @see #getUseTextZone()
	*/
	public int getIntersectPercentage() {
		// The value is kept exactly as set, with no range check.
		return _intersectPercentage;
	}

	/**
	 *  The percentage of the intersection rectangle between the page area and the text zone.
	 * @param percentage The percentage to be set
	 * @see #getUseTextZone()
	*/
	public void setIntersectPercentage(int percentage) {
		_intersectPercentage = percentage;
	}

	/**
	 *  Specifies whether to use the text zone to determine whether it intersects with the page area or not.
	 * @see #getIntersectPercentage()
	*/
	public boolean getUseTextZone() {
		return _useTextZone;
	}

	/**
	 *  Specifies whether to use the text zone to determine whether it intersects with the page area or not.
	 * @see #getIntersectPercentage()
	*/
	public void setUseTextZone(boolean useTextZone) {
		_useTextZone = useTextZone;
	}

};
