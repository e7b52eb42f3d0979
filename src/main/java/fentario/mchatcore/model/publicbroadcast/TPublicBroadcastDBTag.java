/*
 * Maps each stored field of MoPublicBroadcast to the single tag byte used in its TLV blob;
 * parseByte turns a read byte back into a constant. Changing a constant's byte breaks the reading
 * of blobs already stored.
 */
package fentario.mchatcore.model.publicbroadcast;

public enum TPublicBroadcastDBTag {
    TAG_DB_UN_KNOW((byte) 127),
    TAG_DB_CHANNEL_ID((byte) 1),
    TAG_DB_NAME((byte) 2),
    TAG_DB_DESC((byte) 3),
    TAG_DB_ICON((byte) 4),

    TAG_DB_HOST_USER_ID((byte) 5),
    TAG_DB_VIEWER_COUNT((byte) 6),
    TAG_DB_BROADCASTING((byte) 7),
    TAG_DB_IS_SILENCED((byte) 8),
    TAG_DB_SILENCE_TIME_LEFT((byte) 9),
    TAG_DB_SILENCE_DATA_REFRESH_TIME((byte) 10),
    TAG_DB_MO_LIVE_STREAMING_INFO((byte) 11),
    TAG_DB_HAS_VIDEO_BROADCASTING((byte) 12),
    TAG_DB_HAS_AUDIO_BROADCASTING((byte) 13),
    TAG_DB_FOLLOWER_COUNT((byte) 14),
    TAG_DB_TITLE((byte) 15),
    TAG_DB_COVER_BIG_URL((byte) 16),
    TAG_DB_COVER_TITLE_URL((byte) 17),
    TAG_DB_ORDER((byte) 18),
    TAG_DB_FAKE_WEBVIEW_VIEWER_COUNT((byte) 19),
    TAG_DB_VIDEO_SESSION_ID((byte) 20);

    /**
     * The initializer is always overwritten by the constructor argument.
     */
    private byte mByteValue = 127;

    TPublicBroadcastDBTag(byte val) {
        mByteValue = val;
    }

    public final byte getByteValue() {
        return mByteValue;
    }

    /**
     * Scans all constants in turn; any byte without a match, such as 0 or 21, gives
     * TAG_DB_UN_KNOW.
     */
    public static TPublicBroadcastDBTag parseByte(byte val) {
        for (TPublicBroadcastDBTag tag : TPublicBroadcastDBTag.values()) {
            if (tag.getByteValue() == val) {
                return tag;
            }
        }
        return TAG_DB_UN_KNOW;
    }
}
