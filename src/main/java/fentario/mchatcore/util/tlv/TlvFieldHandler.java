/*
 * Callback that receives each parsed TLV field as its tag and raw value bytes.
 */
package fentario.mchatcore.util.tlv;

public interface TlvFieldHandler {
    public void parseTLVField(byte tag, byte[] value);
}
