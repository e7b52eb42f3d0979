/*
 * Carries one title string in a public field.
 */
package fentario.mchatcore.ui.activity.goLive.event;

public class GetTitleFromServiceEvent {
    public String title;

    public GetTitleFromServiceEvent(String title) {
        this.title = title;
    }
}
