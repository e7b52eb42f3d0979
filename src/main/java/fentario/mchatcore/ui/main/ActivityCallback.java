package fentario.mchatcore.ui.main;

/**
 * Host of a page fragment that wants to know when the fragment's view exists (to update its bar).
 */
public interface ActivityCallback {
    /**
     * Called once the page's view exists, so the host can update its bar for that page.
     */
    void onFragmentViewCreated();
}
