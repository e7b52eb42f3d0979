/*
 * Stages changes for a MoPublicBroadcast in a private scratch instance and marks each assigned
 * property with one bit of dirtyFlags. Instances come from the channel-id constructor or from the
 * two static factories. The factories translate a ChannelInfo or ChannelInfoSimple message and
 * skip null message fields, so absent values leave their bits clear. applyTo then copies only the
 * flagged properties onto a target broadcast and reports whether it wrote anything. Setters must
 * run before applyTo, and bits are never cleared, so a second applyTo call reapplies the same set.
 */
package fentario.mchatcore.model.publicbroadcast;

import com.fentario.proto.broadcast.info.ChannelInfo;
import com.fentario.proto.broadcast.info.ChannelInfoSimple;
import com.fentario.proto.broadcast.info.FanInfo;

import java.util.ArrayList;

import fentario.mchatcore.util.CommonUtils;

public final class PublicBroadcastBuilder {
    // One bit per property assigned on this builder; applyTo only copies the marked ones
    private long dirtyFlags = 0;
    /**
     * Holds the staged values; applyTo reads a property from here only when its flag bit is set.
     */
    private MoPublicBroadcast broadcast;

    /**
     * Used by the factories, which start from a fresh scratch object and set the channel id only
     * through setChannelId, so that bit 1 is raised.
     */
    private PublicBroadcastBuilder() {
        this.broadcast = new MoPublicBroadcast();
    }

    /**
     * Stores the channel id on the scratch object without raising bit 1, and setChannelId is
     * private, so applyTo never copies the id from a builder made here. The id still appears
     * through getBroadcast and toString.
     */
    public PublicBroadcastBuilder(int channelId) {
        this.broadcast = new MoPublicBroadcast();
        this.broadcast.mChannelId = channelId;
    }

    /**
     * Maps a full ChannelInfo message. Each non-null field goes through its setter; description,
     * fan list and top fan are instead written directly, with their bits set by hand. Follower
     * count and order are not read here, so their bits stay clear.
     */
    public static PublicBroadcastBuilder fromChannelInfo(ChannelInfo data){
        PublicBroadcastBuilder builder = new PublicBroadcastBuilder();
        if(data.channel_id != null){
            builder.setChannelId(data.channel_id);
        }
        if(data.user_id != null){
            builder.setHostUserId(data.user_id);
        }
        if(data.user_name != null){
            builder.setName(data.user_name);
        }
        // Description has no setter in this class, so bit 8 is raised inline to match the bit that
        // applyTo tests.
        if(data.description != null){
            builder.broadcast.mDesc = data.description;
            builder.dirtyFlags |= 8L;
        }
        if(data.avatar != null){
            builder.setIcon(data.avatar);
        }
        if(data.viewer_count != null){
            builder.setViewerCount(data.viewer_count);
        }
        if(data.fake_webviewer_count != null){
            builder.setWebviewerCount(data.fake_webviewer_count);
        }
        if(data.is_broadcasting != null){
            builder.setBroadcasting(data.is_broadcasting);
        }
        if(data.has_audio_broadcasting != null){
            builder.setHasAudioBroadcasting(data.has_audio_broadcasting);
        }
        if(data.has_video_broadcasting != null){
            builder.setHasVideoBroadcasting(data.has_video_broadcasting);
        }
        if(data.title != null){
            builder.setTitle(data.title);
        }
        if(data.cover_photo_1 != null){
            builder.setCoverBigUrl(data.cover_photo_1);
        }
        if(data.cover_photo_2 != null){
            builder.setCoverTitleUrl(data.cover_photo_2);
        }
        // Each FanInfo is parsed with the channel's id. A non-empty result replaces the scratch
        // list's contents, and the list is created on first use; an empty message list stores null
        // instead. Bit 0x80 is set in both cases, so an empty fan_infos makes applyTo set the
        // target's fan list to null.
        if(data.fan_infos != null){
            ArrayList<MoFanInfo> fanInfos = new ArrayList<>();
            for(FanInfo fanInfo:data.fan_infos){
                fanInfos.add(MoFanInfo.doParse(data.channel_id, fanInfo));
            }
            if (fanInfos.size() > 0) {
                if (builder.broadcast.mFanList == null) {
                    builder.broadcast.mFanList = new ArrayList<>();
                }
                builder.broadcast.mFanList.clear();
                builder.broadcast.mFanList.addAll(fanInfos);
            } else {
                builder.broadcast.mFanList = null;
            }
            builder.dirtyFlags |= 0x80L;
        }
        // Parsed separately from the list and flagged with 0x100, so applyTo replaces the target's
        // top fan.
        if(data.current_top_fan != null){
            builder.broadcast.mCurrentTopFan = MoFanInfo.doParse(data.channel_id, data.current_top_fan);
            builder.dirtyFlags |= 0x100L;
        }
        if(data.video_session_id != null){
            builder.setVideoSessionId(data.video_session_id);
        }
        return builder;
    }


    /**
     * Maps the lighter ChannelInfoSimple message with the same rule of skipping null fields. It
     * adds follower count and list order, but sets no description, fan list or top fan, so applyTo
     * leaves those untouched on the target.
     */
    public static PublicBroadcastBuilder fromChannelInfoSimple(ChannelInfoSimple data){
        PublicBroadcastBuilder builder = new PublicBroadcastBuilder();
        if(data.channel_id != null){
            builder.setChannelId(data.channel_id);
        }
        if(data.user_id != null){
            builder.setHostUserId(data.user_id);
        }
        if(data.user_name != null){
            builder.setName(data.user_name);
        }
        if(data.avatar != null){
            builder.setIcon(data.avatar);
        }
        if(data.viewer_count != null){
            builder.setViewerCount(data.viewer_count);
        }
        if(data.fake_webviewer_count != null){
            builder.setWebviewerCount(data.fake_webviewer_count);
        }
        if(data.is_broadcasting != null){
            builder.setBroadcasting(data.is_broadcasting);
        }
        if(data.has_video_broadcasting != null){
            builder.setHasVideoBroadcasting(data.has_video_broadcasting);
        }
        if(data.has_audio_broadcasting != null){
            builder.setHasAudioBroadcasting(data.has_audio_broadcasting);
        }
        // Written directly with bit 0x8000, since this class has no follower-count setter.
        if(data.follower_count != null){
            builder.broadcast.mFollowerCount = data.follower_count;
            builder.dirtyFlags |= 0x8000L;
        }
        if(data.title != null){
            builder.setTitle(data.title);
        }
        if(data.cover_photo_1 != null){
            builder.setCoverBigUrl(data.cover_photo_1);
        }
        if(data.cover_photo_2 != null){
            builder.setCoverTitleUrl(data.cover_photo_2);
        }
        // Order uses bit 0x80000, and applyTo copies it only when the value differs.
        if(data.order != null){
            builder.broadcast.mOrder = data.order;
            builder.dirtyFlags |= 0x80000L;
        }
        if(data.video_session_id != null){
            builder.setVideoSessionId(data.video_session_id);
        }
        return builder;
    }

    private void setHasVideoBroadcasting(boolean hasVideoBroadcasting) {
        this.broadcast.mHasVideoBroadcasting = hasVideoBroadcasting;
        this.dirtyFlags |= 0x2000L;
    }

    private void setHasAudioBroadcasting(boolean hasAudioBroadcasting){
        this.broadcast.mHasAudioBroadcasting = hasAudioBroadcasting;
        this.dirtyFlags |= 0x4000L;
    }

    public final void setVideoSessionId(String videoSessionId) {
        this.broadcast.mVideoSessionId = videoSessionId;
        this.dirtyFlags |= 0x200000L;
    }

    private void setCoverTitleUrl(String coverTitleUrl) {
        this.broadcast.mCoverTitleUrl = coverTitleUrl;
        this.dirtyFlags |= 0x40000L;
    }

    private void setChannelId(int channelId) {
        this.broadcast.mChannelId = channelId;
        this.dirtyFlags |= 1L;
    }


    /**
     * Returns the scratch instance itself. Changes made through it raise no flag, so applyTo
     * ignores them unless the matching setter also ran.
     */
    public final MoPublicBroadcast getBroadcast() {
        return this.broadcast;
    }



    public final void setHostUserId(int id) {
        this.broadcast.mHostUserId = id;
        this.dirtyFlags |= 2L;
    }

    public final void setSilenceTimeLeft(long timeLeft) {
        this.broadcast.mSilenceTimeLeft = timeLeft;
        this.dirtyFlags |= 0x400L;
    }

    public final void setTitle(String title) {
        this.broadcast.mTitle = title;
        this.dirtyFlags |= 0x10000L;
    }

    /**
     * Copies into the scratch object's existing live-streaming info instead of replacing the
     * reference; applyTo does the same, so the target keeps its own MoLiveStreamingInfo instance.
     */
    public final void setLiveStreamingInfo(MoLiveStreamingInfo info) {
        this.broadcast.mMoLiveStreamingInfo.copyFrom(info);
        this.dirtyFlags |= 0x1000L;
    }

    public final void setBroadcasting(boolean isBroadcasting) {
        this.broadcast.mIsBroadcasting = isBroadcasting;
        this.dirtyFlags |= 0x40L;
    }

    /**
     * Walks the flag bits, copies each flagged property onto the given broadcast, and returns true
     * if at least one was written. Numbers and booleans are copied only when they differ, and
     * string fields use a comparison that treats null and empty alike. Fan list, top fan, the
     * three silence values and the live-streaming info are written whenever they are flagged and
     * always count as a change.
     */
    public final boolean applyTo(MoPublicBroadcast broadcast) {
        boolean isChanged = false;
        // Bit layout: 1 channel id, 2 host user, 4 name, 8 description, 0x10 icon, 0x20 viewers,
        // 0x40 broadcasting, 0x80 fan list, 0x100 top fan, 0x200 silenced, 0x400 silence time
        // left, 0x800 silence refresh time, 0x1000 live-streaming info, 0x2000 video, 0x4000
        // audio, 0x8000 followers, 0x10000 title, 0x20000 big cover, 0x40000 title cover, 0x80000
        // order, 0x100000 webviewers and 0x200000 session id. A new property needs an unused bit,
        // a setter that raises it and a block here.
        if ((this.dirtyFlags & 1L)
                == 1L && broadcast
                .mChannelId != this.broadcast.mChannelId) {
            broadcast.mChannelId = this.broadcast.mChannelId;
            isChanged = true;
        }
        if ((this.dirtyFlags & 2L)
                == 2L && broadcast
                .mHostUserId != this.broadcast.mHostUserId) {
            broadcast.mHostUserId = this.broadcast.mHostUserId;
            isChanged = true;
        }
        // String rule, also used for title, both covers, icon and description. When the target is
        // null or empty, it takes the staged value only if that value is non-empty; otherwise any
        // difference is copied. So a staged null over a target of "A" clears it to null and
        // returns true, while a staged null over a target of "" leaves it unchanged.
        if ((this.dirtyFlags & 4L)
                == 4L) {
            if (CommonUtils.isNullOrEmpty(broadcast.mName)) {
                if (!CommonUtils.isNullOrEmpty(this.broadcast.mName)) {
                    broadcast.mName = this.broadcast.mName;
                    isChanged = true;
                }
            } else if (!broadcast.mName.equals(this.broadcast.mName)) {
                broadcast.mName = this.broadcast.mName;
                isChanged = true;
            }
        }
        if ((this.dirtyFlags & 0x10000L)
                == 0x10000L) {
            if (CommonUtils.isNullOrEmpty(broadcast.mTitle)) {
                if (!CommonUtils.isNullOrEmpty(this.broadcast.mTitle)) {
                    broadcast.mTitle = this.broadcast.mTitle;
                    isChanged = true;
                }
            } else if (!broadcast.mTitle.equals(this.broadcast.mTitle)) {
                broadcast.mTitle = this.broadcast.mTitle;
                isChanged = true;
            }
        }
        if ((this.dirtyFlags & 0x20000L)
                == 0x20000L) {
            if (CommonUtils.isNullOrEmpty(broadcast.mCoverBigUrl)) {
                if (!CommonUtils.isNullOrEmpty(this.broadcast.mCoverBigUrl)) {
                    broadcast.mCoverBigUrl = this.broadcast.mCoverBigUrl;
                    isChanged = true;
                }
            } else if (!broadcast.mCoverBigUrl.equals(this.broadcast.mCoverBigUrl)) {
                broadcast.mCoverBigUrl = this.broadcast.mCoverBigUrl;
                isChanged = true;
            }
        }
        if ((this.dirtyFlags & 0x40000L)
                == 0x40000L) {
            if (CommonUtils.isNullOrEmpty(broadcast.mCoverTitleUrl)) {
                if (!CommonUtils.isNullOrEmpty(this.broadcast.mCoverTitleUrl)) {
                    broadcast.mCoverTitleUrl = this.broadcast.mCoverTitleUrl;
                    isChanged = true;
                }
            } else if (!broadcast.mCoverTitleUrl.equals(this.broadcast.mCoverTitleUrl)) {
                broadcast.mCoverTitleUrl = this.broadcast.mCoverTitleUrl;
                isChanged = true;
            }
        }
        // The check calls getClientViewerCount on both objects, but the raw mViewerCount is what
        // gets copied. The webviewer block below follows the same pattern, using
        // getWebviewViewerCount and mWebviewerCount.
        if ((this.dirtyFlags & 0x20L)
                == 0x20L) {
            if (broadcast.getClientViewerCount() != this.broadcast.getClientViewerCount()) {
                broadcast.mViewerCount = this.broadcast.mViewerCount;
                isChanged = true;
            }
        }
        if ((this.dirtyFlags & 0x100000L)
                == 0x100000L) {
            if (broadcast.getWebviewViewerCount() != this.broadcast.getWebviewViewerCount()) {
                broadcast.mWebviewerCount = this.broadcast.mWebviewerCount;
                isChanged = true;
            }
        }
        if ((this.dirtyFlags & 0x10L)
                == 0x10L) {
            if (CommonUtils.isNullOrEmpty(broadcast.mIcon)) {
                if (!CommonUtils.isNullOrEmpty(this.broadcast.mIcon)) {
                    broadcast.mIcon = this.broadcast.mIcon;
                    isChanged = true;
                }
            } else if (!broadcast.mIcon.equals(this.broadcast.mIcon)) {
                broadcast.mIcon = this.broadcast.mIcon;
                isChanged = true;
            }
        }
        if ((this.dirtyFlags & 8L)
                == 8L) {
            if (CommonUtils.isNullOrEmpty(broadcast.mDesc)) {
                if (!CommonUtils.isNullOrEmpty(this.broadcast.mDesc)) {
                    broadcast.mDesc = this.broadcast.mDesc;
                    isChanged = true;
                }
            } else if (!broadcast.mDesc.equals(this.broadcast.mDesc)) {
                broadcast.mDesc = this.broadcast.mDesc;
                isChanged = true;
            }
        }
        if ((this.dirtyFlags & 0x40L)
                == 0x40L && broadcast
                .mIsBroadcasting != this.broadcast.mIsBroadcasting) {
            broadcast.mIsBroadcasting = this.broadcast.mIsBroadcasting;
            isChanged = true;
        }
        // The list reference is assigned, not copied, so afterwards the target and this builder's
        // scratch object hold the same list, or both hold null.
        if ((this.dirtyFlags & 0x80L)
                == 0x80L) {
            broadcast.mFanList = this.broadcast.mFanList;
            isChanged = true;
        }
        if ((this.dirtyFlags & 0x100L)
                == 0x100L) {
            broadcast.mCurrentTopFan = this.broadcast.mCurrentTopFan;
            isChanged = true;
        }
        // The silenced flag, time left and refresh time are copied unconditionally when flagged,
        // so each sets isChanged even when the value already matches.
        if ((this.dirtyFlags & 0x200L)
                == 0x200L) {
            broadcast.mIsSilenced = this.broadcast.mIsSilenced;
            isChanged = true;
        }
        if ((this.dirtyFlags & 0x400L)
                == 0x400L) {
            broadcast.mSilenceTimeLeft = this.broadcast.mSilenceTimeLeft;
            isChanged = true;
        }
        if ((this.dirtyFlags & 0x800L)
                == 0x800L) {
            broadcast.mSilenceDataRefreshTime = this.broadcast.mSilenceDataRefreshTime;
            isChanged = true;
        }
        if ((this.dirtyFlags & 0x1000L)
                == 0x1000L) {
            broadcast.mMoLiveStreamingInfo.copyFrom(this.broadcast.mMoLiveStreamingInfo);
            isChanged = true;
        }
        if ((this.dirtyFlags & 0x2000L)
                == 0x2000L
                && broadcast.mHasVideoBroadcasting != this.broadcast.mHasVideoBroadcasting) {
            broadcast.mHasVideoBroadcasting = this.broadcast.mHasVideoBroadcasting;
            isChanged = true;
        }
        if ((this.dirtyFlags & 0x4000L)
                == 0x4000L
                && broadcast.mHasAudioBroadcasting != this.broadcast.mHasAudioBroadcasting) {
            broadcast.mHasAudioBroadcasting = this.broadcast.mHasAudioBroadcasting;
            isChanged = true;
        }
        if ((this.dirtyFlags & 0x8000L)
                == 0x8000L
                && broadcast.mFollowerCount != this.broadcast.mFollowerCount) {
            broadcast.mFollowerCount = this.broadcast.mFollowerCount;
            isChanged = true;
        }

        if ((this.dirtyFlags & 0x80000L)
                == 0x80000L
                && broadcast.mOrder != this.broadcast.mOrder) {
            broadcast.mOrder = this.broadcast.mOrder;
            isChanged = true;
        }

        if ((this.dirtyFlags & 0x200000L)
                == 0x200000L
                && broadcast.mVideoSessionId != this.broadcast.mVideoSessionId) {
            broadcast.mVideoSessionId = this.broadcast.mVideoSessionId;
            isChanged = true;
        }
        return isChanged;
    }

    public final void setViewerCount(int viewerCount) {
        this.broadcast.mViewerCount = viewerCount;
        this.dirtyFlags |= 0x20L;
    }

    public final void setSilenceDataRefreshTime(long time) {
        this.broadcast.mSilenceDataRefreshTime = time;
        this.dirtyFlags |= 0x800L;
    }

    public final void setCoverBigUrl(String url) {
        this.broadcast.mCoverBigUrl = url;
        this.dirtyFlags |= 0x20000L;
    }

    public final void setSilenced(boolean isSilenced) {
        this.broadcast.mIsSilenced = isSilenced;
        this.dirtyFlags |= 0x200L;
    }

    public final void setWebviewerCount(int count) {
        this.broadcast.mWebviewerCount = count;
        this.dirtyFlags |= 0x100000L;
    }

    public final void setName(String name) {
        this.broadcast.mName = name;
        this.dirtyFlags |= 4L;
    }

    public final void setIcon(String icon) {
        this.broadcast.mIcon = icon;
        this.dirtyFlags |= 0x10L;
    }

    /**
     * Prints the scratch object, so the output shows all staged values, including those whose bits
     * are clear.
     */
    @Override
    public final String toString() {
        return this.broadcast.toString();
    }
}
