// Stand-in for the in-app billing helper's inventory under the name com.billing.inapp.util.BillingInventory.
package com.billing.inapp.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingInventory {
    /**
     * Holds purchases only; a real helper's inventory also keeps product details.
     */
    private final Map<String, BillingPurchase> purchases = new LinkedHashMap<String, BillingPurchase>();

    void add(BillingPurchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }

    public List<String> getAllOwnedSkus() {
        return new ArrayList<String>(purchases.keySet());
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    public BillingPurchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
