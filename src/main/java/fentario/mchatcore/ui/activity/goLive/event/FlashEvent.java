/*
 * Carries one boolean on/off state in a public field.
 */
package fentario.mchatcore.ui.activity.goLive.event;

public class FlashEvent {
    public boolean on;

    public FlashEvent(boolean on) {
        this.on = on;
    }
}
