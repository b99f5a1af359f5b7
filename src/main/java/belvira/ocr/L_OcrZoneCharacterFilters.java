/*
 * Character filter bit masks for zones; the six entries after None are single bits, while All,
 * Alpha and Numbers are combinations of them.
 */
package belvira.ocr;

enum L_OcrZoneCharacterFilters
{
	L_OcrZoneCharacterFilters_None(0x00000000),
	L_OcrZoneCharacterFilters_Digit(0x00000001),
	L_OcrZoneCharacterFilters_Uppercase(0x00000002),
	L_OcrZoneCharacterFilters_Lowercase(0x00000004),
	L_OcrZoneCharacterFilters_Punctuation(0x00000008),
	L_OcrZoneCharacterFilters_Miscellaneous(0x00000010),
	L_OcrZoneCharacterFilters_Plus(0x00000020),
	/**
	 * All is 0x1F, the OR of Digit through Miscellaneous, so it leaves out Plus (0x20).
	 */
	L_OcrZoneCharacterFilters_All(0x0000001F),
	/**
	 * Alpha is Uppercase|Lowercase = 0x02|0x04 = 0x06, and Numbers below is Digit|Plus = 0x01|0x20
	 * = 0x21.
	 */
	L_OcrZoneCharacterFilters_Alpha(0x00000006),
	L_OcrZoneCharacterFilters_Numbers(0x00000021);

	private int intValue;

	private L_OcrZoneCharacterFilters(int intValue)
	{
		this.intValue = intValue;	  
	}

	public int getValue()
	{
		return intValue;
	}
}
