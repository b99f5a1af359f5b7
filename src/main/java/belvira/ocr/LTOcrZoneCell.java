/*
 * Describes one table cell as plain ints: its bounds, its type, its background, and the color,
 * style and width of each of its four borders.
 */
package belvira.ocr;

import belvira.LeadRect;

class LTOcrZoneCell
{
	public LeadRect _Bounds;
	public int _CellType;
	public int _BackgroundColor;
	public int _LeftBorderColor;
	public int _TopBorderColor;
	public int _RightBorderColor;
	public int _BottomBorderColor;
	public int _LeftBorderStyle;
	public int _TopBorderStyle;
	public int _RightBorderStyle;
	public int _BottomBorderStyle;
	public int _LeftBorderWidth;
	public int _TopBorderWidth;
	public int _RightBorderWidth;
	public int _BottomBorderWidth;
	public int _BackgroundFillStyle;

	public LTOcrZoneCell()
	{
		_Bounds = LeadRect.getEmpty();
		// The cell type reuses the zone-type enum and defaults to the text value, 0.
		_CellType = L_OcrZoneType.L_OcrZoneType_Text.getValue();
		_BackgroundColor = 0;
		_LeftBorderColor = 0;
		_TopBorderColor = 0;
		_RightBorderColor = 0;
		_BottomBorderColor = 0;
		// All four border styles start at None (0), matching the zero colors and widths set around
		// them.
		_LeftBorderStyle = L_OcrBorderLineStyle.None.getValue();
		_TopBorderStyle = L_OcrBorderLineStyle.None.getValue();
		_RightBorderStyle = L_OcrBorderLineStyle.None.getValue();
		_BottomBorderStyle = L_OcrBorderLineStyle.None.getValue();
		_LeftBorderWidth = 0;
		_TopBorderWidth = 0;
		_RightBorderWidth = 0;
		_BottomBorderWidth = 0;
		// No enum backs the fill style here, so the raw 0 is stored directly.
		_BackgroundFillStyle = 0; 
	}
}
