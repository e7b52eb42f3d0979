/*
 * Decodes the payload of a server notification packet and applies its effects to shared app state.
 * dispatchNotify skips a leading byte-length string, reads a one-byte type and branches on it.
 * Types 7, 13 and 14 are only read past. Type 11 sets AppConfig.notifyFlag, 17 hands a
 * registration id to the push client, 18 can log the user out, and 20 compares a version string
 * with the client's. Any exception while reading is swallowed, and the reader is closed on every
 * path.
 */
package fentario.mchatcore.net.monet.request;

import java.io.IOException;
import java.util.HashMap;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.logic.pushnotification.PushClient;
import fentario.mchatcore.model.monet.MonetPacket;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.mchatcore.util.tlv.TlvInputStream;

public final class MonetNotifyDispatcher {
	private static final HashMap<String, Object[]> pendingRequests = null;

	public static void dispatchNotify(MonetPacket packet) {
		TlvInputStream reader = null;
		try {
			reader = new TlvInputStream(packet.payload);
			// Drops the packet's own reference to the payload, so a second dispatch of the same
			// packet finds no payload.
			packet.payload = null;
			// The leading string is read only to move past it, so the type byte comes next.
			reader.readByteLengthString();
			switch (reader.readByte()) {
				case 7:
					reader.readShortLengthString();
					break;
				case 11:
					// a value of 1 clears the flag
					AppConfig.notifyFlag = reader.readByte() == 1 ? false : true;
					break;
				case 13:
					reader.readByte();
					reader.readInt();
					break;
				case 14:
					reader.readByte();
					if (AppConfig.isTestMode()) {}
					break;
				case 17:
					String registrationIdReceived = null;
					// The id is read only when bytes remain, so an empty tail leaves push
					// registration untouched.
					if (reader.available() > 0) {
						registrationIdReceived = reader.readShortLengthString();
						PushClient.getInstance().onRegistrationIdReceived(registrationIdReceived);
					}
					break;
				case 18:
					int reasonCode = reader.readInt();
					// Only bit 0x10 matters. A reasonCode of 0x12 has it set and logs out, resets
					// the account to 0 with an empty name and resets the push registrar. A
					// reasonCode of 0x02 does nothing.
					if ((reasonCode & 0x10) == 0x10) {
						AppConfig.setLoggedIn(false);
						AppConfig.setAccount(0, "");
						PushClient.getInstance().resetRegistrar();
					}
					break;
				case 20:
					boolean isMandatory = reader.readByte() == 1 ? true : false;
					String versionName = reader.readByteLengthString();
					String content = reader.readShortLengthString();

					if (AppConfig.isTestMode()) {}

					if (isMandatory && !CommonUtils.isNullOrEmpty(versionName)) {
						String[] clientVerNumberArrayForMandatoryUpgrade = CoreApp.getVersionName().split("[.]");
						String[] versionNameArrayForMandatoryUpgrade = versionName.split("[.]");
						// maxDigit is the shorter of the two part counts. A server "2.1.0" against
						// client "2.1" compares two parts.
						int maxDigit = clientVerNumberArrayForMandatoryUpgrade.length;
						if (versionNameArrayForMandatoryUpgrade.length < maxDigit) {
							maxDigit = versionNameArrayForMandatoryUpgrade.length;
						}
						for (int i = 0; i < maxDigit; i++) {
							// Parts are compared as strings, not numbers. "3" against "2" is
							// greater, but "10" against "9" is lower, because '1' sorts before
							// '9'.
							if (versionNameArrayForMandatoryUpgrade[i].compareToIgnoreCase(clientVerNumberArrayForMandatoryUpgrade[i]) > 0) {
								String msg = Localizer.translate("New Version Available") + ": " + versionName;
								if (AppConfig.isTestMode()) {}
							}
						}
					}
					break;
				default:
					break;
			}
		} catch (Exception e) {
			if (AppConfig.isTestMode()) {}
		} finally {
			// Runs after a swallowed exception as well as after a normal read.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
