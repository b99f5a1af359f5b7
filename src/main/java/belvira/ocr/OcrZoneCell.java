package belvira.ocr;

import belvira.LeadRect;
import belvira.RasterColor;

/**
 * Table cell description; defaults are white background, one-pixel solid black borders, no fill,
 * type TEXT.
 */
public class OcrZoneCell {

	//Java_Properties
	
	/** Bounds of the cell */
	public LeadRect getBounds() {
		// A cell whose bounds were never set makes this throw NullPointerException, as bounds have
		// no default.
		return _bounds.clone();
	}
	public void setBounds(LeadRect value) {
		// Bounds are cloned in both directions; the colours below are stored and returned by
		// reference.
		_bounds = value.clone();
	}
	
	
	/** Type of the cell zone */
	public OcrZoneType getCellType() {
		return _cellType;
	}
	public void setCellType(OcrZoneType value) {
		_cellType = value;
	}
	
	
	/** Background color of the cell */
	public RasterColor getBackgroundColor() {
		// The same RasterColor object is returned, so mutating it, if it can be mutated, changes
		// this cell.
		return _backgroundColor;
	}
	public void setBackgroundColor(RasterColor value) {
		// Stored without copying or a null check.
		_backgroundColor = value;
	}
	
	
	/** Color of the left border of the cell */
	public RasterColor getLeftBorderColor() {
		return _leftBorderColor;
	}
	public void setLeftBorderColor(RasterColor value) {
		_leftBorderColor = value;
	}
	
	
	/** Color of the upper border of the cell */
	public RasterColor getTopBorderColor() {
		return _topBorderColor;
	}
	public void setTopBorderColor(RasterColor value) {
		_topBorderColor = value;
	}
	
	
	/** Color of the right border of the cell */
	public RasterColor getRightBorderColor() {
		return _rightBorderColor;
	}
	public void setRightBorderColor(RasterColor value) {
		_rightBorderColor = value;
	}
	
	
	/** Color of the bottom border of the cell */
	public RasterColor getBottomBorderColor() {
		return _bottomBorderColor;
	}
	public void setBottomBorderColor(RasterColor value) {
		_bottomBorderColor = value;
	}
	
	
	/** Style of the left border of the cell */
	public OcrCellBorderLineStyle getLeftBorderStyle() {
		return _leftBorderStyle;
	}
	public void setLeftBorderStyle(OcrCellBorderLineStyle value) {
		_leftBorderStyle = value;
	}
	
	
	/** Style of the upper border of the cell */
	public OcrCellBorderLineStyle getTopBorderStyle() {
		return _topBorderStyle;
	}
	public void setTopBorderStyle(OcrCellBorderLineStyle value) {
		_topBorderStyle = value;
	}
	
	
	/** Style of the right border of the cell */
	public OcrCellBorderLineStyle getRightBorderStyle() {
		return _rightBorderStyle;
	}
	public void setRightBorderStyle(OcrCellBorderLineStyle value) {
		_rightBorderStyle = value;
	}
	
	
	/** Style of the bottom border of the cell */
	public OcrCellBorderLineStyle getBottomBorderStyle() {
		return _bottomBorderStyle;
	}
	public void setBottomBorderStyle(OcrCellBorderLineStyle value) {
		_bottomBorderStyle = value;
	}
	
	
	/** Fill style of the cell's background */
	public OcrBackgroundFillStyle getBackgroundFillStyle() {
		return _backgroundFillStyle;
	}
	public void setBackgroundFillStyle(OcrBackgroundFillStyle value) {
		_backgroundFillStyle = value;
	}
	
	
	/** Width of the left border of the cell */
	public int getLeftBorderWidth() {
		return _leftBorderWidth;
	}
	public void setLeftBorderWidth(int value) {
		_leftBorderWidth = value;
	}
	
	
	/** Width of the upper border of the cell */
	public int getTopBorderWidth() {
		return _topBorderWidth;
	}
	public void setTopBorderWidth(int value) {
		_topBorderWidth = value;
	}
	
	
	/** Width of the right border of the cell */
	public int getRightBorderWidth() {
		return _rightBorderWidth;
	}
	public void setRightBorderWidth(int value) {
		_rightBorderWidth = value;
	}
	
	
	/** Width of the bottom border of the cell */
	public int getBottomBorderWidth() {
		return _bottomBorderWidth;
	}
	public void setBottomBorderWidth(int value) {
		_bottomBorderWidth = value;
	}
	
	
	//Instance variables
	private LeadRect _bounds;
	/**
	 * Cells start as text zones unless the type is set.
	 */
	private OcrZoneType _cellType = OcrZoneType.TEXT;
	/**
	 * White background and black borders by default.
	 */
	private RasterColor _backgroundColor = new RasterColor(255,255,255);
	private RasterColor _leftBorderColor = new RasterColor(0,0,0);
	private RasterColor _topBorderColor = new RasterColor(0,0,0);
	private RasterColor _rightBorderColor = new RasterColor(0,0,0);
	private RasterColor _bottomBorderColor = new RasterColor(0,0,0);
	private OcrCellBorderLineStyle _leftBorderStyle = OcrCellBorderLineStyle.SOLID;
	private OcrCellBorderLineStyle _topBorderStyle = OcrCellBorderLineStyle.SOLID;
	private OcrCellBorderLineStyle _rightBorderStyle = OcrCellBorderLineStyle.SOLID;
	private OcrCellBorderLineStyle _bottomBorderStyle = OcrCellBorderLineStyle.SOLID;
	private OcrBackgroundFillStyle _backgroundFillStyle = OcrBackgroundFillStyle.NONE;
	/**
	 * Border widths default to 1; no range is enforced by the setters.
	 */
	private int _leftBorderWidth = 1;
	private int _topBorderWidth = 1;
	private int _rightBorderWidth = 1;
	private int _bottomBorderWidth = 1;
}
