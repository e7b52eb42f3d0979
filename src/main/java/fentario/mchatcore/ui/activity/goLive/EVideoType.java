package fentario.mchatcore.ui.activity.goLive;

/**
 * Orientation of the broadcast video.
 */
public enum EVideoType {
    /**
     * GoliveActivity picks ELandscape only for a landscape configuration; any other orientation is
     * EVertical.
     */
    EVertical,
    ELandscape
}
