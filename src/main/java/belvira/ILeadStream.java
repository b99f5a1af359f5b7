package belvira;

/**
 * A stream of bytes the kernel and the engine read from or write to. read and write return the
 * number of bytes moved; seek returns the new position.
 */
public interface ILeadStream {
	/**
	 * A return of 0 or less is taken as the end of the data.
	 */
	int read(byte[] buffer, int count);

	int write(byte[] buffer, int count);

	long seek(LeadSeekOrigin origin, long offset);

	boolean canRead();

	boolean canSeek();

	void close();

	void dispose();
}
