/*
 * Pairs a network type and subtype with a domain type and its parsed domain object. It maps these
 * to and from database rows with network_type, network_sub_type, domain_type and domain_content
 * columns. toContentValues stores the domain object as its toString text. fromCursor reads that
 * text back and rebuilds the object through HttpDomainObject.create or DomainMonetObject.parse,
 * according to the domain type, always with enabled false. computeHash gives a key from the three
 * ints alone, while hashCode and equals also include the domain object.
 */
package fentario.mchatcore.model.domain;

import android.content.ContentValues;
import android.database.Cursor;

public final class DomainRecord {

	private int networkType = 0;
	private int networkSubType = 0;
	private TDomainType domainType = TDomainType.CHARGE_HTTP;
	private DomainObject domainObject = null;

	/**
	 * Used only by fromCursor, which fills every field from the cursor.
	 */
	private DomainRecord() {

	}

	public DomainRecord(int networkType, int networkSubType, TDomainType domainType, DomainObject object) {
		this.networkType = networkType;
		this.networkSubType = networkSubType;
		this.domainType = domainType;
		this.domainObject = object;
	}

	/**
	 * Same arithmetic as the first three steps of hashCode. For networkType 1, subtype 0 and
	 * CHARGE_HTTP (3): 17*31+1 = 528, 528*31+0 = 16368, 16368*31+3 = 507411.
	 */
	public static int computeHash(int networkType, int networkSubType, TDomainType domainType) {
		int result = 17;
		result = result * 31 + networkType;
		result = result * 31 + networkSubType;
		result = result * 31 + domainType.getIntValue();
		return result;
	}

	public static ContentValues toContentValues(DomainRecord domainRecord) {
		ContentValues values = new ContentValues();
		values.put("network_type", domainRecord.networkType);
		values.put("network_sub_type", domainRecord.networkSubType);
		values.put("domain_type", domainRecord.domainType.getIntValue());
		// The domain object must be non-null here, since its text form is what fromCursor later
		// parses back.
		values.put("domain_content", domainRecord.domainObject.toString());
		return values;
	}

	public static DomainRecord fromCursor(Cursor cursor) {
		DomainRecord domainRecord = new DomainRecord();
		domainRecord.networkType = cursor.getInt(cursor.getColumnIndex("network_type"));
		domainRecord.networkSubType = cursor.getInt(cursor.getColumnIndex("network_sub_type"));
		// Any stored integer that matches no constant becomes FREE_HTTP through parseInt.
		domainRecord.domainType = TDomainType.parseInt(cursor.getInt(cursor.getColumnIndex("domain_type")));
		String content = cursor.getString(cursor.getColumnIndex("domain_content"));
		// Both create and parse return null for null or empty content, and parse also for unusable
		// content, which leaves domainObject null.
		switch (domainRecord.domainType) {
		case FREE_HTTP:
		case CHARGE_HTTP:
		case SYSTEM_CONFIG_HTTP:
			domainRecord.domainObject = HttpDomainObject.create(domainRecord.domainType, content, false, "");
			break;
		case FREE_SOCKET:
		case CHARGE_SOCKET:
			domainRecord.domainObject = DomainMonetObject.parse(domainRecord.domainType, content, false);
			break;
		default:
			// do nothing
		}
		return domainRecord;
	}

	public final int getNetworkType() {
		return networkType;
	}

	public final int getNetworkSubType() {
		return networkSubType;
	}

	public final TDomainType getDomainType() {
		return domainType;
	}

	public final DomainObject getDomainObject() {
		return domainObject;
	}

	public final int getHash() {
		return computeHash(networkType, networkSubType, domainType);
	}

	@Override
	public final boolean equals(Object obj) {
		boolean equal = false;
		if (obj != null && obj instanceof DomainRecord) {
			DomainRecord other = (DomainRecord) obj;
			// Requires this record's domainObject to be non-null. The other record's may be null,
			// which makes the result false.
			equal = networkType == other.networkType && networkSubType == other.networkSubType
					&& domainType == other.domainType && domainObject.equals(other.domainObject);
		}
		return equal;
	}

	@Override
	public final int hashCode() {
		int result = 17;
		result = result * 31 + networkType;
		result = result * 31 + networkSubType;
		result = result * 31 + domainType.getIntValue();
		// Requires a non-null domainObject, like equals.
		result = result * 31 + domainObject.hashCode();
		return result;
	}

}
