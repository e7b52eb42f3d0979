// Stand-in for the in-app billing helper's Base64 decoder (com.iab.billing.util.Base64Util), used by
// the purchase signature check.
package com.iab.billing.util;

public final class Base64Util {
    public static byte[] decode(String s) throws Base64DecodingException {
        try {
            return java.util.Base64.getMimeDecoder().decode(s);
        } catch (IllegalArgumentException e) {
            throw new Base64DecodingException(e.getMessage());
        }
    }
}
