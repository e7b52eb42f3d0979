/*
 * A LinearLayout panel that shows the user's coin balance and lets them either send the selected
 * gift or start the coin top-up flow, logging a statistic at each step. Taps on the balance text
 * and on the send button both arrive in onClick. Sending checks, in order, the network, the
 * selection, and the balance against the gift's price. Event classes 67 and 64 come in through
 * onNotify and are reposted as local task IDs to handlerTask, where only COIN_GAIN refreshes the
 * balance text. Each constructor runs initView, which fills every view field that later methods
 * read.
 */
package fentario.mchatcore.ui.chatbroadcast;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.logic.wallet.CoinManager;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.widget.HorizontalPageIndicator;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public class ChatPublicBroadcastViewGift extends LinearLayout implements View.OnClickListener, EventObserver, TaskHandler
{
    private HorizontalPageIndicator indicator;
    private Context context = null;
    private GiftPagerAdapter selectedGift = null ;
    private ViewPager pager = null ;
    private TextView coinsText = null ;
    private Button sendButton = null ;
    /**
     * Keeps the dot indicator in step with the pager. Only onPageSelected acts; the scroll
     * callbacks are ignored.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            indicator.setCurrentPage(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    private GiftHost host = null;

    public interface GiftHost {

    }

    public ChatPublicBroadcastViewGift(Context context) {
        super(context);
        initView(context) ;
    }

    public ChatPublicBroadcastViewGift(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context) ;
    }

    public ChatPublicBroadcastViewGift(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context) ;
    }

    private IChatPublicBroadcastAgent broadcastAgent = null ;


    /**
     * The network check comes first, so an offline user gets a toast even when no gift is chosen.
     * A missing adapter or selection then returns silently. The price test uses >=, so an exact
     * balance is enough: a balance of 80 sends an 80-coin gift, while a balance of 50 shows the
     * top-up dialog.
     */
    private void sendGift()
    {
        if (!NetworkMonitor.isNetworkConnected()){
            CoreApp.showToastMessage(Localizer.translate("No Internet Connection"));
            return;
        }
        if(selectedGift==null || selectedGift.getSelectedGift()==null)
            return ;

        if(CoinManager.getInstance().getCoins()>=selectedGift.getSelectedGift().getCoins()) {
            // Statistic 24110 records the gift id, the broadcast id and the host id, and sets
            // is_vertical_view to "1" for this panel. The landscape panel sends "0".
            StatLoggers.getLoginLogger().log(
                    new StatEvent(24110).put("gift", selectedGift.getSelectedGift().getId()).put("ch", broadcastAgent.getChatSessionPublicBroadcast().getPublicBroadcastId()).put("host", broadcastAgent.getChatSessionPublicBroadcast().getHostUserId()).put("is_vertical_view", "1")
            );

            // The panel hides itself before the gift is handed to the agent, and the send button
            // goes along with the gift.
            if(this.getVisibility()== View.VISIBLE)
                this.setVisibility(View.GONE);
            broadcastAgent.sendGift(selectedGift.getSelectedGift(),sendButton);
        } else {
            StatLoggers.getLoginLogger().log(
                    new StatEvent(24111)
            );
            // The Top up button logs 24112 and opens the agent's add-coins flow. The empty Cancel
            // listener only lets the dialog close.
            DialogInterface.OnClickListener clickLis = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    StatLoggers.getLoginLogger().log(
                            new StatEvent(24112)
                    );

                    broadcastAgent.addCoins() ;
                }
            };
            CoreApp.showDialogWithLabels(context,Localizer.translate("No enough coins"),Localizer.translate("Please top up coins!"), clickLis,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {}
                    },Localizer.translate("Top up"),Localizer.translate("Cancel"));


        }

    }

    private void initView(Context context)
    {
        this.context = context ;

        // The title and indicator are looked up on this layout after addView, while the other
        // views are taken from the inflated view directly. Both lookups search the same tree.
        View view = CoreApp.inflateLayout(context, R.layout.view_chat_public_broadcast_gift) ;
        addView(view,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT)) ;

        TextView chooseGiftTitle = (TextView) findViewById(R.id.choose_gift_title_textview) ;
        chooseGiftTitle.setText(Localizer.translate("Choose gift"));

        coinsText = (TextView) view.findViewById(R.id.add_coins_textview) ;
        sendButton = (Button) view.findViewById(R.id.send_gift_button) ;
        // This is a snapshot of the balance at construction time. Afterwards it changes only when
        // a COIN_GAIN task runs.
        coinsText.setText(Integer.toString(CoinManager.getInstance().getCoins()));

        sendButton.setText(Localizer.translate("Send gift"));
        coinsText.setOnClickListener(this) ;
        sendButton.setOnClickListener(this);

        pager = (ViewPager) view.findViewById(R.id.gift_view_pager) ;


        indicator = (HorizontalPageIndicator) findViewById(R.id.horizontal_page_indicator) ;


        indicator.disableFade(false);
        indicator.enableSpacers(true);
        indicator.setCornerRadius(2);
        // The indicator is fixed at three pages starting on page 0, whatever the pager holds.
        indicator.setPageCount(3);
        indicator.setCurrentPage(0);
        indicator.setDrawables(getResources().getDrawable(R.drawable.ic_pagenum_focus), getResources().getDrawable(R.drawable.ic_pagenum_normal));

        pager.setOnPageChangeListener(pageChangeListener);

        // Registration subscribes this view to the event classes returned by getEventArrayList.
        EventRegistration.register(this);
    }


    /**
     * These are the event classes this view observes, and onNotify handles exactly these two.
     */
    @Override
    public ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> als = new ArrayList<Integer>() ;
        als.add(67) ;
        als.add(64) ;
        return als;
    }

    /**
     * These task IDs are local to this view. They carry event-bus notifications through WeakTask
     * back into handlerTask.
     */
    private static final int COIN_CHANGED = 8192 ;
    private static final int COIN_GAIN = 8193 ;

    @Override
    public void handlerTask(int taskID, int arg1, int arg2, Object object) {
        switch(taskID)
        {
            // A COIN_CHANGED task is received but leaves the display unchanged.
            case COIN_CHANGED:
                break ;
            case COIN_GAIN:
                if(coinsText!=null)
                coinsText.setText(Integer.toString(CoinManager.getInstance().getCoins()));
                break ;
            default:
                break ;
        }
    }

    @Override
    public void onClick(View v) {
     int viewID = v.getId() ;
     switch(viewID)
     {
         // Tapping the balance logs 24109 and asks the agent for the add-coins flow, but only when
         // an agent is set.
         case R.id.add_coins_textview:
             StatLoggers.getLoginLogger().log(
                     new StatEvent(24109)
             );
             if(broadcastAgent!=null)
                 broadcastAgent.addCoins();
             break ;

         case R.id.send_gift_button:
             sendGift();
             break ;

     }
    }


    /**
     * Notifications are not handled inline. Class 67 becomes a COIN_CHANGED task and class 64 a
     * COIN_GAIN task, and the view update happens in handlerTask. Other classes are ignored.
     */
    @Override
    public void onNotify(Object sender, int eventClass, Object... params) {
        switch(eventClass)
        {
            case 67:
                new WeakTask(this, COIN_CHANGED).post(null);
                break ;
            case 64:
                new WeakTask(this, COIN_GAIN).post(null);
                break ;
            default:
                break ;
        }
    }
}
