/*
 * TLV item whose value is its string as UTF-8 bytes from CommonUtils.stringToUtf8Bytes, encoded
 * again on each getValue call and stored under the given tag.
 */
package fentario.mchatcore.util.tlv;

import fentario.mchatcore.util.CommonUtils;

public final class StringTlvItem implements TlvItem {
    private final byte tag;
    private final String value;

    public StringTlvItem(byte tag, String value) {
        this.tag = tag;
        this.value = value;
    }

    @Override
    public final byte[] getValue() {
        return CommonUtils.stringToUtf8Bytes(this.value);
    }

    @Override
    public final byte getTag() {
        return this.tag;
    }
}
