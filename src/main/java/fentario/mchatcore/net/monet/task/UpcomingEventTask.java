/*
 * Base for the tasks on the upcoming-event service, which maps each subclass's single request and
 * response to the service's shared envelope messages. buildRequestMessage reads getCmd, picks the
 * matching slot of a ReqBroadcastUpcomingevent and fills it with the result of sendPacket.
 * parseResponse decodes the RespBroadcastUpcomingevent envelope, logs it, and passes err_no,
 * err_msg and the slot for the header's command to onResponse. Both directions go through findCmd,
 * so an unknown command number is handled as a get-upcoming-event exchange.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.upcomingevent.CMD;
import com.fentario.proto.broadcast.upcomingevent.ReqBroadcastUpcomingevent;
import com.fentario.proto.broadcast.upcomingevent.ReqGetUpcomingEvent;
import com.fentario.proto.broadcast.upcomingevent.ReqGetUpcomingEventById;
import com.fentario.proto.broadcast.upcomingevent.ReqRegister;
import com.fentario.proto.broadcast.upcomingevent.ReqUnregister;
import com.fentario.proto.broadcast.upcomingevent.ReqUseEventTicket;
import com.fentario.proto.broadcast.upcomingevent.ReqValidateEventTicket;
import com.fentario.proto.broadcast.upcomingevent.RespBroadcastUpcomingevent;
import com.fentario.proto.head.MoHead;
import com.squareup.wire.Message;

import java.io.IOException;

abstract class UpcomingEventTask<TReqDetail , TRespDetail> extends MonetTask<TReqDetail, TRespDetail> {

	@SuppressWarnings("incomplete-switch")
	@Override
	protected final void parseResponse(MoHead head, byte[] body) throws IOException {
		// The command comes from the response header, not from getCmd, so the slot that is read
		// matches the command the server says it answered.
		CMD cmd = findCmd(head.cmd);
		RespBroadcastUpcomingevent message = WireHolder.getInstance().getWire().parseFrom(body, RespBroadcastUpcomingevent.class);
		 Log.d("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; " + "processResponseDesc : getTaskName = " + getTaskName() + "; message.err_no = " + message.err_no
		 + "; message.err_msg = " + message.err_msg + "; message = " + message.toString());
		switch (cmd) {
			case CMD_GET_UPCOMING_EVENT:
				// Each case passes one slot of the envelope, which is null when the server left it
				// empty. Subclasses such as the register task treat a null body as an error.
				onResponse(message.err_no, message.err_msg,(TRespDetail)message.resp_get_upcoming_event);
				break;
			case CMD_REGISTER:
				onResponse(message.err_no, message.err_msg,(TRespDetail)message.resp_register);
				break;
			case CMD_UNREGISTER:
				onResponse(message.err_no, message.err_msg,(TRespDetail)message.resp_unregister);
				break;
			case CMD_VALIDATE_EVENT_TICKET:
				onResponse(message.err_no, message.err_msg,(TRespDetail)message.resp_validate_event_ticket);
				break;
			case CMD_USE_EVENT_TICKET:
				onResponse(message.err_no, message.err_msg,(TRespDetail)message.resp_use_event_ticket);
				break;
			case CMD_GET_UPCOMING_EVENT_BY_ID:
				onResponse(message.err_no, message.err_msg,(TRespDetail)message.resp_get_upcoming_event_by_id);
				break;
			// Any other CMD constant leaves onResponse uncalled.
			default:
				break;
		}
	}

	@Override protected final TMonetServiceName getServiceName() {
		return TMonetServiceName.SERVICE_BROADCAST_UPCOMING;
	}

	@SuppressWarnings("incomplete-switch")
	@Override protected final Message buildRequestMessage() {
		ReqBroadcastUpcomingevent.Builder bodyBuilder = new ReqBroadcastUpcomingevent.Builder();
		// Each cast of sendPacket's result must match the command. A subclass that returns a
		// ReqRegister while getCmd names unregister throws ClassCastException here.
		final CMD cmd = findCmd(getCmd());

		switch (cmd) {
			case CMD_GET_UPCOMING_EVENT:
				bodyBuilder = bodyBuilder.req_get_upcoming_event((ReqGetUpcomingEvent)sendPacket());
				break;
			case CMD_REGISTER:
				bodyBuilder = bodyBuilder.req_register((ReqRegister)sendPacket());
				break;
			case CMD_UNREGISTER:
				bodyBuilder = bodyBuilder.req_unregister((ReqUnregister)sendPacket());
				break;
			case CMD_VALIDATE_EVENT_TICKET:
				bodyBuilder = bodyBuilder.req_validate_event_ticket((ReqValidateEventTicket)sendPacket());
				break;
			case CMD_USE_EVENT_TICKET:
				bodyBuilder = bodyBuilder.req_use_event_ticket((ReqUseEventTicket)sendPacket());
				break;
			case CMD_GET_UPCOMING_EVENT_BY_ID:
				bodyBuilder = bodyBuilder.req_get_upcoming_event_by_id((ReqGetUpcomingEventById)sendPacket());
				break;
			default:
				break;
		}
		// For a command not listed above, the envelope is built with no request slot set.
		return bodyBuilder.build();
	}

	/**
	 * Searches the enum linearly for the wire value. With no match it falls back to
	 * CMD_GET_UPCOMING_EVENT.
	 */
	private static CMD findCmd(int cmdInt) {
		for (CMD cmd : CMD.values()) {
			if (cmd.getValue() == cmdInt) {
				return cmd;
			}
		}
		// default
		return CMD.CMD_GET_UPCOMING_EVENT;
	}


}
