/*
 * Submits a wallet top-up to the wallet service: sendPacket builds a ReqTopUp with a type taken
 * from topUpType plus the supplied GoogleWalletInfo, sent under CMD_TOP_UP. On a zero error code
 * the reply's status and wallet_balance reach TopUpCallback.onSuccess. Other codes and errors from
 * onError reach onFailed, and an unavailable network reaches onTimeOut.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.wallet.CMD;
import com.fentario.proto.wallet.GoogleWalletInfo;
import com.fentario.proto.wallet.ReqTopUp;
import com.fentario.proto.wallet.RespTopUp;
import com.fentario.proto.wallet.WalletBalance;

import fentario.mchatcore.model.gift.TTopUpType;

public final class WalletTopUpTask extends WalletTask {
    public interface TopUpCallback {
        void onTimeOut();
        void onFailed(int error);
        void onSuccess(int errorCode, String errorMsg, int status, WalletBalance walletBalance);
    }//end of class TopUpCallback


    private final TopUpCallback listener;
    private TTopUpType topUpType = TTopUpType.ENone;
    private GoogleWalletInfo walletInfo = null;

    public WalletTopUpTask(final TopUpCallback listener, TTopUpType topUpType, GoogleWalletInfo walletInfo) {
        super();
        this.listener = listener;
        this.topUpType = topUpType;
        this.walletInfo = walletInfo;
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
        RespTopUp itemDetail = (RespTopUp)respDetail;


        // Logging depends on the listener, not on the code. With no listener every reply,
        // successful or not, is logged as a warning; with a listener, a nonzero code goes to
        // onFailed with no log line.
        if (listener != null) {
            if (errorCode == 0) {
                listener.onSuccess(errorCode, errorMsg, itemDetail.status, itemDetail.wallet_balance);
            } else {
                listener.onFailed(errorCode);
            }
        } else {
            Log.w("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onFailed() err_no = " + errorCode + " err_msg " + errorMsg + ": getTaskName = TaskWalletTopUp");
        }
    }

    @Override
    protected final void onNetworkUnavailable() {
        Log.d("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onTimeOut() : getTaskName = TaskWalletTopUp");
        if (listener != null) {
            listener.onTimeOut();
        }
    }

    @Override
    protected final String getTaskName() {
        return "TaskWalletTopUp";
    }

    @Override
    protected final Object sendPacket() {
        ReqTopUp.Builder builder = new ReqTopUp.Builder();
        // topUpType must not be null, since a switch on a null enum throws; the default label
        // shares ENone's branch, so only EGoogleWallet sets the type field.
        switch (topUpType) {
            default:
            case ENone:
                break;
            case EGoogleWallet:
                builder.type(topUpType.getIntValue());
                break;

        }//end of switch

        // The wallet info is attached whatever the type, ENone included.
        return builder.google_wallet_info(walletInfo).build();
    }

    @Override
    protected final int getCmd() {
        return CMD.CMD_TOP_UP.getValue();
    }

}
//end of class WalletTopUpTask
