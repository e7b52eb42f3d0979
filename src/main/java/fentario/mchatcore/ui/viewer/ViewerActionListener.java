/*
 * Callbacks for viewer actions: a generic action code plus three fixed actions.
 */
package fentario.mchatcore.ui.viewer;

public interface ViewerActionListener {
    void onViewerAction(int action);

    void onPrimaryAction();
    void onSecondaryAction();
    void onTertiaryAction();
}
