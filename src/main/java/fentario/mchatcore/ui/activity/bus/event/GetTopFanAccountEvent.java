package fentario.mchatcore.ui.activity.bus.event;

/**
 * EventBus event: the top fans of the current broadcast should be fetched again.
 */
public class GetTopFanAccountEvent {
}
