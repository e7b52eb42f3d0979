/*
 * Reads length-framed MonetPacket records from a stream, in the layout MonetPacketWriter produces.
 * Each frame is a 4-byte big-endian total length, then three big-endian ints for appId, channel
 * and flags, then a payload of total length minus 12 bytes. readPacket blocks until a whole frame
 * has arrived and rejects totals under 13 or over 5,242,880 (5 MiB) with an IOException; close and
 * available pass straight to the wrapped stream.
 */
package fentario.mchatcore.util.tlv;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import fentario.mchatcore.model.monet.MonetPacket;

public final class MonetPacketReader {
    private final InputStream input;

    public MonetPacketReader(InputStream input) {
        this.input = input;
    }

    /**
     * Reads four bytes most significant first, so 00 00 01 0A gives 266; the same routine reads
     * the length and the three header ints.
     */
    private int readLength() throws IOException {
        int length = 0;
        int i = 0;
        while (i < 4) {
            length = (length << 8) | (this.input.read() & 255);
            i++;
        }
        return length;
    }

    public final MonetPacket readPacket(Runnable callBack) throws IOException, InterruptedException {
        int totalLength = readLength();
        // Accepted totals run from 13 to 5,242,880, so a payload holds 1 to 5,242,868 bytes.
        if (totalLength < 13) {
            throw new IOException(" StreamReader: invalid monet packet - too short length [" + totalLength + "]");
        } else if (totalLength > 5242880) {
            throw new IOException(" StreamReader: invalid monet packet - too long length [" + totalLength + "]");
        } else {
            // the length includes the 12-byte header of three ints
            int bodyLength = totalLength - 12;
            MonetPacket packet = new MonetPacket(0);
            packet.appId = readLength();
            packet.channel = readLength();
            packet.flags = readLength();
            packet.payload = new byte[bodyLength];
            // One read can return fewer bytes than asked, so the loop continues at offset
            // bytesRead until the payload is full.
            int bytesRead = 0;
            do {
                // available() is never negative, so this branch always reads; a -1 from read at
                // end of stream raises an EOFException.
                if (this.input.available() >= 0) {
                    int n = this.input.read(packet.payload, bytesRead, bodyLength - bytesRead);
                    if (n < 0) {
                        throw new EOFException(" StreamReader: end of stream inside monet packet payload");
                    }
                    bytesRead += n;
                } else {
                    Thread.sleep(50);
                }
            } while (bytesRead < bodyLength);
            return packet;
        }
    }

    /**
     * An IOException from close is printed and not thrown.
     */
    public final void close() {
        try {
            this.input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final int available() throws IOException {
        return this.input.available();
    }
}
