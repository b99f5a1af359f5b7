/*
 * Describes one setting: its name, value type, display names and units, plus limits grouped by the
 * prefixes Integer, Enum, Double and String.
 */
package belvira.ocr;

class LTOcrSettingDescriptor
{
	public String _Name;
	public int _ValueType;
	public String _FriendlyName;
	public String _Units;
	public int _IntegerMinimumValue;
	public int _IntegerMaximumValue;
	public boolean _EnumIsFlags;
	public String _EnumMemberFriendlyNames;
	public double _DoubleMinimumValue;
	public double _DoubleMaximumValue;
	public boolean _StringNullAllowed;
	public int _StringMaximumLength;

	/**
	 * Sets null strings and zero limits, and starts _ValueType at the BeginCategory member rather
	 * than at a data type.
	 */
	public LTOcrSettingDescriptor()
	{
		_Name = null;
		_ValueType = L_OcrSettingValueType.L_OcrSettingValueType_BeginCategory.getValue();
		_FriendlyName = null;
		_Units = null;
		_IntegerMinimumValue = 0;
		_IntegerMaximumValue = 0;
		_EnumIsFlags = false;
		_EnumMemberFriendlyNames = null;
		_DoubleMinimumValue = 0;
		_DoubleMaximumValue = 0;
		_StringNullAllowed  = false;
		_StringMaximumLength = 0; 	
	}
}
