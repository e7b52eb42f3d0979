// Stand-in for the in-app billing helper's Base64DecodingException (com.iab.billing.util).
package com.iab.billing.util;

public class Base64DecodingException extends Exception {
    public Base64DecodingException(String message) {
        super(message);
    }
}
