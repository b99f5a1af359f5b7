/*
 * Setting value types valued 0 to 6; the first two mark the start and end of a category, and the
 * other five name the data type of a setting's value.
 */
package belvira.ocr;

enum L_OcrSettingValueType
{
	L_OcrSettingValueType_BeginCategory(0),
	L_OcrSettingValueType_EndCategory(1),
	L_OcrSettingValueType_Integer(2),
	L_OcrSettingValueType_Enum(3),
	L_OcrSettingValueType_Double(4),
	L_OcrSettingValueType_Boolean(5),
	L_OcrSettingValueType_String(6);

	private int intValue;

	private L_OcrSettingValueType(int intValue)
	{
		this.intValue = intValue;	  
	}

	public int getValue()
	{
		return intValue;
	}
}
