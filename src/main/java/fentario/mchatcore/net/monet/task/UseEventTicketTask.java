/*
 * Redeems an access code for an upcoming event. sendPacket pairs the event id with the code in a
 * ReqUseEventTicket, and the whole RespUseEventTicket is handed to onTicketUsed instead of single
 * fields. As in the register tasks, each callback gets this task, so a shared listener can match
 * results to their requests. An unavailable network becomes onTimeout.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.broadcast.upcomingevent.CMD;
import com.fentario.proto.broadcast.upcomingevent.ReqUseEventTicket;
import com.fentario.proto.broadcast.upcomingevent.RespUseEventTicket;

public final class UseEventTicketTask extends UpcomingEventTask {

	public interface UseEventTicketListener {
		public void onTicketUsed(UseEventTicketTask requestTask, int code, String reason, RespUseEventTicket resp);

		public void onError(UseEventTicketTask requestTask, int errno);

		public void onTimeout(UseEventTicketTask requestTask);
	}

	private final UseEventTicketListener listener;
	private final String eventId;
	private final String accessCode;

	public UseEventTicketTask(UseEventTicketListener listener, String eventId, String accessCode) {
		this.listener = listener;
		this.eventId = eventId;
		this.accessCode = accessCode;
	}

	@Override protected final void onError(int errno) {
		if (listener != null) {
			listener.onError(this, errno);
		}
	}

	@Override protected final void onResponse(int errno, String reason, Object body) {
		RespUseEventTicket message = (RespUseEventTicket) body;
		if (listener != null) {
			// Success needs a zero errno and a body; a zero errno with no body still goes to
			// onError.
			if (errno == 0 && message != null) {
				listener.onTicketUsed(this, errno, reason, message);
			} else {
				listener.onError(this, errno);
			}
		}
	}


	@Override protected final void onNetworkUnavailable() {
		if (listener != null) {
			listener.onTimeout(this);
		}
	}

	@Override protected final String getTaskName() {
		return "TaskBroadcastUpcomingEventReqUseEventTicket";
	}

	@Override protected final Object sendPacket() {
		return new ReqUseEventTicket.Builder()
				.event_id(eventId)
				.access_code(accessCode)
				.build();
	}

	@Override protected final int getCmd() {
		return CMD.CMD_USE_EVENT_TICKET.getValue();
	}

}
