package fentario.mchatcore.ui.activity.goLive;

/**
 * Step of a live broadcast as the overlay sees it: before start, live, ended.
 */
public enum ECurrentStep {
    /**
     * Declared in the order a broadcast moves through them.
     */
    EStart,
    ERecording,
    EEnd
}
