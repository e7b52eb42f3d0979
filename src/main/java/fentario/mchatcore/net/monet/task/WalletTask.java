/*
 * Common base for wallet service requests, between MonetTask and the individual wallet tasks. A
 * subclass names its command through getCmd and supplies its request detail through sendPacket,
 * and buildRequestMessage stores that detail in the matching field of a ReqWallet envelope. On the
 * way back, parseResponse decodes the body as RespWallet and hands err_no, err_msg and the
 * sub-response chosen by the reply head's cmd to the subclass's onResponse. getServiceName binds
 * every subclass to SERVICE_WALLET.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.head.MoHead;
import com.fentario.proto.wallet.CMD;
import com.fentario.proto.wallet.ReqGetBalance;
import com.fentario.proto.wallet.ReqGetBroadcastItems;
import com.fentario.proto.wallet.ReqGetStoreItems;
import com.fentario.proto.wallet.ReqGetWalletNotifyMsg;
import com.fentario.proto.wallet.ReqRedeemReferralCode;
import com.fentario.proto.wallet.ReqTopUp;
import com.fentario.proto.wallet.ReqWallet;
import com.fentario.proto.wallet.RespWallet;
import com.squareup.wire.Message;

import java.io.IOException;

/**
 * The casts to TRespDetail are erased at runtime, so a detail of the wrong type fails only when
 * the subclass casts respDetail in onResponse.
 */
abstract class WalletTask<TReqDetail, TRespDetail> extends MonetTask<TReqDetail, TRespDetail> {

    // falls back to CMD_GET_BROADCAST_ITEMS when the value is unknown
    private static CMD findCmd(int cmdValue) {
        for (CMD curCmd : CMD.values()) {
            if (curCmd.getValue() == cmdValue) {
                return curCmd;
            }//end of if
        }//end of for
        // Because of this fallback, a reply whose head cmd matches no constant is routed as a
        // broadcast-items response, and a getCmd() matching no constant makes buildRequestMessage
        // cast sendPacket() to ReqGetBroadcastItems.
        return CMD.CMD_GET_BROADCAST_ITEMS;
    }
    //end of method findCmd


    @SuppressWarnings("unchecked")
    @Override
    protected final void parseResponse(MoHead moHead, byte[] body) throws IOException {
        /**
         * handle moHead
         */
        CMD cmd = findCmd(moHead.cmd);

        /**
         * handle message
         */
        RespWallet message = WireHolder.getInstance().getWire().parseFrom(body, RespWallet.class);
        Log.d("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; processResponseDesc : getTaskName = " + getTaskName()
                 + "; message.err_no = " + message.err_no + "; message.err_msg = " + message.err_msg
                 + "; message = " + message.toString());


        /**
         * response
         */
        switch(cmd) {
            // Routing uses the cmd echoed in the reply head, not this task's getCmd(). Every
            // branch passes the error code and message, even when the selected detail field is
            // null.
            case CMD_GET_BROADCAST_ITEMS: {
                onResponse(message.err_no, message.err_msg, (TRespDetail)message.resp_get_broadcast_items);
                break;
            }
            case CMD_GET_BALANCE: {
                onResponse(message.err_no, message.err_msg, (TRespDetail)message.resp_get_balance);
                break;
            }
            case CMD_TOP_UP: {
                onResponse(message.err_no, message.err_msg, (TRespDetail)message.resp_top_up);
                break;
            }
            case CMD_GET_WALLET_NOTIFY_MSG: {
                onResponse(message.err_no, message.err_msg, (TRespDetail)message.resp_get_wallet_notify_msg);
                break;
            }
            case CMD_REDEEM_REFERRAL_CODE: {
                onResponse(message.err_no, message.err_msg, (TRespDetail)message.resp_redeem_referral_code);
                break;
            }
            case CMD_GET_STORE_ITEMS: {
                onResponse(message.err_no, message.err_msg, (TRespDetail)message.resp_get_store_items);
                break;
            }
            default:
                break;
        }//end of switch
    }
    //end of method parseResponse

    @Override
    protected final TMonetServiceName getServiceName() {
        return TMonetServiceName.SERVICE_WALLET;
    }

    @Override
    protected final Message buildRequestMessage() {
        /**
         * find cmd
         */
        ReqWallet.Builder MessageBuilder = new ReqWallet.Builder();
        // The request side routes by this task's own getCmd(). Each branch casts sendPacket() to
        // the matching request type, so a subclass must return exactly that type or the cast
        // throws ClassCastException.
        CMD cmd = findCmd(getCmd());


        /**
         * request
         */
        switch(cmd) {
            case CMD_GET_BROADCAST_ITEMS: {
                ReqGetBroadcastItems itemDetail = (ReqGetBroadcastItems)sendPacket();
                MessageBuilder = MessageBuilder.req_get_broadcast_items(itemDetail);
                break;
            }
            case CMD_GET_BALANCE: {
                ReqGetBalance itemDetail = (ReqGetBalance)sendPacket();
                MessageBuilder = MessageBuilder.req_get_balance(itemDetail);
                break;
            }
            case CMD_TOP_UP: {
                ReqTopUp itemDetail = (ReqTopUp)sendPacket();
                MessageBuilder = MessageBuilder.req_top_up(itemDetail);
                break;
            }
            case CMD_GET_WALLET_NOTIFY_MSG: {
                ReqGetWalletNotifyMsg itemDetail = (ReqGetWalletNotifyMsg)sendPacket();
                MessageBuilder = MessageBuilder.req_get_wallet_notify_msg(itemDetail);
                break;
            }
            case CMD_REDEEM_REFERRAL_CODE: {
                ReqRedeemReferralCode itemDetail = (ReqRedeemReferralCode)sendPacket();
                MessageBuilder = MessageBuilder.req_redeem_referral_code(itemDetail);
                break;
            }
            case CMD_GET_STORE_ITEMS: {
                ReqGetStoreItems itemDetail = (ReqGetStoreItems)sendPacket();
                MessageBuilder = MessageBuilder.req_get_store_items(itemDetail);
                break;
            }
            default:
                break;
        }//end of switch


        // At most one detail field is set, chosen by the command.
        return MessageBuilder.build();
    }
    //end of method buildRequestMessage
}
//end of class WalletTask
