/*
 * Registers the user for an upcoming event, by id, through the upcoming-event service. The base
 * class wraps the ReqRegister built here into its request envelope and unwraps the RespRegister
 * that onResponse reads. Each listener callback gets this task as its first argument, so one
 * listener can serve several pending registrations and tell them apart.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.broadcast.upcomingevent.CMD;
import com.fentario.proto.broadcast.upcomingevent.ReqRegister;
import com.fentario.proto.broadcast.upcomingevent.RespRegister;

public final class RegisterUpcomingEventTask extends UpcomingEventTask {

	public interface RegisterUpcomingEventListener {
		public void onRegistered(RegisterUpcomingEventTask requestTask, int code, String reason, int status, int registerCount);
		public void onError(RegisterUpcomingEventTask requestTask, int errno);
		public void onTimeout(RegisterUpcomingEventTask requestTask);
	}

	private final RegisterUpcomingEventListener listener;
	private final String eventId;
	
	public RegisterUpcomingEventTask(RegisterUpcomingEventListener listener, String eventId ) {
		this.listener = listener;
		this.eventId = eventId;
	}

	@Override protected final void onError(int errno) {
		if (listener != null) {
			listener.onError(this, errno);
		}
	}

	@Override protected final void onResponse(int errno, String reason, Object body) {
		RespRegister message = (RespRegister) body;
		if(listener != null){
			// A zero errno with a missing body counts as an error, so onRegistered runs only when
			// a response body supplies the status and register count. In that case onError
			// receives errno 0.
			if(errno == 0 && message != null) {
				listener.onRegistered(this, errno, reason, message.status, message.register_count);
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
		return "TaskBroadcastUpcomingEventRegister";
	}

	@Override protected final Object sendPacket() {
		return new ReqRegister.Builder()
				.event_id(eventId)
				.build();
	}

	@Override protected final int getCmd() {
		return CMD.CMD_REGISTER.getValue();
	}

}
