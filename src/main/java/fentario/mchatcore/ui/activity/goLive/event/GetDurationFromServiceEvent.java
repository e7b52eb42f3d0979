/*
 * Carries one long duration value in a public field.
 */
package fentario.mchatcore.ui.activity.goLive.event;

public class GetDurationFromServiceEvent {
    public long duration;

    public GetDurationFromServiceEvent(long duration) {
        this.duration = duration;
    }
}
