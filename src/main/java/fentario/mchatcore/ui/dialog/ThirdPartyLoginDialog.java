/*
 * Builds a login dialog offering third-party account buttons, of which only the login types listed
 * by LoginManager2 become visible. Clicking a visible button tells the LoginFlowListener which
 * TLoginType to start and then cancels the dialog, and the Cancel button also cancels. Both
 * constructors build the same layout and create the AlertDialog, but the second one uses a
 * caller-given title and fills in a content text. Nothing appears until show() is called on the
 * dialog a constructor has built.
 */
package fentario.mchatcore.ui.dialog;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import java.util.ArrayList;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.logic.login.LoginManager2;
import fentario.mchatcore.model.TLoginType;
import fentario.mchatcore.ui.login.LoginFlowListener;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

/**
 * The popup window to login for a Third-party account (e.g. Facebook, Twitter)
 * 
 */
public final class ThirdPartyLoginDialog implements OnClickListener
{
    /**
     * Both constructors assign this as their last step, so show() can use it without a null check.
     */
    private AlertDialog dialog = null;
    /**
     * Receives startLogin for the chosen type; a null listener would make any login button click
     * throw a NullPointerException.
     */
    private LoginFlowListener loginListener = null;

    public ThirdPartyLoginDialog(Context context, LoginFlowListener listener)
    {
        this.loginListener = listener;

        Builder builder = new Builder(context);
        builder.setTitle(Localizer.translate("Login required"));
        // AppConfig.isRtl() chooses the right-to-left layout or the default one; both must contain
        // every id used below, because the lookups are cast and used without null checks.
        final View layout = LayoutInflater.from(context).inflate(AppConfig.isRtl() ? R.layout.pg_login_from_third_party_dialog_rtl : R.layout.pg_login_from_third_party_dialog,
                null);

        // Each login button is a container view; its label TextView is found inside it, and the
        // click listener is set on the container.
        View googleplus_login_view = layout.findViewById(R.id.google_link_button);
        View facebook_login_view = layout.findViewById(R.id.facebook_link_button);
        View twitter_login_view = layout.findViewById(R.id.twitter_link_button);
        View qq_login_view = layout.findViewById(R.id.qq_link_button);
        View wechat_login_view = layout.findViewById(R.id.wechat_link_button);
        View sinaweibo_login_view = layout.findViewById(R.id.sinaweibo_link_button);

        ((TextView) googleplus_login_view.findViewById(R.id.login_gp_text)).setText(Localizer.translate("Login with Google"));
        ((TextView) facebook_login_view.findViewById(R.id.login_fb_text)).setText(Localizer.translate("Login with Facebook"));
        ((TextView) twitter_login_view.findViewById(R.id.login_tw_text)).setText(Localizer.translate("Login with Twitter"));
        ((TextView) qq_login_view.findViewById(R.id.login_qq_text)).setText(Localizer.translate("Login with QQ"));
        ((TextView) wechat_login_view.findViewById(R.id.login_wechat_text)).setText(Localizer.translate("Login with Wechat"));
        ((TextView) sinaweibo_login_view.findViewById(R.id.login_sinaweibo_text)).setText(Localizer.translate("Login with SinaWeibo"));

        // One listener serves all six buttons; onClick tells them apart by the container's view
        // id.
        googleplus_login_view.setOnClickListener(this);        
        facebook_login_view.setOnClickListener(this);        
        twitter_login_view.setOnClickListener(this);
        qq_login_view.setOnClickListener(this);
        wechat_login_view.setOnClickListener(this);
        sinaweibo_login_view.setOnClickListener(this);

        ArrayList<TLoginType> connectTypes = LoginManager2.getInstance().getLoginTypes();
        // All buttons are hidden first and the loop reveals only listed types, so an unlisted type
        // stays hidden. An empty list leaves only the title and Cancel.
        googleplus_login_view.setVisibility(View.GONE);        
        facebook_login_view.setVisibility(View.GONE);        
        twitter_login_view.setVisibility(View.GONE);   
        qq_login_view.setVisibility(View.GONE);
        wechat_login_view.setVisibility(View.GONE);
        sinaweibo_login_view.setVisibility(View.GONE);

        // For example, the list [ELoginByFacebook, ELoginByQQ] shows the Facebook and QQ buttons.
        // A duplicate entry just sets VISIBLE again, and types without a button fall to default.
        for (TLoginType type : connectTypes)
        {
            switch (type)
            {
                case ELoginByFacebook:
                {
                    facebook_login_view.setVisibility(View.VISIBLE);
                    break;
                }
                case ELoginByTwitter:
                {
                    twitter_login_view.setVisibility(View.VISIBLE);
                    break;
                }
                case ELoginByGooglePlus:
                {
                    googleplus_login_view.setVisibility(View.VISIBLE);
                    break;
                }
                case ELoginByQQ:
                    qq_login_view.setVisibility(View.VISIBLE);
                    break;
                case ELoginByWeChat:
                    wechat_login_view.setVisibility(View.VISIBLE);
                    break;
                case ELoginBySinaWeibo:
                    sinaweibo_login_view.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

        
        builder.setView(layout);

        
        // Goes through the outer cancel(), the same method the login buttons call after starting a
        // login.
        builder.setNegativeButton(Localizer.translate("Cancel"), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                cancel();
            }
        });

        this.dialog = builder.create();
        // Outside taps do not close the dialog; the builder's cancelable flag keeps its default,
        // so the back key still does.
        this.dialog.setCanceledOnTouchOutside(false);
    }
    
    /**
     * Differs from the first constructor only in its caller-supplied title and in writing text
     * into the dialog_content view.
     */
    public ThirdPartyLoginDialog(Context context, String title, String text, LoginFlowListener listener) {
    	this.loginListener = listener;

        Builder builder = new Builder(context);
        builder.setTitle(title);
        final View layout = LayoutInflater.from(context).inflate(AppConfig.isRtl() ? R.layout.pg_login_from_third_party_dialog_rtl : R.layout.pg_login_from_third_party_dialog,
                null);
        
        // Setting the view before configuring the buttons works because the builder keeps this
        // same layout instance and create() runs only at the end.
        builder.setView(layout);
        ((TextView) layout.findViewById(R.id.dialog_content)).setText(text);
        View googleplus_login_view = layout.findViewById(R.id.google_link_button);
        View facebook_login_view = layout.findViewById(R.id.facebook_link_button);
        View twitter_login_view = layout.findViewById(R.id.twitter_link_button);
        View qq_login_view = layout.findViewById(R.id.qq_link_button);
        View wechat_login_view = layout.findViewById(R.id.wechat_link_button);
        View sinaweibo_login_view = layout.findViewById(R.id.sinaweibo_link_button);

        ((TextView) googleplus_login_view.findViewById(R.id.login_gp_text)).setText(Localizer.translate("Login with Google"));
        ((TextView) facebook_login_view.findViewById(R.id.login_fb_text)).setText(Localizer.translate("Login with Facebook"));
        ((TextView) twitter_login_view.findViewById(R.id.login_tw_text)).setText(Localizer.translate("Login with Twitter"));
        ((TextView) qq_login_view.findViewById(R.id.login_qq_text)).setText(Localizer.translate("Login with QQ"));
        ((TextView) wechat_login_view.findViewById(R.id.login_wechat_text)).setText(Localizer.translate("Login with Wechat"));
        ((TextView) sinaweibo_login_view.findViewById(R.id.login_sinaweibo_text)).setText(Localizer.translate("Login with SinaWeibo"));
        
        googleplus_login_view.setOnClickListener(this);        
        facebook_login_view.setOnClickListener(this);        
        twitter_login_view.setOnClickListener(this);   
        qq_login_view.setOnClickListener(this);
        wechat_login_view.setOnClickListener(this);
        sinaweibo_login_view.setOnClickListener(this);

        // Same visibility rule as the first constructor: hide everything, then reveal each listed
        // type.
        ArrayList<TLoginType> connectTypes = LoginManager2.getInstance().getLoginTypes();
        googleplus_login_view.setVisibility(View.GONE);        
        facebook_login_view.setVisibility(View.GONE);        
        twitter_login_view.setVisibility(View.GONE);  
        qq_login_view.setVisibility(View.GONE);
        wechat_login_view.setVisibility(View.GONE);
        sinaweibo_login_view.setVisibility(View.GONE);

        for (TLoginType type : connectTypes)
        {
            switch (type)
            {
                case ELoginByFacebook:
                {
                    facebook_login_view.setVisibility(View.VISIBLE);
                    break;
                }
                case ELoginByTwitter:
                {
                    twitter_login_view.setVisibility(View.VISIBLE);
                    break;
                }
                case ELoginByGooglePlus:
                {
                    googleplus_login_view.setVisibility(View.VISIBLE);
                    break;
                }
                case ELoginByQQ:
                    qq_login_view.setVisibility(View.VISIBLE);
                    break;
                case ELoginByWeChat:
                    wechat_login_view.setVisibility(View.VISIBLE);
                    break;
                case ELoginBySinaWeibo:
                    sinaweibo_login_view.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

        
        // Cancel closes the dialog without calling the listener.
        builder.setNegativeButton(Localizer.translate("Cancel"), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                cancel();
            }
        });

        this.dialog = builder.create();
        this.dialog.setCanceledOnTouchOutside(false);
	}

    /**
     * Cancels and closes the dialog; the null check covers a dialog that was never assigned.
     */
    public void cancel()
    {
        if (this.dialog != null)
        {
            this.dialog.cancel();
        }
    }

    /**
     * Relies on a constructor having created the dialog.
     */
    public void show()
    {
        this.dialog.show();
    }

	@Override
	public void onClick(View v)
	{
		// The ids compared here are those of the container views, because the listener was
		// registered on the containers.
		switch (v.getId())
		{
            // In each case the listener is called before the dialog is cancelled, so every button
            // starts one login and then closes the dialog.
            case R.id.google_link_button:
            {
            	 // connect to google plus
                this.loginListener.startLogin(TLoginType.ELoginByGooglePlus);
                this.cancel();
                break;
            }
            case R.id.facebook_link_button:
            {
            	// connect to facebook
                this.loginListener.startLogin(TLoginType.ELoginByFacebook);
                this.cancel();
                break;
            }
            case R.id.twitter_link_button:
            {
            	// connect to twitter
                this.loginListener.startLogin(TLoginType.ELoginByTwitter);
                this.cancel();
                break;
            }
            case R.id.qq_link_button:
                this.loginListener.startLogin(TLoginType.ELoginByQQ);
                this.cancel();
                break;
            case R.id.wechat_link_button:
                this.loginListener.startLogin(TLoginType.ELoginByWeChat);
                this.cancel();
                break;
            case R.id.sinaweibo_link_button:
                this.loginListener.startLogin(TLoginType.ELoginBySinaWeibo);
                this.cancel();
                break;
            // Clicks from any other view are ignored and the dialog stays open.
            default:
            {
            	break;
            }
		}
		
	}

}
