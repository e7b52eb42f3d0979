/*
 * Declares the callbacks that the public broadcast views use to reach their host. They cover gift
 * choosing and sending, playback, replay and pause control, profile, follow and share actions,
 * coin top-up, the watcher list and a shared cache of GIF drawables. The interface extends the
 * base agent, which adds access to the session and checks for whether an update matches it.
 */
package fentario.mchatcore.ui.chatbroadcast;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.fentario.proto.broadcast.session.UserInfo;

import java.util.List;

import fentario.mchatcore.ReferenceLruCache;
import fentario.mchatcore.model.contact.MonetPeer2;
import fentario.mchatcore.model.gift.GiftObject;
import fentario.mchatcore.model.msg.AChatMessage2;
import fentario.mchatcore.model.publicbroadcast.TChatBroadcastPlayStatus;
import pl.droidsonroids.gif.GifDrawable;

public interface IChatPublicBroadcastAgent extends IChatPublicBroadcastBaseAgent{

    void doOnClickTopFanName();

    void showGift();

    Activity getActivity();

    void doChooseGift();

    String getTitle();

    /**
     * Takes the mode enum nested in ChatPublicBroadcastViewInput, so every implementer depends on
     * that view's set of modes.
     */
    void onInputTypeChanged(ChatPublicBroadcastViewInput.TCurrentInputType input);

    void onClickReceiveGift(MonetPeer2 data);

    void doReplayVideo(String[] m3u8,String dest, Long newDateMs,long seekTime,String dateStr);

    TChatBroadcastPlayStatus getChatPlayStatus();

    void togglePlayAndPause();

    int getWebviewerCount();

    boolean isHost();

    void doFollowByUserId(int userId);

    void addCoins();

    void doShare();

    void sendGift(GiftObject gift, View view);

    void showProfile(Integer userId);

    void onReceiveEmojiRain(Bitmap bitmap);

    void onChooseGiftShow();

    void onChooseGiftHide();

    void onNameClick(AChatMessage2 message);

    List<UserInfo> getWatcherList();

    ReferenceLruCache<String,GifDrawable> getGifDrawableCacheMap();
}
