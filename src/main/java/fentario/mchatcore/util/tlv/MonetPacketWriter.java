/*
 * Writes MonetPacket frames in the layout MonetPacketReader reads: a 4-byte big-endian length
 * counting the 12 header bytes plus the payload, then appId, channel and flags as big-endian ints,
 * then the payload. Each call flushes so the frame leaves at once.
 */
package fentario.mchatcore.util.tlv;

import java.io.IOException;
import java.io.OutputStream;

import fentario.mchatcore.model.monet.MonetPacket;

public final class MonetPacketWriter {
    private OutputStream output = null;

    public MonetPacketWriter(OutputStream output) {
        this.output = output;
    }

    /**
     * High byte first: 258 is written as 00 00 01 02.
     */
    private void writeInt(int value) throws IOException {
        this.output.write((byte) ((value >> 24) & 255));
        this.output.write((byte) ((value >> 16) & 255));
        this.output.write((byte) ((value >> 8) & 255));
        this.output.write((byte) (value & 255));
    }

    /**
     * Any exception from close is printed and not thrown.
     */
    public final void close() {
        try {
            this.output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void writePacket(MonetPacket packet) throws IOException {
        if (packet == null) {
            // A null packet writes only a zero length int.
            writeInt(0);
        } else {
            // A 100-byte payload gives 112; a null payload counts as 0 and gives 12.
            writeInt((packet.payload == null ? 0 : packet.payload.length) + 12);
            writeInt(packet.appId);
            writeInt(packet.channel);
            writeInt(packet.flags);
            if (packet.payload != null) {
                int offset = 0;
                int dataLeft = packet.payload.length;
                // The payload goes out in chunks of at most 10,240 bytes: 25,000 bytes are written
                // as 10,240, 10,240 and 4,520.
                while (dataLeft > 0) {
                    int writeLen = dataLeft > 10240 ? 10240 : dataLeft;
                    this.output.write(packet.payload, offset, writeLen);
                    offset += writeLen;
                    dataLeft -= writeLen;
                }
            }
        }
        this.output.flush();
    }
}
