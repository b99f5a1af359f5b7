/*
 * Holds one recognition zone's settings as plain public fields, with the constructor filling in
 * text-zone defaults taken from the matching enums' integer values.
 */
package belvira.ocr;

import belvira.LeadRect;
import belvira.RasterViewPerspective;

class LTOcrZone
{
	public int _Id;
	public String _Name;
	public LeadRect _Bounds;
	/**
	 * Enum-valued fields like this one hold getValue() integers, so compare them with getValue()
	 * results, not enum constants.
	 */
	public int _ZoneType;
	public int _CharacterFilters;
	public int _Language;
	public boolean _IsEngineZone;
	public int _ForeColor;
	public int _BackColor;
	public int _ViewPerspective;
	public int _TextDirection;
	public int _TextStyle;
	public double _FontRatio;
	public byte[] _EngineData;

	public LTOcrZone()
	{
		_Id = 0;
		_Name = new String();
		_Bounds = LeadRect.getEmpty();
		_ZoneType = L_OcrZoneType.L_OcrZoneType_Text.getValue();
		_IsEngineZone = false;
		_Language = L_OcrLanguage.L_OcrLanguage_None.getValue();
		_CharacterFilters = L_OcrZoneCharacterFilters.L_OcrZoneCharacterFilters_None.getValue();
		_ForeColor = 0x00000000;
		_BackColor = 0x00000000;
		_ViewPerspective = RasterViewPerspective.TOP_LEFT.getValue();
		_TextDirection = L_OcrTextDirection.L_OcrTextDirection_LeftToRight.getValue();
		_TextStyle = L_OcrTextStyle.L_OcrTextStyle_Normal.getValue();
		_FontRatio = 1;
		// Each constructor call allocates its own zero-filled 256-byte buffer, so two freshly
		// built zones do not share one array.
		_EngineData = new byte[256];
	}
}
