// Stand-in for the in-app billing helper's purchase under the package com.billing.inapp.util.
package com.billing.inapp.util;

public class BillingPurchase {
    private final String sku;
    private final String purchaseData;
    private final String signature;

    /**
     * The purchase data is not parsed here, unlike the real purchase.
     */
    public BillingPurchase(String sku, String purchaseData, String signature) {
        this.sku = sku;
        this.purchaseData = purchaseData;
        this.signature = signature;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public String getSignature() {
        return signature;
    }
}
