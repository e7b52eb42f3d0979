/*
 * Pre-broadcast setup screen where the user types a title, picks sharing targets and starts the
 * broadcast. The constructor picks a portrait or landscape layout and restores a title. It also
 * uses an A/B test value and server ban lists to decide which share rows appear. Clicks and the
 * Weibo switch update the activeShareTypes list; when the user is not yet authorized they instead
 * post a task code that handlerTask turns into a login, and the auth callback then adds the target
 * and posts an icon update. Starting locks the current screen orientation, shows a start tip for
 * three seconds, then hides the view.
 */
package fentario.mchatcore.ui.chatbroadcast;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.a.a.c_2;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.a.e;
import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.ABTest.ABTestManagement;
import fentario.mchatcore.logic.config.SystemConfigManager;
import fentario.mchatcore.logic.login.LoginManager2;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.dialog.SocialShareDialog;
import fentario.mchatcore.ui.login.ThirdPartyAuthorize;
import fentario.mchatcore.ui.view.SwitchButton;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public class ChatPublicBroadcastStartView extends LinearLayout implements View.OnClickListener, TaskHandler {

	private View broadcastLayout = null;
	private EditText titleEdit = null;
	private View liveStartTip = null;
	private ImageView twitterShare = null;
	private ImageView facebookShare = null;
	private SwitchButton weiboSwitch = null;

	private ThirdPartyAuthorize authorizer = null;
	private Context context = null;

	/**
	 * Share targets the user can pick; each constant carries the int given in its declaration,
	 * which getValue returns.
	 */
	public enum TActiveShareType {
		EFacebook(0),
		ETwitter(1),
		ESinaWeibo(1);
		private final int value;

		private TActiveShareType(int value) {
			this.value = value;
		}

		public final int getValue() {
			return value;
		}
	}

	/**
	 * Chosen share targets; every add below checks contains first, so each type appears at most
	 * once.
	 */
	private List<ChatPublicBroadcastStartView.TActiveShareType> activeShareTypes =
		new ArrayList<ChatPublicBroadcastStartView.TActiveShareType>();

	private e.b_2 listener = null;

	// ----------------------------------------------- Constructors ------------- //

	public ChatPublicBroadcastStartView(Context context) {
		this(context, null);
	}

	public ChatPublicBroadcastStartView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ChatPublicBroadcastStartView(Context context, AttributeSet attrs,
		                                   int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		View view = CoreApp.inflateLayout(context, R.layout.view_chat_public_broadcast_start);
		// Orientation is read once here, so the layout matches the screen at construction. In
		// landscape the soft keyboard is hidden at once and no rotate tip is set.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			view = CoreApp.inflateLayout(context, R.layout.view_chat_public_broadcast_start_landscape);
			hideKeyboard();
		} else {
			view = CoreApp.inflateLayout(context, R.layout.view_chat_public_broadcast_start);
			TextView tips = (TextView) view.findViewById(R.id.rotate_tips);
			tips.setText(Localizer.translate("Rotate phone if you want to broadcast in landscape"));
		}
		view.setOnClickListener(this);
		// Clearing the children first makes the inflated layout the only child, added at
		// match-parent size (-1, -1).
		removeAllViews();
		addView(view, new LinearLayout.LayoutParams(-1, -1));

		broadcastLayout = findViewById(R.id.start_broadcast_layout);
		titleEdit = (EditText) findViewById(R.id.start_broadcast_title);
		// IME_FLAG_NO_FULLSCREEN keeps the keyboard from switching to fullscreen extract mode,
		// which matters most in the landscape layout.
		titleEdit.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);
		String preInput = c_2.a_2.f(this.context);
		titleEdit.setHint(Localizer.translate("Title your broadcast"));
		// A non-empty string from c_2.a_2.f is placed in the title field; otherwise only the
		// translated hint shows.
		if (!CommonUtils.isNullOrEmpty(preInput)) {
			titleEdit.setText(preInput);
		}
		liveStartTip = findViewById(R.id.live_broadcast_start_tip);
		((TextView) findViewById(R.id.start_broadcast_start_bt)).setText(
			Localizer.translate("Start broadcast"));
		findViewById(R.id.start_broadcast_start_bt).setOnClickListener(this);

		facebookShare = (ImageView) findViewById(R.id.start_br_share_fb);
		facebookShare.setOnClickListener(this);
		twitterShare = (ImageView) findViewById(R.id.start_br_share_tw);
		twitterShare.setOnClickListener(this);
		weiboSwitch = (SwitchButton) findViewById(R.id.start_br_share_wb);
		weiboSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
			@Override public void onCheckedChanged(boolean isChecked) {
				// Turning the switch on adds Weibo only if it is already authorized. Otherwise a
				// login task is posted with postAtFrontDelayed after 100 ms, and the auth callback
				// adds Weibo once login succeeds. Turning the switch off removes Weibo if present.
				if (isChecked) {
					if (authorizer.getAuthTypes().contains(ThirdPartyAuthorize.TAuthType.EAuthBySinaWeibo)) {
						if (!activeShareTypes.contains(TActiveShareType.ESinaWeibo)) {
							activeShareTypes.add(TActiveShareType.ESinaWeibo);
						}
					} else {
						// open the Weibo login
						new WeakTask(ChatPublicBroadcastStartView.this, 8204).postAtFrontDelayed(null, 100);
					}
				} else {
					if (activeShareTypes.contains(TActiveShareType.ESinaWeibo)) {
						activeShareTypes.remove(TActiveShareType.ESinaWeibo);
					}
				}
			}
		});

		// Stays 0 when the A/B test has no value for the start-page share area, which keeps the
		// share rows hidden; the value is logged either way.
		int versionEnabled = 0;
		if (ABTestManagement.getInstance().getAreaValues().containsKey(ABTestManagement.TABTestArea
			.EStartPageShare)) {
			Integer enabled = (Integer) ABTestManagement.getInstance().getAreaValues().
				get(ABTestManagement.TABTestArea.EStartPageShare);
			versionEnabled = enabled;
		}
		StatLoggers.getLoginLogger().log(new StatEvent(242383).put("version", versionEnabled));
		// Only values 1 and 2 show share options. The Chinese row needs the China region and Weibo
		// absent from the CN ban list; the English row covers every other case.
		if (versionEnabled == 1 || versionEnabled == 2) {
			if (LoginManager2.getInstance().isChinaRegion() &&
				(!SystemConfigManager.getInstance().getBroadcastConfig().getShareBanListCN().contains
					(SocialShareDialog.TBanShareTypeFromServer.EWeico.getValue()))) {
				findViewById(R.id.share_type_chinese).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.share_type_english).setVisibility(View.VISIBLE);
			}
			// Facebook and Twitter rows are checked against the EN ban list in both regions, and
			// each banned one is hidden on its own.
			if (SystemConfigManager.getInstance().getBroadcastConfig().getShareBanListEN().
				contains(SocialShareDialog.TBanShareTypeFromServer.EFacebook.getValue())) {
				findViewById(R.id.facebook_share_status_wrap_layout).setVisibility(GONE);
			}
			if (SystemConfigManager.getInstance().getBroadcastConfig().getShareBanListEN().
				contains(SocialShareDialog.TBanShareTypeFromServer.ETwitter.getValue())) {
				findViewById(R.id.twitter_share_status_wrap_layout).setVisibility(GONE);
			}
		}

		// Initial state: setup form visible, start tip gone; startBroadcast later swaps these two.
		broadcastLayout.setVisibility(VISIBLE);
		liveStartTip.setVisibility(GONE);
	}

	private void hideKeyboard() {
		// Hiding the keyboard needs an Activity, so any other context skips it silently.
		if (context instanceof Activity) {
			CommonUtils.hideSoftKeyboard((Activity) context);
		}
	}

	private MessageTask pendingTask = null;

	/**
	 * Swaps the form for the start tip and posts code 8195 three seconds later, which hides this
	 * whole view.
	 */
	private void startBroadcast() {
		hideKeyboard();
		broadcastLayout.setVisibility(View.GONE);
		liveStartTip.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.live_broadcast_start_title)).setText(Localizer.translate("Broadcast starts"));
		findViewById(R.id.live_broadcast_start_context).setVisibility(View.GONE);
		pendingTask = new WeakTask(this, 8195);
		pendingTask.postDelayed(null, 3000);
	}

	@Override public void handlerTask(int type, int arg1, int arg2, Object data) {
		// Codes 8196, 8197 and 8204 open logins, and 8198, 8199 and 8205 show an authorized state.
		// Codes 8202 and 8203 restore the normal Facebook and Twitter icons.
		switch (type) {
			case 8195: // start tip finished
				setVisibility(View.GONE);
				break;
			case 8196: // open Twitter login
				authorizer.loginWithTwitter();
				break;
			case 8197: // open Facebook login
				ThirdPartyAuthorize.TAuthType authType = ThirdPartyAuthorize.TAuthType.EAuthByFacebook;
				LoginManager.getInstance().registerCallback(null, null);
				LoginManager.getInstance().logInWithPublishPermissions((Activity) null, (Collection<String>) Arrays.asList(
					"publish_actions"));
				break;
			case 8198: // Facebook authorized
				facebookShare.setImageResource(R.drawable.ic_golive_fb_focus);
				break;
			case 8199: // Twitter authorized
				twitterShare.setImageResource(R.drawable.ic_golive_tw2_focus);
				break;
			case 8202:
				facebookShare.setImageResource(R.drawable.ic_golive_fb_normal);
				break;
			case 8203:
				twitterShare.setImageResource(R.drawable.ic_golive_tw2_normal);
				break;
			case 8204: // open Weibo login
				authorizer.loginWithSinaWeibo();
				break;
			case 8205: // Weibo authorized
				weiboSwitch.setChecked(true);
				break;
		}
	}

	// ----------------------------------------------- View ------------- //
	@Override public void onClick(View v) {
		// A tap on the root view outside the form only hides the keyboard.
		if (v.getId() == R.id.start_broadcast_rootview) {
			hideKeyboard();
		} else if (v.getId() == R.id.start_broadcast_start_bt) {
			// Without a network connection only a toast is shown and nothing starts.
			if (NetworkMonitor.isNetworkConnected()) {
				c_2.a_2.a(context, "");
				// The context is cast to Activity here, so this branch needs the view to live in
				// an Activity.
				Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
				int rotation = display.getRotation();
				int orientation = 0;

				// Locks the orientation the screen is in now. Landscape with ROTATION_270 becomes
				// SCREEN_ORIENTATION_REVERSE_LANDSCAPE, other landscape rotations become plain
				// landscape, and portrait stays portrait, so turning the phone afterwards does not
				// rotate the screen.
				if (context.getResources().getConfiguration().orientation
					== Configuration.ORIENTATION_LANDSCAPE) {
					if (rotation == Surface.ROTATION_270) {
						orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
					} else {
						orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
					}
				} else {
					orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				}

				((Activity) context).setRequestedOrientation(orientation);

				// Screen position for the stat: 0 in landscape, 1 in portrait.
				int pos = getResources().getConfiguration().orientation
					== Configuration.ORIENTATION_LANDSCAPE ? 0 : 1;
				// Both branches start the broadcast; the title only sets has_title to 1 or 0 in
				// the logged event.
				if (titleEdit != null && titleEdit.getText().length() > 0) {
					StatLoggers.getLoginLogger().log(new StatEvent(242353).put("has_title", 1).put("screen_pos", pos));
					startBroadcast();
				} else {
					StatLoggers.getLoginLogger().log(new StatEvent(242353).put("has_title", 0).put("screen_pos", pos));
					startBroadcast();
				}
			} else {
				Toast.makeText(getContext(), Localizer.translate("Please try again with a stable network"), Toast.LENGTH_LONG).show();
			}
		} else if (v.getId() == R.id.start_br_share_fb) {
			// When Facebook is already authorized, a click toggles it: added if absent, removed if
			// present. Otherwise code 8197 is posted after 100 ms to open the Facebook login, and
			// the auth callback adds Facebook on success.
			if (authorizer.getAuthTypes().contains(ThirdPartyAuthorize.TAuthType.EAuthByFacebook)) {
				if (!activeShareTypes.contains(TActiveShareType.EFacebook)) {
					activeShareTypes.add(TActiveShareType.EFacebook);
				} else {
					if (activeShareTypes.contains(TActiveShareType.EFacebook)) {
						activeShareTypes.remove(TActiveShareType.EFacebook);
					}
				}
			} else {
				new WeakTask(this, 8197)
					.postAtFrontDelayed(null, 100);
			}
		} else if (v.getId() == R.id.start_br_share_tw) {
			// Same toggle for Twitter; an unauthorized click posts code 8196 to open the Twitter
			// login.
			if (authorizer.getAuthTypes().contains(ThirdPartyAuthorize.TAuthType.EAuthByTwitter)) {
				if (!activeShareTypes.contains(TActiveShareType.ETwitter)) {
					activeShareTypes.add(TActiveShareType.ETwitter);
				} else {
					if (activeShareTypes.contains(TActiveShareType.ETwitter)) {
						activeShareTypes.remove(TActiveShareType.ETwitter);
					}
				}
			} else {
				new WeakTask(this, 8196)
					.postAtFrontDelayed(null, 100);
			}
		}

	}

	@Override public void onConfigurationChanged(Configuration newConfig) {
		// A non-empty title is passed to c_2.a_2.a before the superclass handles the change; an
		// empty title is not passed on.
		String content = titleEdit.getText().toString();
		if (!CommonUtils.isNullOrEmpty(content)) {
			c_2.a_2.a(context, content);
		}
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Runs on a successful login. Each branch posts a task that updates the matching icon or
	 * switch through handlerTask, and adds the type to the share list if absent. The three checks
	 * are independent, but one auth type matches at most one of them.
	 */
	private ThirdPartyAuthorize.AuthCallback callback = new ThirdPartyAuthorize.AuthCallback() {
		@Override public final void onAuthSuccess(ThirdPartyAuthorize.TAuthType type) {
			if (type == ThirdPartyAuthorize.TAuthType.EAuthByFacebook) {
				new WeakTask(ChatPublicBroadcastStartView.this, 8198).post(null);
				if (!activeShareTypes.contains(TActiveShareType.EFacebook)) {
					activeShareTypes.add(TActiveShareType.EFacebook);
				}
			}
			if (type == ThirdPartyAuthorize.TAuthType.EAuthByTwitter) {
				new WeakTask(ChatPublicBroadcastStartView.this, 8199).post(null);
				if (!activeShareTypes.contains(TActiveShareType.ETwitter)) {
					activeShareTypes.add(TActiveShareType.ETwitter);
				}
			}
			if (type == ThirdPartyAuthorize.TAuthType.EAuthBySinaWeibo) {
				new WeakTask(ChatPublicBroadcastStartView.this, 8205).post(null);
				if (!activeShareTypes.contains(TActiveShareType.ESinaWeibo)) {
					activeShareTypes.add(TActiveShareType.ESinaWeibo);
				}
			}
		}
	};
}
