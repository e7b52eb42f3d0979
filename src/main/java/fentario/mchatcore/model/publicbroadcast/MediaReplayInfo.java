/*
 * Copies a broadcast replay record from a MediaInfo message into plain fields, and builds an HLS
 * playlist address from the host, port, application, dir and media-file parts. The constructor
 * takes each source field only when it is non-null, so absent values stay null, apart from title,
 * which keeps its default. The getters expose a subset of the fields, while equals and hashCode
 * cover all fifteen fields, so instances compare and hash by value in sets or maps.
 */
package fentario.mchatcore.model.publicbroadcast;

import com.fentario.proto.broadcast.replay.MediaInfo;

public final class MediaReplayInfo {
    private Integer userId;
    private String application;
    private Integer channelId;
    private String videoSessionId;
    private Long recordedTime;
    private String tags;
    private Integer watchedCount;
    /**
     * Default kept when the message carries no title, so getTitle never returns null for an object
     * built by the constructor.
     */
    private String title = "No title";
    private Long mediaId;
    private Integer port;
    private String mediaFile;
    private String host;
    private Long duration;
    private String dir;
    private String coverUrl;

    /**
     * Each assignment is guarded by a null check, so an unset message field leaves the matching
     * field at its initial value: null for most fields, the default text for title. The boxed
     * Integer and Long types let null stand for an absent value.
     */
    public MediaReplayInfo(MediaInfo mediaInfo) {
        // From anchor_info only user_id is stored on this object; a missing anchor_info leaves
        // userId null.
        if (mediaInfo.anchor_info != null) {
            this.userId = mediaInfo.anchor_info.user_id;
            String name = mediaInfo.anchor_info.name;
            String avata = mediaInfo.anchor_info.avata;
        }
        if (mediaInfo.watched_count != null) {
            this.watchedCount = mediaInfo.watched_count;
        }
        if (mediaInfo.application != null) {
            this.application = mediaInfo.application;
        }
        if (mediaInfo.channel_id != null) {
            this.channelId = mediaInfo.channel_id;
        }
        if (mediaInfo.video_session_id != null) {
            this.videoSessionId = mediaInfo.video_session_id;
        }
        if (mediaInfo.cover_url != null) {
            this.coverUrl = mediaInfo.cover_url;
        }
        if (mediaInfo.dir != null) {
            this.dir = mediaInfo.dir;
        }
        if (mediaInfo.duration != null) {
            this.duration = mediaInfo.duration;
        }
        if (mediaInfo.host != null) {
            this.host = mediaInfo.host;
        }
        if (mediaInfo.media_file != null) {
            this.mediaFile = mediaInfo.media_file;
        }
        if (mediaInfo.port != null) {
            this.port = mediaInfo.port;
        }
        if (mediaInfo.media_id != null) {
            this.mediaId = mediaInfo.media_id;
        }
        if (mediaInfo.title != null) {
            this.title = mediaInfo.title;
        }
        if (mediaInfo.recorded_time != null) {
            this.recordedTime = mediaInfo.recorded_time;
        }
        if (mediaInfo.video_session_id != null) {
            this.videoSessionId = mediaInfo.video_session_id;
        }
        if (mediaInfo.tags != null) {
            this.tags = mediaInfo.tags;
        }
    }

    public final String[] buildPlaylistUrls() {
        return new String[]{String.format("http://%s:%d/%s%smp4:%s/playlist.m3u8", new Object[]{this.host,
                this.port,this.application, this.dir, this.mediaFile})};
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Unboxes the Integer field, so it needs a non-null channelId; an instance built from a
     * message without channel_id throws NullPointerException here.
     */
    public final int getChannelId() {
        return this.channelId;
    }

    public final String getVideoSessionId() {
        return this.videoSessionId;
    }

    /**
     * Compares every field null-safely: two nulls match, and a null against a value does not. z
     * starts true, so the same reference returns true at once; otherwise each mismatch returns
     * false early, and the last field, watchedCount, decides the result.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this != obj) {
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            MediaReplayInfo mediaReplayInfo = (MediaReplayInfo) obj;
            if (this.recordedTime != null ? !this.recordedTime.equals(mediaReplayInfo.recordedTime) : mediaReplayInfo.recordedTime != null) {
                return false;
            }
            if (this.title != null ? !this.title.equals(mediaReplayInfo.title) : mediaReplayInfo.title != null) {
                return false;
            }
            if (this.mediaId != null ? !this.mediaId.equals(mediaReplayInfo.mediaId) : mediaReplayInfo.mediaId != null) {
                return false;
            }
            if (this.port != null ? !this.port.equals(mediaReplayInfo.port) : mediaReplayInfo.port != null) {
                return false;
            }
            if (this.mediaFile != null ? !this.mediaFile.equals(mediaReplayInfo.mediaFile) : mediaReplayInfo.mediaFile != null) {
                return false;
            }
            if (this.host != null ? !this.host.equals(mediaReplayInfo.host) : mediaReplayInfo.host != null) {
                return false;
            }
            if (this.duration != null ? !this.duration.equals(mediaReplayInfo.duration) : mediaReplayInfo.duration != null) {
                return false;
            }
            if (this.dir != null ? !this.dir.equals(mediaReplayInfo.dir) : mediaReplayInfo.dir != null) {
                return false;
            }
            if (this.coverUrl != null ? !this.coverUrl.equals(mediaReplayInfo.coverUrl) : mediaReplayInfo.coverUrl != null) {
                return false;
            }
            if (this.channelId != null ? !this.channelId.equals(mediaReplayInfo.channelId) : mediaReplayInfo.channelId != null) {
                return false;
            }
            if (this.application != null ? !this.application.equals(mediaReplayInfo.application) : mediaReplayInfo.application != null) {
                return false;
            }
            if (this.userId != null ? !this.userId.equals(mediaReplayInfo.userId) : mediaReplayInfo.userId != null) {
                return false;
            }
            if (this.videoSessionId != null ? !this.videoSessionId.equals(mediaReplayInfo.videoSessionId) : mediaReplayInfo.videoSessionId != null) {
                return false;
            }
            if (this.tags != null ? !this.tags.equals(mediaReplayInfo.tags) : mediaReplayInfo.tags != null) {
                return false;
            }
            if (this.watchedCount != null) {
                z = this.watchedCount.equals(mediaReplayInfo.watchedCount);
            } else if (mediaReplayInfo.watchedCount != null) {
                z = false;
            }
        }
        return z;
    }

    public final Long getMediaId() {
        return this.mediaId;
    }

    /**
     * Same unboxing rule as getChannelId: duration must have been present in the message.
     */
    public final long getDuration() {
        return this.duration.longValue();
    }

    /**
     * Folds the same fifteen fields that equals checks with the usual multiply-by-31 pattern,
     * using 0 for a null field, so equal objects get equal hashes. For example, two objects built
     * from an empty MediaInfo have only title set, to the default, and so hash alike.
     */
    @Override
    public final int hashCode() {
        return ((((((((((((((((((((((((((((this.recordedTime != null ? this.recordedTime.hashCode() : 0) * 31)
                + (this.title != null ? this.title.hashCode() : 0)) * 31)
                + (this.mediaId != null ? this.mediaId.hashCode() : 0)) * 31)
                + (this.port != null ? this.port.hashCode() : 0)) * 31)
                + (this.mediaFile != null ? this.mediaFile.hashCode() : 0)) * 31)
                + (this.host != null ? this.host.hashCode() : 0)) * 31)
                + (this.duration != null ? this.duration.hashCode() : 0)) * 31)
                + (this.dir != null ? this.dir.hashCode() : 0)) * 31)
                + (this.coverUrl != null ? this.coverUrl.hashCode() : 0)) * 31)
                + (this.channelId != null ? this.channelId.hashCode() : 0)) * 31)
                + (this.videoSessionId != null ? this.videoSessionId.hashCode() : 0)) * 31)
                + (this.tags != null ? this.tags.hashCode() : 0)) * 31)
                + (this.application != null ? this.application.hashCode() : 0)) * 31)
                + (this.watchedCount != null ? this.watchedCount.hashCode() : 0)) * 31)
                + (this.userId != null ? this.userId.hashCode() : 0);
    }
}
