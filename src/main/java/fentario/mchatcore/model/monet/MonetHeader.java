package fentario.mchatcore.model.monet;

/**
 * Header of a browser-service packet as PathParser.PathSegment.parseMonetHeader reads it: the
 * command, the sequence number and the bytes after the header (null when there are none).
 */
public final class MonetHeader {
    public int command = 0;
    public int sequence = 0;
    /**
     * Check for null before reading; a header-only packet has no body.
     */
    public byte[] body = null;
}
