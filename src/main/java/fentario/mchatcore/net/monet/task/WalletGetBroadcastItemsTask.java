/*
 * Fetches the gift items offered for broadcasts from the wallet service. The request carries an
 * optional item type taken from broadcastType and the caller's cached version. The reply's free
 * and priced Item lists are each converted with GiftObject.doParse into a separate GiftObject
 * list, and both lists go to BroadcastItemsCallback.onSuccess together with a resolved version.
 * Server errors and errors from onError go to onFailed, and an unavailable network goes to
 * onTimeOut.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.wallet.CMD;
import com.fentario.proto.wallet.Item;
import com.fentario.proto.wallet.ReqGetBroadcastItems;
import com.fentario.proto.wallet.RespGetBroadcastItems;

import java.util.ArrayList;

import fentario.mchatcore.model.gift.GiftObject;
import fentario.mchatcore.model.gift.TBroadcastItemType;

public final class WalletGetBroadcastItemsTask extends WalletTask {
    public interface BroadcastItemsCallback {
        void onTimeOut();
        void onFailed(int errorCode);
        /**
         * nVersion is the response's version, else the requested one, else 0 (no version).
         */
        void onSuccess(int errorCode, String error_msg, int nVersion,
                       ArrayList<GiftObject> giftFreeList, ArrayList<GiftObject> giftPriceList);
    }
    //end of class BroadcastItemsCallback


    private final BroadcastItemsCallback listener;
    /**
     * Version the caller already holds, with null meaning none; it is also the fallback reported
     * on success. For example, a request made with version 5 whose reply has no version reports 5,
     * and a request made with null reports 0.
     */
    private Integer version = null;
    /**
     * Selects which item kind to ask for; ENone sends no type at all.
     */
    private TBroadcastItemType broadcastType = TBroadcastItemType.ENone;

    public WalletGetBroadcastItemsTask(final BroadcastItemsCallback listener, Integer version, TBroadcastItemType broadcastType) {
        super();
        this.listener = listener;
        this.version = version;
        this.broadcastType = broadcastType;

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
        RespGetBroadcastItems itemDetail = (RespGetBroadcastItems)respDetail;


        if (listener != null) {
            if (errorCode == 0) {
                ArrayList<GiftObject> giftFreeList = new ArrayList<>();
                ArrayList<GiftObject> giftPricedList = new ArrayList<>();

                // A zero code with no detail is still treated as a failure, so the listener gets
                // onFailed(0) rather than empty lists.
                if (itemDetail != null) {
                    // Null items and items that doParse rejects are skipped, and server order is
                    // kept; both lists are always created, so onSuccess receives empty lists
                    // rather than null when nothing parses.
                    if (itemDetail.free_items != null && itemDetail.free_items.size() > 0) {
                        for (Item item : itemDetail.free_items) {
                            if (item != null) {
                                GiftObject parseGift = GiftObject.doParse(item);
                                if (parseGift != null) {
                                    giftFreeList.add(parseGift);
                                }//end of if
                            }//end of if
                        }//end of for
                    }//end of if

                    if (itemDetail.priced_items != null && itemDetail.priced_items.size() > 0) {
                        for (Item item : itemDetail.priced_items) {
                            if (item != null) {
                                GiftObject parseGift = GiftObject.doParse(item);
                                if (parseGift != null) {
                                    giftPricedList.add(parseGift);
                                }//end of if
                            }//end of if
                        }//end of for
                    }//end of if

                    // the requested version is used when the response carries none, and 0 when
                    // neither does
                    listener.onSuccess(errorCode, errorMsg,
                            (itemDetail.version == null ? (version == null ? 0 : version) : itemDetail.version),
                            giftFreeList, giftPricedList);
                } else {
                    listener.onFailed(errorCode);
                }//end of if
            } else {
                Log.w("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onFailed() err_no = " + errorCode + " err_msg " + errorMsg + ": getTaskName = TaskWalletGetBroadcastItems");
                listener.onFailed(errorCode);
            }
        }
    }

    @Override
    protected final void onNetworkUnavailable() {
        Log.d("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onTimeOut() : getTaskName = TaskWalletGetBroadcastItems");
        if (listener != null) {
            listener.onTimeOut();
        }
    }

    @Override
    protected final String getTaskName() {
        return "TaskWalletGetBroadcastItems";
    }

    @Override
    protected final Object sendPacket() {
        ReqGetBroadcastItems.Builder builder = new ReqGetBroadcastItems.Builder();
        // broadcastType must not be null, since a switch on a null enum throws
        // NullPointerException; ENone leaves the type field unset, and the three concrete kinds
        // send their getIntValue().
        switch (broadcastType) {
            case ENone:
                break;
            case EFree:
            case EPriced:
            case EAll:
                builder.type(broadcastType.getIntValue());
                break;
        }//end of switch

        // The version is attached for every type, ENone included.
        builder.version(version);
        return builder.build();
    }

    @Override
    protected final int getCmd() {
        return CMD.CMD_GET_BROADCAST_ITEMS.getValue();
    }

}
//end of class WalletGetBroadcastItemsTask
