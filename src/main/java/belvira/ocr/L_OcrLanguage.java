/*
 * Language codes 0 to 47 with a reverse lookup: as each constant is constructed it registers
 * itself in a static map from value to constant, and forValue reads that map.
 */
package belvira.ocr;

enum L_OcrLanguage
{
	L_OcrLanguage_None(0),
	L_OcrLanguage_EN(1),
	L_OcrLanguage_ES(2),
	L_OcrLanguage_FR(3),
	L_OcrLanguage_DE(4),
	L_OcrLanguage_IT(5),
	L_OcrLanguage_BG(6),
	L_OcrLanguage_CA(7),
	L_OcrLanguage_CS(8),
	L_OcrLanguage_DA(9),
	L_OcrLanguage_EL(10),
	L_OcrLanguage_FI(11),
	L_OcrLanguage_HU(12),
	L_OcrLanguage_ID(13),
	L_OcrLanguage_LT(14),
	L_OcrLanguage_LV(15),
	L_OcrLanguage_NL(16),
	L_OcrLanguage_NO(17),
	L_OcrLanguage_PL(18),
	L_OcrLanguage_PT(19),
	L_OcrLanguage_RO(20),
	L_OcrLanguage_RU(21),
	L_OcrLanguage_SK(22),
	L_OcrLanguage_SL(23),
	L_OcrLanguage_SR(24),
	L_OcrLanguage_SV(25),
	L_OcrLanguage_TR(26),
	L_OcrLanguage_UK(27),
	L_OcrLanguage_VI(28),
	L_OcrLanguage_JA(29),
	L_OcrLanguage_KO(30),
	L_OcrLanguage_ZH_HANS(31),
	L_OcrLanguage_ZH_HANT(32),
	L_OcrLanguage_AF(33),
	L_OcrLanguage_AZ(34),
	L_OcrLanguage_BE(35),
	L_OcrLanguage_ET(36),
	L_OcrLanguage_EU(37),
	L_OcrLanguage_GL(38),
	L_OcrLanguage_HR(39),
	L_OcrLanguage_IS(40),
	L_OcrLanguage_MK(41),
	L_OcrLanguage_MT(42),
	L_OcrLanguage_MS(43),
	L_OcrLanguage_SQ(44),
	L_OcrLanguage_SW(45),
	L_OcrLanguage_TH(46),
	L_OcrLanguage_TE(47),
	/**
	 * Last shares 47 with TE and is constructed after it, so its put replaces TE's entry and
	 * forValue(47) returns L_OcrLanguage_Last.
	 */
	L_OcrLanguage_Last(47);

	private int intValue;

	private L_OcrLanguage(int intValue)
	{
		this.intValue = intValue;	  
		// Enum constants are built before other static initializers run, so the map has to be
		// created lazily here rather than by a field initializer.
		getMappings().put(intValue, this);
	}

	public int getValue()
	{
		return intValue;
	}

	private static java.util.HashMap<Integer, L_OcrLanguage> mappings;
	private static java.util.HashMap<Integer, L_OcrLanguage> getMappings()
	{
		// Double-checked creation: the lock is taken only while the map is still null.
		if (mappings == null)
		{
			synchronized (L_OcrLanguage.class)
			{
				if (mappings == null)
				{
					mappings = new java.util.HashMap<Integer, L_OcrLanguage>();
				}
			}
		}
		return mappings;
	}

	/**
	 * Returns null for a value that no constant registered, e.g. forValue(48).
	 */
	public static L_OcrLanguage forValue(int value)
	{
		return getMappings().get(value);
	}
}
