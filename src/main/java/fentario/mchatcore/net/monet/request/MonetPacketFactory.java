/*
 * Builds outgoing packets addressed to the system service id. It makes a shared cached packet on
 * channel 1, an auth packet on channel 3 and a heartbeat on channel 5. The auth payload is a fixed
 * layout: the token field, the login mode int, three filler bytes, a version byte and the uid in a
 * 104-wide field. Encoding failures turn into a null auth packet rather than an exception.
 */
package fentario.mchatcore.net.monet.request;

import java.io.IOException;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.model.monet.MonetPacket;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.tlv.TlvOutputStream;

public final class MonetPacketFactory {

	private static MonetPacket cachedPacket = null;

	public static MonetPacket getCachedPacket() {
		// The lock makes sure only one thread creates the cached packet. The payload fill below
		// runs outside the lock.
		synchronized (MonetPacket.class) { // lazy loading and thread safety
			if (cachedPacket == null) {
				cachedPacket = new MonetPacket(0);
				cachedPacket.appId = AppConfig.getSystemServiceId();
				cachedPacket.channel = 1;
			}
		}
		// The payload is filled lazily with the single value 80. It is filled again whenever a
		// holder of the shared packet has set it back to null.
		if (cachedPacket.payload == null) {
			TlvOutputStream tlvos = null;
			try {
				tlvos = new TlvOutputStream();
				tlvos.write(80);
				cachedPacket.payload = tlvos.toByteArray();
			} catch (Exception e) {
				if (AppConfig.isTestMode()) {}
			} finally {
				if (tlvos != null) {
					try {
						tlvos.close();
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
			}
		}
		return cachedPacket;
	}

	public static MonetPacket buildAuthPacket(String uid, String token) {
		MonetPacket packet = new MonetPacket(0);

		packet.appId = AppConfig.getSystemServiceId();
		packet.channel = 3;
		packet.payload = encodePayload(uid, token, 1, 0);
		// A null payload means encoding threw, so the caller gets null instead of a packet with no
		// body.
		if (packet.payload == null) {
			return null;
		} else {
			return packet;
		}
	}

	private static byte[] encodePayload(String uid, String token, int loginMode, int version) {
		byte[] result = null;
		TlvOutputStream tlvos = new TlvOutputStream(128);
		try {
			// Login mode 1, the only mode buildAuthPacket passes, writes the MD5 of the token's
			// UTF-8 bytes. Any other mode writes the raw token into a 16-wide field.
			if (1 == loginMode) {
				tlvos.write(CommonUtils.md5(CommonUtils.stringToUtf8Bytes(token)));
			} else {
				tlvos.writeFixedString(token, 16);
			}
			tlvos.writeInt(loginMode);
			tlvos.writeFixedBytes(null, 3);
			tlvos.write(version);
			tlvos.writeFixedString(uid, 104);
		} catch (Exception e) {
			// Any write failure returns null, because result is still unassigned. The finally
			// block still closes the stream.
			return result;
		} finally {
			try {
				tlvos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		result = tlvos.toByteArray();

		try {
			tlvos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static MonetPacket buildHeartbeatPacket() {
		MonetPacket packet = new MonetPacket(0);
		// heartbeat carries no payload
		packet.appId = AppConfig.getSystemServiceId();
		packet.channel = 5;
		return packet;
	}
}
