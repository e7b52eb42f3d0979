// Stand-in for the obfuscated Google Play services marker interface com.google.android.gms.a.d; no members.
package com.google.android.gms.a;

public interface d {
}
