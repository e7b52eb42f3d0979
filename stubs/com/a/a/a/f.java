// Stand-in for the obfuscated in-app billing helper's result (com.a.a.a.f = IabResult): a() response
// code, b() message, c() isSuccess, d() isFailure.
package com.a.a.a;

public class f {
    private final int response;
    private final String message;

    public f(int response, String message) {
        this.response = response;
        // The message is kept as given; the real result adds the response description to it.
        this.message = message;
    }

    public int a() {
        return response;
    }

    public String b() {
        return message;
    }

    public boolean c() {
        return response == 0;
    }

    public boolean d() {
        return !c();
    }
}
