/*
 * Holds inbox messages for a list view, deduplicated by local id and sorted with unread messages
 * first and, within each read state, the newest timestamp first. addMessages replaces any held
 * message with the same local id by the new instance and then sorts. notifyDataSetChanged is
 * overridden to apply the same sort before refreshing, so every refresh also reorders messages
 * whose read state has changed. getView sets the date and a background that depends on read state
 * and, for operation messages, the icon, sender name and body.
 */
package fentario.mchatcore.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.model.inbox.MoInboxMsgBase;
import fentario.mchatcore.model.inbox.OperationInboxMsg;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.DateUtil;
import fentario.rings.R;

public final class InboxAdapter extends BaseAdapter {
    /**
     * Display order, decided by the sort in addMessages and in notifyDataSetChanged.
     */
    private final ArrayList<MoInboxMsgBase> messages = new ArrayList<>();
    /**
     * Maps each local id to the instance now in messages; used to find and remove an older copy
     * before a message is re-added or removed.
     */
    private HashMap<Long, MoInboxMsgBase> messagesById = new HashMap<>();
    private Context context = null;


    public InboxAdapter(Context context) {
        this.context = context;
    }


    public final void clear() {
        messages.clear();
    }


    /**
     * Each incoming message replaces any held message with the same local id, so the newer
     * instance wins. The list is sorted afterwards, but the view is not notified here.
     */
    public final void addMessages(ArrayList<MoInboxMsgBase> list) {
        for (MoInboxMsgBase msgBase : list) {
            MoInboxMsgBase found = messagesById.get(msgBase.getLocalId());
            if (found != null) {
                messagesById.remove(found.getLocalId());
                messages.remove(found);
            }

            messagesById.put(msgBase.getLocalId(), msgBase);
            messages.add(msgBase);
        }

        // unread first, then newest first
        Collections.sort(messages, new Comparator() {
            @Override
            public final int compare(Object a, Object b) {
                MoInboxMsgBase msga = (MoInboxMsgBase) a;
                MoInboxMsgBase msgb = (MoInboxMsgBase) b;
                // Read maps to 1 and unread to 0, so afifo - bfifo puts unread first. Example: a
                // unread and b read gives 0 - 1 = -1, so a sorts before b; two unread messages
                // with timestamps 200 and 100 give -1, putting 200 first. Equal timestamps give 0,
                // and because Collections.sort is stable they keep their existing order.
                int result = 0;
                int afifo = msga.isRead() ? 1 : 0;
                int bfifo = msgb.isRead() ? 1 : 0;
                if (afifo == bfifo) {
                    long at = msga.getTimestamp();
                    long bt = msgb.getTimestamp();
                    if (at != bt) {
                        result = (at < bt) ? 1 : -1;
                    }
                } else {
                    result = afifo - bfifo;
                }
                return result;
            }
        });
    }


    /**
     * Looks the message up by local id, so a different instance with the same id still removes the
     * held copy; when nothing matches, the view is not refreshed.
     */
    public final void removeMessage(MoInboxMsgBase msg) {
        if (msg != null) {
            MoInboxMsgBase found = messagesById.get(msg.getLocalId());
            if (found != null) {
                messagesById.remove(found.getLocalId());
                messages.remove(found);
                notifyDataSetChanged();
            }
        }
    }


    @Override
    public final int getCount() {
        return messages.size();
    }


    @Override
    public final Object getItem(int position) {
        return messages.get(position);
    }


    @Override
    public final long getItemId(int position) {
        return 0;
    }


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        InboxViewHolder viewHolder;
        if (convertView == null) {
            convertView = CoreApp.inflateLayout(context, AppConfig.isRtl() ? R.layout.item_inbox_message_rtl : R.layout.item_inbox_message);

            viewHolder = new InboxViewHolder();
            convertView.findViewById(R.id.group_request_item);
            viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.avatar_image);
            viewHolder.dateView = (TextView) convertView.findViewById(R.id.request_date_time);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.name_textview);
            viewHolder.hintView = (TextView) convertView.findViewById(R.id.hint_textview);
            viewHolder.subHintView = (TextView) convertView.findViewById(R.id.hint_textview_sub);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (InboxViewHolder) convertView.getTag();
        }
        // Reset before the type switch, since only some message types set it.
        viewHolder.subHintView.setVisibility(View.GONE);

        MoInboxMsgBase msgBase = (MoInboxMsgBase) getItem(position);
        // Read and unread rows get different backgrounds; both branches set one, so a recycled row
        // never keeps the previous row's color.
        if (msgBase.isRead()) {
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        }
        viewHolder.dateView.setText(DateUtil.formatDateLabel(msgBase.getTimestamp()));

        // Only EOperationMsg has a binding here; for any other type the avatar, name and hint
        // views are left as they were.
        switch (msgBase.getType()) {
            case EOperationMsg:
                OperationInboxMsg operationMsg = (OperationInboxMsg) msgBase;
                if (CommonUtils.isNullOrEmpty(operationMsg.getIconUrl())) {
                    ImageLoaderProxy.getInstance().displayResource(R.drawable.icon, viewHolder.avatarView);
                } else {
                    ImageLoaderProxy.getInstance().displayWithConfig(
                            ImageLoaderProxy.TUrlType.ENetUrl,
                            operationMsg.getIconUrl(), viewHolder.avatarView,
                            R.drawable.icon, null,
                            Bitmap.Config.ARGB_8888);
                }

                // Removes any compound drawables from the name view.
                viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                viewHolder.nameView.setText(operationMsg.getSenderName());

                viewHolder.subHintView.setVisibility(View.GONE);
                viewHolder.hintView.setText(operationMsg.getMsgBody());
                break;
            default:
                break;
        }

        return convertView;
    }

    final class InboxViewHolder {
        private ImageView avatarView;
        private TextView dateView;
        private TextView nameView;
        private TextView hintView;
        private TextView subHintView;
    }


    /**
     * Sorting before super.notifyDataSetChanged means every refresh, including the one in
     * removeMessage, reorders the list by the unread-then-newest rule before the view redraws.
     */
    @Override
    public final void notifyDataSetChanged() {
        Collections.sort(messages, new Comparator() {
            @Override
            public final int compare(Object a, Object b) {
                MoInboxMsgBase msga = (MoInboxMsgBase) a;
                MoInboxMsgBase msgb = (MoInboxMsgBase) b;
                int result = 0;
                int afifo = msga.isRead() ? 1 : 0;
                int bfifo = msgb.isRead() ? 1 : 0;
                if (afifo == bfifo) {
                    long at = msga.getTimestamp();
                    long bt = msgb.getTimestamp();
                    if (at != bt) {
                        result = (at < bt) ? 1 : -1;
                    }
                } else {
                    result = afifo - bfifo;
                }
                return result;
            }
        });

        super.notifyDataSetChanged();
    }
}
