/*
 * Fetches the store's product list from the wallet service, sending the caller's cached version in
 * ReqGetStoreItems under CMD_GET_STORE_ITEMS. On a zero error code the reply's version and
 * product_ids list reach StoreItemsCallback.onSuccess. Nonzero codes and errors from onError reach
 * onFailed, and an unavailable network reaches onTimeOut.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.wallet.CMD;
import com.fentario.proto.wallet.ProductItem;
import com.fentario.proto.wallet.ReqGetStoreItems;
import com.fentario.proto.wallet.RespGetStoreItems;

import java.util.List;

public final class WalletGetStoreItemsTask extends WalletTask {

    /**
     * The constructor overwrites this with the caller's value, null included, and that value is
     * sent unchanged in every request.
     */
    private Integer version = -1;
    private final StoreItemsCallback listener;

    public interface StoreItemsCallback {
        void onTimeOut();
        void onFailed(int error);
        void onSuccess(int errorCode, String errorMsg, int version, List<ProductItem> list);
    }//end of class StoreItemsCallback


    public WalletGetStoreItemsTask(final StoreItemsCallback listener, Integer version) {
        super();
        this.listener = listener;
        this.version = version;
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
        RespGetStoreItems itemDetail = (RespGetStoreItems)respDetail;


        if (listener != null) {
            if (errorCode == 0) {
                // Unlike the broadcast-items task, there is no version fallback here: the reply's
                // version is passed straight through, and product_ids goes to the callback as the
                // decoded list.
                listener.onSuccess(errorCode, errorMsg, itemDetail.version, itemDetail.product_ids);
            } else {
                Log.w("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onFailed() err_no = " + errorCode + " err_msg " + errorMsg + ": getTaskName = TaskWalletGetStoreItems");
                listener.onFailed(errorCode);
            }
        }
    }

    @Override
    protected final void onNetworkUnavailable() {
        Log.d("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onTimeOut() : getTaskName = TaskWalletGetStoreItems");
        if (listener != null) {
            listener.onTimeOut();
        }
    }

    @Override
    protected final String getTaskName() {
        return "TaskWalletGetStoreItems";
    }

    @Override
    protected final Object sendPacket() {
        ReqGetStoreItems.Builder builder = new ReqGetStoreItems.Builder();
        // A new builder is created on each call, so repeated sendPacket calls share no builder
        // state.
        return builder.version(version).build();
    }

    @Override
    protected final int getCmd() {
        return CMD.CMD_GET_STORE_ITEMS.getValue();
    }

}
//end of class WalletGetStoreItemsTask
