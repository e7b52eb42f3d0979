/*
 * A LinearLayout that inflates the main login layout, wires its six provider buttons to itself,
 * and shows only the provider rows that LoginManager2 lists as login types. A click first checks
 * connectivity and shows a translated toast when offline. Otherwise it logs a statistics event
 * tagged with the provider's channel name and asks the LoginFlowListener to start that login type.
 * onClick calls the listener given to setLoginListener, so that listener must be set before the
 * buttons can be clicked.
 */
package fentario.mchatcore.ui.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.logic.login.LoginManager2;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.TLoginType;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public class MainLoginView extends LinearLayout implements View.OnClickListener {
    /**
     * Null until setLoginListener is called.
     */
    private LoginFlowListener listener = null;
    /**
     * Kept so onClick can show the offline toast.
     */
    private Context context;

    /**
     * All three constructors go through initViews, so the layout and buttons are set up whichever
     * constructor is used.
     */
    public MainLoginView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * The constructor Android uses when this view is inflated from XML.
     */
    public MainLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MainLoginView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        // The inflated layout is added as a child, and the findViewById calls below search this
        // view's children, so they find the ids inside it.
        View v = CoreApp.inflateLayout(context, R.layout.main_login_view);
        this.context = context;
        // The child fills the width, and its height wraps its content.
        addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View googlePlusLayout = findViewById(R.id.google_plus_login_layout);

        View facebookLayout = findViewById(R.id.facebook_login_layout);

        View twitterLayout = findViewById(R.id.twitter_login_layout);

        View qqLayout = findViewById(R.id.qq_login_layout);

        View wechatLayout = findViewById(R.id.wechat_login_layout);

        View weiboLayout = findViewById(R.id.sinaweibo_login_layout);

        // Every button gets this view as its click listener, even when its row ends up hidden.
        Button googlePlusBn = (Button) findViewById(R.id.google_plus_login_button);
        Button facebookBn = (Button) findViewById(R.id.facebook_login_button);
        Button twitterBn = (Button) findViewById(R.id.twitter_login_button);
        Button qqBn = (Button) findViewById(R.id.qq_login_button);
        Button wechatBn = (Button) findViewById(R.id.wechat_login_button);
        Button weiboBn = (Button) findViewById(R.id.sinaweibo_login_button);

        googlePlusBn.setOnClickListener(this);
        facebookBn.setOnClickListener(this);
        twitterBn.setOnClickListener(this);
        qqBn.setOnClickListener(this);
        wechatBn.setOnClickListener(this);
        weiboBn.setOnClickListener(this);

        // Every row is hidden first, and the loop below shows only the configured types. A type
        // that is never listed stays hidden, a duplicate just sets VISIBLE again, and a type with
        // no case here is ignored.
        googlePlusLayout.setVisibility(View.GONE);
        twitterLayout.setVisibility(View.GONE);
        facebookLayout.setVisibility(View.GONE);
        qqLayout.setVisibility(View.GONE);
        wechatLayout.setVisibility(View.GONE);
        weiboLayout.setVisibility(View.GONE);

        for (TLoginType login : LoginManager2.getInstance().getLoginTypes()) {
            switch (login) {
                case ELoginByFacebook:
                    facebookLayout.setVisibility(View.VISIBLE);
                    break;
                case ELoginByTwitter:
                    twitterLayout.setVisibility(View.VISIBLE);
                    break;
                case ELoginByGooglePlus:
                    googlePlusLayout.setVisibility(View.VISIBLE);
                    break;
                case ELoginByQQ:
                    qqLayout.setVisibility(View.VISIBLE);
                    break;
                case ELoginByWeChat:
                    wechatLayout.setVisibility(View.VISIBLE);
                    break;
                case ELoginBySinaWeibo:
                    weiboLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    public final void setLoginListener(LoginFlowListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Connectivity is checked before dispatch, so an offline click returns without logging the
        // statistic or calling the listener.
        if (!NetworkMonitor.isNetworkConnected()) {
            Toast.makeText(context, Localizer.translate("No Internet connection, please try again later."), Toast.LENGTH_SHORT).show();
            return;
        }

        // Each button logs the same event id with its own channel value, then starts the matching
        // login type. An id that matches no button does nothing.
        if (id == R.id.google_plus_login_button) {
            StatLoggers.getLoginLogger().log(new StatEvent(242371).put("channel", "google"));
            listener.startLogin(TLoginType.ELoginByGooglePlus);
        } else if (id == R.id.facebook_login_button) {
            StatLoggers.getLoginLogger().log(new StatEvent(242371).put("channel", "facebook"));
            listener.startLogin(TLoginType.ELoginByFacebook);
        } else if (id == R.id.twitter_login_button) {
            StatLoggers.getLoginLogger().log(new StatEvent(242371).put("channel", "twitter"));
            listener.startLogin(TLoginType.ELoginByTwitter);
        } else if (id == R.id.qq_login_button) {
            StatLoggers.getLoginLogger().log(new StatEvent(242371).put("channel", "qq"));
            listener.startLogin(TLoginType.ELoginByQQ);
        } else if (id == R.id.wechat_login_button) {
            StatLoggers.getLoginLogger().log(new StatEvent(242371).put("channel", "wechat"));
            listener.startLogin(TLoginType.ELoginByWeChat);
        } else if (id == R.id.sinaweibo_login_button) {
            StatLoggers.getLoginLogger().log(new StatEvent(242371).put("channel", "sina.weibo"));
            listener.startLogin(TLoginType.ELoginBySinaWeibo);
        }
    }
}
