/*
 * Requests wallet notification messages for a caller-supplied sequence number. sendPacket puts seq
 * into ReqGetWalletNotifyMsg, and WalletTask wraps it under CMD_GET_WALLET_NOTIFY_MSG. On a zero
 * error code the reply's current_seq and its WalletUpdateAlert list are passed to
 * NotifyMsgCallback.onSuccess. Nonzero codes and errors from onError go to onFailed, and an
 * unavailable network goes to onTimeOut.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.wallet.CMD;
import com.fentario.proto.wallet.ReqGetWalletNotifyMsg;
import com.fentario.proto.wallet.RespGetWalletNotifyMsg;
import com.fentario.proto.wallet.WalletUpdateAlert;

import java.util.List;

public final class WalletGetNotifyMsgTask extends WalletTask {
    public interface NotifyMsgCallback {
        void onTimeOut();
        void onFailed(int error);
        void onSuccess(int errorCode, String errorMsg, int seq, List<WalletUpdateAlert> list);
    }//end of class NotifyMsgCallback


    /**
     * The constructor always overwrites this initial -1 with the caller's value, which may be
     * null.
     */
    private Integer seq = -1;
    private final NotifyMsgCallback listener;

    public WalletGetNotifyMsgTask(final NotifyMsgCallback listener, Integer seq) {
        super();

        this.listener = listener;
        this.seq = seq;

    }
    //end of constructor


    @Override
    protected final void onError(int errorCode) {
        if (listener != null) {
            listener.onFailed(errorCode);
        }
    }

    @Override
    protected final void onResponse(int errorCode, String errorMsg, Object respDetail) {
        // The detail is dereferenced only on the success path, so a failed reply without it still
        // reaches onFailed; the alert list is handed over as the same decoded list object.
        RespGetWalletNotifyMsg itemDetail = (RespGetWalletNotifyMsg)respDetail;


        if (listener != null) {
            if (errorCode == 0) {
                listener.onSuccess(errorCode, errorMsg, itemDetail.current_seq, itemDetail.wallet_notify_msg);
            } else {
                Log.w("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onFailed() err_no = " + errorCode + " err_msg " + errorMsg + ": getTaskName = TaskWalletGetWalletNotifyMsg");
                listener.onFailed(errorCode);
            }
        }
    }

    @Override
    protected final void onNetworkUnavailable() {
        // A missing network is surfaced to the caller as onTimeOut.
        Log.d("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onTimeOut() : getTaskName = TaskWalletGetWalletNotifyMsg");
        if (listener != null) {
            listener.onTimeOut();
        }
    }

    @Override
    protected final String getTaskName() {
        return "TaskWalletGetWalletNotifyMsg";
    }

    @Override
    protected final Object sendPacket() {
        ReqGetWalletNotifyMsg.Builder builder = new ReqGetWalletNotifyMsg.Builder();
        return builder.seq(seq).build();
    }

    @Override
    protected final int getCmd() {
        return CMD.CMD_GET_WALLET_NOTIFY_MSG.getValue();
    }

}
//end of class WalletGetNotifyMsgTask
