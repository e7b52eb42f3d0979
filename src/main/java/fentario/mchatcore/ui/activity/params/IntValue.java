package fentario.mchatcore.ui.activity.params;

/**
 * EventBus event carrying one int (the top fans count of the broadcast on screen).
 */
public class IntValue {
    /**
     * Final, so no receiver can change the count another receiver sees.
     */
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }
}
