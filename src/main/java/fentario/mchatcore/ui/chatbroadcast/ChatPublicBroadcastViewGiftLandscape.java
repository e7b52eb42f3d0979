/*
 * A LinearLayout gift panel that inflates the same layout as the portrait panel and shows the
 * user's coin balance, a gift pager with a three-dot indicator, and a send button. A tap on the
 * send button runs sendGift, which stops when offline or when nothing is selected. It then either
 * hands the gift to the broadcast agent or offers a top-up dialog. A tap on the balance opens the
 * agent's add-coins flow. Event classes 67 and 64 reach onNotify and are reposted as tasks to
 * handlerTask, which refreshes the balance for COIN_GAIN.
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

public class ChatPublicBroadcastViewGiftLandscape extends LinearLayout implements View.OnClickListener, EventObserver, TaskHandler
{
    private HorizontalPageIndicator indicator;
    private Context context = null;
    private GiftPagerAdapter2 selectedGift = null ;
    private ViewPager pager = null ;
    private TextView coinsText = null ;
    private Button sendButton = null ;

    /**
     * Moves the indicator's current dot to the page the pager selects. Scroll progress and scroll
     * state are not used.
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

    public ChatPublicBroadcastViewGiftLandscape(Context context) {
        super(context);
        initView(context) ;
    }

    public ChatPublicBroadcastViewGiftLandscape(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context) ;
    }

    public ChatPublicBroadcastViewGiftLandscape(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context) ;
    }

    private ChatPublicBroadcastViewGift.GiftHost host = null ;
    private  IChatPublicBroadcastAgent broadcastAgent = null ;


    /**
     * The checks run in a fixed order: network, then selection, then price. For example, a balance
     * of 30 against a 30-coin gift passes the >= test and sends, while 29 falls through to the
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
            // The gift id, broadcast id and host id go into statistic 24110. Here is_vertical_view
            // is "0", which tells these sends apart from the portrait panel's "1".
            StatLoggers.getLoginLogger().log(
                    new StatEvent(24110).put("gift", selectedGift.getSelectedGift().getId()).put("ch", broadcastAgent.getChatSessionPublicBroadcast().getPublicBroadcastId()).put("host", broadcastAgent.getChatSessionPublicBroadcast().getHostUserId()).put("is_vertical_view", "0")
            );

            // The panel is hidden only if it is currently visible, then the gift and the send
            // button are passed to the agent.
            if(this.getVisibility()==VISIBLE)
                this.setVisibility(GONE);
            broadcastAgent.sendGift(selectedGift.getSelectedGift(),sendButton);
        } else {
            // Not enough coins: this logs 24111 before showing the dialog.
            StatLoggers.getLoginLogger().log(
                    new StatEvent(24111)
            );
            // The positive choice logs 24112 and calls the agent's addCoins. The negative listener
            // does nothing beyond the dialog closing.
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

        // The inflated layout fills this panel both ways, and all view fields below come from it.
        View view = CoreApp.inflateLayout(context, R.layout.view_chat_public_broadcast_gift) ;
        addView(view,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT)) ;

        TextView chooseGiftTitle = (TextView) findViewById(R.id.choose_gift_title_textview) ;
        chooseGiftTitle.setText(Localizer.translate("Choose gift"));

        coinsText = (TextView) view.findViewById(R.id.add_coins_textview) ;
        sendButton = (Button) view.findViewById(R.id.send_gift_button) ;
        // Shows the balance once at construction. Later updates come only through the COIN_GAIN
        // task.
        coinsText.setText(Integer.toString(CoinManager.getInstance().getCoins()));

        sendButton.setText(Localizer.translate("Send gift"));
        coinsText.setOnClickListener(this) ;
        sendButton.setOnClickListener(this);

        pager = (ViewPager) view.findViewById(R.id.gift_view_pager) ;


        indicator = (HorizontalPageIndicator) findViewById(R.id.horizontal_page_indicator) ;


        indicator.disableFade(false);
        indicator.enableSpacers(true);
        indicator.setCornerRadius(2);
        // Three pages with page 0 current, set independently of any pager adapter.
        indicator.setPageCount(3);
        indicator.setCurrentPage(0);
        indicator.setDrawables(getResources().getDrawable(R.drawable.ic_pagenum_focus), getResources().getDrawable(R.drawable.ic_pagenum_normal));

        pager.setOnPageChangeListener(pageChangeListener);

        // Subscribes to the event classes listed by getEventArrayList, so onNotify can begin
        // receiving them.
        EventRegistration.register(this);
    }


    /**
     * The same two event classes as the portrait panel.
     */
    @Override
    public ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> als = new ArrayList<Integer>() ;
        als.add(67) ;
        als.add(64) ;
        return als;
    }

    /**
     * Local task IDs that map notifications onto handlerTask cases.
     */
    private static final int COIN_CHANGED = 8192 ;
    private static final int COIN_GAIN = 8193 ;

    @Override
    public void handlerTask(int taskID, int arg1, int arg2, Object object) {
        switch(taskID)
        {
            // Received, but the display is not changed.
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
            // Logs 24109 and starts the add-coins flow when an agent is present.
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
     * Each handled class posts a WeakTask with its task ID (67 to COIN_CHANGED, 64 to COIN_GAIN),
     * so the update runs later in handlerTask. Unlisted classes are ignored.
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
