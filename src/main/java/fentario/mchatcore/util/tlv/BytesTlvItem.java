/*
 * TLV item carrying raw bytes; the array is cloned on construction and on each getValue, so
 * neither side can change the stored value.
 */
package fentario.mchatcore.util.tlv;

public final class BytesTlvItem implements TlvItem {
    private final byte tag;
    private final byte[] value;

    /**
     * A null value makes clone throw NullPointerException.
     */
    public BytesTlvItem(byte tag, byte[] value) {
        this.tag = tag;
        this.value = value.clone();
    }

    @Override
    public final byte[] getValue() {
        return this.value.clone();
    }

    @Override
    public final byte getTag() {
        return this.tag;
    }
}
