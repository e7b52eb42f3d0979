/*
 * Wraps one StreamerService.StreamerState value, which the constructor stores in a public, mutable
 * field.
 */
package fentario.mchatcore.ui.activity.goLive.event;

import fentario.mchatcore.ui.activity.goLive.uploadVideo.StreamerService;

public class GetStateFromServiceEvent {
    public StreamerService.StreamerState streamerState;

    public GetStateFromServiceEvent(StreamerService.StreamerState state) {
        this.streamerState = state;
    }
}
