/*
 * TLV item whose value is a single byte, 1 for true and 0 for false, stored under the given tag.
 */
package fentario.mchatcore.util.tlv;

public final class BooleanTlvItem implements TlvItem {
    private final byte tag;
    private final boolean value;

    public BooleanTlvItem(byte tag, boolean value) {
        this.tag = tag;
        this.value = value;
    }

    @Override
    public final byte[] getValue() {
        return this.value ? new byte[]{1} : new byte[]{0};
    }

    @Override
    public final byte getTag() {
        return this.tag;
    }
}
