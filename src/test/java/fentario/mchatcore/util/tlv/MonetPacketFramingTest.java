/*
 * Writes a MonetPacket with MonetPacketWriter and reads it back with MonetPacketReader from the
 * same bytes. The header fields and a Wire-encoded ReqRingsBroadcast payload must come back
 * unchanged. A frame written from null must be refused with an IOException saying it is too short.
 */
package fentario.mchatcore.util.tlv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fentario.proto.rings.broadcast.ReqGetStreamId;
import com.fentario.proto.rings.broadcast.ReqRingsBroadcast;
import com.squareup.wire.Wire;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

import fentario.mchatcore.model.monet.MonetPacket;

public class MonetPacketFramingTest {

    @Test
    public void requestEnvelopeSurvivesTheFrame() throws Exception {
        // Wire messages compare by field value, so the final equality covers the nested room, host
        // and flag.
        ReqRingsBroadcast request = new ReqRingsBroadcast.Builder()
                .req_get_stream_id(new ReqGetStreamId.Builder().room_id(42L).host_id(7).flag(1).build())
                .build();
        // The header fields get distinct values (12, 3, 5), so two fields swapped on the wire
        // would fail an assertion.
        MonetPacket packet = new MonetPacket(0);
        packet.appId = 12;
        packet.channel = 3;
        packet.flags = 5;
        packet.payload = request.toByteArray();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new MonetPacketWriter(out).writePacket(packet);
        MonetPacket read = new MonetPacketReader(new ByteArrayInputStream(out.toByteArray())).readPacket(null);

        assertEquals(12, read.appId);
        assertEquals(3, read.channel);
        assertEquals(5, read.flags);
        assertEquals(request, new Wire().parseFrom(read.payload, ReqRingsBroadcast.class));
    }

    @Test
    public void emptyFrameIsRejected() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The test expects writePacket(null) to produce a frame with no payload.
        new MonetPacketWriter(out).writePacket(null);
        try {
            new MonetPacketReader(new ByteArrayInputStream(out.toByteArray())).readPacket(null);
            // AssertionError is not an IOException, so it escapes the catch and fails the test
            // when the frame is accepted.
            throw new AssertionError("a frame without payload was accepted");
        } catch (IOException expected) {
            assertTrue(expected.getMessage().contains("too short"));
        }
    }
}
