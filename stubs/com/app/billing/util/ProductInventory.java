// Stand-in for the in-app billing helper's inventory (SKU details) under the name com.app.billing.util.ProductInventory.
package com.app.billing.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProductInventory {
    private final Map<String, ProductDetails> details = new LinkedHashMap<String, ProductDetails>();

    void add(ProductDetails d) {
        details.put(d.getSku(), d);
    }

    public ProductDetails getDetails(String sku) {
        return details.get(sku);
    }
}
