package fentario.mchatcore.ui.callback;

/**
 * Listener of state of a content viewer
 */
public interface PageStateListener {

	/**
	 * @return the page state
	 */
	int getState();

	/**
	 * Start hook for the page.
	 */
	void onStart2();

	/**
	 * Stop hook for the page.
	 */
	void onStop2();
}
