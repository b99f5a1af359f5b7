package belvira.codecs;

/**
 * How saved pages treat an existing file: OVERWRITE replaces it.
 */
public enum CodecsSavePageMode {
	/**
	 * save accepts only firstSavePageNumber 1, so output is always a new file.
	 */
	OVERWRITE
}
