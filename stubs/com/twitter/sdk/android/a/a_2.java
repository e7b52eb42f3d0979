// Stand-in for the Twitter SDK's obfuscated TweetComposer (com.twitter.sdk.android.a.a_2) and its
// Builder a_3: a(text), a(url), a(imageUri), a() show. Showing opens the web tweet composer with
// the text and link, as the SDK does when no Twitter app is installed.
package com.twitter.sdk.android.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URL;

public final class a_2 {

    public static class a_3 {
        private final Context context;
        private String text;
        private URL url;
        private Uri imageUri;

        public a_3(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            this.context = context;
        }

        public a_3 a(String text) {
            this.text = text;
            return this;
        }

        public a_3 a(URL url) {
            this.url = url;
            return this;
        }

        public a_3 a(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public void a() {
            Uri.Builder b = Uri.parse("https://twitter.com/intent/tweet").buildUpon();
            if (text != null) {
                b.appendQueryParameter("text", text);
            }
            if (url != null) {
                b.appendQueryParameter("url", url.toString());
            }
            // Always the web composer, so the image is dropped; the SDK prefers the Twitter app.
            Intent intent = new Intent(Intent.ACTION_VIEW, b.build());
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
