package fentario.mchatcore.model.domain;

import fentario.mchatcore.util.CommonUtils;

public final class DomainMonetObject extends DomainObject {

	public static enum TDomainMonetType {
		E_SOCKET("socket"), E_SOCKET_SSL("socketssl"), E_UNKNOWN("unknow");

		private final String mStrValue;

		private TDomainMonetType(String strValue) {
			mStrValue = strValue;
		}

		/**
		 * Compares the text with each constant's type string, ignoring case. A null or empty text,
		 * or a text with no match, gives E_SOCKET, so "SocketSSL" gives E_SOCKET_SSL while "ftp"
		 * gives E_SOCKET.
		 */
		public static TDomainMonetType parseStr(String strValue) {
			if (!CommonUtils.isNullOrEmpty(strValue)) {
				TDomainMonetType[] arrTypes = TDomainMonetType.values();
				int iSize = arrTypes.length;
				for (int i = 0; i < iSize; ++i) {
					if (arrTypes[i].toTypeStr().equalsIgnoreCase(strValue))
						return arrTypes[i];
				}
				return E_SOCKET;
			} else
				return E_SOCKET;
		}

		public final String toTypeStr() {
			return mStrValue;
		}

		@Override
		public final String toString() {
			return toTypeStr();
		}
	}

	/**
	 * Kept as is when the address has no "://" prefix, since parse only replaces it when that
	 * prefix is found.
	 */
	private TDomainMonetType monetType = TDomainMonetType.E_SOCKET_SSL;
	private String host = "";
	/**
	 * Kept when the text after the last colon is not a number, because the catch below resets it
	 * to 80.
	 */
	private int port = 80;

	private DomainMonetObject(TDomainType domainType) {
		super(domainType);
	}

	/**
	 * For Monet Domain, content is socket://203.0.113.1:443
	 */
	public static DomainMonetObject parse(TDomainType domainType, String monetDomainUrl, boolean enabled) {
		DomainMonetObject monetObject = null;
		if (!CommonUtils.isNullOrEmpty(monetDomainUrl)) {
			monetObject = new DomainMonetObject(domainType);
			int startPoint = 0;
			int index = monetDomainUrl.indexOf("://");
			if (index != -1) {
				String strType = monetDomainUrl.substring(0, index);
				monetObject.monetType = TDomainMonetType.parseStr(strType);

				// Moves past the three characters of "://" so the host search starts right after
				// the prefix.
				startPoint = index + 3;
			}

			index = monetDomainUrl.indexOf(":", startPoint + 1);
			if (index != -1) {
				monetObject.host = monetDomainUrl.substring(startPoint, index);
			}

			// The last colon in the whole string is taken as the port separator, which gives 443
			// in the example above.
			index = monetDomainUrl.lastIndexOf(":");
			if (index != -1) {
				try {
					monetObject.port = Integer.parseInt(monetDomainUrl.substring(index + 1));
				} catch (Exception e) {
					monetObject.port = 80;
				}
			}

			monetObject.enabled = enabled;

			// A null result tells callers such as DomainRecord.fromCursor that the content could
			// not be used.
			if (monetObject.monetType == TDomainMonetType.E_UNKNOWN || CommonUtils.isNullOrEmpty(monetObject.host)) {
				monetObject = null;
			}
		}
		return monetObject;
	}

	public final TDomainMonetType getMonetType() {
		return monetType;
	}

	public final String getHost() {
		return host;
	}

	public final int getPort() {
		return port;
	}

	@Override
	public final boolean equals(Object obj) {
		boolean equal = false;
		if (obj != null && obj instanceof DomainMonetObject) {
			DomainMonetObject other = (DomainMonetObject) obj;
			equal = this.toString().equals(other.toString());
		}
		return equal;
	}

	@Override
	public final int hashCode() {
		int result = 17;
		result = result * 31 + this.toString().hashCode();
		return result;
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(monetType.toString());
		builder.append("://");
		builder.append(host);
		builder.append(":");
		builder.append(port);
		return builder.toString();
	}

}
