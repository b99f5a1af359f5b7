package belvira;

/**
 * Receives the changes of a RasterImage.
 */
public interface RasterImageChangedListener {
	/**
	 * Called on the thread that calls RasterImage.onChanged.
	 */
	void onImageChanged(RasterImageChangedEvent event);
}
