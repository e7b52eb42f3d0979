/*
 * Generic request/reply base built on the older MonetTask. genPacket frames a MoHead and the
 * subclass's protobuf body into one payload. The MoHead carries the task id as seq, plus the
 * service name, cmd, uid and client IP. Once sent, the task is stored in the shared tasksById map.
 * The static onResponse finds it by the reply's seq, stops its timer, removes it and routes the
 * reply. A success goes to parseResponse, and a failure goes to onRawResponse or onError.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.head.MoHead;
import com.squareup.wire.Message;

import java.io.IOException;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.model.monet.MonetPacket;
import fentario.mchatcore.util.tlv.TlvOutputStream;

public abstract class MonetTask<TReqDetail,TRespDetail> extends fentario.mchatcore.net.monet.MonetTask {

    protected abstract int getCmd();

    protected abstract Message buildRequestMessage();

    protected abstract void parseResponse(MoHead moHead, byte[] body) throws IOException;

    protected abstract TMonetServiceName getServiceName();

    /**
     * Result of a reply, with the envelope's err_no and err_msg. The service bases call
     * onResponse; a task overrides either name.
     */
    protected void onResponse(int errCode, String errMsg, TRespDetail respDetail) {
        onResult(errCode, errMsg, respDetail);
    }

    /**
     * Default does nothing. A subclass overriding only onResult still gets every reply, because
     * onResponse forwards here.
     */
    protected void onResult(int errCode, String errMsg, TRespDetail respDetail) {
    }

    static public void onResponse(MoHead moHead, byte[] body) throws IOException {
        int seq = moHead.seq;
        // A reply whose seq has no registered task is dropped silently, for example one arriving
        // after onCleanup removed the entry.
        if ( tasksById.containsKey(seq)){
            MonetTask task = (MonetTask) tasksById.get(seq);
            if (task != null) {
                // The timer is stopped and the entry removed before parsing. If parseResponse
                // throws, the task is already unregistered.
                task.cleanupTimer();
                if (AppConfig.isTestMode()) {}
                tasksById.remove(seq);
                // Success needs both err_no 0 and a body. If err_no is 0 but the body is null, the
                // failure path runs with code 0.
                if (moHead.err_no == 0 && body != null) {
                    task.parseResponse(moHead, body);
                } else {
                    Log.d("xxxxxxxxxxxxxxxxx", "RequestId = " + task.getTaskId() + "; onFailed : getTaskName = " + task.getTaskName() + "; moHead.err_no = " + moHead.err_no);

                    // Tasks implementing RawResponseHandler get the error code with the raw body
                    // instead of onError.
                    if (task instanceof RawResponseHandler){
                        ((RawResponseHandler)task).onRawResponse(moHead.err_no,body);
                    } else {
                        task.onError(moHead.err_no);
                    }
                }
            }
        }
    }

    @Override
    protected final void onPacketSent() {
        // Registration happens only once the packet is sent, so replies are looked up by the seq
        // carried in the head.
        tasksById.put(packet.code, this);
    }

    @Override
    protected final void onCleanup() {
        tasksById.remove(taskId);
    }

    protected abstract TReqDetail sendPacket();

    @Override
    protected final MonetPacket genPacket() throws IOException {
        MonetPacket packet = new MonetPacket(getTaskId());
        packet.appId = AppConfig.getV2ServiceId();

        MoHead moHead = new MoHead.Builder()
                .seq(getTaskId())
                .ver(0)
                .name(getServiceName().getValue())
                .cmd(getCmd())
                .uid(AppConfig.getUserId())
                .client_ip( NetworkMonitor.getInstance().getIpAddress())
                .build();

        Message reqMessage = buildRequestMessage();
        byte[] headBody = moHead.toByteArray();
        byte[] request = reqMessage.toByteArray();

        TlvOutputStream tlvos = new TlvOutputStream();

        // Layout is head length, body length, head bytes, body bytes. A 12-byte head and a 30-byte
        // body give the ints 12 and 30, then 42 bytes.
        tlvos.writeInt(headBody.length);
        tlvos.writeInt(request.length);
        tlvos.write(headBody);
        tlvos.write(request);

        packet.payload = tlvos.toByteArray();
        tlvos.close();

        return packet;
    }

    protected abstract void onError(int errorCode);
}
