/*
 * Stand-in for the app's own backend (which cannot be had): the WALLET service (ReqWallet /
 * RespWallet): gift catalogue, coin balance, store products, top-ups and reward messages. A top-up
 * is credited only for a purchase the server has verified; this stand-in verifies none by itself
 * (Store.verifiedPurchases stays empty unless a test adds to it), so unpaid top-ups are refused.
 */
package fentario.standin.backend;

import com.fentario.proto.wallet.Item;
import com.fentario.proto.wallet.ProductItem;
import com.fentario.proto.wallet.ReqGetBroadcastItems;
import com.fentario.proto.wallet.ReqGetWalletNotifyMsg;
import com.fentario.proto.wallet.ReqRedeemReferralCode;
import com.fentario.proto.wallet.ReqTopUp;
import com.fentario.proto.wallet.ReqWallet;
import com.fentario.proto.wallet.RespGetBalance;
import com.fentario.proto.wallet.RespGetBroadcastItems;
import com.fentario.proto.wallet.RespGetStoreItems;
import com.fentario.proto.wallet.RespGetWalletNotifyMsg;
import com.fentario.proto.wallet.RespRedeemReferralCode;
import com.fentario.proto.wallet.RespTopUp;
import com.fentario.proto.wallet.RespWallet;
import com.fentario.proto.wallet.WalletUpdateAlert;
import com.fentario.proto.wallet.notification.WalletNotification;
import com.squareup.wire.Message;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class WalletRpc {

    static final Class<? extends Message> REQ = ReqWallet.class;
    static final Class<? extends Message> RESP = RespWallet.class;

    /** Top-up status for a purchase already credited (the client counts it as done). */
    static final int TOPUP_ALREADY_CREDITED = 3001;
    /** Top-up status for a purchase that is not verified. */
    static final int TOPUP_NOT_VERIFIED = 3002;

    private final Rpc rpc;
    private final List<String> credited = new ArrayList<>();

    WalletRpc(Rpc rpc) {
        this.rpc = rpc;
    }

    Message handle(Store.User me, Message r) throws Rpc.Refuse {
        Store store = rpc.store;
        switch (r.getClass().getSimpleName()) {
            case "ReqGetBroadcastItems": {
                ReqGetBroadcastItems q = (ReqGetBroadcastItems) r;
                List<Item> free = new ArrayList<>();
                List<Item> priced = new ArrayList<>();
                if (q.version == null || q.version < store.giftVersion) {
                    for (Store.Gift g : store.gifts.values()) {
                        Item it = new Item.Builder().id(g.id).coins(g.coins).eng_msg(g.en).ar_msg(g.ar).english(g.en)
                                .chinese(g.zh).arabic(g.ar).image_type(g.imageType).gift_type(g.type).build();
                        (g.coins > 0 ? priced : free).add(it);
                    }
                }
                return new RespGetBroadcastItems.Builder().version(store.giftVersion).free_items(free).priced_items(priced).build();
            }
            case "ReqGetBalance":
                return new RespGetBalance.Builder().wallet_balance(rpc.balance(me)).build();
            case "ReqGetStoreItems": {
                List<ProductItem> out = new ArrayList<>();
                for (Store.Product p : store.products.values()) {
                    out.add(new ProductItem.Builder().id(p.id).pic(p.pic).englishName(p.en).engDesc(p.enDesc)
                            .arabicName(p.ar).arabicDesc(p.arDesc).price(p.price).build());
                }
                return new RespGetStoreItems.Builder().version(store.storeVersion).product_ids(out).build();
            }
            case "ReqTopUp": {
                ReqTopUp q = (ReqTopUp) r;
                String data = q.google_wallet_info == null ? null : q.google_wallet_info.purchase_data;
                String productId = null;
                String token = null;
                try {
                    JSONObject o = new JSONObject(data == null ? "" : data);
                    productId = o.optString("productId", null);
                    token = o.optString("purchaseToken", o.optString("orderId", null));
                } catch (Exception e) {
                    // not a purchase record
                }
                Store.Product p = productId == null ? null : store.products.get(productId);
                if (p == null || token == null || !store.verifiedPurchases.contains(token)) {
                    return new RespTopUp.Builder().status(TOPUP_NOT_VERIFIED).wallet_balance(rpc.balance(me)).build();
                }
                if (credited.contains(token)) {
                    return new RespTopUp.Builder().status(TOPUP_ALREADY_CREDITED).wallet_balance(rpc.balance(me)).build();
                }
                credited.add(token);
                me.coins += p.coins;
                reward(me, "Top-up: " + p.coins + " coins", p.coins);
                return new RespTopUp.Builder().status(0).wallet_balance(rpc.balance(me)).build();
            }
            case "ReqGetWalletNotifyMsg": {
                ReqGetWalletNotifyMsg q = (ReqGetWalletNotifyMsg) r;
                int since = q.seq == null ? 0 : q.seq;
                List<WalletUpdateAlert> out = new ArrayList<>();
                for (JSONObject a : me.walletAlerts) {
                    if (a.optInt("seq") > since) {
                        out.add(alert(me, a));
                    }
                }
                return new RespGetWalletNotifyMsg.Builder().current_seq(me.walletAlerts.size()).wallet_notify_msg(out).build();
            }
            case "ReqRedeemReferralCode":
                // no referral codes are ever issued by this server
                throw new Rpc.Refuse(404, "unknown referral code",
                        new RespRedeemReferralCode.Builder().status(1).wallet_balance(rpc.balance(me)).build());
            default:
                return null;
        }
    }

    /** Records a reward alert and pushes it (WALLET_NOTIFY cmd 0) and the new balance (cmd 1). */
    void reward(Store.User me, String text, int diff) {
        JSONObject a = new JSONObject();
        try {
            a.put("seq", me.walletAlerts.size() + 1);
            a.put("text", text);
            a.put("diff", diff);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        me.walletAlerts.add(a);
        final int uid = me.id;
        final Message reward = new WalletNotification.Builder().notify_reward(alert(me, a)).build();
        final Message balance = new WalletNotification.Builder().notify_balance(new WalletUpdateAlert.Builder()
                .seq(a.optInt("seq")).type(1).text("").item_id("").amount(me.coins).balance(rpc.balance(me)).diff_amount(diff).build()).build();
        rpc.later(() -> {
            rpc.backend.monet.push(uid, "WALLET_NOTIFY", 0, reward);
            rpc.backend.monet.push(uid, "WALLET_NOTIFY", 1, balance);
        });
    }

    private WalletUpdateAlert alert(Store.User me, JSONObject a) {
        return new WalletUpdateAlert.Builder().seq(a.optInt("seq")).type(0).text(a.optString("text")).item_id("")
                .amount(a.optInt("diff")).balance(rpc.balance(me)).diff_amount(a.optInt("diff")).build();
    }
}
