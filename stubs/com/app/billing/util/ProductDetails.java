// Stand-in for the in-app billing helper's SKU details under the name com.app.billing.util.ProductDetails.
package com.app.billing.util;

public class ProductDetails {
    private final String sku;
    private final String price;

    public ProductDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
