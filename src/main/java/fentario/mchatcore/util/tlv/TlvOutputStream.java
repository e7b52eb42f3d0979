/*
 * Builds a byte buffer of big-endian shorts and ints, length-prefixed strings and byte arrays, and
 * zero-padded fixed-width fields, in the layout TlvInputStream reads back. writeString uses a
 * 2-byte length prefix and writeBytes a 4-byte one, and a null value writes only a zero length.
 */
package fentario.mchatcore.util.tlv;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import fentario.mchatcore.util.CommonUtils;

public final class TlvOutputStream extends ByteArrayOutputStream {
    public TlvOutputStream() {
    }

    public TlvOutputStream(int size) {
        super(size);
    }

    public final void closeQuietly() {
        try {
            close();
        } catch (IOException e) {
        }
    }

    /**
     * High byte first: 300 is written as 00 00 01 2C.
     */
    public final void writeInt(int value) {
        write((byte) ((value >> 24) & 255));
        write((byte) ((value >> 16) & 255));
        write((byte) ((value >> 8) & 255));
        write((byte) (value & 255));
    }

    /**
     * The length counts UTF-8 bytes, not characters, and is written in two bytes as
     * readShortLengthString expects.
     */
    public final void writeString(String value) throws IOException {
        if (value == null) {
            writeShort(0);
            return;
        }
        byte[] utf = CommonUtils.stringToUtf8Bytes(value);
        writeShort(utf.length);
        write(utf);
    }

    /**
     * Writes the string's UTF-8 bytes with zero padding up to byteCount, as writeFixedBytes does.
     */
    public final void writeFixedString(String value, int byteCount) {
        writeFixedBytes(CommonUtils.stringToUtf8Bytes(value), byteCount);
    }

    /**
     * The 4-byte length comes first; null and an empty array both write just a zero length.
     */
    public final void writeBytes(byte[] bytes) {
        if (bytes == null) {
            writeInt(0);
            return;
        }
        writeInt(bytes.length);
        write(bytes, 0, bytes.length);
    }

    // writes the bytes, then pads with zeros up to byteCount
    public final void writeFixedBytes(byte[] bytes, int byteCount) {
        // A null array writes byteCount zero bytes, and nothing when byteCount is 0 or negative.
        if (bytes == null) {
            while (true) {
                int remaining = byteCount - 1;
                if (byteCount > 0) {
                    write(0);
                    byteCount = remaining;
                } else {
                    return;
                }
            }
        } else {
            // Bytes longer than byteCount are all written without truncation or padding, so the
            // field then exceeds byteCount.
            write(bytes, 0, bytes.length);
            // For example, 3 bytes in an 8-byte field are followed by 5 zero bytes.
            int padding = byteCount - bytes.length;
            if (padding > 0) {
                while (true) {
                    byteCount = padding - 1;
                    if (padding > 0) {
                        write(0);
                        padding = byteCount;
                    } else {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Only the low 16 bits are kept: 258 is written as 01 02.
     */
    public final void writeShort(int value) {
        write((byte) ((value >> 8) & 255));
        write((byte) (value & 255));
    }
}
