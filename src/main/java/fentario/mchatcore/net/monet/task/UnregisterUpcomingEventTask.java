/*
 * Removes the user's registration for an upcoming event, by id, in the same way the register task
 * adds it. sendPacket builds a ReqUnregister for the upcoming-event base class to wrap, and
 * onResponse reads the RespUnregister that the base class unwraps. Each callback gets this task,
 * so a shared listener can match replies to their requests.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.broadcast.upcomingevent.CMD;
import com.fentario.proto.broadcast.upcomingevent.ReqUnregister;
import com.fentario.proto.broadcast.upcomingevent.RespUnregister;

public final class UnregisterUpcomingEventTask extends UpcomingEventTask {

	public interface UnregisterUpcomingEventListener {
		public void onUnregistered(UnregisterUpcomingEventTask requestTask, int code, String reason, int registerCount);
		public void onError(UnregisterUpcomingEventTask requestTask, int errno);
		public void onTimeout(UnregisterUpcomingEventTask requestTask);
	}

	private final UnregisterUpcomingEventListener listener;
	private final String eventId;
	
	public UnregisterUpcomingEventTask(UnregisterUpcomingEventListener listener, String eventId ) {
		this.listener = listener;
		this.eventId = eventId;
	}

	@Override protected final void onError(int errno) {
		if (listener != null) {
			listener.onError(this, errno);
		}
	}

	@Override protected final void onResponse(int errno, String reason, Object body) {
		RespUnregister message = (RespUnregister) body;
		if(listener != null){
			// Success needs both a zero errno and a body. Only then is the new register_count
			// passed on; otherwise onError fires, possibly with errno 0.
			if(errno == 0 && message != null) {
				listener.onUnregistered(this, errno, reason, message.register_count);
			}else {
				listener.onError(this, errno);
			}
		}
	}


	@Override protected final void onNetworkUnavailable() {
		if(listener != null){
			listener.onTimeout(this);
		}
	}

	@Override protected final String getTaskName() {
		return "TaskBroadcastUpcomingEventUnregister";
	}

	@Override protected final Object sendPacket() {
		return new ReqUnregister.Builder()
				.event_id(eventId)
				.build();
	}

	@Override protected final int getCmd() {
		return CMD.CMD_UNREGISTER.getValue();
	}

}
