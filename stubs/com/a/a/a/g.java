// Stand-in for the obfuscated in-app billing helper's inventory (com.a.a.a.g = Inventory):
// c(sku) hasPurchase, b(sku) getPurchase.
package com.a.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class g {
    private final Map<String, h> purchases = new LinkedHashMap<String, h>();

    void add(h purchase) {
        purchases.put(purchase.a(), purchase);
    }

    public boolean c(String sku) {
        return purchases.containsKey(sku);
    }

    public h b(String sku) {
        return purchases.get(sku);
    }
}
