// Stand-in for Google+'s Person under its readable name; the members are those of the tree's
// obfuscated twin com.google.android.gms.plus.a.a.a_2 (e() gender, f() id, g() image, h() name).
package com.google.android.gms.plus.person;

public interface Person extends com.google.android.gms.plus.a.a.a_2 {
}
