/*
 * Holds one name/value pair, either given directly or parsed from a URL-encoded "name=value"
 * fragment such as one part of a query string. Parsing splits at the first '=' and URL-decodes
 * each side as UTF-8.
 */
package fentario.mchatcore.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class NameValuePair {
    private String name = null;
    private String value = null;

    /**
     * Null or empty input gives an empty name and value; input without '=' becomes the name with
     * an empty value; "a=" gives an empty value; "a=b=c" gives the value "b=c".
     */
    public NameValuePair(String input) throws UnsupportedEncodingException {
        if (CommonUtils.isNullOrEmpty(input)) {
            this.name = "";
            this.value = "";
            return;
        }
        int index = input.indexOf("=");
        if (index >= 0) {
            this.name = URLDecoder.decode(input.substring(0, index), "UTF-8");
            if (index + 1 < input.length()) {
                this.value = URLDecoder.decode(input.substring(index + 1), "UTF-8");
                return;
            } else {
                this.value = "";
                return;
            }
        }
        this.name = URLDecoder.decode(input, "UTF-8");
        this.value = "";
    }

    /**
     * Stores both strings as given, with no decoding, and keeps nulls.
     */
    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }
}
