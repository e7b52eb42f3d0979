package fentario.mchatcore.ui.activity.params;

/**
 * EventBus event carrying one float (the web page's player volume: 0 muted, 1 normal).
 */
public class FloatValue {
    /**
     * Final, so no receiver can change the value another receiver sees.
     */
    public final float value;

    public FloatValue(float value) {
        this.value = value;
    }
}
