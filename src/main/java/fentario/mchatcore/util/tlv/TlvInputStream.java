/*
 * Reads single bytes, big-endian shorts and ints, and length-prefixed strings and byte arrays from
 * an in-memory buffer, matching TlvOutputStream's writers. It uses ByteArrayInputStream's pos
 * (next byte to read) and count (end of data) to check that a declared length fits in what is left
 * before reading, and throws ParseException when data runs short. Strings are decoded from UTF-8
 * by CommonUtils.bytesToUtf8Text.
 */
package fentario.mchatcore.util.tlv;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import fentario.mchatcore.util.CommonUtils;

public final class TlvInputStream extends ByteArrayInputStream {
    public TlvInputStream(byte[] buf) {
        super(buf);
    }

    /**
     * Reads len bytes into buff starting at index 0 and throws unless exactly len arrive; callers
     * check the remaining count first.
     */
    private void readFully(byte[] buff, int offset, int len) throws ParseException {
        if (buff.length < 0) {
            throw new ParseException();
        }
        int bytesNum = read(buff, 0, len);
        if (bytesNum == -1 || bytesNum != len) {
            throw new ParseException();
        }
    }

    /**
     * A negative length gives null, zero gives an empty string, and a length past the end throws
     * before any byte is consumed.
     */
    private String readStringOfLength(int byteCount) throws ParseException {
        if (byteCount < 0) {
            return null;
        }
        if (byteCount == 0) {
            return "";
        }
        if (byteCount > this.count - this.pos) {
            throw new ParseException();
        }
        byte[] utf = new byte[byteCount];
        readFully(utf, 0, utf.length);
        return CommonUtils.bytesToUtf8Text(utf);
    }

    /**
     * Four bytes most significant first: 00 00 01 00 gives 256; with fewer than four left it
     * throws after consuming the bytes it did read.
     */
    public final int readInt() throws ParseException {
        int value = 0;
        int i = 0;
        while (i < 4) {
            value = (value << 8) | (readByte() & 255);
            i++;
        }
        return value;
    }

    /**
     * A zero or negative length returns null without reading; a length past the end throws with
     * the position unchanged.
     */
    public final byte[] readBytes(int length) throws ParseException {
        if (length <= 0) {
            return null;
        }
        if (length > this.count - this.pos) {
            throw new ParseException();
        }
        byte[] bytes = new byte[length];
        readFully(bytes, 0, bytes.length);
        return bytes;
    }

    /**
     * Each byte is 0..255, so the result is unsigned 0..65535: FF FF gives 65535, not -1.
     */
    public final int readShort() throws ParseException {
        return (readByte() << 8) | (readByte() & 255);
    }

    /**
     * ByteArrayInputStream.read returns the byte as 0..255, or -1 only at the end.
     */
    public final int readByte() throws ParseException {
        int b = read();
        if (b != -1) {
            return b;
        }
        throw new ParseException("the end of the stream has been reached.");
    }

    /**
     * One length byte, so 0 to 255 UTF-8 bytes follow.
     */
    public final String readByteLengthString() throws ParseException {
        return readStringOfLength(readByte());
    }

    /**
     * Reads the two-byte length that writeString writes; a 0 length, which writeString also writes
     * for null, reads back as an empty string.
     */
    public final String readShortLengthString() throws ParseException {
        return readStringOfLength(readShort());
    }

    /**
     * Reads the four-byte length that writeBytes writes; a 0 length, also written for null, reads
     * back as null.
     */
    public final byte[] readIntLengthBytes() throws ParseException {
        return readBytes(readInt());
    }

    /**
     * The bytes not read yet; null when none are left.
     */
    public final byte[] readRemaining() throws ParseException {
        return readBytes(this.count - this.pos);
    }

    /**
     * Index of the next unread byte in the wrapped array.
     */
    public final int getPosition() {
        return this.pos;
    }

    /**
     * One past the last readable byte in the wrapped array.
     */
    public final int getLimit() {
        return this.count;
    }

    /**
     * Closing a ByteArrayInputStream has no effect, and the exception is ignored.
     */
    public final void closeQuietly() {
        try {
            close();
        } catch (IOException e) {
        }
    }
}
