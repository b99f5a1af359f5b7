/*
 * Zone kinds valued 0 to 6, used by both LTOcrZone and LTOcrZoneCell; None is 6 and Last repeats
 * it.
 */
package belvira.ocr;

enum L_OcrZoneType
{
	L_OcrZoneType_Text(0),
	L_OcrZoneType_Table(1),
	L_OcrZoneType_Graphic(2),
	L_OcrZoneType_OMR(3),
	L_OcrZoneType_Micr(4),
	L_OcrZoneType_Icr(5),
	L_OcrZoneType_None(6),
	L_OcrZoneType_Last(6);

	private int intValue;

	private L_OcrZoneType(int intValue)
	{
		this.intValue = intValue;	  
	}

	public int getValue()
	{
		return intValue;
	}
}
