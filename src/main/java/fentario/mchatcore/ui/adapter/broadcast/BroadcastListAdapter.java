/*
 * Turns a list of EventInfo records into list rows, each shown as a live, upcoming or replay card.
 * setEvents fills the items, keeping only one replay per media id, and sorts them by priority when
 * it replaces the list rather than appending. getView binds each row through ViewHolder, picks the
 * card by event status and by the previous row, and queues the row's session or event id for
 * statistics that are sent in batches. notifyDataSetChanged estimates the rows' heights against
 * availableHeight and adds one blank filler row when they fall short. getView and
 * notifyDataSetChanged share headerPosition and footerCount, and updateUpcoming, removeReplay and
 * ItemListener callbacks keep rows in step with registration and removal.
 */
package fentario.mchatcore.ui.adapter.broadcast;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentario.proto.event.EventInfo;
import com.fentario.proto.event.UpcomingInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.activity.WebViewWithNavigatorActivity;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.DateUtil;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class BroadcastListAdapter extends BaseAdapter
{
    private Context context = null;
    /**
     * Event rows in display order; getCount adds footerCount on top of this size, so positions at
     * or past it are filler.
     */
    private ArrayList<EventItem> items = new ArrayList();
    /**
     * Event ids of bound rows that have no session id, waiting to be logged; the buffer is cleared
     * each time a batch is sent.
     */
    private ArrayList<String> eventIds;
    private ArrayList<String> sessionIds;
    /**
     * Media ids of status-3 events already added, used by setEvents to skip repeats across
     * appended pages; cleared only when the list is replaced and pruned by removeReplay.
     */
    private ArrayList<Long> replayMediaIds;
    private ItemListener listener = null;
    /**
     * Last position that getView gave a replay header. notifyDataSetChanged measures this row at
     * header height, and it starts at 0, so the first row is measured that way until getView sets
     * another position.
     */
    private int headerPosition = 0;
    /**
     * -1 until setAvailableHeight is called; any value of 0 or less turns off the filler row.
     */
    private int availableHeight = -1;
    /**
     * Height in pixels of the filler row, set by notifyDataSetChanged and read by getView.
     */
    private int emptyRowHeight;
    /**
     * Either 0 or 1, the number of filler rows after the items.
     */
    private int footerCount = 0;

    /**
     * Sorts by ascending priority: status 2 first, then status 1, then all others. Subtraction
     * cannot overflow because priorities are only 0 to 2, and Collections.sort is stable, so rows
     * of equal priority keep the order they arrived in.
     */
    private static final Comparator<EventItem> ITEM_ORDER = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs)
        {
            BroadcastListAdapter.EventItem item1 = (BroadcastListAdapter.EventItem)lhs;
            BroadcastListAdapter.EventItem item2 = (BroadcastListAdapter.EventItem)rhs;
            return item1.priority - item2.priority;
        }
    };

    public BroadcastListAdapter(Context context)
    {
        this.eventIds = new ArrayList();
        this.sessionIds = new ArrayList();
        this.replayMediaIds = new ArrayList();
        this.context = context;
    }

    /**
     * Adds an id and, once 50 are queued, sends them as one stat event together with any pending
     * session ids, then clears both buffers so no id is sent twice in a batch. An id is queued
     * again each time its row is bound.
     */
    private void queueEventId(String eventId)
    {
        this.eventIds.add(eventId);
        if(this.eventIds.size() >= 50)
        {
            StatEvent e = (new StatEvent(242413)).put("eid", TextUtils.join(", ", this.eventIds)).put("f", "following");
            this.eventIds.clear();
            if(this.sessionIds.size() > 0)
            {
                e = e.put("sid", TextUtils.join(", ", this.sessionIds));
                this.sessionIds.clear();
            }

            StatLoggers.getLoginLogger().log(e);
        }

    }

    /**
     * Mirror of queueEventId with the roles swapped: 50 session ids trigger the send, and pending
     * event ids go out in the same event.
     */
    private void queueSessionId(String sessionId)
    {
        this.sessionIds.add(sessionId);
        if(this.sessionIds.size() >= 50)
        {
            StatEvent e = (new StatEvent(242413)).put("sid", TextUtils.join(", ", this.sessionIds)).put("f", "following");
            this.sessionIds.clear();
            if(this.eventIds.size() > 0)
            {
                e = e.put("eid", TextUtils.join(", ", this.eventIds));
                this.eventIds.clear();
            }

            StatLoggers.getLoginLogger().log(e);
        }

    }

    /**
     * Sends whatever is still buffered below the batch size of 50, under a different "f" value
     * than the batch paths, then empties both buffers; it does nothing when both are empty.
     */
    public void flushPendingStats()
    {
        if(this.sessionIds.size() > 0 || this.eventIds.size() > 0)
        {
            StatEvent e = new StatEvent(242413);
            e.put("f", "channel.profile");
            if(this.sessionIds.size() > 0)
            {
                e = e.put("sid", TextUtils.join(", ", this.sessionIds));
            }

            if(this.eventIds.size() > 0)
            {
                e = e.put("eid", TextUtils.join(", ", this.eventIds));
            }

            StatLoggers.getLoginLogger().log(e);
            this.sessionIds.clear();
            this.eventIds.clear();
        }

    }

    /**
     * Goes through the overridden notifyDataSetChanged so the filler row is worked out again for
     * the new height.
     */
    public void setAvailableHeight(int height)
    {
        this.availableHeight = height;
        this.notifyDataSetChanged();
    }

    /**
     * Removes the first status-3 row whose replay media id equals mediaId, and also drops that id
     * from replayMediaIds so a later page may add the replay again. mediaId must not be null
     * because it is unboxed; if nothing matches, the list and the view are left alone.
     */
    public void removeReplay(Long mediaId)
    {
        if(this.items != null)
        {
            BroadcastListAdapter.EventItem toRemove = null;
            Iterator<EventItem> iterator = this.items.iterator();

            while(iterator.hasNext())
            {
                BroadcastListAdapter.EventItem item = iterator.next();
                if(item.event != null && item.event.event_status.intValue() == 3 && item.event.replay_stream_info != null && item.event.replay_stream_info.media_id != null && item.event.replay_stream_info.media_id.longValue() == mediaId.longValue())
                {
                    // mediaId is a Long, so this calls remove(Object) and removes the value, not
                    // the element at that index.
                    this.replayMediaIds.remove(mediaId);
                    toRemove = item;
                    break;
                }
            }

            if(toRemove != null)
            {
                this.items.remove(toRemove);
                this.notifyDataSetChanged();
            }
        }

    }

    /**
     * Only the first row whose event_id matches is changed. Its EventInfo is rebuilt through the
     * Builder with the new UpcomingInfo and put back at the same index, so the row keeps its
     * place, and a new EventItem works out its priority again.
     */
    public void updateUpcoming(String eventId, boolean isRegistered, int registerCount)
    {
        if(this.items != null)
        {
            for(int i = 0; i < this.items.size(); ++i)
            {
                BroadcastListAdapter.EventItem item = this.items.get(i);
                if(item.event != null && TextUtils.equals(item.event.event_id, eventId))
                {
                    UpcomingInfo info = new UpcomingInfo(registerCount, isRegistered);
                    EventInfo modifiedEvent = (new EventInfo.Builder(item.event)).upcoming_info(info).build();
                    this.items.remove(i);
                    this.items.add(i, new BroadcastListAdapter.EventItem(modifiedEvent));
                    this.notifyDataSetChanged();
                    break;
                }
            }
        }

    }

    /**
     * With hasLoadMore false the list and the seen media ids are replaced, then sorted; with true
     * the events are appended in arrival order. Example: replacing with [replay m1, live, replay
     * m1, upcoming] gives live, upcoming, replay m1, with the second m1 dropped. A null list adds
     * nothing.
     */
    public void setEvents(List<EventInfo> events, boolean hasLoadMore)
    {
        if(!hasLoadMore)
        {
            this.replayMediaIds.clear();
            this.items.clear();
        }

        int count = events == null?0:events.size();

        for(int i = 0; i < count; ++i)
        {
            EventInfo event = events.get(i);
            // Status-3 events must carry a non-null replay_stream_info, which is read here without
            // a check.
            if(event.event_status.intValue() == 3)
            {
                // A replay is shown only once per media id
                if(!this.replayMediaIds.contains(event.replay_stream_info.media_id))
                {
                    this.replayMediaIds.add(event.replay_stream_info.media_id);
                    this.items.add(new BroadcastListAdapter.EventItem(events.get(i)));
                }
            } else
            {
                this.items.add(new BroadcastListAdapter.EventItem(events.get(i)));
            }
        }

        // Appended pages are not sorted, so rows already on screen keep their positions.
        if(hasLoadMore)
        {
            this.notifyDataSetChanged();
        } else
        {
            Collections.sort(this.items, ITEM_ORDER);
            this.notifyDataSetChanged();
        }

    }

    public void setListener(ItemListener listener)
    {
        this.listener = listener;
    }

    @Override
    public int getCount()
    {
        // The filler row, when present, is counted after the event rows.
        return this.items.size() + this.footerCount;
    }

    /**
     * Returns the row's EventInfo, or null for the filler position, an out-of-range index (caught
     * as an exception) or a row without an event.
     */
    @Override
    public Object getItem(int position)
    {
        EventInfo info = null;

        try
        {
            BroadcastListAdapter.EventItem e = this.items.get(position);
            if(e != null)
            {
                if(e.event != null)
                {
                    info = e.event;
                }
            }else
            {
                info = null;
            }
        } catch (Exception ignored)
        {
            info = null;
        }

        return info;
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0.
        return 0L;
    }

    /**
     * Positions below items.size() become event cards and the rest become the filler row. A
     * convertView is reused only when its tag holds a ViewHolder; otherwise a new card is
     * inflated. It returns null when the item is null, or when it needs to inflate and has no
     * context.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = null;
        if(position < this.items.size())
        {
            BroadcastListAdapter.EventItem item = this.items.get(position);
            if(item == null)
            {
                return null;
            }

            // The reuse branch and the inflate branch below run the same stat and binding steps,
            // so a change to one needs the same change in the other.
            if(convertView != null && convertView.getTag() != null)
            {
                BroadcastListAdapter.ViewHolder holder1 = (BroadcastListAdapter.ViewHolder)convertView.getTag();
                if(item.event != null)
                {
                    // The session id is preferred, and the event id is queued only when there is
                    // no session id.
                    if(!CommonUtils.isNullOrEmpty(item.event.video_session_id))
                    {
                        this.queueSessionId(item.event.video_session_id);
                    } else if(!CommonUtils.isNullOrEmpty(item.event.event_id))
                    {
                        this.queueEventId(item.event.event_id);
                    }

                    // Picking the card: position 0 with status 3 gets a replay header, status 1 is
                    // upcoming and status 2 is live. Any other status gets a header only when the
                    // row before it has an event whose status is not 3. Example: [live, upcoming,
                    // replayA, replayB] shows a header on replayA only.
                    if(position == 0 && item.event.event_status.intValue() == 3)
                    {
                        // Only the latest header position is kept, and notifyDataSetChanged reads
                        // it on its next run.
                        this.headerPosition = position;
                        holder1.bindReplayWithHeader(item.event);
                    } else if(item.event.event_status.intValue() == 1)
                    {
                        holder1.bindUpcoming(item.event);
                    } else if(item.event.event_status.intValue() == 2)
                    {
                        holder1.bindLive(item.event);
                    } else if(position > 0)
                    {
                        if(this.items.get(position - 1).event != null && this.items.get(position - 1).event.event_status.intValue() != 3)
                        {
                            this.headerPosition = position;
                            holder1.bindReplayWithHeader(item.event);
                        } else
                        {
                            holder1.bindReplay(item.event);
                        }
                    } else
                    {
                        holder1.bindReplay(item.event);
                    }
                }

                view = convertView;
            } else
            {
                // Without a context no card can be inflated, so the row is left empty.
                if(this.context == null)
                {
                    return null;
                }

                view = LayoutInflater.from(this.context).inflate(R.layout.channel_profile_boardcast_list_item, parent, false);
                BroadcastListAdapter.ViewHolder holder = new BroadcastListAdapter.ViewHolder(view);
                if(item.event != null)
                {
                    if(!CommonUtils.isNullOrEmpty(item.event.video_session_id))
                    {
                        this.queueSessionId(item.event.video_session_id);
                    } else if(!CommonUtils.isNullOrEmpty(item.event.event_id))
                    {
                        this.queueEventId(item.event.event_id);
                    }

                    if(position == 0 && item.event.event_status.intValue() == 3)
                    {
                        this.headerPosition = position;
                        holder.bindReplayWithHeader(item.event);
                    } else if(item.event.event_status.intValue() == 1)
                    {
                        holder.bindUpcoming(item.event);
                    } else if(item.event.event_status.intValue() == 2)
                    {
                        holder.bindLive(item.event);
                    } else if(position > 0)
                    {
                        if(this.items.get(position - 1).event != null && this.items.get(position - 1).event.event_status.intValue() != 3)
                        {
                            this.headerPosition = position;
                            holder.bindReplayWithHeader(item.event);
                        } else
                        {
                            holder.bindReplay(item.event);
                        }
                    } else
                    {
                        holder.bindReplay(item.event);
                    }
                }

                // Storing the holder lets a later call reuse this view through the branch above.
                view.setTag(holder);
            }

            return view;
        } else
        {
            // The filler row is a bare View sized to emptyRowHeight and left untagged, so when it
            // is recycled it fails the tag check and a fresh card is inflated instead.
            view = new View(parent.getContext());
            ViewGroup.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, this.emptyRowHeight);
            view.setLayoutParams(params);
            return view;
        }
    }

    @Override
    public boolean isEmpty()
    {
        // The filler row is not counted, so a list with only filler still reports empty.
        return this.items.size() == 0;
    }

    // Adds a filler row when the items do not fill the available height
    @Override
    public void notifyDataSetChanged()
    {
        // The estimate in pixels is dp times AppConfig.getScaledDensity() plus a small constant,
        // then truncated: 124 for the header row, 294 for status 1 or 2 rows and 100 for other
        // rows. Rows with a null event add 0.
        int totalHeight = 0;
        boolean shouldFillAvailalbe = false;
        if(this.availableHeight > 0)
        {
            shouldFillAvailalbe = true;
            for(int i = 0; i < this.items.size(); ++i)
            {
                int currentHeight = 0;
                if(i == this.headerPosition)
                {
                    currentHeight = (int)(124.0F * AppConfig.getScaledDensity() + 1.0F);
                } else if(this.items != null)
                {
                    BroadcastListAdapter.EventItem item = this.items.get(i);
                    if(item.event != null)
                    {
                        if(item.event.event_status.intValue() != 1 && item.event.event_status.intValue() != 2)
                        {
                            currentHeight = (int)(100.0F * AppConfig.getScaledDensity() + 1.0F);
                        } else
                        {
                            currentHeight = (int)(294.0F * AppConfig.getScaledDensity() + 2.0F);
                        }
                    }
                }

                totalHeight += currentHeight;
                // Once the estimate reaches availableHeight the rows fill the space, so there is
                // no filler row.
                if(totalHeight >= this.availableHeight)
                {
                    shouldFillAvailalbe = false;
                    break;
                }
            }
        }

        if(shouldFillAvailalbe)
        {
            this.footerCount = 1;
            // Example: availableHeight 1000 and density 2 with rows [header, replay] give 249 +
            // 201 = 450, so the filler row is 550 pixels tall.
            this.emptyRowHeight = this.availableHeight - totalHeight;
        } else
        {
            this.footerCount = 0;
        }

        // Called last so the list sees the new footerCount through getCount when it redraws.
        super.notifyDataSetChanged();
    }

    /**
     * Wraps an EventInfo with its sort priority: 0 for status 2, 1 for status 1 and 2 for any
     * other status. The event and its status must be non-null.
     */
    static final class EventItem
    {
        private int priority;
        public EventInfo event;

        public EventItem(EventInfo event)
        {
            this.priority = 0;
            this.event = event;
            if(event.event_status.intValue() == 2)
            {
                this.priority = 0;
            } else if(event.event_status.intValue() == 1)
            {
                this.priority = 1;
            } else
            {
                this.priority = 2;
            }

        }
    }

    /**
     * Callbacks for the upcoming card's buttons, sent by ViewHolder.onClick.
     */
    public interface ItemListener
    {
        void onUnregister(String eventId);

        void onRemind(String eventId, EventInfo event);
    }

    /**
     * One inflated layout holds the live, replay and upcoming sections, and each bind method shows
     * one section and hides the other two. It is an inner class so it can reach the adapter's
     * context and listener.
     */
    final class ViewHolder implements View.OnClickListener
    {
        private View liveWrap;
        private ImageView channelBg;
        private TextView channelWatcherCount;
        private TextView channelTitle;
        private View channelLock;
        private TextView channelCategory;
        private TextView channelWebviewerCount;
        private TextView channelLikeCount;
        private TextView priceAndPaid;
        private View replayWrap;
        private View replayHeader;
        private ImageView replayBg;
        private TextView replayWatcherCount;
        private TextView replayTitle;
        private TextView replayTime;
        private TextView replayChannelCategory;
        private View replayLock;
        private View replayPriceAndPaidWrap;
        private TextView replayPriceAndPaid;
        private TextView replayLikeCount;
        private View upcomingWrap;
        private ImageView upcomingBg;
        private TextView upcomingTitle;
        private TextView upcomingRegister;
        private TextView upcomingTime;
        private ImageView upcomingRemindMe;
        private ImageView upcomingUnregister;
        private View upcomingLock;
        private TextView upcomingPrice;
        private TextView upcomingChannelCategory;

        public ViewHolder(View itemView)
        {
            this.liveWrap = itemView.findViewById(R.id.cp_live_channel_wrap);
            this.replayWrap = itemView.findViewById(R.id.cp_replay_wrap);
            this.upcomingWrap = itemView.findViewById(R.id.cp_upcoming_event_wrap);
            this.channelBg = (ImageView)itemView.findViewById(R.id.cp_channel_bg);
            this.channelWatcherCount = (TextView)itemView.findViewById(R.id.cp_channel_watcher_count);
            this.channelTitle = (TextView)itemView.findViewById(R.id.cp_channel_title);
            this.channelLock = itemView.findViewById(R.id.cp_channel_lock);
            this.channelCategory = (TextView)itemView.findViewById(R.id.cp_channel_category);
            // This is the same view id as channelWatcherCount, so both fields refer to one
            // TextView.
            this.channelWebviewerCount = (TextView)itemView.findViewById(R.id.cp_channel_watcher_count);
            this.channelLikeCount = (TextView)itemView.findViewById(R.id.cp_channel_like_count);
            this.priceAndPaid = (TextView)itemView.findViewById(R.id.price_and_paid);
            this.replayHeader = itemView.findViewById(R.id.cp_replay_header);
            this.replayBg = (ImageView)itemView.findViewById(R.id.cp_replay_bg);
            this.replayTitle = (TextView)itemView.findViewById(R.id.cp_replay_title);
            this.replayWatcherCount = (TextView)itemView.findViewById(R.id.cp_replay_watcher_count);
            this.replayTime = (TextView)itemView.findViewById(R.id.cp_replay_time);
            this.replayLock = itemView.findViewById(R.id.cp_replay_lock);
            this.replayLikeCount = (TextView)itemView.findViewById(R.id.cp_replay_like_count);
            this.replayChannelCategory = (TextView)itemView.findViewById(R.id.cp_replay_channel_category);
            this.replayPriceAndPaidWrap = itemView.findViewById(R.id.replay_price_and_paid_wrap);
            this.replayPriceAndPaid = (TextView)itemView.findViewById(R.id.replay_price_and_paid);
            this.upcomingBg = (ImageView)itemView.findViewById(R.id.cp_upcoming_event_bg);
            this.upcomingTitle = (TextView)itemView.findViewById(R.id.cp_upcoming_event__title);
            this.upcomingChannelCategory = (TextView)itemView.findViewById(R.id.cp_upcoming_channel_category);
            this.upcomingRegister = (TextView)itemView.findViewById(R.id.cp_upcoming_event_register);
            this.upcomingTime = (TextView)itemView.findViewById(R.id.cp_upcoming_event_time);
            this.upcomingRemindMe = (ImageView)itemView.findViewById(R.id.cp_upcoming_event_remind_me);
            this.upcomingUnregister = (ImageView)itemView.findViewById(R.id.cp_upcoming_event_unregister);
            this.upcomingLock = itemView.findViewById(R.id.cp_upcoming_event_lock);
            this.upcomingPrice = (TextView)itemView.findViewById(R.id.cp_upcoming_event_price);
        }

        /**
         * The image falls back from poster2 to poster1 to the default drawable. live_stream_info
         * must be non-null here, since it is read before any check.
         */
        public void bindLive(final EventInfo event)
        {
            if(event != null)
            {
                this.upcomingWrap.setVisibility(View.GONE);
                this.replayWrap.setVisibility(View.GONE);
                this.liveWrap.setVisibility(View.VISIBLE);
                String imageUrl = event.event_poster2;
                if(CommonUtils.isNullOrEmpty(imageUrl))
                {
                    imageUrl = event.event_poster1;
                }

                if(CommonUtils.isNullOrEmpty(imageUrl))
                {
                    ImageLoaderProxy.getInstance().displayResource(R.drawable.default_loading_bg, this.channelBg);
                } else
                {
                    ImageLoaderProxy.getInstance().displayWithConfig(ImageLoaderProxy.TUrlType.ENetUrl, imageUrl, this.channelBg, R.drawable.default_loading_bg, null, Bitmap.Config.ARGB_8888);
                }

                int viewerCount = event.live_stream_info.viewer_count == null?0:event.live_stream_info.viewer_count.intValue();
                int webviewerCount = event.live_stream_info.webviewer_count == null?0:event.live_stream_info.webviewer_count.intValue();
                this.channelWatcherCount.setText(webviewerCount + "");
                String title = Localizer.translate("No title");
                if(!CommonUtils.isNullOrEmpty(event.event_title))
                {
                    title = event.event_title;
                }

                this.channelTitle.setText(title);
                if(event.category_info_mini != null && !CommonUtils.isNullOrEmpty(event.category_info_mini.name))
                {
                    this.channelCategory.setText(event.category_info_mini.name);
                    this.channelCategory.setVisibility(View.VISIBLE);
                } else
                {
                    this.channelCategory.setVisibility(View.GONE);
                }

                // The lock icon shows whenever the event has a non-empty access code.
                if(CommonUtils.isNullOrEmpty(event.access_code))
                {
                    this.channelLock.setVisibility(View.GONE);
                } else
                {
                    this.channelLock.setVisibility(View.VISIBLE);
                }

                int likeCount = event.like_count == null?0:event.like_count.intValue();
                int webviewerCount1 = event.live_stream_info == null?0:(event.live_stream_info.webviewer_count == null?0:event.live_stream_info.webviewer_count.intValue());
                this.channelLikeCount.setText(likeCount + "");
                this.channelWebviewerCount.setText(webviewerCount1 + "");
                // The price label is handled by CommonUtils.bindTicketPrice.
                CommonUtils.bindTicketPrice(context, event, this.priceAndPaid);
            }

        }

        /**
         * Replay card with the header hidden; bindReplayWithHeader is the same card with it shown.
         */
        public void bindReplay(EventInfo event)
        {
            if(event != null)
            {
                this.liveWrap.setVisibility(View.GONE);
                this.upcomingWrap.setVisibility(View.GONE);
                this.replayWrap.setVisibility(View.VISIBLE);
                this.replayHeader.setVisibility(View.GONE);
                this.bindReplayDetails(event);
            }

        }

        public void bindReplayWithHeader(EventInfo event)
        {
            if(event != null)
            {
                this.liveWrap.setVisibility(View.GONE);
                this.upcomingWrap.setVisibility(View.GONE);
                this.replayWrap.setVisibility(View.VISIBLE);
                this.replayHeader.setVisibility(View.VISIBLE);
                this.bindReplayDetails(event);
            }

        }

        /**
         * Fills the replay card shared by both replay binds. A null count shows as 0, and
         * replay_stream_info must be non-null because recorded_time is read without a check.
         */
        private void bindReplayDetails(EventInfo event)
        {
            String imageUrl = event.event_poster2;
            if(CommonUtils.isNullOrEmpty(imageUrl))
            {
                imageUrl = event.event_poster1;
            }

            if(CommonUtils.isNullOrEmpty(imageUrl))
            {
                ImageLoaderProxy.getInstance().displayResource(R.drawable.default_loading_bg, this.replayBg);
            } else
            {
                ImageLoaderProxy.getInstance().displayWithConfig(ImageLoaderProxy.TUrlType.ENetUrl, imageUrl, this.replayBg, R.drawable.default_loading_bg, null, Bitmap.Config.ARGB_8888);
            }

            String title = Localizer.translate("No title");
            if(!CommonUtils.isNullOrEmpty(event.event_title))
            {
                title = event.event_title;
            }

            this.replayTitle.setText(title);
            int likeCount = 0;
            if(event.like_count != null)
            {
                likeCount = event.like_count.intValue();
            }

            int watchedCount = 0;
            if(event.replay_stream_info != null && event.replay_stream_info.watched_count != null)
            {
                watchedCount = event.replay_stream_info.watched_count.intValue();
            }

            this.replayLikeCount.setText(likeCount + "");
            this.replayWatcherCount.setText(watchedCount + "");
            if(event.category_info_mini != null && !CommonUtils.isNullOrEmpty(event.category_info_mini.name))
            {
                this.replayChannelCategory.setText(event.category_info_mini.name);
                this.replayChannelCategory.setVisibility(View.VISIBLE);
            } else
            {
                this.replayChannelCategory.setVisibility(View.GONE);
            }

            // The category is always hidden for replays
            this.replayChannelCategory.setVisibility(View.GONE);
            long time = 0L;
            if(event.replay_stream_info.recorded_time == null)
            {
                // 43200000 ms is 12 hours, so a replay with no recorded time shows as recorded 12
                // hours before now.
                time = System.currentTimeMillis() - 43200000L;
            } else
            {
                time = event.replay_stream_info.recorded_time.longValue();
            }

            this.replayTime.setText(DateUtil.formatRelativePast(time));
            if(CommonUtils.isNullOrEmpty(event.access_code))
            {
                this.replayLock.setVisibility(View.GONE);
            } else
            {
                this.replayLock.setVisibility(View.VISIBLE);
            }

            CommonUtils.bindTicketPriceWithContainer(context, event, this.replayPriceAndPaidWrap, this.replayPriceAndPaid);
        }

        /**
         * A paid mode, with a price above 0, an event id and a payment URL, shows the price button
         * and hides remind and unregister. Otherwise the price is hidden and only viewers other
         * than the channel's own user see remind or unregister, depending on registration.
         */
        public void bindUpcoming(final EventInfo event)
        {
            if(event != null)
            {
                if(event.payment_info == null || event.payment_info.ticket_price == null || event.payment_info.ticket_price.floatValue() <= 0.0F || CommonUtils.isNullOrEmpty(event.event_id) || CommonUtils.isNullOrEmpty(event.payment_info.ticket_payment_url))
                {
                    this.upcomingPrice.setVisibility(View.GONE);
                    // channel.user_id must be non-null on this path; a null upcoming_info counts as
                    // not registered.
                    if(event.channel.user_id.intValue() == AppConfig.getUserId())
                    {
                        this.upcomingRemindMe.setVisibility(View.GONE);
                        this.upcomingUnregister.setVisibility(View.GONE);
                    } else
                    {
                        if(event.upcoming_info != null && event.upcoming_info.is_registered_by_user)
                        {
                            this.upcomingRemindMe.setVisibility(View.GONE);
                            this.upcomingUnregister.setVisibility(View.VISIBLE);
                        } else
                        {
                            this.upcomingRemindMe.setVisibility(View.VISIBLE);
                            this.upcomingUnregister.setVisibility(View.GONE);
                        }

                        // The event is stored on both buttons so onClick can read it from
                        // whichever is tapped.
                        this.upcomingRemindMe.setTag(event);
                        this.upcomingUnregister.setTag(event);
                        this.upcomingRemindMe.setOnClickListener(this);
                        this.upcomingUnregister.setOnClickListener(this);
                    }
                } else
                {
                    this.upcomingPrice.setText(String.format(Localizer.translate("$ %s"), new Object[]{event.payment_info.ticket_price}));
                    this.upcomingPrice.setVisibility(View.VISIBLE);
                    // A tap follows the event's channel when its user is not the host, then opens
                    // the payment URL in a web view.
                    this.upcomingPrice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            if(event.channel != null && event.channel.user_id != null && !PublicBroadcastManager.getInstance().isHostUser(event.channel.user_id.intValue()))
                            {
                                PublicBroadcastManager.getInstance().followChannel(null, false, event.channel.user_id.intValue());
                            }

                            WebViewWithNavigatorActivity.openUrl(BroadcastListAdapter.ViewHolder.this.getAdapter().context, event.payment_info.ticket_payment_url);
                        }
                    });
                    this.upcomingRemindMe.setVisibility(View.GONE);
                    this.upcomingUnregister.setVisibility(View.GONE);
                }

                // onClick disables a button after a tap, and cards are reused, so every bind turns
                // both buttons back on.
                this.upcomingRemindMe.setAlpha(1);
                this.upcomingUnregister.setAlpha(1);
                this.upcomingRemindMe.setEnabled(true);
                this.upcomingUnregister.setEnabled(true);
                this.replayWrap.setVisibility(View.GONE);
                this.liveWrap.setVisibility(View.GONE);
                this.upcomingWrap.setVisibility(View.VISIBLE);
                String imageUrl = event.event_poster2;
                if(CommonUtils.isNullOrEmpty(imageUrl))
                {
                    imageUrl = event.event_poster1;
                }

                if(CommonUtils.isNullOrEmpty(imageUrl))
                {
                    ImageLoaderProxy.getInstance().displayResource(R.drawable.default_loading_bg, this.upcomingBg);
                } else
                {
                    ImageLoaderProxy.getInstance().displayWithConfig(ImageLoaderProxy.TUrlType.ENetUrl, imageUrl, this.upcomingBg, R.drawable.default_loading_bg, null, Bitmap.Config.ARGB_8888);
                }

                String title = Localizer.translate("No title");
                if(!CommonUtils.isNullOrEmpty(event.event_title))
                {
                    title = event.event_title;
                }

                this.upcomingTitle.setText(title);
                if(event.category_info_mini != null && !CommonUtils.isNullOrEmpty(event.category_info_mini.name))
                {
                    this.upcomingChannelCategory.setText(event.category_info_mini.name);
                    this.upcomingChannelCategory.setVisibility(View.VISIBLE);
                } else
                {
                    this.upcomingChannelCategory.setVisibility(View.GONE);
                }

                // The count line is hidden when there is no upcoming info or no count.
                if(event.upcoming_info != null && event.upcoming_info.register_count != null)
                {
                    this.upcomingRegister.setText(String.format(Localizer.translate("%s Interested"), new Object[]{event.upcoming_info.register_count + ""}));
                    this.upcomingRegister.setVisibility(View.VISIBLE);
                } else
                {
                    this.upcomingRegister.setVisibility(View.GONE);
                }

                // With no start time the label is formatted from the current time.
                long currentTime = System.currentTimeMillis();
                long startTime = currentTime;
                if(event.event_start_time != null)
                {
                    startTime = event.event_start_time.longValue();
                }

                this.upcomingTime.setText(DateUtil.formatRelativeFuture(startTime));
                if(CommonUtils.isNullOrEmpty(event.access_code))
                {
                    this.upcomingLock.setVisibility(View.GONE);
                } else
                {
                    this.upcomingLock.setVisibility(View.VISIBLE);
                }
            }

        }

        /**
         * Does nothing without a listener. The view id tells the two buttons apart, and the tapped
         * button stays disabled until bindUpcoming runs again, for example after updateUpcoming
         * refreshes the row.
         */
        @Override
        public void onClick(View v)
        {
            if(listener != null)
            {
                if(v.getId() == R.id.cp_upcoming_event_remind_me)
                {
                    if(v.getTag() != null)
                    {
                        v.setEnabled(false);
                        EventInfo e = (EventInfo)v.getTag();
                        listener.onRemind(e.event_id, e);
                    }
                } else if(v.getId() == R.id.cp_upcoming_event_unregister && v.getTag() != null)
                {
                    v.setEnabled(false);
                    EventInfo e = (EventInfo)v.getTag();
                    listener.onUnregister(e.event_id);
                }
            }

        }

        /**
         * Lets the anonymous price listener reach the outer adapter's context.
         */
        final BroadcastListAdapter getAdapter()
        {
            return BroadcastListAdapter.this;
        }
    }
}
