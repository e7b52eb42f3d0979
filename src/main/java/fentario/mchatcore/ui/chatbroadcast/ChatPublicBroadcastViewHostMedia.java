/*
 * A LinearLayout that hosts the broadcaster's media area, showing a network status banner and a
 * gift-notice area. Event classes 1, 2 and 43 arrive in onNotify and are turned into local task
 * IDs, which handlerTask uses to show "No Internet Connection" or "Connecting..." or to hide the
 * banner. The gift area starts invisible because sender is null when initView checks it. Key
 * presses are never consumed.
 */
package fentario.mchatcore.ui.chatbroadcast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.friend.ContactsManager;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.model.contact.MonetPeer2;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public class ChatPublicBroadcastViewHostMedia extends LinearLayout implements View.OnClickListener, EventObserver, TaskHandler
{
    private View giftShowLayout = null ;
    private TextView giftFromText = null ;
    private TextView connectStatusText = null ;

    private IChatPublicBroadcastAgent broadcastAgent = null ;

    private MonetPeer2 sender = null ;

    public ChatPublicBroadcastViewHostMedia(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context) ;
    }

    private void initView(Context context)
    {
        View view = CoreApp.inflateLayout(context, R.layout.view_chat_public_broadcast_host_media) ;


        // Height is three quarters of the screen width, giving a 4:3 area. For example, a width of
        // 1080 gives 810.
        int height = AppConfig.getScreenWidth()*3/4 ;
        addView(view,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height)) ;



        findViewById(R.id.host_media_viewgroup) ;

        connectStatusText = (TextView) findViewById(R.id.net_connect_status_textview);

        // The banner starts hidden and appears only after a disconnect or connecting task.
        connectStatusText.setVisibility(View.GONE);

        giftShowLayout = findViewById(R.id.gift_show_layout) ;
        findViewById(R.id.gift_show_imageview) ;
        giftFromText = (TextView) findViewById(R.id.gift_from_textview) ;




        giftShowLayout.setOnClickListener(this);


        EventRegistration.register(this);

        // Because sender is cleared just before the test, the gift area starts INVISIBLE and still
        // keeps its space. The else branch would fill in "from %s" with the sender's display name.
        sender = null ;
        if(sender==null)
        {
            giftShowLayout.setVisibility(View.INVISIBLE);
        } else {
            giftShowLayout.setVisibility(View.VISIBLE);
            giftFromText.setText(String.format(Localizer.translate("from %s"), ContactsManager.getInstance().getDisplayName(sender.getMonetId(),"")));
        }
    }


    /**
     * These are the three event classes onNotify handles.
     */
    @Override
    public ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> als = new ArrayList<Integer>() ;
        als.add(2) ;
        als.add(1) ;
        als.add(43) ;

        return als;
    }

    private static final int NETWORK_STABLE = 8192 ;
    private static final int NETWORK_DISCONNECT = 8193 ;
    private static final int FBC_CONNECTING = 8194 ;
    private static final int NETWORK_CONNECT = 8195 ;


    @Override
    public void onNotify(Object sender, int eventClass, Object... params) {
        switch(eventClass)
        {
            case 1:
                new WeakTask(this, NETWORK_STABLE).post(null);
                break ;
            case 2 :

                // Expects an Integer as the first param. The disconnect bit is tested first, so
                // status 0x28 posts NETWORK_DISCONNECT, while a status with neither bit set posts
                // nothing.
                int status  = (Integer) params[0];
                // status flags: 0x08 disconnected, 0x20 connecting
                if ((status & 8) == 8) {
                    new WeakTask(this, NETWORK_DISCONNECT).post(null);
                } else if ((status & 0x20) == 0x20) {
                    new WeakTask(this, FBC_CONNECTING).post(null);
                }
                break ;
            case 43 :
                // Posts only while the monitor reports a connection, so an offline device never
                // gets this "Connecting..." banner.
                if(NetworkMonitor.isNetworkConnected()) {
                    new WeakTask(this, NETWORK_CONNECT).post(null);
                }
                break ;

        }

    }


    @Override
    public void handlerTask(int taskID, int arg1, int arg2, Object object) {
     switch(taskID)
     {
         case NETWORK_DISCONNECT:
             connectStatusText.setVisibility(View.VISIBLE);
             connectStatusText.setText(Localizer.translate("No Internet Connection"));
             break ;
         case FBC_CONNECTING:
             // Connectivity is re-checked when the task runs, so a connecting flag handled while
             // offline leaves the banner unchanged.
             if(NetworkMonitor.isNetworkConnected()) {
                 connectStatusText.setVisibility(View.VISIBLE);
                 connectStatusText.setText(Localizer.translate("Connecting..."));
             }
             break ;
         case NETWORK_CONNECT:
             connectStatusText.setVisibility(View.VISIBLE);
             connectStatusText.setText(Localizer.translate("Connecting..."));
             break ;
         // NETWORK_STABLE, posted for event class 1, is the only task that hides the banner.
         case NETWORK_STABLE :
             connectStatusText.setVisibility(View.GONE);
             break ;
         default:
             break ;
     }
    }


    @Override
    public void onClick(View v) {
       v.getId() ;
    }

    /**
     * Returning false leaves every key press unhandled, so it passes on to other handlers.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return false ;
    }
}
