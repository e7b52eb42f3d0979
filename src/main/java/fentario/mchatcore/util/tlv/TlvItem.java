/*
 * A tag byte paired with encoded value bytes; implementations build those bytes from a boolean,
 * int, string or byte array.
 */
package fentario.mchatcore.util.tlv;

public interface TlvItem {
    public byte[] getValue();

    public byte getTag();
}
