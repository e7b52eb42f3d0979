/*
 * Shows a list of upcoming events as rows and routes the row buttons to a listener. The event list
 * can be replaced or appended to, and an id list drops duplicates. A single event's registration
 * info can also be swapped in place. Every data refresh first reloads the ids that
 * PublicBroadcastManager reports as subscribed or unsubscribed, so rows can show the expected
 * registration state and count before the server confirms it. Each row drawn queues its event id
 * for a statistics event, which is sent in batches of 100 or when flushStatistics is called.
 */
package fentario.mchatcore.ui.adapter.event2;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentario.proto.event.Channel;
import com.fentario.proto.event.EventInfo;
import com.fentario.proto.event.UpcomingInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.activity.ChannelProfileActivity;
import fentario.mchatcore.ui.activity.WebViewWithNavigatorActivity;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.DateUtil;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class EventListAdapter extends BaseAdapter {
  private Context context = null;
  private ArrayList<EventInfo> events = new ArrayList<>();
  /**
   * Event ids already in events, kept alongside so that setEvents can skip any event whose id is
   * already present.
   */
  private List<String> eventIds = new ArrayList<>();
  /**
   * Ids reported as subscribed or unsubscribed, reloaded on every notifyDataSetChanged and read by
   * bind to adjust buttons and counts.
   */
  private ArrayList<String> pendingRegisterIds = new ArrayList<>();
  private ArrayList<String> pendingUnregisterIds = new ArrayList<>();
  /**
   * Ids of rows drawn since the last statistics event was sent, in draw order; an id repeats each
   * time its row is drawn again.
   */
  private ArrayList<String> pendingStatEventIds = new ArrayList<>();
  private boolean hasFetched = false;
  private fentario.mchatcore.ui.adapter.event.EventListAdapter.OnEventActionListener actionListener = null;

  static {
    // Start-time comparator; the instance is not kept.
    new Comparator<EventInfo>() {
      @Override
      public final int compare(EventInfo first, EventInfo second) {
        return first.event_start_time.longValue() >= second.event_start_time.longValue() ? 1 : -1;
      }
    };
  }

  public EventListAdapter(Context context) {
    this.context = context;
  }

  // Reports the ids of the events shown since the last report.
  public final void flushStatistics() {
    if (this.pendingStatEventIds.size() > 0) {
      StatLoggers.getLoginLogger().log(new StatEvent(242414).put("eid", TextUtils.join(", ", this.pendingStatEventIds)));
      this.pendingStatEventIds.clear();
    }

  }

  /**
   * Event records are rebuilt through their Builder and not changed in place, so a copy with a new
   * UpcomingInfo replaces the old one at the same index. Only the first event with a matching id
   * is updated. An unknown id changes nothing and triggers no refresh.
   */
  public final void updateUpcomingInfo(String eventId, boolean isRegister, int registerCount) {
    int i;
    if(this.events != null) {
      for(i = 0; i < this.events.size(); ++i) {
        EventInfo eventInfo = this.events.get(i);
        if(TextUtils.equals(eventInfo.event_id, eventId)) {
          eventInfo = new EventInfo.Builder(eventInfo).upcoming_info(
            new UpcomingInfo(Integer.valueOf(registerCount), Boolean.valueOf(isRegister))
          ).build();
          this.events.remove(i);
          this.events.add(i, eventInfo);
          this.notifyDataSetChanged();
          return;
        }
      }

    }
  }

  public final void setEvents(List<EventInfo> eventList, boolean clear) {
    // When clear is false the adapter's contents are replaced; when true the new events are
    // appended after the current ones.
    if(!clear) {
      this.eventIds.clear();
      this.events.clear();
    }

    Iterator<EventInfo> iterator = eventList.iterator();

    while(iterator.hasNext()) {
      EventInfo eventInfo = iterator.next();
      // Duplicates are skipped both within the new list and against events kept from earlier
      // calls, so appending the same event twice shows it once.
      if(!this.eventIds.contains(eventInfo.event_id)) {
        this.eventIds.add(eventInfo.event_id);
        this.events.add(eventInfo);
      }
    }
    this.notifyDataSetChanged();
  }

  public final void setActionListener(fentario.mchatcore.ui.adapter.event.EventListAdapter.OnEventActionListener listener) {
    this.actionListener = listener;
  }

  public final int getCount() {
    return this.events.size();
  }

  public final Object getItem(int position) {
    // A position at or past the end returns null instead of throwing.
    return position < this.events.size()?this.events.get(position):null;
  }

  public final long getItemId(int position) {
    // Every row reports id 0.
    return 0L;
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    EventInfo eventInfo = this.events.get(position);
    if(eventInfo != null) {
      String eventId = eventInfo.event_id;

      // Example: the 100th queued id triggers one statistics event listing all 100 ids, and the
      // queue then restarts empty.
      this.pendingStatEventIds.add(eventId);
      if(this.pendingStatEventIds.size() >= 100) {
        StatLoggers.getLoginLogger().log(new StatEvent(242414).put("eid", TextUtils.join(", ", this.pendingStatEventIds)));
        this.pendingStatEventIds.clear();
      }

      // A recycled row that carries its holder is rebound; otherwise a new row is inflated and its
      // holder is stored as the tag for later reuse.
      if(convertView != null && convertView.getTag() != null) {
        EventViewHolder holder = (EventViewHolder)convertView.getTag();
        holder.bind(eventInfo);
      } else {
        convertView = LayoutInflater.from(this.context).inflate(R.layout.item_vertical_upcoming, parent, false);
        EventViewHolder holder = new EventViewHolder(convertView);
        holder.bind(eventInfo);
        convertView.setTag(holder);
      }
    }

    return convertView;
  }

  public final boolean isEmpty() {
    return this.events.size() == 0;
  }

  /**
   * The pending id lists are reloaded before the base class asks the list to redraw, so the
   * rebinding rows read the current lists.
   */
  public final void notifyDataSetChanged() {
    this.pendingRegisterIds = PublicBroadcastManager.getSubscribedEventIds();
    this.pendingUnregisterIds = PublicBroadcastManager.getUnsubscribedEventIds();
    super.notifyDataSetChanged();
  }

  /**
   * Caches one row's child views and handles clicks on its buttons; each row keeps one holder that
   * is rebound as the row is recycled.
   */
  final class EventViewHolder implements View.OnClickListener {
    private TextView categoryView;
    private TextView registerCountView;
    private ImageView remindMeView;
    private ImageView unregisterView;
    private ImageView backgroundView;
    private TextView titleView;
    private ImageView ownerAvatarView;
    private TextView ownerNameView;
    private TextView timeView;
    private View channelUserInfoView;
    private View lockView;
    private TextView priceView;

    public EventViewHolder(View view) {
      this.categoryView = (TextView)view.findViewById(R.id.event_category);
      this.registerCountView = (TextView)view.findViewById(R.id.event_register_count);
      this.remindMeView = (ImageView)view.findViewById(R.id.event_remind_me);
      this.unregisterView = (ImageView)view.findViewById(R.id.event_unregister);
      this.backgroundView = (ImageView)view.findViewById(R.id.event_bg);
      this.titleView = (TextView)view.findViewById(R.id.event_title);
      this.ownerAvatarView = (ImageView)view.findViewById(R.id.event_owner_avatar);
      this.ownerNameView = (TextView)view.findViewById(R.id.event_owner_name);
      this.timeView = (TextView)view.findViewById(R.id.event_time);
      this.channelUserInfoView = view.findViewById(R.id.event_channel_user_info);
      this.lockView = view.findViewById(R.id.event_lock);
      this.priceView = (TextView)view.findViewById(R.id.event_price);
    }

    public final void bind(final EventInfo event) {
      int count_num = 0;
      // Fills the row only for events with status 1 and registration info; for any other event the
      // row's views are left as they were.
      if(event != null && event.event_status.intValue() == 1 && event.upcoming_info != null) {
        if(event.category_info_mini != null && !CommonUtils.isNullOrEmpty(event.category_info_mini.name)) {
          this.categoryView.setText(event.category_info_mini.name);
          this.categoryView.setVisibility(View.VISIBLE);
        } else {
          this.categoryView.setVisibility(View.GONE);
        }

        if(event.upcoming_info != null && event.upcoming_info.register_count != null) {
          this.registerCountView.setText(String.format(Localizer.translate("%s Interested"), new Object[]{event.upcoming_info.register_count + ""}));
          this.registerCountView.setVisibility(View.VISIBLE);
        } else {
          this.registerCountView.setVisibility(View.GONE);
        }

        // Views are recycled and onClick disables the tapped button, so each bind makes both
        // buttons fully visible and enabled again.
        remindMeView.setAlpha(1);
        unregisterView.setAlpha(1);
        remindMeView.setEnabled(true);
        unregisterView.setEnabled(true);
        // A paid event (positive price, an event id and a payment URL) shows the price instead of
        // the remind and unregister buttons.
        if(event.payment_info != null && event.payment_info.ticket_price != null && event.payment_info.ticket_price.floatValue() > 0.0F && !CommonUtils.isNullOrEmpty(event.event_id) && !CommonUtils.isNullOrEmpty(event.payment_info.ticket_payment_url)) {
          this.priceView.setText(String.format(Localizer.translate("$ %s"), new Object[]{event.payment_info.ticket_price}));
          this.priceView.setVisibility(View.VISIBLE);
          this.priceView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
              // Tapping the price follows the event's channel, unless that user is the host, and
              // then opens the payment URL.
              if(event.channel != null && event.channel.user_id != null && !PublicBroadcastManager.getInstance().isHostUser(event.channel.user_id.intValue())) {
                PublicBroadcastManager.getInstance().followChannel(null, false, event.channel.user_id.intValue());
              }
              WebViewWithNavigatorActivity.openUrl(EventListAdapter.this.context, event.payment_info.ticket_payment_url);
            }
          });
          this.remindMeView.setVisibility(View.GONE);
          this.unregisterView.setVisibility(View.GONE);
        } else {
          this.priceView.setVisibility(View.GONE);
          // The viewer's own events show neither button.
          if(event.channel.user_id.intValue() == AppConfig.getUserId()) {
            this.remindMeView.setVisibility(View.GONE);
            this.unregisterView.setVisibility(View.GONE);
          } else {
            int tmpCount;
            if(event.upcoming_info != null && event.upcoming_info.is_registered_by_user) {
              // A registered event whose id is pending unregistration is drawn as unregistered,
              // with its count lowered by one. Example: a count of 5 shows "4 Interested"; a count
              // of 0 gives -1, which is not shown.
              if(EventListAdapter.this.pendingUnregisterIds != null && EventListAdapter.this.pendingUnregisterIds.contains(event.event_id)) {
                this.remindMeView.setVisibility(View.VISIBLE);
                this.unregisterView.setVisibility(View.GONE);
                if(event.upcoming_info.register_count == null) {
                  tmpCount = 0;
                } else {
                  tmpCount = event.upcoming_info.register_count.intValue();
                }

                count_num = tmpCount - 1;
                if(count_num >= 0) {
                  this.registerCountView.setText(String.format(Localizer.translate("%s Interested"), new Object[]{count_num + ""}));
                }
              } else {
                this.remindMeView.setVisibility(View.GONE);
                this.unregisterView.setVisibility(View.VISIBLE);
              }
            } else if(EventListAdapter.this.pendingRegisterIds != null && EventListAdapter.this.pendingRegisterIds.contains(event.event_id)) {
              this.remindMeView.setVisibility(View.GONE);
              this.unregisterView.setVisibility(View.VISIBLE);
              if(event.upcoming_info == null || event.upcoming_info.register_count == null) {
                tmpCount = 0;
              } else {
                tmpCount = event.upcoming_info.register_count.intValue();
              }

              this.registerCountView.setText(String.format(Localizer.translate("%s Interested"), new Object[]{tmpCount + 1 + ""}));
            } else {
              this.remindMeView.setVisibility(View.VISIBLE);
              this.unregisterView.setVisibility(View.GONE);
            }

            // The event id is stored as the tag that onClick reads to report which event was
            // tapped.
            this.remindMeView.setTag(event.event_id);
            this.unregisterView.setTag(event.event_id);
            this.remindMeView.setOnClickListener(this);
            this.unregisterView.setOnClickListener(this);
          }
        }

        // The second poster is preferred and the first is used when the second is empty; with
        // neither, the default loading image is shown.
        String event_poster2 = event.event_poster2;
        if(CommonUtils.isNullOrEmpty(event_poster2)) {
          event_poster2 = event.event_poster1;
        }

        if(CommonUtils.isNullOrEmpty(event_poster2)) {
          ImageLoaderProxy.getInstance().displayResource(R.drawable.default_loading_bg, this.backgroundView);
        } else {
          ImageLoaderProxy.getInstance().displayWithConfig(ImageLoaderProxy.TUrlType.ENetUrl, event_poster2, this.backgroundView, R.drawable.default_loading_bg, null, Bitmap.Config.ARGB_8888);
        }

        this.titleView.setText(event.event_title);
        this.timeView.setText(DateUtil.formatRelativeFuture(event.event_start_time.longValue()));
        this.ownerNameView.setText(event.channel.user_name);
        if(!CommonUtils.isNullOrEmpty(event.channel.avatar)) {
          ImageLoaderProxy.getInstance().displayWithConfig(ImageLoaderProxy.TUrlType.ENetUrl, event.channel.avatar, this.ownerAvatarView, R.drawable.profile_avatar, null, Bitmap.Config.ARGB_8888);
        } else {
          ImageLoaderProxy.getInstance().displayResource(R.drawable.profile_avatar, this.ownerAvatarView);
        }

        // The channel is stored as the tag so that onClick can read its user and channel ids.
        this.channelUserInfoView.setTag(event.channel);
        this.channelUserInfoView.setOnClickListener(this);
        this.timeView.setOnClickListener(this);
        // The lock icon is shown whenever the event has an access code.
        if(CommonUtils.isNullOrEmpty(event.access_code)) {
          this.lockView.setVisibility(View.GONE);
        } else {
          this.lockView.setVisibility(View.VISIBLE);
        }
      }

    }

    public final void onClick(View view) {
      int id = 0;
      // No click does anything unless an action listener is set.
      if(EventListAdapter.this.actionListener != null) {
        Channel channel;
        switch(view.getId()) {
          case R.id.event_channel_user_info:
            if(view.getTag() != null) {
              channel = (Channel)view.getTag();
              int user_id = 0;
              // A missing user id or channel id is passed as 0.
              if(channel.user_id != null) {
                user_id = channel.user_id.intValue();
              }

              if(channel.channel_id != null) {
                id = channel.channel_id.intValue();
              }

              if(EventListAdapter.this.actionListener != null) {
                EventListAdapter.this.actionListener.onUserInfoClicked(user_id, id);
              } else {
                ChannelProfileActivity.launch(EventListAdapter.this.context, user_id, id);
              }
            }
            break;
          case R.id.event_remind_me:
            if(view.getTag() != null) {
              // The button stays disabled until the row is next bound, which blocks repeat taps
              // while the request is pending.
              view.setEnabled(false);
              String event_id = (String)view.getTag();
              if(EventListAdapter.this.actionListener != null) {
                EventListAdapter.this.actionListener.onRemindClicked(event_id);
              }
            }
            break;
          case R.id.event_unregister:
            if(view.getTag() != null) {
              view.setEnabled(false);
              String event_id = (String)view.getTag();
              if(EventListAdapter.this.actionListener != null) {
                EventListAdapter.this.actionListener.onUnregisterClicked(event_id);
              }
            }
        }
      }

    }
  }

}
