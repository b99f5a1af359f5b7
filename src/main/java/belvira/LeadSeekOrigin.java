package belvira;

/**
 * The point a stream seek is measured from.
 */
public enum LeadSeekOrigin {
	/**
	 * For END, the offset is added to the stream's length. A negative offset moves back from
	 * there.
	 */
	BEGIN,
	CURRENT,
	END
}
