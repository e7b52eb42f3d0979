/*
 * Contract for a host activity that can restore its action bar or run updateActionBar2.
 */
package fentario.mchatcore.ui.main;

public interface ActionBarHost {
    void restoreActionBar();

    void updateActionBar2();
}
