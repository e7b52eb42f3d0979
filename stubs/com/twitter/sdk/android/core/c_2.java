// Stand-in for the Twitter SDK's obfuscated AuthTokenAdapter (com.twitter.sdk.android.core.c_2): the
// type adapter given to the JSON builder for AuthToken fields; the JSON stand-in writes the token's
// own fields.
package com.twitter.sdk.android.core;

public class c_2 {
}
