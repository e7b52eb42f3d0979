/*
 * Asks the wallet service for the user's balance: sendPacket builds an empty ReqGetBalance,
 * WalletTask wraps it under CMD_GET_BALANCE, and the decoded RespGetBalance comes back through
 * onResponse. The optional BalanceCallback gets onSuccess with wallet_balance, onFailed with the
 * code for server errors and for errors reported through onError, or onTimeOut when the network is
 * unavailable.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.wallet.CMD;
import com.fentario.proto.wallet.ReqGetBalance;
import com.fentario.proto.wallet.RespGetBalance;
import com.fentario.proto.wallet.WalletBalance;

public final class WalletGetBalanceTask extends WalletTask {
    public interface BalanceCallback {
        void onTimeOut();
        void onFailed(int error);
        void onSuccess(int errorCode, String errorMsg, WalletBalance walletBalance);
    }//end of class BalanceCallback

    private final BalanceCallback listener;

    public WalletGetBalanceTask(final BalanceCallback listener) {
        super();

        this.listener = listener;
    }
    //end of constructor


    @Override
    protected final void onError(int errorCode) {
        // Errors from onError share onFailed with server errors, so the callback can tell them
        // apart only by the code.
        if (listener != null) {
            listener.onFailed(errorCode);
        }
    }

    @Override
    protected final void onResponse(int errorCode, String errorMsg, Object respDetail) {
        // Casting null succeeds, so a failed reply with no detail still reaches the error branch;
        // the detail is read only when errorCode is 0.
        RespGetBalance itemDetail = (RespGetBalance)respDetail;


        if (listener != null) {
            if (errorCode == 0) {
                listener.onSuccess(errorCode, errorMsg, itemDetail.wallet_balance);
            } else {
                Log.w("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onFailed() err_no = " + errorCode + " err_msg " + errorMsg + ": getTaskName = TaskWalletGetBalance");
                listener.onFailed(errorCode);
            }
        }
    }

    @Override
    protected final void onNetworkUnavailable() {
        // An unavailable network is reported to the caller as onTimeOut, not onFailed.
        Log.d("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onTimeOut() : getTaskName = TaskWalletGetBalance");
        if (listener != null) {
            listener.onTimeOut();
        }
    }

    @Override
    protected final String getTaskName() {
        return "TaskWalletGetBalance";
    }

    @Override
    protected final Object sendPacket() {
        ReqGetBalance.Builder builder = new ReqGetBalance.Builder();
        return builder.build();
    }

    @Override
    protected final int getCmd() {
        return CMD.CMD_GET_BALANCE.getValue();
    }

}
//end of class WalletGetBalanceTask
