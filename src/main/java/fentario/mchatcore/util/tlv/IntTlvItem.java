/*
 * TLV item whose value bytes come from CommonUtils.intToBytes, recomputed on each getValue call
 * and stored under the given tag.
 */
package fentario.mchatcore.util.tlv;

import fentario.mchatcore.util.CommonUtils;

public final class IntTlvItem implements TlvItem {
    private final byte tag;
    private final int value;

    public IntTlvItem(byte tag, int value) {
        this.tag = tag;
        this.value = value;
    }

    @Override
    public final byte[] getValue() {
        return CommonUtils.intToBytes(this.value);
    }

    @Override
    public final byte getTag() {
        return this.tag;
    }
}
