package fentario.mchatcore.util;

import android.net.Uri;

import fentario.mchatcore.AppConfig;

/**
 * The app's own URL and send helper: adds the client's common query parameters to an API path or a
 * page URL, and shares text or an image with another app.
 */
public final class SendUtil {

    /**
     * Outcome of a send attempt: the target app is missing, the send failed, or the send succeeded.
     */
    public enum TSendStatus {
        EAppNoExist,
        ESendError,
        ESendOk
    }

    private SendUtil() {
    }

    /**
     * Appends userId (when logged in), lang (the client's language) and ua (the client's
     * device info) as the flags ask, after '?' or '&' as the url needs.
     */
    public static String addCommonParams(String url, boolean withUserId, boolean withLanguage, boolean withDevice) {
        // With a null url the result is null; when no parameter is added, the url comes back
        // unchanged.
        if (url == null) {
            return null;
        }
        StringBuilder query = new StringBuilder();
        if (withUserId && AppConfig.isLoggedIn()) {
            // The user id is appended as is, without encoding.
            query.append("&userId=").append(AppConfig.getUserId());
        }
        if (withLanguage) {
            query.append("&lang=").append(Uri.encode(AppConfig.getLocale().getLanguage()));
        }
        if (withDevice) {
            query.append("&ua=").append(Uri.encode(AppConfig.getDeviceInfo()));
        }
        if (query.length() == 0) {
            return url;
        }
        // Each part starts with '&' and the first one is dropped, so "a/b" with lang en becomes
        // "a/b?lang=en" and "a?x=1" becomes "a?x=1&lang=en".
        return url + (url.indexOf('?') < 0 ? "?" : "&") + query.substring(1);
    }

    /**
     * Builds base + "?" + the parameters, each URL-encoded (with the common parameters the flags ask
     * for).
     */
    public static String buildUrl(String base, boolean withUserId, boolean withLanguage, boolean withDevice,
            java.util.Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (java.util.Map.Entry<String, String> entry : params.entrySet()) {
                // Keys come in the map's iteration order; a null value gives "key=".
                query.append(query.length() == 0 ? "" : "&").append(Uri.encode(entry.getKey())).append('=')
                        .append(entry.getValue() == null ? "" : Uri.encode(entry.getValue()));
            }
        }
        // base must not be null; with no params it is passed on unchanged.
        String url = query.length() == 0 ? base : base + (base.indexOf('?') < 0 ? "?" : "&") + query;
        return addCommonParams(url, withUserId, withLanguage, withDevice);
    }

    /** Puts the query parameters of the uri into params, still URL-encoded. */
    public static void parseQuery(Uri uri, java.util.Map<String, String> params) throws java.io.UnsupportedEncodingException {
        String query = uri.getEncodedQuery();
        if (query == null) {
            return;
        }
        for (String pair : query.split("&")) {
            int index = pair.indexOf('=');
            // A pair with an empty key, such as "=x", is skipped. A repeated key keeps its last
            // value, and a pair without '=' maps to "".
            if (index > 0) {
                params.put(pair.substring(0, index), pair.substring(index + 1));
            } else if (pair.length() > 0) {
                params.put(pair, "");
            }
        }
    }

    /** Sends the text to WhatsApp; false when WhatsApp is not installed. */
    public static boolean sendToWhatsApp(android.content.Context context, String text) {
        // Also false when WhatsApp is installed but the activity fails to start.
        return shareToApp(context, "whatsapp", null, text) == TSendStatus.ESendOk;
    }

    /** Shares the image (and text) with the app whose package name contains appName. */
    public static TSendStatus shareToApp(android.content.Context context, String appName,
            Uri imageUri, String text) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SEND);
        intent.setType(imageUri != null ? "image/*" : "text/plain");
        if (imageUri != null) {
            intent.putExtra(android.content.Intent.EXTRA_STREAM, imageUri);
        }
        if (text != null) {
            intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
        }
        String packageName = null;
        for (android.content.pm.ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            // The package name is lower-cased before the match, so appName must be lower case; the
            // first matching activity wins.
            if (info.activityInfo.packageName.toLowerCase(java.util.Locale.US).contains(appName)) {
                packageName = info.activityInfo.packageName;
                break;
            }
        }
        if (packageName == null) {
            return TSendStatus.EAppNoExist;
        }
        intent.setPackage(packageName);
        // Needed because the context may not be an Activity.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return TSendStatus.ESendOk;
        } catch (Exception e) {
            return TSendStatus.ESendError;
        }
    }
}
