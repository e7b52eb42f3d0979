/*
 * Supplies the gift panel with broadcast context for a viewer, not a host. It reads the chat
 * session and the bound broadcast live from the owning fragment, and answers most queries with
 * fixed defaults such as an empty watcher list, zero web viewers, an empty title and the default
 * play status. Every update is accepted as current, and most callbacks have empty bodies. The
 * actions that do work are sending a gift into the bound broadcast's video session and following
 * or unfollowing a host.
 */
package fentario.mchatcore.ui.viewer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.fentario.proto.broadcast.session.UserInfo;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.ReferenceLruCache;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.message.MessageSender;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.model.chatsession.ChatSessionBase;
import fentario.mchatcore.model.chatsession.ChatSessionPublicBroadcast;
import fentario.mchatcore.model.contact.MonetPeer2;
import fentario.mchatcore.model.gift.GiftObject;
import fentario.mchatcore.model.msg.AChatMessage2;
import fentario.mchatcore.model.msg.owner.MsgOwnerBase;
import fentario.mchatcore.model.msg.owner.MsgOwnerPublicBroadcast;
import fentario.mchatcore.model.publicbroadcast.TChatBroadcastPlayStatus;
import fentario.mchatcore.ui.chatbroadcast.ChatPublicBroadcastViewInput;
import fentario.mchatcore.ui.chatbroadcast.IChatPublicBroadcastAgent;
import pl.droidsonroids.gif.GifDrawable;

/**
 * Broadcast agent backing the gift panel of {@link ChatPublicBroadcastInputFragment}.
 */
class FragmentBroadcastAgent implements IChatPublicBroadcastAgent {
    final ChatPublicBroadcastInputFragment fragment;
    FragmentBroadcastAgent(ChatPublicBroadcastInputFragment containerFragment) {
        this.fragment = containerFragment;
    }

    /**
     * ------------------------------------------------------
     *
     * Getters
     *
     */

    @Override
    public boolean isHost() { return false; }

    /**
     * Null while the fragment is not attached.
     */
    @Override
    public Activity getActivity() { return fragment.getActivity(); }

    /**
     * Null until the fragment's loadSession has run.
     */
    @Override
    public ChatSessionPublicBroadcast getChatSessionPublicBroadcast() { return fragment.chatSession; }

    @Override
    public List<UserInfo> getWatcherList() { return new ArrayList<UserInfo>(); }

    @Override
    public int getWebviewerCount() { return 0; }

    @Override
    public TChatBroadcastPlayStatus getChatPlayStatus() { return TChatBroadcastPlayStatus.EDefault; }

    @Override
    public String getTitle() { return ""; }

    /**
     * Each call builds a separate 20-entry cache, so drawables stored in one instance are not seen
     * through another. Evicted GIF drawables are recycled, so they must not still be on screen.
     */
    @Override
    public ReferenceLruCache<String, GifDrawable> getGifDrawableCacheMap() {
        ReferenceLruCache.EvictionListener gifCacheEvictionListener = new ReferenceLruCache.EvictionListener<GifDrawable>() {
            @Override
            public void onEvict(GifDrawable gifDrawable) {
                gifDrawable.recycle();
            }
        };
        return new ReferenceLruCache(20, gifCacheEvictionListener);
    }

    /**
     * ------------------------------------------------------
     *
     * Session checks
     *
     */

    @Override
    public boolean isCurrentSessionUpdate(int sessionID) { return true; }

    /**
     * All four overloads accept every update without comparing ids.
     */
    @Override
    public boolean isCurrentSessionUpdate(ChatSessionBase sessionBase) { return true; }

    @Override
    public boolean isCurrentSessionUpdate(AChatMessage2 aChatMessage) { return true; }

    @Override
    public boolean isCurrentSessionUpdate(MsgOwnerBase msgOwnerBase) { return true; }

    /**
     * ------------------------------------------------------
     *
     * Action Callbacks
     *
     */

    @Override
    public void onChooseGiftShow() {}

    @Override
    public void onChooseGiftHide() {}

    @Override
    public void showGift() {}

    @Override
    public void addCoins() {}

    @Override
    public void onReceiveEmojiRain(Bitmap bm) {}

    /**
     * Delegates to doOnClickTopFanName, whose body is empty here.
     */
    @Override
    public void onClickReceiveGift(MonetPeer2 monetPeer) { doOnClickTopFanName(); }

    @Override
    public void onInputTypeChanged(ChatPublicBroadcastViewInput.TCurrentInputType newType) {}

    @Override
    public void onNameClick(AChatMessage2 comment) {}

    @Override
    public void showProfile(Integer userId) {}

    /**
     * ------------------------------------------------------
     *
     * Actions
     *
     */

    @Override
    public void doChooseGift() {}

    /**
     * Skipped until the fragment has a bound broadcast. The gift message is tied to that
     * broadcast's video session id, and its owner comes from getSendMsgOwner.
     */
    @Override
    public void sendGift(GiftObject gift, View v) {
        if (fragment.broadcast != null) {
            MessageSender.getInstance().createGiftMessage(getSendMsgOwner(), gift,
                    fragment.broadcast.getVideoSessionId());
        }
    }

    @Override
    public void doFollowByUserId(int hostId) {
        // The manager decides the direction. If the id is reported as a host user, the channel is
        // unfollowed; otherwise it is followed. The result is routed back to the fragment through
        // a WeakTask.
        if (PublicBroadcastManager.getInstance().isHostUser(hostId))
            //unfollow
            PublicBroadcastManager.getInstance().unfollowChannel(new WeakTask(fragment), true, hostId);
        else
            //follow
            PublicBroadcastManager.getInstance().followChannel(new WeakTask(fragment), true, hostId);
    }

    @Override
    public void doOnClickTopFanName() {}

    @Override
    public void doShare() {}

    @Override
    public void togglePlayAndPause() {}

    /**
     * ------------------------------------------------------
     *
     * Replay
     *
     */

    @Override
    public void doReplayVideo(String[] replayUrls, String name,
                              Long playTime, long startTime, String title) {}

    /**
     * ------------------------------------------------------
     *
     * Utils
     *
     */

    MsgOwnerPublicBroadcast getSendMsgOwner() {
        // The owner pairs the session's broadcast id with the current user id. It is null when no
        // session is loaded yet.
        return (getChatSessionPublicBroadcast() != null) ?
                new MsgOwnerPublicBroadcast(getChatSessionPublicBroadcast().getPublicBroadcastId(), AppConfig.getUserId())
                :
                null;
    }
}
