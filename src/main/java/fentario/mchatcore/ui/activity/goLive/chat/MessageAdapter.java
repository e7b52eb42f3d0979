/*
 * Feeds a list of chat messages into a RecyclerView, inflating a text row or a gift row according
 * to each message's type and filling it through a matching sub-holder. onCreateViewHolder wraps
 * the inflated view in a MessageHolder that builds only the sub-holder for its view type.
 * onBindViewHolder passes the message, its type and a mask color down to that sub-holder. Mask
 * colors come from a five-entry, half-transparent palette: a random pick is cached per list
 * position and then overridden by the color first stored for that message's owner, so each sender
 * keeps one avatar tint. Row clicks go to the listener given to the constructor.
 */
package fentario.mchatcore.ui.activity.goLive.chat;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.logic.friend.ContactsManager;
import fentario.mchatcore.model.gift.GiftObject;
import fentario.mchatcore.model.msg.AChatMessage2;
import fentario.mchatcore.model.msg.MoChatGiftMessage;
import fentario.mchatcore.model.msg.MoChatTextMessage;
import fentario.mchatcore.model.msg.TMessageType;
import fentario.mchatcore.ui.view.LeftRoundedImageView;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {

    /**
     * The caller's list is kept by reference rather than copied, so item counts and binding always
     * read its current contents, and changes to it need the usual RecyclerView notify calls.
     */
    private List<AChatMessage2> mDataList;
    private static final int TYPE_ENTRY_SALUTE = 1;
    private static final int TYPE_MESSAGE_TEXT = 2;
    private static final int TYPE_MESSAGE_GIFT = 3;
    private MessageAdapterListener mListener;
    private SparseArray<Integer> mGiftItemMetrics;
    private String TAG = "MessageAdapter";
    private int mDividerPosition = -1;
    private EType mEType = EType.EWatcherPage;
    /**
     * An alpha of 128 makes each tint about half transparent over the avatar.
     */
    private int[] mMaskColors = new int[]{Color.argb(128,238,82,77),Color.argb(128,102,208,24),
            Color.argb(128,73,205,255), Color.argb(128,122,153,255), Color.argb(128,244,181,58)};
    /**
     * Maps a list position to a color, so rebinding the same position reuses its first random pick
     * instead of drawing a new one.
     */
    private SparseArray<Integer> mMaskColorMap;
    /**
     * Maps an owner id to a color. The first message bound for an owner fixes the color for all of
     * that owner's later rows, whatever their positions.
     */
    private HashMap<Integer, Integer> mUserMaskColor = new HashMap<Integer, Integer>();

    /**
     * Of these three callbacks, the rows here only ever call onWholeMessageClicked.
     */
    public interface MessageAdapterListener {
        void onMessageClicked(AChatMessage2 message);

        void onAvatarClicked(AChatMessage2 message);

        void onWholeMessageClicked(AChatMessage2 message);
    }

    /**
     * Both EType values enable the row click handler in the sub-holders.
     */
    public MessageAdapter(List<AChatMessage2> dataList, MessageAdapterListener listener,
                          EType type) {
        mDataList = dataList;
        mMaskColorMap = new SparseArray<>();
        mListener = listener;
        mGiftItemMetrics = new SparseArray<>();
        mEType = type;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only TEXT_MESSAGE and GIFT_MSG map to a row type; every other message type yields -1.
        AChatMessage2 mObject = mDataList.get(position);
        int viewType = -1;
        if (mObject.getMessageType() == TMessageType.TEXT_MESSAGE) {
            viewType = TYPE_MESSAGE_TEXT;
        } else if (mObject.getMessageType() == TMessageType.GIFT_MSG) {
            viewType = TYPE_MESSAGE_GIFT;
        }
        return viewType;
    }


    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        int maskColor = -1;
        // The first bind of a position draws a random palette color and caches it, and later binds
        // of that position reuse the cached color. For example, a random value of 12 becomes index
        // 12 % 5 = 2, the third palette entry.
        if(mMaskColorMap.indexOfKey(position)<0) {
            int index =  Math.abs(new Random().nextInt());
            index %= mMaskColors.length;
            maskColor = mMaskColors[index];
            mMaskColorMap.put(position, maskColor);
        } else {
            maskColor = mMaskColorMap.get(position);
        }
        // The view type is recomputed from the message so that MessageHolder dispatches to the
        // sub-holder it built.
        holder.bindData(mDataList.get(position), getItemViewType(position), position, maskColor);
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MessageHolder holder = null;

        // Each type inflates its own row layout without attaching it to the parent, since
        // RecyclerView attaches rows itself.
        switch (viewType) {
            case TYPE_MESSAGE_TEXT:
                View item_text_message_view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.activity_go_live_component_chat_text_item, parent,
                                false);
                holder = new MessageHolder(item_text_message_view, viewType);
                break;
            case TYPE_MESSAGE_GIFT:
                View item_gift_message_view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.activity_go_live_component_chat_gift_item, parent,
                                false);
                holder = new MessageHolder(item_gift_message_view, viewType);
                break;
        }

        return holder;
    }

    /**
     * Wraps one row and holds at most one of the two sub-holders, chosen by view type; the other
     * sub-holder stays null.
     */
    public class MessageHolder extends RecyclerView.ViewHolder {
        public final TextMessageHolder mTextMessageHolder;
        public final GiftHolder mGiftMessageHolder;
        private int[] mMaskColors = new int[]{Color.argb(128,238,82,77),Color.argb(128,102,208,24),
                Color.argb(128,73,205,255), Color.argb(128,122,153,255), Color.argb(128,244,181,58)};

        MessageHolder(View view, int viewType) {
            super(view);
            switch (viewType) {
                case TYPE_MESSAGE_TEXT:
                    mTextMessageHolder = new TextMessageHolder(view);
                    mGiftMessageHolder = null;
                    break;
                case TYPE_MESSAGE_GIFT:
                    mTextMessageHolder = null;
                    mGiftMessageHolder = new GiftHolder(view);
                    break;

                default:
                    mTextMessageHolder = null;
                    mGiftMessageHolder = null;
                    break;
            }
        }

        /**
         * The null checks stop a view type that doesn't match the built sub-holder from reaching
         * an absent holder.
         */
        void bindData(AChatMessage2 msg, int viewType, int position, int maskColor) {
            switch (viewType) {
                case TYPE_MESSAGE_TEXT:
                    if (mTextMessageHolder != null) {
                        mTextMessageHolder.bindData(msg, maskColor);
                    }
                    break;
                case TYPE_MESSAGE_GIFT:
                    if (mGiftMessageHolder != null) {
                        mGiftMessageHolder.bindData(msg, maskColor);
                    }
                    break;
            }
        }
    }

    public class TextMessageHolder {
        @BindView(R.id.item_chat_text_avatar)
        public LeftRoundedImageView mAvatarView;

        @BindView(R.id.item_chat_name)
        public TextView mNameView;

        @BindView(R.id.item_chat_text_message_body)
        public TextView mBodyView;

        @BindView(R.id.item_chat_layout)
        public View mRoot;

        TextMessageHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Casts the message to MoChatTextMessage, so any other message class throws here.
         */
        void bindData(final AChatMessage2 message,int maskColor) {

            if (mEType.equals(EType.EHostPage) || mEType.equals(EType.EWatcherPage)) {
                // A new click listener is set on every bind, replacing the previous one so that a
                // recycled row reports the message it now shows.
                mRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onWholeMessageClicked(message);
                        }
                    }
                });
            }
            // The display name is looked up by owner id, and the owner id converted to text is
            // passed as the second argument.
            String name = ContactsManager.getInstance().getDisplayName(
                    message.getMsgOwner().getMsgOwnerMonetId(),
                    "" + message.getMsgOwnerMonetId());
            mNameView.setText(name);

            mBodyView.setText(((MoChatTextMessage) message).getText());
            // With no avatar URL, or when loading fails, the default profile picture is shown
            // instead.
            String avatarUrl = ((MoChatTextMessage) message).getSenderAvatarUrl();
            // try to get profile picture. If not, display default pic
            if (!CommonUtils.isNullOrEmpty(avatarUrl)) {
                ImageLoaderProxy.getInstance().displayWithListener(ImageLoaderProxy.TUrlType.ENetUrl, avatarUrl, mAvatarView, 0, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                        if (AppConfig.isTestMode()) {
                        }
                    }

                    @Override
                    public void onLoadingFailed(String s,
                                                View view,
                                                FailReason failReason) {
                        ImageLoaderProxy.getInstance().displayResource(R.drawable.profile_avatar, mAvatarView);
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        // Passes the loaded bitmap's pixel size to the rounded avatar view.
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        mAvatarView.setImageSize(width, height);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                        if (AppConfig.isTestMode()) {
                        }
                    }
                });
            } else {
                ImageLoaderProxy.getInstance().displayResource(R.drawable.profile_avatar, mAvatarView);
            }

            // The sender's stored color overrides the position color. For example, if owner 7 was
            // first bound with the second palette entry, a later row from owner 7 that drew the
            // fifth entry still shows the second.
            if(mUserMaskColor.containsKey(message.getMsgOwnerMonetId())) {
                maskColor = mUserMaskColor.get(message.getMsgOwnerMonetId());
            }else{
                mUserMaskColor.put(message.getMsgOwnerMonetId(), maskColor);
            }


            mAvatarView.setMaskColor(maskColor);
        }
    }

    public class GiftHolder {

        @BindView(R.id.item_chat_gift_avatar)
        public LeftRoundedImageView mAvatarView;

        @BindView(R.id.item_chat_gift_name)
        public TextView mNameView;

        @BindView(R.id.item_chat_gift_message_body)
        public TextView mBodyView;

        @BindView(R.id.item_chat_gift_img)
        public ImageView mGiftImg;

        @BindView(R.id.item_chat_gift_layout)
        public View mRoot;

        GiftHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Follows the same flow as the text row and adds a gift image. Casts the message to
         * MoChatGiftMessage, so any other message class throws.
         */
        void bindData(final AChatMessage2 message, int maskColor) {
            if (mEType.equals(EType.EHostPage) || mEType.equals(EType.EWatcherPage)) {
                mRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onWholeMessageClicked(message);
                        }
                    }
                });
            }
            String name = ContactsManager.getInstance().getDisplayName(
                    message.getMsgOwner().getMsgOwnerMonetId(),
                    "" + message.getMsgOwnerMonetId());
            mNameView.setText(name);

            // The body holds only the translated lead-in text, and the gift itself appears in
            // mGiftImg.
            mBodyView.setText(Localizer.translate("Send a "));
            String avatarUrl = ((MoChatGiftMessage) message).getSenderAvatarUrl();
            // try to get profile picture. If not, display default pic
            if (!CommonUtils.isNullOrEmpty(avatarUrl)) {
                ImageLoaderProxy.getInstance().displayWithListener(ImageLoaderProxy.TUrlType.ENetUrl, avatarUrl, mAvatarView, 0, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String s,
                                                View view,
                                                FailReason failReason) {
                        ImageLoaderProxy.getInstance().displayResource(R.drawable.profile_avatar, mAvatarView);
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
            } else {
                ImageLoaderProxy.getInstance().displayResource(R.drawable.profile_avatar, mAvatarView);
            }

            // As in the text row, the color first stored for this owner overrides the color chosen
            // for this position.
            if(mUserMaskColor.containsKey(message.getMsgOwnerMonetId())) {
                maskColor = mUserMaskColor.get(message.getMsgOwnerMonetId());
            }else{
                mUserMaskColor.put(message.getMsgOwnerMonetId(), maskColor);
            }
            mAvatarView.setMaskColor(maskColor);
            // When the message carries no gift object, one is built from the gift id alone so that
            // getGiftImageSmallURL can still be called.
            GiftObject giftObject = ((MoChatGiftMessage) message).getGiftObject();
            if (giftObject == null) {
                giftObject = new GiftObject(((MoChatGiftMessage) message).getGiftId());
            }
            // The gift image loads without a fallback, since its failure callback does nothing.
            ImageLoaderProxy.getInstance().displayWithListener(ImageLoaderProxy.TUrlType.ENetUrl, giftObject.getGiftImageSmallURL(), mGiftImg, 0, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                    if (AppConfig.isTestMode()) {
                    }
                }

                @Override
                public void onLoadingFailed(String s,
                                            View view,
                                            FailReason failReason) {
                    if (AppConfig.isTestMode()) {
                    }
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    if (AppConfig.isTestMode()) {
                    }

                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                    if (AppConfig.isTestMode()) {
                    }
                }
            });
        }

    }

    public enum EType {
        EHostPage(0), EWatcherPage(1);

        private final int value;

        private EType(int val) {
            value = val;
        }

    }
}
