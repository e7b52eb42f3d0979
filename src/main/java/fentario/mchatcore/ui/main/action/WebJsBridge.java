/*
 * Connects a page loaded in a WebView to native Android actions such as opening apps, links and
 * activities, sharing, token handling, local key-value storage and broadcast lookups. The page
 * reaches it in two ways: by calling the JsBridge interface methods, or by loading a custom-scheme
 * URL that handleScheme parses into a TJavaScriptFunction plus url-encoded query parameters. Most
 * actions are deferred through StrongTask handlers. Results go back by loading a
 * "javascript:callback(json)" URL into the bound WebView. bindWidget must run before any path that
 * writes to webView or reads urlProvider, because the constructor sets only the context. The
 * bridge is also its own TaskHandler: handlerTask takes broadcast details, the two-step share
 * pipeline and forwarded api calls by task id.
 */
package fentario.mchatcore.ui.main.action;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.pathutil.PathParser.PathSegment;
import android.webkit.WebView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.cache.TmpFileCache;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.logic.auth.TokenManager;
import fentario.mchatcore.logic.friend.ContactsManager;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.logic.recommend.RecommendManager;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.contact.MonetPeer2;
import fentario.mchatcore.model.contact.MonetPeerBuild;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.net.monet.task.WebViewForwardTask;
import fentario.mchatcore.ui.activity.ChannelProfileActivity;
import fentario.mchatcore.ui.activity.ChatPublicBroadcastActivity;
import fentario.mchatcore.ui.activity.CommonHotEventsShareActivity;
import fentario.mchatcore.ui.activity.FeedbackActivity;
import fentario.mchatcore.ui.activity.WebViewActivity;
import fentario.mchatcore.ui.activity.WebViewWithNavigatorActivity;
import fentario.mchatcore.ui.activity.params.FloatValue;
import fentario.mchatcore.ui.dialog.ConfirmDialog;
import fentario.mchatcore.ui.dialog.VoteDialog;
import fentario.mchatcore.ui.dialog.WebViewNavigatorDialog;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.mchatcore.ui.webview.JsBridge;
import fentario.mchatcore.ui.webview.RingsWebViewWidget;
import fentario.mchatcore.ui.webview.TJavaScriptFunction;
import fentario.mchatcore.ui.webview.WebViewCallback;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.DeviceInfo;
import fentario.mchatcore.util.Localizer;
import fentario.mchatcore.util.SendUtil;
import fentario.rings.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Implements JsBridge for the page-callable methods and TaskHandler so that tasks built with this
 * bridge, such as the share, api-forward and broadcast-detail steps, come back into handlerTask
 * keyed by their task id.
 */
public final class WebJsBridge implements TaskHandler, JsBridge {

	/**
	 * Set only by bindWidget. Every helper that replies to the page loads its script into this
	 * view, and all of them except executeJs use it without a null check.
	 */
	private WebView webView;
	/**
	 * Used to start activities, show dialogs and toasts, and, when it is an Activity, to change
	 * orientation, finish the screen or host the Facebook share dialog.
	 */
	Context context;
	/**
	 * Taken from the widget's listener in bindWidget; it supplies the current page URL when a
	 * share link is empty or "undefined", and stores the data sent by EPrepareShareData.
	 */
	private WebViewCallback urlProvider;
	/**
	 * Null until bindWidget runs; every progress or title call on it is guarded by a null check.
	 */
	RingsWebViewWidget widget;
	/**
	 * Latch for onTokenExpired: once true, later expirations on this bridge request no new token,
	 * since nothing in this class sets it back to false.
	 */
	private boolean finished = false;
	
	/**
	 * Stores only the context; webView, urlProvider and widget stay null until bindWidget is
	 * called.
	 */
	public WebJsBridge(Context context){
		this.context = context;
	}
	
	/**
	 * Has three outcomes. Offline, it shows a toast and posts a status 0 reply carrying the
	 * translated message. With a positive id and a non-empty sid, it asks RecommendManager for the
	 * event info, handing the result to a WebviewEventFallbackTaskHandler built from this bridge
	 * and the callback. Otherwise it posts an "Error parameter" reply. For example, id 0 with sid
	 * "abc" takes the error branch.
	 */
	private void fetchBroadcastInfo(int id, String sid, String callback) {
		if (!NetworkMonitor.isNetworkConnected()) {
			final String finalCallback = callback;
			Toast.makeText(context, Localizer.translate("You are disconnected. Please try again with a stable network."), Toast.LENGTH_LONG).show();
			new StrongTask(new TaskHandler() {

				@Override
				public void handlerTask(int taskid, int arg1, int arg2, Object param) {
					// Sends no data, status 0, and the disconnect text as errorMsg, so the page
					// sees the same message as the toast.
					sendJsResult(finalCallback, null, 0, Localizer.translate("You are disconnected. Please try again with a stable network."));
				}
				
			}, 0).post(null);
			return;
		}
		if (id > 0 && !CommonUtils.isNullOrEmpty(sid)) {
			// The id goes to getEventInfo as the channel id and sid as the session id. The reply
			// to the page is left to the handler built here.
			RecommendManager.getInstance().getEventInfo(new WeakTask(new WebviewEventFallbackTaskHandler(this, callback)), true, id, sid);
		} else {
			final String finalCallback2 = callback;
			new StrongTask(new TaskHandler() {

				@Override
				public void handlerTask(int taskid, int arg1, int arg2, Object param) {
					sendJsResult(finalCallback2, null, 0, "Error parameter");
				}
				
			}, 0).post(null);
		}
	}
	
	/**
	 * Starts an explicit-component intent. Any failure, such as an unknown class, is caught,
	 * logged and shown as the translated "Failed." toast, so the caller never sees an exception.
	 */
	private void startComponent(ComponentName cn){
		Intent i = new Intent();
		i.setComponent(cn);
		
		try {
			context.startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
			CoreApp.showToast(Localizer.translate("Failed."));
		}
	}
	
	/**
	 * Builds {"status":n} and adds "data" and "errorMsg" only when they are non-empty. Then it
	 * calls the page function by loading a javascript: URL. For example, callback "cb", data null,
	 * status 1 and no message give javascript:cb({"status":1});. data is written as a JSON string
	 * value, so a JSON payload reaches the page as an escaped string. Nothing happens when
	 * callback is empty. If building fails, result stays null and the page receives cb(null).
	 */
	void sendJsResult(String callback, String data, int status, String errorMsg) {
		if (!CommonUtils.isNullOrEmpty(callback)) {
			String result = null;
			JSONStringer jStringer = new JSONStringer();
			try {
				jStringer.object();
				jStringer.key("status").value(status);
				if (!CommonUtils.isNullOrEmpty(data)) {
					jStringer.key("data").value(data);
				}
				if (!CommonUtils.isNullOrEmpty(errorMsg)) {
					jStringer.key("errorMsg").value(errorMsg);
				}
				jStringer.endObject();
				result = jStringer.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The callback name is placed into the script exactly as received from the page, with
			// no quoting or escaping.
			String value = "javascript:" + callback + "(" + result + ");";
			webView.loadUrl(value);
		}
	}
	
	/**
	 * Replies with a single status: 1 when result is true and 0 when false, for example
	 * javascript:cb({"status":0}); after a failed open. It does nothing when callback is empty.
	 */
	private void sendJsBoolResult(String callback, boolean result) {
		if (!CommonUtils.isNullOrEmpty(callback)) {
			String retResult = null;
			JSONStringer jStringer = new JSONStringer();
			try {
				jStringer.object();
				jStringer.key("status").value(1);
				if(result) {
					jStringer.key("status").value(1);
				} else {
					jStringer.key("status").value(0);
				}
				jStringer.endObject();
				retResult = jStringer.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String jsCallBack = "javascript:" + callback + "(" + retResult + ");";
			webView.loadUrl(jsCallBack);
		}
	}
	
	// Launches the installed app when possible, otherwise opens the store url.
	private void openAppOrStore(String appUrl, String storeUrl, String appAlertText, String storeAlertText, String callback) {
		// Short-circuit order matters: an empty appUrl skips the launch attempt entirely.
		// openAppByPackage returns false when the package is missing or has no launcher activity,
		// and then the store URL is opened with its own confirmation, and openUrl reports the
		// outcome. On the launch path the page gets true at once, even while the launch still
		// waits on the confirm dialog.
		if (CommonUtils.isNullOrEmpty(appUrl) || !openAppByPackage(appUrl, appAlertText)) {
			openUrlWithConfirm(storeUrl, storeAlertText, callback);
		} else {
			sendJsBoolResult(callback, true);
		}
	}
	
	/**
	 * With tip text, shows a confirm dialog whose positive button listener is a
	 * MuteDialogClickListener given this bridge and the url. Without tip text, it opens the url
	 * directly. The page gets no reply on either path.
	 */
	private void openLinkWithConfirm(String url, String tipText) {
		if (!CommonUtils.isNullOrEmpty(tipText)) {
			CoreApp.showDialog(context, null, tipText, new MuteDialogClickListener(this, url), null);
		} else {
			openLink(url);
		}
	}
	
	/**
	 * Does nothing at all when the package is not installed. Otherwise it shows an optional
	 * confirmation, handled by a ReportDialogClickListener, and then opens the given page of that
	 * package. No result is sent to the page.
	 */
	private void openAppPageWithConfirm(String packageName, String pageName, String tipText) {
		if (CommonUtils.isPackageInstalled(context, packageName)) {
			if (!CommonUtils.isNullOrEmpty(tipText)) {
				CoreApp.showDialog(context, null, tipText, new ReportDialogClickListener(this, packageName, pageName), null);
			} else {
				openComponent(packageName, pageName);
			}
		}
	}
	
	/**
	 * The title falls back to the widget's title when it is empty or the literal "undefined" (only
	 * when a widget is bound). The link falls back to the current page URL in the same cases. If
	 * the native ShareDialog can show link content, it builds ShareLinkContent. Otherwise it
	 * builds a feed-dialog web URL and opens it in CommonHotEventsShareActivity. The return value
	 * only feeds the ESendOk or ESendError choice in handlerTask.
	 */
	private boolean shareToFacebook(String title, String link, String imgUrl, String description) {
		String shareTitle = title;
		String shareUrl = link;
		if (widget != null) {
			if (CommonUtils.isNullOrEmpty(title)) {
				shareTitle = widget.getTitle();
			} else if (title.equals("undefined")) {
				shareTitle = widget.getTitle();
			}
		}
		if (CommonUtils.isNullOrEmpty(link)) {
			shareUrl = urlProvider.getCurrentUrl();
		} else if (link.equals("undefined")) {
			shareUrl = urlProvider.getCurrentUrl();
		}
		
		if(ShareDialog.canShow(ShareLinkContent.class)) {
			// The only false return: the native path needs a URL, and neither the argument nor the
			// current page supplied one.
			if (CommonUtils.isNullOrEmpty(shareUrl)) return false;
			ShareLinkContent.Builder builder = new ShareLinkContent.Builder()
					.setContentTitle(shareTitle)
					.setContentDescription(description)
					.setContentUrl(Uri.parse(shareUrl));
			if (!CommonUtils.isNullOrEmpty(imgUrl)) {
				builder.setImageUrl(Uri.parse(imgUrl));
			}

			// The dialog needs an Activity to show; with any other context nothing is shown, yet
			// the method still reports true.
			if(context instanceof Activity){
				ShareDialog.show((Activity) context, builder.build());
			}
			return true;
		} else {
			// Web fallback: every share field becomes a query parameter of the feed dialog URL,
			// with the page title and link resolved above and the app id read from resources.
			HashMap<String, String> parameters = new HashMap<String, String>();
		    parameters.put("app_id", context.getResources().getString(R.string.facebook_app_id));
		    String shareClose = "http://app.example/site/close";
		    parameters.put("redirect_uri", shareClose);
		    parameters.put("picture", imgUrl);
		    parameters.put("name", shareTitle);
		    parameters.put("link", shareUrl);
		    parameters.put("display", "popup");
		    parameters.put("show_error", "no");
		    parameters.put("description", description);
		    String url = SendUtil.buildUrl("https://www.facebook.com/dialog/feed", false, false, false, parameters);
		    Intent iShare = new Intent(context, CommonHotEventsShareActivity.class);
		    iShare.putExtra("SHARE_URL", url);
		    // The host of the redirect URI is passed to the share activity as SHARE_CLOSE. If the
		    // URI cannot be parsed, the extra is simply left off.
		    URI uri = null;
		    String shareDomain = null;
			try {
				uri = new URI(shareClose);
				shareDomain = uri.getHost();
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		    if (!CommonUtils.isNullOrEmpty(shareDomain)) {
		    	iShare.putExtra("SHARE_CLOSE", shareDomain);
		    }
		    // This branch returns true as soon as the activity is started, with no knowledge of
		    // whether the user actually posted.
		    context.startActivity(iShare);
			return true;
		}
	}
	
	/**
	 * Replies with {"status":1,"SimCardInfo":{"IMSI":...}}. When the device reports no subscriber
	 * id, SimCardInfo is an empty object rather than missing.
	 */
	private void sendSimCardInfo(String callback) {
		if (!CommonUtils.isNullOrEmpty(callback)) {
			String result = null;
			JSONStringer jStringer = new JSONStringer();
			try {
				jStringer.object();
				jStringer.key("status").value(1);
				String imsi = DeviceInfo.getInstance().getSubscriberId();
				JSONObject simInfo = new JSONObject();
				if (!CommonUtils.isNullOrEmpty(imsi)) {
					simInfo.put("IMSI", imsi);
				}
				jStringer.key("SimCardInfo").value(simInfo);
				jStringer.endObject();
				result = jStringer.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			webView.loadUrl("javascript:" + callback + "(" + result + ");");
		}
	}
	
	/**
	 * Same confirm-then-open pattern as openLinkWithConfirm. The dialog's listener is a
	 * BlockDialogClickListener given the class name, and the direct path goes through
	 * openComponentByName, which refuses NewGroupActivity.
	 */
	private void openComponentByNameWithConfirm(String cls, String tipText) {
		if (!CommonUtils.isNullOrEmpty(tipText)) {
			CoreApp.showDialog(context, null, tipText, new BlockDialogClickListener(this, cls), null);
		} else {
			openComponentByName(cls);
		}
	}
	
	/**
	 * A failed start is only logged, with no toast. The statistics event is logged after the
	 * attempt whether or not the activity opened.
	 */
	private void openFeedback() {
		Intent intent = new Intent(context, FeedbackActivity.class);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		StatLoggers.getLoginLogger().log(new StatEvent(15002));
	}
	
	// The sms app is opened with the text, and with the phone number when one is given.
	private void sendSms(String phone, String content) {
		// Without a number, it opens the generic sms view typed as vnd.android-dir/mms-sms. With a
		// number, it uses an smsto: URI with the number encoded. Unlike the other openers, neither
		// startActivity call is wrapped in a try, so a missing sms app throws to the caller.
		if (CommonUtils.isNullOrEmpty(phone)) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.putExtra("sms_body", content);
			intent.setType("vnd.android-dir/mms-sms");
			context.startActivity(intent);
		} else {
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(phone)));
			intent.putExtra("sms_body", content);
			context.startActivity(intent);
		}
	}
	
	/**
	 * Opens the url with ACTION_VIEW. The page gets false (plus a "Failed." toast) when no
	 * activity can handle it, and true otherwise.
	 */
	private void openUrl(String url, String callBack) {
		Uri uri = Uri.parse(url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		try {
			context.startActivity(it);
		} catch (Exception e) {
			e.printStackTrace();
			CoreApp.showToast(Localizer.translate("Failed."));
			sendJsBoolResult(callBack, false);
			return;
		}
		sendJsBoolResult(callBack, true);
	}
	
	/**
	 * With confirm text, openUrl runs only from the dialog's positive button. If the dialog is
	 * dismissed, the page receives no reply at all.
	 */
	private void openUrlWithConfirm(final String url, String confirmText, final String callBack) {
		if(!CommonUtils.isNullOrEmpty(confirmText)){
			CoreApp.showDialog(context, null, confirmText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					openUrl(url, callBack);
				}
			}, null);
		}else{
			openUrl(url, callBack);
		}
	}
	
	/**
	 * Reads the stored JSON object, seeds {"version":"1.0"} when nothing is stored, puts the key
	 * and writes the whole object back. For example, stored {"version":"1.0"} with key "a" and
	 * value "b" becomes {"version":"1.0","a":"b"}, and the reply has status 1. A null value
	 * removes the key, as JSONObject.put does. A parse or put failure replies with status 0 and
	 * leaves the store unchanged.
	 */
	private void setLocalValue(String key, String value, String callback) {
		String cacheInfo = PathSegment.getWebViewLocalValue(context);
		if (CommonUtils.isNullOrEmpty(cacheInfo)) {
			JSONStringer jStringer = new JSONStringer();
			try {
				jStringer.object();
				jStringer.key("version").value("1.0");
				jStringer.endObject();
				cacheInfo = jStringer.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		JSONObject hashObject = null;
		try {
			hashObject = new JSONObject(cacheInfo);
			hashObject.put(key, value);
			PathSegment.setWebViewLocalValue(context, hashObject.toString());
			sendJsResult(callback, null, 1, null);
		} catch (JSONException e) {
			sendJsResult(callback, null, 0, null);
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns false when appPKG is empty, the package is not installed, or it has no launcher
	 * activity. Otherwise it returns true and launches the first resolved launcher activity,
	 * either at once or from the positive button of a confirm dialog. So true means a launcher was
	 * found, not that the launch succeeded or that the user confirmed.
	 */
	private boolean openAppByPackage(final String appPKG, final String alertMsg) {
		boolean result = false;
		
		if(!CommonUtils.isNullOrEmpty(appPKG)){
			// check whether the app is installed
    	    PackageInfo pi;
    		try {
    			pi = context.getPackageManager().getPackageInfo(appPKG, 0);
    		} catch (PackageManager.NameNotFoundException e) {
    			return result;
    		}
    		// search app launch activity
    		Intent intentToResolve = new Intent(Intent.ACTION_MAIN, null);
    		// Restricting the MAIN/LAUNCHER query to the installed package's name finds only that
    		// app's entry activities.
    		intentToResolve.addCategory(Intent.CATEGORY_LAUNCHER);
    		intentToResolve.setPackage(pi.packageName);
    		List<ResolveInfo> ris = context.getPackageManager().queryIntentActivities(intentToResolve, 0);
    		
    		// launch app
    	    ResolveInfo ri = ris.isEmpty() ? null : ris.iterator().next();
    	    // ri is captured by the dialog listener below, so the class resolved now is the one
    	    // launched when the user confirms later.
    	    if(ri != null){
    	    	result = true;
    	    	
    	    	if(!CommonUtils.isNullOrEmpty(alertMsg)) {
    	    		CoreApp.showDialog(context, null, alertMsg, new DialogInterface.OnClickListener() {
        				@Override
        				public void onClick(DialogInterface dialog, int which) {
        					String launchPackage = appPKG;
        		    	    String launchClassName = ri.activityInfo.name;
        		    	    
        		    	    Intent i = new Intent(Intent.ACTION_MAIN);
        		    	    i.addCategory(Intent.CATEGORY_LAUNCHER);
        		    	    ComponentName cn = new ComponentName(launchPackage, launchClassName);
        		    	    i.setComponent(cn);
        		    	    
        		    	    try {
        						context.startActivity(i);
        					} catch (Exception e) {
        						e.printStackTrace();
        						CoreApp.showToast(Localizer.translate("Failed."));
        					}
        				}
        			}, null);
    	    	}else{
	    	        String launchPackage = appPKG;
	    	        String launchClassName = ri.activityInfo.name;
	    	        
	    	        Intent i = new Intent(Intent.ACTION_MAIN);
	    	        i.addCategory(Intent.CATEGORY_LAUNCHER);
	    	        ComponentName cn = new ComponentName(launchPackage, launchClassName);
	    	        i.setComponent(cn);
	    	        
	    	        try {
						context.startActivity(i);
					} catch (Exception e) {
						e.printStackTrace();
						CoreApp.showToast(Localizer.translate("Failed."));
					}
    	    	}
    	    }
		}
		
		return result;
	}
	
	/**
	 * Opens an activity of any package by explicit component, except that a class name matching
	 * NewGroupActivity is silently ignored.
	 */
	final void openComponent(String pkg, String cls) {
		if (!isNewGroupActivity(cls)) {
			ComponentName cn = new ComponentName(pkg, cls);
			startComponent(cn);
		}
    }
	
	/**
	 * Uses the same {"version":"1.0"} seed as setLocalValue, then replies with status 1 and data
	 * set to the string {"value":"..."}. For example, key "version" against the seed returns data
	 * {"value":"1.0"}. getString throws for a missing key, so an unknown key replies with status 0
	 * rather than an empty value.
	 */
	private void getLocalValue(String key, String callback) {
		String cacheInfo = PathSegment.getWebViewLocalValue(context);
		if (CommonUtils.isNullOrEmpty(cacheInfo)) {
			JSONStringer jStringer = new JSONStringer();
			try {
				jStringer.object();
				jStringer.key("version").value("1.0");
				jStringer.endObject();
				cacheInfo = jStringer.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		JSONObject hashObject = null;
		try {
			hashObject = new JSONObject(cacheInfo);
			String value = hashObject.getString(key);
			if (value == null) {
				value = "";
			}
			JSONStringer jStringer = new JSONStringer();
			jStringer.object();
			jStringer.key("value").value(value);
			jStringer.endObject();
			sendJsResult(callback, jStringer.toString(), 1, null);
		} catch (JSONException e) {
			sendJsResult(callback, null, 0, null);
			e.printStackTrace();
		}
	}
	
	private String buildTwitterUrl(String content, String shareLink) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		String shareText = "via @sampleapp " + content;
		String shareUrl = shareLink;
		String domain = null;
		if (CommonUtils.isNullOrEmpty(shareLink)) {
			shareUrl = urlProvider.getCurrentUrl();
		} else if (shareLink.equals("undefined")) {
			shareUrl = urlProvider.getCurrentUrl();
		}
		try {
			domain = new URI(shareUrl).getHost();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		parameters.put("text", shareText);
		parameters.put("counturl", domain);
		String url = SendUtil.buildUrl("https://twitter.com/intent/tweet", false, false, false, parameters);
		return url;
	}
	
	/**
	 * Same as openUrl but reports nothing to the page; a failure only shows the "Failed." toast.
	 */
	final void openLink(String url) {
		Uri uri = Uri.parse(url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);		
		try {
			context.startActivity(it);
		} catch (Exception e) {
			e.printStackTrace();
			CoreApp.showToast(Localizer.translate("Failed."));
		}
    }
	
	/**
	 * Exact, case-sensitive match on the fully qualified class name. Null or empty input gives
	 * false, so such names pass through to the normal open path.
	 */
	private static boolean isNewGroupActivity(String cls) {
		boolean isNewGroup = false;
		if (!CommonUtils.isNullOrEmpty(cls)) {
			if (cls.equals("fentario.mchatcore.ui.activity.NewGroupActivity")) {
				isNewGroup = true;
			}
		}
		return isNewGroup;
    }
	
	/**
	 * Builds the component from this app's own package via the context, so only activities of this
	 * app can be opened this way, and NewGroupActivity is refused.
	 */
	final void openComponentByName(String cls) {
		if (!isNewGroupActivity(cls)) {
			Intent i = new Intent();
			i.setComponent(new ComponentName(context, cls));
			
			try {
				context.startActivity(i);
			} catch (Exception e) {
				e.printStackTrace();
				CoreApp.showToast(Localizer.translate("Failed."));
			}
		}
    }
	
	/**
	 * Posts the new PIN to a handler that loads the current user's peer, copies it into a
	 * MonetPeerBuild, sets the PIN and saves it through ContactsManager. When no peer exists for
	 * the user id, nothing is saved. The method returns before the update runs.
	 */
	@Override
	public final String setMyPin(String data) {
		new StrongTask(new TaskHandler() {
			@Override
			public void handlerTask(int what, int arg1, int arg2, Object data) {
				String comment = (String) data;
				MonetPeer2 mePeer = ContactsManager.getInstance().getPeer(AppConfig.getUserId());
				if (mePeer != null) {
					MonetPeerBuild monetPeerBuild = new MonetPeerBuild(mePeer);
					monetPeerBuild.setPIN(comment);
					ContactsManager.getInstance().updatePeer(monetPeerBuild, true);
				}
			}
		}, 0).post(data);
		
		// 不需求返回值，固直接返空字符串。
		return "";
	}

	/**
	 * Defers to the MainDrawerActivity singleton; the scheme path EGoLive calls the same method
	 * directly without deferring.
	 */
	@Override
	public final void requestGoLive() {
		new StrongTask(new TaskHandler() {
			
			@Override
			public void handlerTask(int what, int arg1, int arg2, Object data) {
				MainDrawerActivity.getInstance().onGoLiveRequested();
			}
		}, 0).post(null);
		
	}

	/**
	 * The two strings travel as an Object[] because the handler reads its input only from the
	 * posted data. The text goes to the clipboard first and then tips is shown as a toast.
	 */
	@Override
	public final void copyText(String info, String tips) {
		new StrongTask(new TaskHandler() {
			@Override
			public void handlerTask(int what, int arg1, int arg2, Object data) {
				Object[] dataArray = (Object[])data;
				String info = (String) dataArray[0];
				String tips = (String) dataArray[1];
				CoreApp.getClipboardManager().setText(info);
				CoreApp.showToastMessage(tips);
			}
		}, 0).post(new Object[]{info, tips});
		
	}

	/**
	 * Dispatches a URL coming from the page. An empty url is ignored. A URL whose scheme equals
	 * the app's JavaScript scheme is decoded into a function call. A scheme starting with "http"
	 * is loaded as a page. Anything else is dropped.
	 */
	public final void handleScheme(String url, String extra, String title) {
		if (CommonUtils.isNullOrEmpty(url)) {
			return;
		}
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		if (!CommonUtils.isNullOrEmpty(scheme) && scheme.compareTo(AppConfig.getJavascriptScheme()) == 0) {
			uri.getHost();
			String functionName;
			// The function name is the first path segment. When there is no path, it is the text
			// between the last "/" and the "?", or after the last "/". For example, for a URL of
			// the form <scheme>://getToken?refresh=true&callback=cb the host holds the name, so
			// the substring gives getToken.
			if (uri.getPathSegments() != null && uri.getPathSegments().size() > 0) {
				functionName = uri.getPathSegments().get(0);
			} else if (uri.toString().indexOf("?") > 0) {
				functionName = uri.toString().substring(uri.toString().lastIndexOf("/") + 1, uri.toString().indexOf("?"));
			} else {
				functionName = uri.toString().substring(uri.toString().lastIndexOf("/") + 1);
			}
			// Query parameters are gathered raw. A decoding failure is only logged and leaves
			// params with whatever was parsed, so the missing values arrive as null. Each value is
			// then decoded with PathSegment.urlDecode as it is read.
			HashMap<String, String> params = new HashMap<String, String>();
			try {
				SendUtil.parseQuery(uri, params);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			TJavaScriptFunction function = TJavaScriptFunction.parseValue(functionName);
			// Every case returns except EFeedback and EOpenChannelprofile, which break out of the
			// switch into the channel-profile code that follows it.
			switch (function) {
			// With a replay URL and a positive duration: offline shows a toast and a
			// DisconnectedTaskHandler replies; a positive cid with a sid fetches event info for a
			// WebviewEventTaskHandler; anything else gets an ErrorParameterTaskHandler reply.
			// Without a replay URL or duration, it falls back to fetchBroadcastInfo. For example,
			// duration "0" gives 0 and takes that fallback. A non-numeric cid or duration makes
			// parseInt or parseLong throw here.
			case EOpenReplay: {
				String replayUrl = PathSegment.urlDecode(params.get("replayUrl"));
				String duration = PathSegment.urlDecode(params.get("duration"));
				String cid = PathSegment.urlDecode(params.get("cid"));
				String sid = PathSegment.urlDecode(params.get("sid"));
				String callback = PathSegment.urlDecode(params.get("callback"));
				int channelId;
				if (!CommonUtils.isNullOrEmpty(cid)) {
					channelId = Integer.parseInt(cid);
				} else {
					channelId = 0;
				}
				long replayDuration = !CommonUtils.isNullOrEmpty(duration) ? Long.parseLong(duration) : 0L;
				PathSegment.urlDecode(params.get("poster"));
				if (!CommonUtils.isNullOrEmpty(replayUrl) && replayDuration > 0L) {
					if (!NetworkMonitor.isNetworkConnected()) {
						Toast.makeText(context, Localizer.translate("You are disconnected. Please try again with a stable network."), Toast.LENGTH_LONG).show();
						new StrongTask(new DisconnectedTaskHandler(this, callback), 0).post(null);
						return;
					}
					if (channelId > 0 && !CommonUtils.isNullOrEmpty(sid)) {
						RecommendManager.getInstance().getEventInfo(new WeakTask(new WebviewEventTaskHandler(this, callback)), true, channelId, sid);
						return;
					}
					new StrongTask(new ErrorParameterTaskHandler(this, callback), 0).post(null);
					return;
				}
				fetchBroadcastInfo(channelId, sid, callback);
				return;
			}
			// Same lookup as the fallback of EOpenReplay; a missing cid becomes 0, so
			// fetchBroadcastInfo replies "Error parameter".
			case EOpenVideo: {
				String cid = PathSegment.urlDecode(params.get("cid"));
				String sid = PathSegment.urlDecode(params.get("sid"));
				String callback = PathSegment.urlDecode(params.get("callback"));
				fetchBroadcastInfo(!CommonUtils.isNullOrEmpty(cid) ? Integer.parseInt(cid) : 0, sid, callback);
				return;
			}
			case EFeedback:
				openFeedback();
				break;
			case EOpenChannelprofile:
				break;
			// A title parameter overrides the title argument. A bound WebView loads the URL in
			// place. Otherwise a new WebViewActivity is started, with extra only when it is
			// non-empty.
			case EOpenUrl: {
				String pageUrl = PathSegment.urlDecode(params.get("url"));
				String pageTitle = PathSegment.urlDecode(params.get("title"));
				if (!CommonUtils.isNullOrEmpty(pageTitle)) {
					title = pageTitle;
				}
				if (webView != null) {
					webView.loadUrl(pageUrl);
					return;
				}
				if (CommonUtils.isNullOrEmpty(extra)) {
					WebViewActivity.start(context, pageUrl, title);
					return;
				}
				WebViewActivity.start(context, pageUrl, title, extra);
				return;
			}
			case EOnPageReady:
				onPageReady();
				return;
			case EOnTokenExpired:
				onTokenExpired();
				return;
			case ESetWebviewOrientation:
				// parseBoolean is true only for "true" in any letter case, so a missing or other
				// value requests portrait.
				setWebviewOrientation(Boolean.parseBoolean(PathSegment.urlDecode(params.get("landscape"))));
				return;
			case EShowShortTip:
				showShortTip(PathSegment.urlDecode(params.get("tipText")));
				return;
			case ECopyText:
				copyText(PathSegment.urlDecode(params.get("text")), PathSegment.urlDecode(params.get("tipText")));
				return;
			case EShowAlertDialog:
				showAlertDialog(PathSegment.urlDecode(params.get("tipText")));
				return;
			case EGetToken: {
				String refresh = PathSegment.urlDecode(params.get("refresh"));
				String callback = PathSegment.urlDecode(params.get("callback"));
				// Boolean.valueOf treats anything but "true" (any case) as false, which returns
				// the cached token instead of refreshing it.
				getToken(Boolean.valueOf(refresh).booleanValue(), callback);
				return;
			}
			case EGetSimCardInfo:
				getSimCardInfo(PathSegment.urlDecode(params.get("callback")));
				return;
			case ECheckNetworkConnected:
				checkNetworkConnected(PathSegment.urlDecode(params.get("callback")));
				return;
			case ECheckAppIsInstalled: {
				String callback = PathSegment.urlDecode(params.get("callback"));
				checkAppIsInstalled(PathSegment.urlDecode(params.get("appUrl")), callback);
				return;
			}
			case EOpenAppStore: {
				String callback = PathSegment.urlDecode(params.get("callback"));
				openAppStore(PathSegment.urlDecode(params.get("storeUrl")), PathSegment.urlDecode(params.get("storeAlertText")), callback);
				return;
			}
			case EOpenApp: {
				String callback = PathSegment.urlDecode(params.get("callback"));
				openApp(PathSegment.urlDecode(params.get("appUrl")), PathSegment.urlDecode(params.get("storeUrl")),
						PathSegment.urlDecode(params.get("appAlertText")), PathSegment.urlDecode(params.get("storeAlertText")), callback);
				return;
			}
			case EOpenSystemBrowser:
				openSystemBrowser(PathSegment.urlDecode(params.get("url")), PathSegment.urlDecode(params.get("tipText")));
				return;
			case EOpenAppPage:
				openAppPage(PathSegment.urlDecode(params.get("packageName")), PathSegment.urlDecode(params.get("pageName")), PathSegment.urlDecode(params.get("tipText")));
				return;
			case EShareTextBySms: {
				String callback = PathSegment.urlDecode(params.get("callback"));
				shareTextBySms(PathSegment.urlDecode(params.get("sharePhone")), PathSegment.urlDecode(params.get("shareContent")), callback);
				return;
			}
			case EShareTextByWhatsApp: {
				String callback = PathSegment.urlDecode(params.get("callback"));
				shareTextByWhatsApp(PathSegment.urlDecode(params.get("shareContent")), callback);
				return;
			}
			case EShareTextBySystem:
				shareTextBySystem(PathSegment.urlDecode(params.get("shareSubject")), PathSegment.urlDecode(params.get("shareTitle")), PathSegment.urlDecode(params.get("shareContent")));
				return;
			case EShareToSNS: {
				String callback = PathSegment.urlDecode(params.get("callback"));
				shareToSns(PathSegment.urlDecode(params.get("shareType")), PathSegment.urlDecode(params.get("shareTitle")),
						PathSegment.urlDecode(params.get("shareUrl")), PathSegment.urlDecode(params.get("shareImgUrl")),
						PathSegment.urlDecode(params.get("shareContent")), callback);
				return;
			}
			case EGoLive:
				MainDrawerActivity.getInstance().onGoLiveRequested();
				return;
			case EUrl:
				loadUrl(PathSegment.urlDecode(params.get("url")));
				return;
			case EApiCall: {
				String data = PathSegment.urlDecode(params.get("data"));
				String callback = PathSegment.urlDecode(params.get("callback"));
				String apiUrl = PathSegment.urlDecode(params.get("url"));
				// The request is packed as [url, data, callback] and posted back to this bridge
				// with task id 524551, whose case in handlerTask starts the forward.
				new StrongTask(this, 524551).postDelayed(new Object[]{apiUrl, data, callback}, 0L);
				return;
			}
			// Unlike EOpenVideo, a missing or non-positive cid or an empty sid is dropped
			// silently, with no reply to the page.
			case EOpenLiveBroadcast: {
				String cid = PathSegment.urlDecode(params.get("cid"));
				String sid = PathSegment.urlDecode(params.get("sid"));
				String callback = PathSegment.urlDecode(params.get("callback"));
				int channelId = 0;
				if (!CommonUtils.isNullOrEmpty(cid)) {
					channelId = Integer.parseInt(cid);
				}
				if (channelId > 0 && !CommonUtils.isNullOrEmpty(sid)) {
					fetchBroadcastInfo(channelId, sid, callback);
				}
				return;
			}
			// The public broadcast id is used as the lookup id. Missing or invalid input is
			// ignored without a reply, as in EOpenLiveBroadcast.
			case EOpenPublicBroadcast: {
				String broadcastId = PathSegment.urlDecode(params.get("publicBroadcastId"));
				String sid = PathSegment.urlDecode(params.get("sid"));
				String callback = PathSegment.urlDecode(params.get("callback"));
				int id = 0;
				if (!CommonUtils.isNullOrEmpty(broadcastId)) {
					id = Integer.parseInt(broadcastId);
				}
				if (id > 0 && !CommonUtils.isNullOrEmpty(sid)) {
					fetchBroadcastInfo(id, sid, callback);
				}
				return;
			}
			// A missing uid becomes 0. The id is posted to a ProfileOpenTaskHandler that also
			// holds the callback. EFollow and EUnFollow below follow the same pattern with their
			// own handlers.
			case EViewProfile: {
				String uid = PathSegment.urlDecode(params.get("uid"));
				String callback = PathSegment.urlDecode(params.get("callback"));
				int userId = !CommonUtils.isNullOrEmpty(uid) ? Integer.parseInt(uid) : 0;
				new StrongTask(new ProfileOpenTaskHandler(this, callback), 0).post(Integer.valueOf(userId));
				return;
			}
			case EFollow: {
				String uid = PathSegment.urlDecode(params.get("uid"));
				String callback = PathSegment.urlDecode(params.get("callback"));
				int userId = !CommonUtils.isNullOrEmpty(uid) ? Integer.parseInt(uid) : 0;
				new StrongTask(new PublicBroadcastSendTaskHandler(this, callback), 0).post(Integer.valueOf(userId));
				return;
			}
			case EUnFollow: {
				String uid = PathSegment.urlDecode(params.get("uid"));
				String callback = PathSegment.urlDecode(params.get("callback"));
				int userId = !CommonUtils.isNullOrEmpty(uid) ? Integer.parseInt(uid) : 0;
				new StrongTask(new PublicBroadcastShareTaskHandler(this, callback), 0).post(Integer.valueOf(userId));
				return;
			}
			case EGetNetworkStatus: {
				String callback = PathSegment.urlDecode(params.get("callback"));
				// The callback name itself is the posted data; the handler is given only the
				// bridge.
				new StrongTask(new NetworkTypeTaskHandler(this), 0).post(callback);
				return;
			}
			case EToastAlert: {
				String msg = PathSegment.urlDecode(params.get("msg"));
				// This StrongTask is built without the extra 0 argument used elsewhere. The msg is
				// passed to the handler's constructor, and the posted 0 is only a payload.
				new StrongTask(new ToastTaskHandler(this, msg)).post(Integer.valueOf(0));
				return;
			}
			case EGetLocalValue: {
				String callback = PathSegment.urlDecode(params.get("callback"));
				getLocalValue(PathSegment.urlDecode(params.get("key")), callback);
				return;
			}
			case ESetLocalValue: {
				String callback = PathSegment.urlDecode(params.get("callback"));
				setLocalValue(PathSegment.urlDecode(params.get("key")), PathSegment.urlDecode(params.get("value")), callback);
				return;
			}
			// Online, registerUpcomingEvent gets a ChannelSuccessTaskHandler holding the callback
			// and event id. Offline, the page gets status 0 with the event id as data and "no
			// internet connection" as errorMsg. The unregister case below mirrors this with
			// ChannelAltTaskHandler.
			case ERegisterAnUpcomingEvent: {
				String callback = PathSegment.urlDecode(params.get("callback"));
				String eventId = PathSegment.urlDecode(params.get("eventId"));
				if (NetworkMonitor.isNetworkConnected()) {
					PublicBroadcastManager.getInstance().registerUpcomingEvent(new StrongTask(new ChannelSuccessTaskHandler(this, callback, eventId)), true, eventId);
					return;
				}
				sendJsResult(callback, eventId, 0, "no internet connection");
				return;
			}
			case EUnRegisterAnUpcomingEvent: {
				String callback = PathSegment.urlDecode(params.get("callback"));
				String eventId = PathSegment.urlDecode(params.get("eventId"));
				if (NetworkMonitor.isNetworkConnected()) {
					PublicBroadcastManager.getInstance().unregisterUpcomingEvent(new StrongTask(new ChannelAltTaskHandler(this, callback, eventId)), true, eventId);
					return;
				}
				sendJsResult(callback, eventId, 0, "no internet connection");
				return;
			}
			case EPrepareShareData: {
				String shareTitle = PathSegment.urlDecode(params.get("title"));
				String content = PathSegment.urlDecode(params.get("content"));
				String link = PathSegment.urlDecode(params.get("link"));
				String fullText = PathSegment.urlDecode(params.get("fullText"));
				String image = PathSegment.urlDecode(params.get("image"));
				// Only stores the share fields on the listener; nothing is shared and no reply is
				// sent here.
				urlProvider.setShareData(shareTitle, content, link, fullText, image);
				return;
			}
			case ECloseWindow:
				// A NavigatorHost that is not also a VoteInfo stops after onClose2. It is never
				// finished as an Activity, even when it is one.
				if (context != null && context instanceof WebViewNavigatorDialog.NavigatorHost) {
					((WebViewNavigatorDialog.NavigatorHost) context).onClose2();
					// a host of both dialogs (the viewer) closes the vote page too
					if (!(context instanceof VoteDialog.VoteInfo)) {
						return;
					}
				}
				// Reached by hosts of both kinds and by VoteInfo-only contexts; after onClose
				// nothing else runs.
				if (context != null && context instanceof VoteDialog.VoteInfo) {
					((VoteDialog.VoteInfo) context).onClose();
					return;
				}
				// Finishing the Activity happens only when the context implements neither
				// interface.
				if (context != null && context instanceof Activity) {
					((Activity) context).finish();
				}
				return;
			// Only purchaseUrl is used: it opens in WebViewWithNavigatorActivity and the page
			// receives no reply.
			case EPurchaseEvent: {
				PathSegment.urlDecode(params.get("eventId"));
				String purchaseUrl = PathSegment.urlDecode(params.get("purchaseUrl"));
				PathSegment.urlDecode(params.get("callback"));
				if (context != null) {
					WebViewWithNavigatorActivity.start(context, purchaseUrl);
				}
				return;
			}
			case EMuteVideo:
				// Posts a float of 0 (mute) or 1 (unmute, below) on the default EventBus;
				// whichever subscriber listens for FloatValue applies it.
				EventBus.getDefault().post(new FloatValue(0.0F));
				return;
			case EUnMuteVideo:
				EventBus.getDefault().post(new FloatValue(1.0F));
				return;
			default:
				return;
			}
			// channel profile
			String cid = PathSegment.urlDecode(params.get("cid"));
			// Reached from EFeedback and EOpenChannelprofile. A missing cid becomes channel 0 and
			// the profile opens only for a positive uid. For example, uid=42 with no cid calls
			// launch(context, 42, 0).
			Integer channelId;
			if (!CommonUtils.isNullOrEmpty(cid)) {
				channelId = Integer.parseInt(cid);
			} else {
				channelId = null;
			}
			String uid = PathSegment.urlDecode(params.get("uid")).trim();
			int userId = 0;
			if (!CommonUtils.isNullOrEmpty(uid)) {
				userId = Integer.parseInt(uid);
			}
			if (userId > 0) {
				Integer profileChannelId = channelId == null ? Integer.valueOf(0) : channelId;
				ChannelProfileActivity.launch(context, userId, profileChannelId.intValue());
			}
		} else if (!CommonUtils.isNullOrEmpty(scheme) && scheme.indexOf("http") == 0) {
			// Any scheme beginning with "http", such as http or https, is treated as a page. The
			// title query parameter is only used when a new WebViewActivity has to be started.
			HashMap<String, String> params = new HashMap<String, String>();
			try {
				SendUtil.parseQuery(uri, params);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String pageTitle = PathSegment.urlDecode(params.get("title"));
			if (webView != null) {
				webView.loadUrl(url);
			} else {
				WebViewActivity.start(context, url, pageTitle);
			}
		}
	}
	
	/**
	 * Passes null title and URL, which the share steps later replace with the widget title and the
	 * current page URL.
	 */
	@Override
	public final void shareToSns(String shareType, String imgUrl, String content, final String callback) {
        shareToSns(shareType, null, null, imgUrl, content, callback);
	}
	
	/**
	 * Defers openAppOrStore so the dialogs and launches are started from the task handler rather
	 * than the calling thread.
	 */
	@Override
	public final void openApp(final String appUrl, final String storeUrl, final String appAlertText, final String storeAlertText, final String callback) {
		new StrongTask(new TaskHandler() {
			@Override
			public void handlerTask(int what, int arg1, int arg2, Object data) {
				openAppOrStore(appUrl, storeUrl, appAlertText, storeAlertText, callback);
			}
		}, 0).post(null);
	}
	
	/**
	 * Parses the type string and hands every share field plus the callback to a ShareTaskHandler
	 * built with this bridge.
	 */
	@Override
	public final void shareToSns(String shareType, String title, String shareUrl, String imgUrl, String content, String callback) {
		RingsWebViewWidget.TShareType type = RingsWebViewWidget.TShareType.parseString(shareType);
		new StrongTask(new ShareTaskHandler(this, type, imgUrl, content, callback, title, shareUrl), 0).post(null);
	}
	
	/**
	 * Must be called before any reply is sent, since the reply helpers load into webView. It takes
	 * the WebView and listener from the widget, and calling it again replaces all three
	 * references.
	 */
	public final void bindWidget(RingsWebViewWidget widget) {
		this.widget = widget;
		webView = widget.getWebView();
		urlProvider = widget.getListener();
	}

	/**
	 * A null posted value is ignored. Orientation is only changed when the context is an Activity;
	 * otherwise the call has no effect.
	 */
	@Override
	public final void setWebviewOrientation(boolean data) {
		new StrongTask(new TaskHandler() {
			@Override
			public void handlerTask(int what, int arg1, int arg2, Object data) {
				if(data == null) return;
				boolean landscape = (Boolean) data;
				if(landscape){
					if(context instanceof Activity){
						((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					}
				}else{
					if(context instanceof Activity){
						((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					}
				}
			}
		}, 0).post(Boolean.valueOf(data));
		
	}

	/**
	 * With refresh false, it replies at once with the cached token as a quoted string, for example
	 * javascript:cb("tok");. With refresh true, it stores the callback on the widget (when one is
	 * bound) and asks TokenManager for a new token; this method sends the page nothing in that
	 * case.
	 */
	@Override
	public final void getToken(boolean data, String callback) {
		new StrongTask(new TaskHandler() {
			@Override
			public void handlerTask(int what, int arg1, int arg2, Object data) {
				Object[] hostData = (Object[]) data;
				boolean bData = (Boolean) hostData[0];
				String callback = (String) hostData[1];
				if(!bData){
					String tokenStr = TokenManager.getInstance().getToken();
					String url = "javascript:" + callback + "(\"" + tokenStr + "\");";
					webView.loadUrl(url);
				}else{
					if (widget != null) {
						widget.setTokenCallback(callback);
					}
					TokenManager.getInstance().requestToken();
				}
			}
		}, 0).post(new Object[]{Boolean.valueOf(data), callback});
		
	}

	/**
	 * Shows progress and requests a new token only on the first call, because of the finished
	 * latch. It returns "" immediately, before the handler runs.
	 */
	@Override
	public final String onTokenExpired() {
		new StrongTask(new TaskHandler() {
			@Override
			public void handlerTask(int what, int arg1, int arg2, Object data) {
				// the token is requested only once
				if (!finished) {
					if (widget != null) {
						widget.showProgress();
					}
					finished = true;
					TokenManager.getInstance().requestToken();
				}
			}
		}, 0).post(null);
		return "";
	}

	/**
	 * The id is parsed on the caller's thread, so a non-numeric string throws before anything is
	 * posted. Online, the manager gets this bridge as its handler, and handlerTask has the cases
	 * for loaded and failed broadcast details. Offline, only a toast is shown and progress is not
	 * started.
	 */
	@Override
	public final void openPublicBroadcast(String channelId) {
		int id = Integer.parseInt(channelId);
		new StrongTask(new TaskHandler() {
			@Override
			public void handlerTask(int what, int arg1, int arg2, Object data) {
				int broadcastId = (Integer) data;
				if (NetworkMonitor.isNetworkConnected()) {
					if (widget != null) {
						widget.showProgress();
					}
					PublicBroadcastManager.getInstance().fetchBroadcastDetails(new WeakTask(WebJsBridge.this), true, broadcastId);
				} else {
					CoreApp.showToastMessage(Localizer.translate("No Internet Connection"));
				}
			}
		}, 0).post(Integer.valueOf(id));
		
	}

	/**
	 * Replies true when SendUtil could hand the text to WhatsApp. Otherwise it shows the
	 * not-installed toast and replies false.
	 */
	@Override
	public final void shareTextByWhatsApp(final String content, final String callback) {
		new StrongTask(new TaskHandler() {
			@Override
			public void handlerTask(int what, int arg1, int arg2, Object data) {
				String text = (String) data;
				boolean get = SendUtil.sendToWhatsApp(context, text);
				if(get){
					sendJsBoolResult(callback, true);
				}else{
					CoreApp.showToastMessage(Localizer.translate("You haven't installed WhatsApp."));
					sendJsBoolResult(callback, false);
				}
			}
		}, 0).post(content);
		
	}

	/**
	 * Subject, title and text are added only when non-empty. The send intent goes through a
	 * chooser titled "Please choose". There is no reply to the page and no catch around the start.
	 */
	@Override
	public final void shareTextBySystem(String subject, String title, String content) {
		new StrongTask(new TaskHandler() {
			@Override
			public void handlerTask(int what, int arg1, int arg2, Object data) {
				Object[] hostData = (Object[]) data;
				String subject = (String) hostData[0];
				String title = (String) hostData[1];
				String text = (String) hostData[2];
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				if (!CommonUtils.isNullOrEmpty(subject)) {
					intent.putExtra(Intent.EXTRA_SUBJECT, subject);
				}
				if (!CommonUtils.isNullOrEmpty(text)) {
					intent.putExtra(Intent.EXTRA_TEXT, text);
				}
				if (!CommonUtils.isNullOrEmpty(title)) {
					intent.putExtra(Intent.EXTRA_TITLE, title);
				}
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(Intent.createChooser(intent, Localizer.translate("Please choose")));
			}
		}, 0).post(new Object[]{subject, title, content});
		
	}

	/**
	 * Same as shareTextByWhatsApp but with no callback; it returns "" before the share runs.
	 */
	@Override
	public final String shareByWhatsApp(String content) {
		String result = "";
		
		new StrongTask(new TaskHandler() {
			@Override
			public void handlerTask(int what, int arg1, int arg2, Object data) {
				String text = (String) data;
				boolean get = SendUtil.sendToWhatsApp(context, text);
				if(!get){
					CoreApp.showToastMessage(Localizer.translate("You haven't installed WhatsApp."));
				}
			}
		}, 0).post(content);
		
		return result;
	}

	/**
	 * Runs synchronously, unlike most bridge methods, and replies {"status":1,"isInstalled":1} or
	 * 0. An empty package name counts as not installed.
	 */
	@Override
	public final void checkAppIsInstalled(String packageName, String callback) {
		boolean result = false;
		if (!CommonUtils.isNullOrEmpty(packageName)) {
			result = CommonUtils.isPackageInstalled(context, packageName);
		}
		if (!CommonUtils.isNullOrEmpty(callback)) {
			JSONStringer jStringer = new JSONStringer();
			String installResult = null;
			try {
				jStringer.object();
				jStringer.key("status").value(1);
				if (result) {
					jStringer.key("isInstalled").value(1);
				} else {
					jStringer.key("isInstalled").value(0);
				}
				jStringer.endObject();
				installResult = jStringer.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String url = "javascript:" + callback + "(" + installResult + ");";
			webView.loadUrl(url);
		}
	}

	/**
	 * Defers openUrlWithConfirm, so a dismissed confirmation leaves the page without a reply.
	 */
	@Override
	public final void openAppStore(final String url, final String alertMsg, final String callback) {
		new StrongTask(new TaskHandler() {
			@Override
			public void handlerTask(int what, int arg1, int arg2, Object data) {
				openUrlWithConfirm(url, alertMsg, callback);
			}
		}, 0).post(null);
		
	}

	@Override
	public final boolean isNetworkConnected() {
		return NetworkMonitor.isNetworkConnected();
	}

	/**
	 * Shows a confirm dialog built with this bridge as its handler and task id 524548. It returns
	 * "" before the dialog appears.
	 */
	@Override
	public final String showNotEnoughPoints(String url) {
		String result = "";
		new StrongTask(new TaskHandler() {
			@Override
			public void handlerTask(int what, int arg1, int arg2, Object data) {
				new ConfirmDialog(WebJsBridge.this, 524548, 0, 0, 0, null).showDialog(context, "", 
						Localizer.translate("Sorry you don't have enough points. Invite to get more!"), Localizer.translate("Invite Now"),
						Localizer.translate("Cancel"), null);
			}
		}, 0).post(url);
		
		return result;
	}

	/**
	 * Hides the widget's progress indicator; pairs with showProgress in onTokenExpired and
	 * openPublicBroadcast.
	 */
	@Override
	public final void onPageReady() {
		new StrongTask(new TaskHandler() {
			@Override
			public void handlerTask(int what, int arg1, int arg2, Object data) {
				if(widget != null){
					widget.hideProgress();
				}
			}
		}, 0).post(null);
		
	}

	/**
	 * Packs both strings into an array so the handler can read them, then opens the link after an
	 * optional confirmation, without a reply.
	 */
	@Override
	public final void openSystemBrowser(String url, String tipText) {
		new StrongTask(new TaskHandler() {
			@Override
			public void handlerTask(int what, int arg1, int arg2, Object data) {
				Object[] hostData = (Object[]) data;
				String url = (String) hostData[0];
				String tipText = (String) hostData[1];
				openLinkWithConfirm(url, tipText);
			}
		}, 0).post(new Object[]{url, tipText});
	}

	/**
	 * Defers openAppPageWithConfirm; an uninstalled package makes the whole call a no-op.
	 */
	@Override
	public final void openAppPage(final String packageName, final String pageName, final String tipText) {
		new StrongTask(new TaskHandler() {
			@Override
			public void handlerTask(int what, int arg1, int arg2, Object data) {
				openAppPageWithConfirm(packageName, pageName, tipText);
			}
		}, 0).post(null);
	}

	/**
	 * The dialog's only button listener does nothing, so pressing it just closes the dialog. It
	 * returns "" at once.
	 */
	@Override
	public final String showAlertDialog(String alertMsg) {
		new StrongTask(new TaskHandler() {
			
			@Override
			public void handlerTask(int what, int arg1, int arg2, Object data) {
				CoreApp.showDialog(context, null, (String)data, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// only dismisses the dialog
					}
				}, null);
			}
		}, 0).post(alertMsg);
		
		return "";
	}

	/**
	 * Opens an activity of this app by class name, with an optional confirmation; NewGroupActivity
	 * is refused by openComponentByName.
	 */
	@Override
	public final void openActivity(String className, String tipText) {
		new StrongTask(new TaskHandler() {
			@Override
			public void handlerTask(int what, int arg1, int arg2, Object data) {
				Object[] hostData = (Object[]) data;
				String className = (String) hostData[0];
				String tipText = (String) hostData[1];
				openComponentByNameWithConfirm(className, tipText);
			}
		}, 0).post(new Object[]{className, tipText});
	}

	/**
	 * The callback is accepted but never used, so the page gets no reply for sms shares.
	 */
	@Override
	public final void shareTextBySms(final String phone, final String content, String callback) {
		new StrongTask(new TaskHandler() {
			@Override
			public void handlerTask(int what, int arg1, int arg2, Object data) {
				sendSms(phone, content);
			}
		}, 0).post(null);
	}

	@Override
	public final void showShortTip(String msg) {
		new StrongTask(new TaskHandler() {
			@Override
			public void handlerTask(int what, int arg1, int arg2, Object data) {
				CoreApp.showToast((String)data);
			}
		}, 0).post(msg);
	}

	/**
	 * Synchronous check; an empty package name gives false without asking the package manager.
	 */
	@Override
	public final boolean isAppInstalled(String data) {
		boolean result = false;
		if (!CommonUtils.isNullOrEmpty(data)) {
			result = CommonUtils.isPackageInstalled(context, data);
		}
		return result;
	}

	@Override
	public final void openSystemBrowser(final String url) {
		// Without tip text there is no confirmation, so the link opens directly.
		openSystemBrowser(url, null);
	}

	/**
	 * Receives work posted back to this bridge, chosen by task id. Each case reads a fixed
	 * Object[] layout from data, so a poster must use the same field order.
	 */
	@Override
	public final void handlerTask(int taskId, int arg1, int arg2, Object data) {
		switch(taskId){
		// broadcast details loaded
		case 9494: {
			// Loaded details arrive as a MoPublicBroadcast. CLEAR_TOP with SINGLE_TOP reuses an
			// existing ChatPublicBroadcastActivity in the task instead of stacking a new one.
			if (widget != null) {
				widget.hideProgress();
			}
			MoPublicBroadcast broadcast = (MoPublicBroadcast) data;
			Intent intent = new Intent(context, ChatPublicBroadcastActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("EXT_CHAT_PUBLIC_BROADCAST_INFO", broadcast);
			context.startActivity(intent);
		}
			break;
		// broadcast details failed
		case 9495:
			// A failed lookup only hides progress and shows a toast; the page is not told.
			if (widget != null) {
				widget.hideProgress();
			}
			CoreApp.showToastMessage(Localizer.translate("Failed to get broadcast info."));
			break;
		// prepare the share image
		case 524549:{
			// First share step: reads [type, imgUrl, content, callback, title, shareUrl]. Without
			// an image, it skips straight to step 524550 with a null uri.
			Object[] hostData = (Object[]) data;
			final RingsWebViewWidget.TShareType shareType = (RingsWebViewWidget.TShareType) hostData[0];
			final String imgUrl = (String) hostData[1];
			final String content = (String) hostData[2];
			final String callback = (String) hostData[3];
			final String title = (String) hostData[4];
			final String shareUrl = (String) hostData[5];
			if (CommonUtils.isNullOrEmpty(imgUrl)) {
				new WeakTask(this, 524550).post(new Object[]{shareType, imgUrl, content, callback, null, title, shareUrl});
				return;
			}
			
			// The image is loaded through the proxy so it lands in the image loader's disk cache.
			// If no bitmap comes back, the share stops here: step 524550 never runs, progress
			// stays shown and the page gets no reply.
			Bitmap bitmap = ImageLoaderProxy.getInstance().loadBitmap(ImageLoaderProxy.TUrlType.ENetUrl, imgUrl, 0, 0, 0, Bitmap.Config.ARGB_8888);
			if(bitmap == null){
				return;
			}
			// The same URL key finds the cached file. A temp copy is preferred, and the cache file
			// itself is used when copyToTmp returns an empty path.
			String imageName = ImageLoaderProxy.getInstance().buildUrl(ImageLoaderProxy.TUrlType.ENetUrl, imgUrl);
			File file = ImageLoader.getInstance().getDiskCache().get(imageName);
			String path = TmpFileCache.copyToTmp(file.getPath());
			Uri uri = null;
			if(!CommonUtils.isNullOrEmpty(path)){
				uri = Uri.fromFile(new File(path));
			} else {
				uri = Uri.fromFile(file);
			}
			new WeakTask(this, 524550).post(new Object[]{shareType, imgUrl, content, callback, uri, title, shareUrl});
		}
			break;
		// share to the selected network
		case 524550:{
			// Second share step: reads [type, imgUrl, content, callback, uri, title, shareUrl].
			// Note the uri inserted at index 4 shifts title and shareUrl compared with step
			// 524549.
			Object[] shareInfo = (Object[]) data;
			final RingsWebViewWidget.TShareType shareType = (RingsWebViewWidget.TShareType) shareInfo[0];
			final String imgUrl = (String) shareInfo[1];
			final String content = (String) shareInfo[2];
			final String callback = (String) shareInfo[3];
			Uri uri = (Uri) shareInfo[4];
			final String title = (String) shareInfo[5];
			final String shareUrl = (String) shareInfo[6];
			if(widget != null){
				widget.hideProgress();
			}
			// Starts as ESendError, so a type with no case below counts as failed.
			SendUtil.TSendStatus result = SendUtil.TSendStatus.ESendError;
			switch(shareType){
			case FACEBOOK:
				boolean flag = shareToFacebook(title, shareUrl, imgUrl, content);
				if(flag){
					result = SendUtil.TSendStatus.ESendOk;
				}
				break;
			// Twitter always counts as sent once the share activity is started; SHARE_CLOSE is the
			// fixed word "complete" here.
			case TWITTER:
				String url = buildTwitterUrl(content, shareUrl);
				Intent iShare = new Intent(context, CommonHotEventsShareActivity.class);
				iShare.putExtra("SHARE_URL", url);
				iShare.putExtra("SHARE_CLOSE", "complete");
			    context.startActivity(iShare);
			    result = SendUtil.TSendStatus.ESendOk;
				break;
			case INSTAGRAM:
				result = SendUtil.shareToApp(context, "instagram", uri, content);
				break;
				default:
					break;
			}
			
			// On success, replies {"status":true,"type":...} through the null-safe executeJs. On
			// failure, a SocialShareTaskHandler gets the type and status and decides what to show.
			if(result.compareTo(SendUtil.TSendStatus.ESendOk) == 0){
				if (!CommonUtils.isNullOrEmpty(callback)) {
					JSONStringer jStringer = new JSONStringer();
					String retResult = null;
					try {
						jStringer.object();
						jStringer.key("status").value(true);
						jStringer.key("type").value(shareType.getStrValue());
						jStringer.endObject();
						retResult = jStringer.toString();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					String jsCallBack = "javascript:" + callback + "(" + retResult + ");";
					executeJs(jsCallBack);
				}
			}else{
				new StrongTask(new SocialShareTaskHandler(this,shareType,result,callback), 0).post(null);
				
			}
		}
			break;
		// forward an api call from the page
		case 524551:{
			// Runs the request posted by EApiCall. WebViewForwardTask sends the raw data string to
			// the url, and a ChannelDetailsCallback holding this bridge and the callback receives
			// the answer.
			Object[] requestInfo = (Object[]) data;
			String url = (String) requestInfo[0];
			String json = (String) requestInfo[1];
			String callback = (String) requestInfo[2];
			PathSegment.urlDecode(json);
			new WebViewForwardTask(new ChannelDetailsCallback(this, callback), url, json).start2();
		}
			break;
		// api call result
		case 524552: {
			// Expects [result, callback] and passes the result string to the page as data with
			// status 1.
			Object[] resultInfo = (Object[]) data;
			String result = (String) resultInfo[0];
			String callback = (String) resultInfo[1];
			sendJsResult(callback, result, 1, null);
		}
			break;
		default :
			break;
		}
	}

	/**
	 * The callback travels inside a one-element array; an empty callback makes the handler skip
	 * the reply.
	 */
	@Override
	public final void getSimCardInfo(String callback) {
		new StrongTask(new TaskHandler() {
			@Override
			public void handlerTask(int what, int arg1, int arg2, Object data) {
				String callback = (String) ((Object[]) data)[0];
				if (!CommonUtils.isNullOrEmpty(callback)) {
					sendSimCardInfo(callback);
				}
			}
		}, 0).post(new Object[]{callback});
	}

	/**
	 * Synchronous: replies {"status":1,"isConnected":1} or 0 from NetworkMonitor at the moment of
	 * the call.
	 */
	@Override
	public final void checkNetworkConnected(String callback) {
		boolean connected = NetworkMonitor.isNetworkConnected();
		if (!CommonUtils.isNullOrEmpty(callback)) {
			String result = null;
			JSONStringer jStringer = new JSONStringer();
			try {
				jStringer.object();
				jStringer.key("status").value(1);
				if (connected) {
					jStringer.key("isConnected").value(1);
				} else {
					jStringer.key("isConnected").value(0);
				}
				jStringer.endObject();
				result = jStringer.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			webView.loadUrl("javascript:" + callback + "(" + result + ");");
		}
	}
	
	/**
	 * Loads directly into webView with no null check, unlike executeJs, so it depends on
	 * bindWidget having run.
	 */
	@Override
	public final void loadUrl(String url) {
		webView.loadUrl(url);
	}

	/**
	 * Null-safe variant used for share replies; before bindWidget the script is simply dropped.
	 */
	public final void executeJs(String js) {
		if (webView != null) {
			webView.loadUrl(js);
		}
	}
	
}
