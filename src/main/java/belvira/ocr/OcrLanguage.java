package belvira.ocr;

/**
 * The languages of zones and characters; the values are those of L_OcrLanguage.
 */
public enum OcrLanguage {
	/**
	 * The numbers are explicit, not ordinals, so they must stay those of L_OcrLanguage even if
	 * constants are reordered.
	 */
	NONE(0),
	EN(1),
	ES(2),
	FR(3),
	DE(4),
	IT(5),
	BG(6),
	CA(7),
	CS(8),
	DA(9),
	EL(10),
	FI(11),
	HU(12),
	ID(13),
	LT(14),
	LV(15),
	NL(16),
	NO(17),
	PL(18),
	PT(19),
	RO(20),
	RU(21),
	SK(22),
	SL(23),
	SR(24),
	SV(25),
	TR(26),
	UK(27),
	VI(28),
	JA(29),
	KO(30),
	ZH_HANS(31),
	ZH_HANT(32),
	AF(33),
	AZ(34),
	BE(35),
	ET(36),
	EU(37),
	GL(38),
	HR(39),
	IS(40),
	MK(41),
	MT(42),
	MS(43),
	SQ(44),
	SW(45),
	TH(46),
	TE(47);

	private final int intValue;

	private OcrLanguage(int value) {
		intValue = value;
	}

	public int getValue() {
		return intValue;
	}

	/**
	 * Returns null for a value that has no constant.
	 */
	public static OcrLanguage forValue(int value) {
		// A linear scan over the 48 constants; anything outside 0 to 47 gives null.
		for (OcrLanguage language : values()) {
			if (language.intValue == value) {
				return language;
			}
		}
		return null;
	}
}
