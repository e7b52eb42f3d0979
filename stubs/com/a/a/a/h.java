// Stand-in for the obfuscated in-app billing helper's purchase (com.a.a.a.h = Purchase): a() SKU,
// b() purchase JSON, c() signature.
package com.a.a.a;

public class h {
    private final String sku;
    private final String originalJson;
    private final String signature;

    public h(String sku, String originalJson, String signature) {
        this.sku = sku;
        this.originalJson = originalJson;
        this.signature = signature;
    }

    public String a() {
        return sku;
    }

    public String b() {
        return originalJson;
    }

    public String c() {
        return signature;
    }
}
