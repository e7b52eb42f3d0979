/*
 * Runs an in-app purchase of one product with no UI of its own and ends by finishing itself.
 * onCreate reads PRODUCT_KEY and starts billingHelper setup; on success the inventory is queried.
 * inventoryListener then either hands an existing purchase's data and signature to
 * CoinManager.topUp or starts the purchase flow. The purchase flow's activity result goes to
 * billingHelper in onActivityResult, and purchaseListener re-queries the inventory when the
 * purchased product matches. Each listener posts a numbered task through WeakTask into
 * handlerTask, which either runs the next step or logs a StatEvent, calls cancelTopUp and
 * finishes. productKey and ownedRequery are the state the listeners share.
 */
package fentario.mchatcore.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.a.a.a.e;
import com.a.a.a.f;
import com.a.a.a.g;
import com.a.a.a.h;
import com.facebook.appevents.AppEventsLogger;
import com.fentario.proto.wallet.GoogleWalletInfo;

import fentario.mchatcore.ActivityTimer;
import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.logic.wallet.CoinManager;
import fentario.mchatcore.model.gift.TTopUpType;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.util.WeakRefRegistry;

public class GiftGoogleWalletNoUIActivity extends Activity implements TaskHandler {
    /**
     * Request code passed when the purchase flow is launched in case 17673.
     */
    private static final int REQ_CODE_ITEMPURCHASE = 10001;

    private e billingHelper;
    /**
     * Set from the PRODUCT_KEY extra in onCreate; every listener looks up and compares purchases
     * by this key.
     */
    private String productKey = "";
    /**
     * Set only in case 17667 and never cleared; once set, an inventory miss ends as failure
     * instead of starting another purchase, so the re-query path cannot loop.
     */
    private boolean ownedRequery = false;

    /**
     * Checks the purchase result. A code of 7 re-queries the inventory once, -1005 counts as a
     * user cancel, and any other failure counts as a purchase failure.
     */
    private final e.c_2 purchaseListener = new e.c_2() {
        public final void a(f result, h purchase) {
            String purchaseResultMessage = "purchase result: " + result.a();
            AppConfig.isTestMode();
            String purchaseMessage = "purchase message: " + result.b();
            AppConfig.isTestMode();
            if (result.d()) {
                if (result.a() == 7) {
                    AppConfig.isTestMode();
                    new WeakTask(GiftGoogleWalletNoUIActivity.this, 17667).post(null);
                } else if (result.a() == -1005) {
                    AppConfig.isTestMode();
                    new WeakTask(GiftGoogleWalletNoUIActivity.this, 17665).post(null);
                } else {
                    AppConfig.isTestMode();
                    new WeakTask(GiftGoogleWalletNoUIActivity.this, 17666).post(result.b());
                }
            } else {
                if (purchase != null) {
                    // A success for this product is not acted on directly: the inventory is
                    // queried again, and inventoryListener supplies the data and signature for the
                    // top-up.
                    if(purchase.a().equals(productKey)){
                        AppConfig.isTestMode();
                        queryInventory();
                        return;
                    }
                    String unexpectedMessage = "IabPurchase something else, very unlikely: " + purchase.a() + " purchased";
                    AppConfig.isTestMode();
                    // A success naming another product, or with no purchase object, ends as
                    // failure through case 17668.
                    new WeakTask(GiftGoogleWalletNoUIActivity.this, 17668).post(null);
                } else {
                    AppConfig.isTestMode();
                    new WeakTask(GiftGoogleWalletNoUIActivity.this, 17668).post(null);
                }
            }

        }
    };

    private final e.e_2 inventoryListener = new e.e_2() {
        public final void a(f result, g inventory) {
            if (result.d()) {
                AppConfig.isTestMode();
                new WeakTask(GiftGoogleWalletNoUIActivity.this, 17670).post(null);
            } else {
                AppConfig.isTestMode();
                // Three outcomes: the product is found and its data and signature go to case 17664
                // as a two-element array; it is missing after a 17667 re-query and the run fails;
                // or it is missing on a first query and case 17673 starts the purchase flow.
                if(inventory.c(productKey)){
                    AppConfig.isTestMode();
                    new WeakTask(GiftGoogleWalletNoUIActivity.this, 17664).post(new Object[]{inventory.b(productKey).b(),inventory.b(productKey).c()});
                }else if (ownedRequery) {
                    // the store said "already owned" but the inventory has no such purchase
                    new WeakTask(GiftGoogleWalletNoUIActivity.this, 17670).post(null);
                }else{
                    AppConfig.isTestMode();
                    new WeakTask(GiftGoogleWalletNoUIActivity.this, 17673).post(null);
                    return;
                }
            }
        }
    };

    /**
     * Used from case 22091: it looks this product's purchase up in a fresh inventory and passes it
     * to billingHelper along with consumeFinishedListener.
     */
    private final e.e_2 consumeInventoryListener = new e.e_2() {
        public final void a(f result, g inventory) {

            if (result.d()) {
                AppConfig.isTestMode();
                new WeakTask(GiftGoogleWalletNoUIActivity.this, 17670).post(null);
            } else {
                // consume the purchase of this product
                AppConfig.isTestMode();
                if(inventory.c(productKey)){
                    AppConfig.isTestMode();
                    billingHelper.a(inventory.b(productKey), consumeFinishedListener);
                }else{
                    AppConfig.isTestMode();
                    new WeakTask(GiftGoogleWalletNoUIActivity.this, 17672).post(null);
                    return;
                }
            }

        }
    };

    /**
     * Ends the run on either branch: 17671 or 17672, both of which call cancelTopUp and then
     * finish.
     */
    private final e.a_2 consumeFinishedListener = new e.a_2(){

        @Override
        public void a(h purchase, f result) {
            if(result.c()){
                AppConfig.isTestMode();
                new WeakTask(GiftGoogleWalletNoUIActivity.this, 17671).post(purchase);
            }else{
                AppConfig.isTestMode();
                new WeakTask(GiftGoogleWalletNoUIActivity.this, 17672).post(null);
            }
        }
    };

    /**
     * Every result of this query lands in inventoryListener, so productKey and ownedRequery must
     * be set before it is called.
     */
    final void queryInventory(){
        AppConfig.isTestMode();
        billingHelper.a(inventoryListener);
    }

    @Override
    public void handlerTask(int what, int arg1, int arg2, Object obj) {
        switch (what) {
            case 17664: {
                // purchase found: top up with its data and signature
                Object[] infoObj = (Object[]) obj;
                String currentOriginalJson = (String) infoObj[0];
                String signature = (String) infoObj[1];

                GoogleWalletInfo googleWalletInfo = new GoogleWalletInfo.Builder().
                        purchase_data(currentOriginalJson).
                        data_signature(signature).
                        build();

                // Passes a WeakTask bound to this activity so the outcome can come back to
                // handlerTask; the return keeps the activity open until then.
                CoinManager.getInstance().topUp(new WeakTask(this), true, TTopUpType.EGoogleWallet, googleWalletInfo, productKey);
                return;
            }
            case 17665: {
                StatLoggers.getLoginLogger().log(new StatEvent(24118).put("reason", "purchase cancelled"), true);
                CoinManager.getInstance().cancelTopUp();
                break;
            }
            case 17667: {
                // Marks the re-query so that a miss in inventoryListener now counts as failure
                // (17670) instead of starting a second purchase.
                ownedRequery = true;
                queryInventory();
                return;
            }
            case 17670: {
                StatLoggers.getLoginLogger().log(new StatEvent(24118).put("reason", "Query Inventory Failed"), true);
                CoinManager.getInstance().cancelTopUp();
                break;
            }
            case 17671:{
                // purchase consumed
                CoinManager.getInstance().cancelTopUp();
                break;
            }
            case 17672:{
                StatLoggers.getLoginLogger().log(new StatEvent(24118).put("reason", "consume item failed"), true);
                CoinManager.getInstance().cancelTopUp();
                break;
            }
            case 17673:{
                // no purchase of this product yet: start the purchase flow
                String userPayload = "{\"userId\":"+AppConfig.getUserId()+",\"timestamp\":"+ System.currentTimeMillis()+"}";
                billingHelper.a(this, productKey, REQ_CODE_ITEMPURCHASE, purchaseListener, userPayload);
                return;
            }
            // No code in this class posts 22091 or 22092; the WeakTask passed to topUp in case
            // 17664 is the handle from here that can reach them.
            case 22091:{
                // top up accepted: consume the purchase
                AppConfig.isTestMode();
                billingHelper.a(consumeInventoryListener);
                return;
            }
            case 22092:{
                StatLoggers.getLoginLogger().log(new StatEvent(24118).put("reason", "gift top up failed"), true);
                CoinManager.getInstance().cancelTopUp();
                break;
            }
            case 17668:{
                StatLoggers.getLoginLogger().log(new StatEvent(24118).put("reason", "purchase succeeded but return different or no items"), true);
                CoinManager.getInstance().cancelTopUp();
                break;
            }
            case 17669:{
                // Carries result.b() from the setup callback, or the exception message when
                // construction fails in onCreate.
                String errorMessage = (String) obj;

                StatLoggers.getLoginLogger().log(new StatEvent(24118).put("reason", "in-app Billing set up failed"), true);
                CoinManager.getInstance().cancelTopUp();
                CoreApp.showToastMessage(errorMessage);
                break;
            }
            case 17666:{
                StatLoggers.getLoginLogger().log(new StatEvent(24118).put("reason", "purchase Failed"), true);
                CoinManager.getInstance().cancelTopUp();
                // purchaseListener posts result.b() here; the toast is skipped when that is null.
                if (obj != null) {
                    CoreApp.showToastMessage((String) obj);
                }
                break;
            }
            default:
                break;
        }
        // Every case that breaks, and default, ends here; only 17664, 17667, 17673 and 22091
        // return, keeping the activity alive for the next callback.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // billingHelper gets the first claim on each result; only results it returns false for
        // fall through to the default handling.
        if (!billingHelper.a(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WeakRefRegistry.register(this);
        // Read before setup starts because every listener posted later depends on it.
        productKey = getIntent().getStringExtra("PRODUCT_KEY");
        try {
            String base64EncodedPublicKey = AppConfig.getAppPublicKey();
            billingHelper = new e(this, base64EncodedPublicKey);

            billingHelper.a(new e.d() {
                public final void a(f result) {
                    // A failed setup posts 17669, which logs, cancels, toasts and finishes; with
                    // code 7 it posts 17667 first as well.
                    if (!result.c()) {
                        // Oh noes, there was a problem.
                        if (result.a() == 7) {
                            AppConfig.isTestMode();
                            new WeakTask(GiftGoogleWalletNoUIActivity.this, 17667).post(null);
                        }
                        String errorMessage = "In-app Billing setup failed: " + result.b();
                        AppConfig.isTestMode();
                        new WeakTask(GiftGoogleWalletNoUIActivity.this, 17669).post(result.b());
                    } else {
                        AppConfig.isTestMode();
                        try {
                            AppConfig.isTestMode();
                            // On success the run continues only through inventoryListener.
                            queryInventory();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // If building billingHelper or starting its setup throws, the message is toasted
            // through case 17669 and the activity finishes.
            new WeakTask(this, 17669).post(e.getMessage());
            finish();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports this activity's pause and resume to the Facebook app-events logger under the
        // configured app id.
        AppEventsLogger.deactivateApp(this, AppConfig.getFacebookAppId());
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppEventsLogger.activateApp(this, AppConfig.getFacebookAppId());
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityTimer.getInstance().onPageLeave(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityTimer.getInstance().onPageEnter(this);
    }

}
