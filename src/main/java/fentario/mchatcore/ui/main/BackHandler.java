/*
 * Contract pairing an activate action with an isReady query.
 */
package fentario.mchatcore.ui.main;

public interface BackHandler {
    void activate();

    boolean isReady();
}
