package fentario.mchatcore.ui.view;

/**
 * What a list's empty view says: still loading, no connection, or nothing to show.
 */
public enum TEmptyState {
    /**
     * Declaration order fixes ordinal(), so reordering changes any stored or compared ordinals.
     */
    EINIT,
    EOFFLINE,
    ENULLDATA
}
