/*
 * Plain enum listing the live, replay and ended playback states of a broadcast, plus the EDefault
 * and ENone states.
 */
package fentario.mchatcore.model.publicbroadcast;

public enum TChatBroadcastPlayStatus {
    EDefault,
    ENone,
    ELiveInit,
    ELiveLoading,
    ELivePlaying,
    ELivePoorConnection,
    ELiveError,
    ELiveEnded,
    EReplayInit,
    EReplayLoading,
    EReplayPlaying,
    EReplayPause,
    EReplayPoorConnection,
    EReplayError,
    EReplayEnded,
    EEndedEnded,
    EEndedLoading,
    EEndedPlaying,
    EEndedPause,
    EEndedPoorConnection,
}
