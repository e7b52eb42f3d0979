/*
 * Carries one int camera index in a public field.
 */
package fentario.mchatcore.ui.activity.goLive.event;

public class SwitchCameraEvent {
    public int currentIndex;

    public SwitchCameraEvent(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
