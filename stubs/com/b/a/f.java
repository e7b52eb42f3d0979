// Stand-in for the obfuscated Fabric kit com.b.a.f that CoreApp starts next to Twitter; no behaviour.
package com.b.a;

public class f extends io.fabric.sdk.android.Kit {
}
