/*
 * Carries the title string in a public field.
 */
package fentario.mchatcore.ui.activity.goLive.event;

public class TapStartGoLiveEvent {
    public String title;

    public TapStartGoLiveEvent(String title) {
        this.title = title;
    }
}
