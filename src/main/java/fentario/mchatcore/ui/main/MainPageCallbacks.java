package fentario.mchatcore.ui.main;

/**
 * Callbacks a main page exposes to its host.
 */
public interface MainPageCallbacks {
    void refreshContent();

    void release();
}
