/*
 * Builds a bottom-anchored share sheet that lists social channels in a paged grid. When a channel
 * is tapped, it passes the title, content, link, image URL or thumbnail bitmap to that channel's
 * SDK or to an Android intent. The constructor does all setup: it creates the WeChat and Weibo API
 * objects, fills the channel list, wires one or two grids into a ViewPager, sizes the window from
 * orientation and navigation bar height, and registers a Facebook share callback. Callers open it
 * with show and an optional ShareRequest. onItemClick uses the page tracked by the pager listener
 * to find the tapped channel, runs that channel's share path and ends by posting a dismiss. Some
 * paths then report the share through broadcastShare.
 */
package fentario.mchatcore.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.logic.login.LoginManager2;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.logic.wechat.WeChatAuthManager;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

/**
 * One instance owns one Dialog, built in the constructor and reused by every show call. The same
 * object is the click listener for both grids and the Weibo response callback.
 */
public final class SocialShareDialog implements AdapterView.OnItemClickListener, IWeiboHandler.Response {
    private String                     logTag           = "ShareAlertDialog";
    private Dialog                     dialog;
    private Window                     window;
    /**
     * Ordered channel list: its order is the grid order, and only the first six entries go on page
     * one.
     */
    private final ArrayList<TShareType> shareTypes       = new ArrayList<>();
    private IWeiboShareAPI             weiboApi         = null;
    /**
     * This bitmap serves as the WeChat thumbnail, the Weibo image, the Instagram stream and the
     * Twitter image. The WeChat and Instagram paths may overwrite this field with the app icon, so
     * a later tap in the same dialog sees the replacement.
     */
    private Bitmap                     thumbnail        = null;
    private IWXAPI                     wxApi;
    private Activity                   activity;

    private String                     title;
    private String                     content;
    private String                     link;
    private String                     shareText;
    private Context                    context;

    /**
     * When true, every channel branch skips its StatEvent log but still performs the share.
     */
    private boolean                    suppressStats    = false;
    private SsoHandler                 ssoHandler       = null;
    private ShareGridAdapter           firstAdapter;
    private GridView                   firstGrid;
    private ShareGridAdapter           secondAdapter;
    private GridView                   secondGrid;
    private ViewPager                  viewPager;

    /**
     * Overwritten before use: 170 in landscape or 246 in portrait, and the constructor adds 20
     * when a second page exists.
     */
    private int                        dialogHeightDp   = 304;
    /**
     * Becomes 2 only when more than six channels are listed; the pager's getCount returns it
     * directly.
     */
    private int                        pageCount        = 1;                                       // default 1 page
    /**
     * Index of the visible pager page, set in onPageSelected. onItemClick reads it to decide which
     * adapter's list the tapped position belongs to.
     */
    private int                        currentPage      = 0;
    /**
     * Pixel height of an on-screen navigation bar, measured once in the constructor and reused by
     * refreshLayout. It is added to the height only in portrait.
     */
    private int                        navBarHeight     = 0;

    /**
     * Assigned only when a second page is built, so they stay null in the one-page case and are
     * touched only when pageCount is 2.
     */
    private ImageView                  indexDotA;
    private ImageView                  indexDotB;
    private Bitmap                     dotActive;
    private Bitmap                     dotInactive;

    // facebook
    private CallbackManager            callbackManager;
    private ShareDialog                shareDialog;
    /**
     * Set by show; when null, broadcastShare reports nothing.
     */
    private ShareRequest               pendingShare;

    /**
     * Recreated on every QQ or Qzone tap from the configured QQ app id.
     */
    private Tencent                    tencent;

    private String                     imageUrl;

    /**
     * Serves at most two pages. Position 0 adds firstGrid and any other position adds secondGrid,
     * which exists only when pageCount is 2, so getCount must stay in step with whether secondGrid
     * was created.
     */
    private PagerAdapter               pagerAdapter     = new PagerAdapter() {
                                                            @Override
                                                            public int getCount() {
                                                                return pageCount;
                                                            }

                                                            @Override
                                                            public Object instantiateItem(ViewGroup container, int position) {
                                                                if (position == 0) {
                                                                    container.addView(firstGrid);
                                                                    return firstGrid;
                                                                } else {
                                                                    container.addView(secondGrid);
                                                                    return secondGrid;
                                                                }
                                                            }

                                                            @Override
                                                            public boolean isViewFromObject(View view, Object p) {
                                                                // The pages are the grid views themselves, so an
                                                                // identity check matches the object that
                                                                // instantiateItem returned.
                                                                return view == p;
                                                            }
                                                        };

    /**
     * Holds the Weibo app key, read from AppConfig when the interface is initialised; the
     * constructor passes it to WeiboShareSDK.createWeiboAPI.
     */
    public interface ShareConstants {
        String key = AppConfig.getWeiboAppId();
    }

    /**
     * The numeric values follow declaration order, 0 through 10. onItemClick switches on the
     * constant, not on this value.
     */
    public enum TShareType {
        EWechatTimeLine(0),
        EWechatFriend(1),
        EWeico(2),
        EQQ(3),
        EQzone(4),
        EFacebook(5),
        ETwitter(6),
        EWhatsapp(7),
        EInstagram(8),
        ESMS(9),
        ECopyUrl(10);

        private final int value;

        private TShareType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 分享渠道类型（后台配置）
     */

    public enum TBanShareTypeFromServer {
        /**
         * Server-side channel keys, one per TShareType constant and in the same order; for
         * example, EWechatFriend maps to "wechatContact" and ECopyUrl to "url".
         */
        EWechatTimeLine("moments"), EWechatFriend("wechatContact"), EWeico("weibo"), EQQ("qq"), EQzone("qzone"), EFacebook("facebook"), ETwitter("twitter"), EWhatsapp(
                "whatsapp"), EInstagram("instagram"), ESMS("sms"), ECopyUrl("url");

        private final String value;

        private TBanShareTypeFromServer(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * act is used wherever an Activity is needed: the Dialog, resources, starting intents and SDK
     * share calls. context is used for inflation, API creation and dp conversion.
     */
    public SocialShareDialog(Activity act, Context context, Bitmap thumbnail, String title, String content, String link, String shareText, String imageUrl,
                             boolean suppressStats) {
        this.activity = act;
        this.context = context;
        this.thumbnail = thumbnail;
        this.title = title;
        this.content = content;
        this.link = link;
        this.shareText = shareText;
        this.imageUrl = imageUrl;
        Log.e(logTag, "mTitle: " + this.title);
        Log.e(logTag, "mContent: " + this.content);
        Log.e(logTag, "mLink: " + this.link);

        // The WeChat API takes its app id from WeChatAuthManager. registerApp is called on the
        // Weibo API here so it happens before any Weibo send request.
        wxApi = WXAPIFactory.createWXAPI(this.context, WeChatAuthManager.getInstance().getAppId(), true);
        weiboApi = WeiboShareSDK.createWeiboAPI(this.context, ShareConstants.key);
        weiboApi.registerApp();

        final View shareDialogLayout = LayoutInflater.from(context).inflate(R.layout.pg_social_share_dialog_grid_view, null);
        // Each grid is inflated on its own from the wrap layout, because the pager adds the grid
        // view itself as a page.
        firstGrid = (GridView) LayoutInflater.from(context).inflate(R.layout.pg_social_share_dialog_grid_wrap, null);
        firstAdapter = new ShareGridAdapter(this.context);
        // Both region branches add the same six channels in the same order. The list therefore has
        // six entries, size() > 6 below is false, only firstGrid is built and pageCount stays 1.
        if (LoginManager2.getInstance().isChinaRegion()) {
            shareTypes.add(TShareType.EFacebook);
            shareTypes.add(TShareType.ETwitter);
            shareTypes.add(TShareType.EWhatsapp);
            shareTypes.add(TShareType.EWechatTimeLine);
            shareTypes.add(TShareType.ESMS);
            shareTypes.add(TShareType.ECopyUrl);
        } else {
            shareTypes.add(TShareType.EFacebook);
            shareTypes.add(TShareType.ETwitter);
            shareTypes.add(TShareType.EWhatsapp);
            shareTypes.add(TShareType.EWechatTimeLine);
            shareTypes.add(TShareType.ESMS);
            shareTypes.add(TShareType.ECopyUrl);
        }
        // With seven or more channels, a second grid and two indicator dots are set up. The dots
        // are circles of radius 8 (16px bitmap) for the active page and radius 4 (8px) for the
        // inactive one.
        if (shareTypes.size() > 6) {
            secondGrid = (GridView) LayoutInflater.from(context).inflate(R.layout.pg_social_share_dialog_grid_wrap, null);
            secondAdapter = new ShareGridAdapter(this.context);
            pageCount = 2;
            shareDialogLayout.findViewById(R.id.index_wrap).setVisibility(View.VISIBLE);
            indexDotA = ((ImageView) shareDialogLayout.findViewById(R.id.index_a));
            indexDotB = ((ImageView) shareDialogLayout.findViewById(R.id.index_b));
            dotActive = createCircleBitmap("#999999", 8);
            dotInactive = createCircleBitmap("#999999", 4);
            indexDotA.setImageBitmap(dotActive);
            indexDotB.setImageBitmap(dotInactive);
        }
        // Example: with eight channels, page one gets indices 0 to 5 and page two gets 6 and 7.
        // These subList views are backed by shareTypes, which is not modified after this point.
        if (shareTypes.size() > 6) {
            firstAdapter.setItems(shareTypes.subList(0, 6));
            secondAdapter.setItems(shareTypes.subList(6, shareTypes.size()));
        } else {
            firstAdapter.setItems(shareTypes);
        }
        firstGrid.setAdapter(firstAdapter);
        firstGrid.setOnItemClickListener(this);
        // secondGrid is null in the one-page case, so every use of it below is guarded.
        if (secondGrid != null) {
            secondGrid.setAdapter(secondAdapter);
            secondGrid.setOnItemClickListener(this);
        }
        viewPager = (ViewPager) shareDialogLayout.findViewById(R.id.share_list_wrap);
        // Landscape gives six columns and 170dp; portrait gives three columns and 246dp. Six
        // channels therefore fill one row in landscape and two rows of three in portrait.
        boolean landscape = false;
        if (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
            dialogHeightDp = 170;
            firstGrid.setNumColumns(6);
            if (secondGrid != null) {
                secondGrid.setNumColumns(6);
            }
        } else {
            dialogHeightDp = 246;
            firstGrid.setNumColumns(3);
            if (secondGrid != null) {
                secondGrid.setNumColumns(3);
            }
        }
        // The extra 20dp makes room for the indicator dots shown with a second page.
        if (secondGrid != null) {
            dialogHeightDp += 20;
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int _position) {
                // This must be updated before a click can land on the new page, because
                // onItemClick reads it to pick the adapter.
                currentPage = _position;
                // The dot images exist only when pageCount is 2, which is why the swap is guarded
                // by it.
                if (pageCount == 2) {
                    if (_position == 0) {
                        indexDotA.setImageBitmap(dotActive);
                        indexDotB.setImageBitmap(dotInactive);
                    } else {
                        indexDotA.setImageBitmap(dotInactive);
                        indexDotB.setImageBitmap(dotActive);
                    }
                }
            }
        });

        // Full width, bottom gravity and the bottomDialog animation make this a bottom sheet;
        // touching outside cancels it.
        dialog = new Dialog(this.activity, R.style.ShareDialog);
        dialog.setContentView(shareDialogLayout);
        dialog.setCanceledOnTouchOutside(true);
        window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.bottomDialog);
        this.activity.getWindowManager();
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        DisplayMetrics outMetrics = this.activity.getResources().getDisplayMetrics();

        // A device lacking either a hardware back key or a hardware home key is treated as having
        // an on-screen navigation bar.
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);
        // The bar height is the absolute difference between the decor root view's height and the
        // display height in pixels. For example, a 1920px root view on a 1794px display gives
        // 126px.
        if (!(hasBackKey && hasHomeKey)) {
            // no hardware keys, so an on-screen navigation bar takes space
            navBarHeight
                    = Math.abs(this.activity.getWindow().getDecorView().getRootView().getHeight() - this.context.getResources().getDisplayMetrics().heightPixels);
        } else {
            navBarHeight = 0;
        }

        // Width is the full display width in pixels. Height is dialogHeightDp converted by
        // CommonUtils.dpToPx, plus navBarHeight only in portrait so the grid sits above the
        // on-screen bar.
        wl.width = outMetrics.widthPixels;
        wl.height = CommonUtils.dpToPx(this.context, dialogHeightDp);
        if (!landscape) {
            wl.height = CommonUtils.dpToPx(this.context, dialogHeightDp) + navBarHeight;
        }
        dialog.getWindow().setAttributes(wl);
        // Clears the window's background drawable.
        dialog.getWindow().setBackgroundDrawable(null);

        // The Facebook SDK is initialised with the application context before CallbackManager and
        // ShareDialog are created.
        FacebookSdk.sdkInitialize(CoreApp.getInstance().getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        shareDialog = new ShareDialog(this.activity);
        // On success the callback shows the success toast; on error it shows the failure toast; a
        // cancel shows nothing. This callback does not call broadcastShare; the Facebook click
        // path does so right after shareDialog.show.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                boolean success = true;
                CoreApp.showToast(success ? Localizer.translate("Share success!") : Localizer.translate("Share fail , please try again later!"));
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
                boolean success = false;
                CoreApp.showToast(success ? Localizer.translate("Share success!") : Localizer.translate("Share fail , please try again later!"));
            }
        });

        this.suppressStats = suppressStats;
    }

    /**
     * Reapplies orientation-based sizing to the existing dialog, using the same 170dp/246dp rules
     * as the constructor and the navBarHeight measured there. Only firstGrid's column count is
     * updated.
     */
    public final void refreshLayout() {
        this.activity.getWindowManager();
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        DisplayMetrics outMetrics = this.activity.getResources().getDisplayMetrics();

        boolean landscape = false;
        if (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
            dialogHeightDp = 170;
            firstGrid.setNumColumns(6);
        } else {
            dialogHeightDp = 246;
            firstGrid.setNumColumns(3);
        }
        wl.width = outMetrics.widthPixels;
        wl.height = CommonUtils.dpToPx(context, dialogHeightDp);
        if (!landscape) {
            wl.height = CommonUtils.dpToPx(context, dialogHeightDp) + navBarHeight;
        }
        dialog.getWindow().setAttributes(wl);

        // firstGrid is told to lay out again so its new column count takes effect.
        firstGrid.requestLayout();
    }

    /**
     * Grid adapter that maps each TShareType to a translated label and a drawable. labels and
     * iconIds are parallel lists indexed by the item's position in items.
     */
    public final class ShareGridAdapter extends BaseAdapter {

        private Context              context = null;
        private List<TShareType>     items;
        private ArrayList<String>   labels  = new ArrayList<>();
        private ArrayList<Integer> iconIds = new ArrayList<>();

        public ShareGridAdapter(Context context) {
            this.context = context;
        }

        public List<TShareType> getItems() {
            return items;
        }

        /**
         * Call once per adapter: labels and iconIds are only appended to, never cleared, while
         * items is replaced, and getView indexes both lists by position. The given list, a subList
         * view for paged grids, is kept as is and read back by onItemClick through getItems.
         */
        public void setItems(List<TShareType> items) {
            this.items = items;
            // Every TShareType constant has its own case, so each item adds exactly one label and
            // one icon and the three lists stay the same length.
            for (TShareType item : this.items) {
                switch (item) {
                    case EQQ:
                        this.labels.add(Localizer.translate("QQ"));
                        this.iconIds.add(R.drawable.ic_share_system_qq);
                        break;
                    case EQzone:
                        this.labels.add(Localizer.translate("Qzone"));
                        this.iconIds.add(R.drawable.ic_share_system_qzone);
                        break;
                    case EFacebook:
                        this.labels.add(Localizer.translate("Facebook"));
                        this.iconIds.add(R.drawable.ic_share_system_fb);
                        break;
                    case ETwitter:
                        this.labels.add(Localizer.translate("Twitter"));
                        this.iconIds.add(R.drawable.ic_share_system_tw);
                        break;
                    case EInstagram:
                        this.labels.add(Localizer.translate("Instagram"));
                        this.iconIds.add(R.drawable.ic_share_system_ig);
                        break;
                    case EWeico:
                        this.labels.add(Localizer.translate("Weibo"));
                        this.iconIds.add(R.drawable.ic_share_system_wb);
                        break;
                    case EWechatTimeLine:
                        this.labels.add(Localizer.translate("Wechat Moments"));
                        this.iconIds.add(R.drawable.ic_share_system_wcfr);
                        break;
                    case EWechatFriend:
                        this.labels.add(Localizer.translate("Wechat Friend"));
                        this.iconIds.add(R.drawable.ic_share_system_wc);
                        break;
                    case EWhatsapp:
                        this.labels.add(Localizer.translate("Whatsapp"));
                        this.iconIds.add(R.drawable.ic_share_system_wp);
                        break;
                    case ESMS:
                        this.labels.add(Localizer.translate("SMS"));
                        this.iconIds.add(R.drawable.ic_share_system_sm);
                        break;
                    case ECopyUrl:
                        this.labels.add(Localizer.translate("Copy Link"));
                        this.iconIds.add(R.drawable.ic_share_system_url);
                        break;
                    default:
                        break;
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // items must be set before the grid asks for a count; the constructor calls setItems
            // before setAdapter.
            return items.size();
        }

        /**
         * onItemClick does not use getItem or getItemId; it maps the position through getItems
         * instead.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int id) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New cells inflate the item layout once and cache their icon and label views in the
            // tag. Recycled cells reuse those views, and both values are set again on every call.
            if (convertView == null) {
                convertView = CoreApp.inflateLayout(this.context, R.layout.pg_social_share_dialog_item);
                holder = new ViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.share_img);
                holder.label = (TextView) convertView.findViewById(R.id.share_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.icon.setImageResource(this.iconIds.get(position));
            holder.label.setText(this.labels.get(position));
            return convertView;
        }

        final class ViewHolder {
            public ImageView icon;
            public TextView label;
        }
    }

    /**
     * Draws a filled, anti-aliased circle on a transparent square bitmap whose side is twice the
     * radius. For radius 8 the bitmap is 16x16 with the circle centred at (8,8). Colour strings
     * shorter than seven characters fall back to "#ff0000"; "#999999" has seven characters and is
     * parsed as given.
     */
    private static Bitmap createCircleBitmap(String color, int radius) {
        Bitmap output = null;
        final int length = radius * 2;
        output = Bitmap.createBitmap(length, length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        if (color.length() >= 7) {
            paint.setColor(Color.parseColor(color));
        } else {
            paint.setColor(Color.parseColor("#ff0000"));
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(3f);
        canvas.drawCircle(radius, radius, radius, paint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return output;
    }

    /**
     * Stores the request used by broadcastShare, then shows the dialog built in the constructor;
     * pass null to share without reporting.
     */
    public final void show(ShareRequest pendingShare) {
        this.pendingShare = pendingShare;
        dialog.show();
    }

    /**
     * Drops the reference only when the bitmap has not been recycled. The bitmap itself is not
     * recycled here, and a recycled one stays referenced.
     */
    public final void clearThumbnail() {
        if ((thumbnail != null) && (!thumbnail.isRecycled())) {
            thumbnail = null;
        }
    }

    /**
     * The dismiss runs inside the TaskHandler posted through StrongTask, not directly in the click
     * callback. dialog is checked for null at that point.
     */
    public final void dismissAfterTask() {
        new StrongTask(new TaskHandler() {
            @Override
            public void handlerTask(int eventCode, int arg1, int arg2, Object body) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).post(null);
    }

    /**
     * Shows the sheet with no pending request, so broadcastShare reports nothing from it.
     */
    public final void showDefault() {
        show(null);
    }

    public final boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Both grids share this listener, so position is relative to the visible page; currentPage 1
     * selects the second adapter's list. For example, with eight channels, position 1 on page two
     * is shareTypes index 7.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<TShareType> items = firstAdapter.getItems();
        if (currentPage == 1 && secondAdapter != null) {
            items = secondAdapter.getItems();
        }
        // Each branch logs StatEvent 242380 with field "f" naming the channel unless suppressStats
        // is set, and each ends with dismissAfterTask.
        if (items.get(position) != null) {
            switch (items.get(position)) {
                case EWechatFriend:
                    if (!suppressStats) {
                        StatLoggers.getLoginLogger().log(new StatEvent(242380).put("f", "wechat.friend"));
                    }
                    // The message is built and sent only when the WeChat app is installed.
                    // Otherwise a toast is shown and nothing is reported, though the sheet still
                    // dismisses.
                    if (!wxApi.isWXAppInstalled()) {
                        CoreApp.showToast(Localizer.translate("Sorry , you must install WeChat first!"));
                    } else {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = link;
                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = webpage;
                        msg.title = title;
                        msg.description = content;
                        ByteArrayOutputStream os;
                        os = new ByteArrayOutputStream();
                        CompressFormat compressFormat = CompressFormat.JPEG;
                        // The format follows imageUrl's extension: ".png" in any letter case gives
                        // PNG, and anything else, including a null imageUrl, gives JPEG.
                        if (imageUrl != null && imageUrl.toLowerCase().endsWith(".png")) {
                            compressFormat = CompressFormat.PNG;
                        }
                        // The compressed bytes are only measured, never sent. If the quality-50
                        // output is over 32768 bytes, the field is replaced by the app icon: 40000
                        // bytes triggers the swap, 30000 keeps the original.
                        if (thumbnail != null) {
                            thumbnail.compress(compressFormat, 50, os);
                            if (os.toByteArray().length > 32768) {
                                thumbnail = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon);
                            }
                            msg.setThumbImage(thumbnail);
                        } else {
                            thumbnail = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon);
                            msg.setThumbImage(thumbnail);
                        }
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The current time in milliseconds serves as the transaction id.
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        // WXSceneSession sends to a chat. The moments branch below differs only in
                        // WXSceneTimeline and in compression quality 85.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        wxApi.sendReq(req);
                        // The share is reported as soon as the request is handed to WeChat,
                        // without waiting for any reply from it.
                        broadcastShare();
                    }
                    dismissAfterTask();
                    break;
                case EWechatTimeLine:
                    if (!suppressStats) {
                        StatLoggers.getLoginLogger().log(new StatEvent(242380).put("f", "wechat.moments"));
                    }
                    if (!wxApi.isWXAppInstalled()) {
                        CoreApp.showToast(Localizer.translate("Sorry , you must install WeChat first!"));
                    } else {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = link;
                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = webpage;
                        msg.title = title;
                        msg.description = content;
                        ByteArrayOutputStream os;
                        os = new ByteArrayOutputStream();
                        CompressFormat compressFormat = CompressFormat.JPEG;
                        if (imageUrl != null && imageUrl.toLowerCase().endsWith(".png")) {
                            compressFormat = CompressFormat.PNG;
                        }
                        if (thumbnail != null) {
                            // Quality 85 here versus 50 for the friend branch. The same thumbnail
                            // can stay under 32768 bytes in one branch and fall back to the icon
                            // in the other.
                            thumbnail.compress(compressFormat, 85, os);
                            if (os.toByteArray().length > 32768) {
                                thumbnail = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon);
                            }
                            msg.setThumbImage(thumbnail);
                        } else {
                            thumbnail = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon);
                            msg.setThumbImage(thumbnail);
                        }
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        wxApi.sendReq(req);
                        broadcastShare();
                    }
                    dismissAfterTask();
                    break;
                // Weibo gets shareText as text and, if present, the thumbnail as its image, with
                // no size check. The request goes out only when the com.sina.weibo package is
                // installed, and this path never calls broadcastShare.
                case EWeico:
                    if (!suppressStats) {
                        StatLoggers.getLoginLogger().log(new StatEvent(242380).put("f", "sina.weibo"));
                    }
                    WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                    TextObject textObject = new TextObject();
                    textObject.text = shareText;
                    if (thumbnail != null) {
                        ImageObject imageObject = new ImageObject();
                        imageObject.setImageObject(thumbnail);
                        weiboMessage.imageObject = imageObject;
                    }
                    weiboMessage.textObject = textObject;
                    SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                    request.transaction = String.valueOf(System.currentTimeMillis());
                    request.multiMessage = weiboMessage;
                    if (CommonUtils.isPackageInstalled(activity, "com.sina.weibo")) {
                        weiboApi.sendRequest(activity, request);
                    } else {
                        CoreApp.showToast(Localizer.translate("Sorry, Weibo client is not installed yet"));
                    }
                    dismissAfterTask();
                    break;
                // WhatsApp receives only the link, as plain text in an ACTION_SEND intent limited
                // to the com.whatsapp package. The share is reported once the activity is started.
                case EWhatsapp:
                    if (!suppressStats) {
                        StatLoggers.getLoginLogger().log(new StatEvent(242380).put("f", "whatsapp"));
                    }
                    if (CommonUtils.isPackageInstalled(context, "com.whatsapp")) {
                        Intent whatsappIntent = new Intent();
                        whatsappIntent.setPackage("com.whatsapp");
                        whatsappIntent.setAction(Intent.ACTION_SEND);
                        whatsappIntent.putExtra(Intent.EXTRA_TEXT, link);
                        whatsappIntent.setType("text/plain");
                        activity.startActivity(whatsappIntent);
                        broadcastShare();
                    } else {
                        CoreApp.showToast(Localizer.translate("Sorry, Whatsapp is not installed yet"));
                    }
                    dismissAfterTask();
                    break;
                case EQQ:
                    if (!suppressStats) {
                        StatLoggers.getLoginLogger().log(new StatEvent(242380).put("f", "qq"));
                    }
                    // QQ gets link, title, imageUrl and content under the Tencent SDK's bundle
                    // keys; appName is a fixed prefix followed by the package name. The result
                    // goes to a TencentShareListener holding this dialog, and this branch does not
                    // call broadcastShare itself.
                    final Bundle params = new Bundle();
                    params.putString("targetUrl", link);
                    params.putString("title", title);
                    params.putString("imageUrl", imageUrl);
                    params.putString("summary", content);
                    params.putString("share_qq_ext_str", Localizer.translate("Back"));
                    params.putString("appName", "Rings" + CoreApp.getInstance().getPackageName());

                    tencent = Tencent.createInstance(AppConfig.getQqAppId(), activity);
                    tencent.shareToQQ(activity, params, new TencentShareListener(this));
                    dismissAfterTask();
                    break;
                case EQzone:
                    if (!suppressStats) {
                        StatLoggers.getLoginLogger().log(new StatEvent(242380).put("f", "qzone"));
                    }
                    // Qzone uses req_type 1 and wraps imageUrl in a one-element list; a null
                    // imageUrl is still added as that element.
                    final Bundle bundle = new Bundle();
                    bundle.putInt("req_type", 1);
                    bundle.putString("targetUrl", link);
                    bundle.putString("title", title);
                    final ArrayList<String> imgUrlList = new ArrayList<String>();
                    imgUrlList.add(imageUrl);
                    bundle.putStringArrayList("imageUrl", imgUrlList);
                    bundle.putString("summary", content);

                    tencent = Tencent.createInstance(AppConfig.getQqAppId(), activity);
                    tencent.shareToQzone(activity, bundle, new TencentShareListener(this));
                    dismissAfterTask();
                    break;
                case ESMS:
                    if (!suppressStats) {
                        StatLoggers.getLoginLogger().log(new StatEvent(242380).put("f", "sms"));
                    }
                    // The "smsto:" URI has no recipient, so the messaging app opens with shareText
                    // as the body. The share is reported once the intent is started.
                    final Uri uri = Uri.parse("smsto:");
                    final Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    intent.putExtra("sms_body", this.shareText);
                    activity.startActivity(intent);
                    broadcastShare();
                    dismissAfterTask();
                    break;
                case EInstagram:
                    if (!suppressStats) {
                        StatLoggers.getLoginLogger().log(new StatEvent(242380).put("f", "instagram"));
                    }
                    // If Instagram is installed, shareText is first copied to the clipboard, and
                    // any exception there is swallowed. The thumbnail, or the app icon when it is
                    // null, is then sent through a chooser limited to Instagram. This path never
                    // calls broadcastShare.
                    boolean ifInstallInstagram = isAppInstalled("com.instagram.android");
                    if (!ifInstallInstagram) {
                        CoreApp.showToast(Localizer.translate("Sorry, Instagram is not installed yet"));
                        dismissAfterTask();
                    } else {
                        try {
                            int sdk2 = android.os.Build.VERSION.SDK_INT;
                            // Below Honeycomb the older text ClipboardManager is used; from
                            // Honeycomb on, a plain-text ClipData with a null label is set as the
                            // primary clip.
                            if (sdk2 < android.os.Build.VERSION_CODES.HONEYCOMB) {
                                final ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
                                clipboard.setText(this.shareText);
                            } else {
                                final android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
                                final android.content.ClipData clip = android.content.ClipData.newPlainText(null, this.shareText);
                                clipboard.setPrimaryClip(clip);
                            }
                            CoreApp.showToast(Localizer.translate("Channel URL is copied to clipboard."));
                        } catch (Exception af) {
                        }
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (thumbnail == null) {
                            thumbnail = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon);
                        }
                        // insertImage writes the bitmap to the device's media store and returns a
                        // content URI string, which is parsed into EXTRA_STREAM.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), thumbnail, null, null)));
                        shareIntent.putExtra(Intent.EXTRA_TEXT, this.shareText);
                        shareIntent.putExtra(Intent.EXTRA_TITLE, this.shareText);
                        shareIntent.setPackage("com.instagram.android");
                        activity.startActivity(Intent.createChooser(shareIntent, Localizer.translate("Share to")));
                    }
                    dismissAfterTask();
                    break;
                case ECopyUrl:
                    if (!suppressStats) {
                        StatLoggers.getLoginLogger().log(new StatEvent(242380).put("f", "copy_url"));
                    }
                    // This copies the link, not shareText. Success shows "Copy success" and
                    // reports the share; any exception shows "Copy fail" and reports nothing.
                    try {
                        int sdk2 = android.os.Build.VERSION.SDK_INT;
                        if (sdk2 < android.os.Build.VERSION_CODES.HONEYCOMB) {
                            final ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
                            clipboard.setText(this.link);
                        } else {
                            final android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
                            final android.content.ClipData clip = android.content.ClipData.newPlainText(null, this.link);
                            clipboard.setPrimaryClip(clip);
                        }
                        CoreApp.showToast(Localizer.translate("Copy success"));
                        broadcastShare();
                    } catch (Exception af) {
                        CoreApp.showToast(Localizer.translate("Copy fail"));
                    }
                    dismissAfterTask();
                    break;
                case EFacebook:
                    if (!suppressStats) {
                        StatLoggers.getLoginLogger().log(new StatEvent(242380).put("f", "facebook"));
                    }
                    // If ShareDialog.canShow is false, nothing is shown or reported, but the sheet
                    // still dismisses. The outcome of a shown dialog arrives in the callback
                    // registered in the constructor.
                    if (ShareDialog.canShow(ShareLinkContent.class)) {
                        final ShareLinkContent linkContent = new ShareLinkContent.Builder().setContentTitle(title).setContentDescription(this.content)
                                .setContentUrl(Uri.parse(this.link)).setImageUrl(Uri.parse(this.imageUrl)).build();

                        shareDialog.show(linkContent);
                        broadcastShare();
                    }
                    dismissAfterTask();
                    break;
                case ETwitter:
                    if (!suppressStats) {
                        StatLoggers.getLoginLogger().log(new StatEvent(242380).put("f", "twitter"));
                    }
                    // A malformed link leaves url null, and the builder chain below still receives
                    // it.
                    URL url = null;
                    try {
                        url = new URL(this.link);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    content.replace(this.link, "");
                    // The builder is created with the activity and given title and url. It then
                    // receives imageUri when an image file was written, and its no-argument a() is
                    // called last.
                    com.twitter.sdk.android.a.a_2.a_3 builder = new com.twitter.sdk.android.a.a_2.a_3(activity)
                            .a(this.title).a(url);
                    // The thumbnail is saved as a quality-85 JPEG in the external storage root,
                    // named from a fixed prefix plus the bitmap's hashCode, and passed on as a
                    // file Uri. Any exception while saving skips the image, but the builder still
                    // completes.
                    if (thumbnail != null) {
                        try {
                            final String sdCardRoot = Environment.getExternalStorageDirectory().toString();
                            String imageName = "ringsTv" + thumbnail.hashCode() + ".jpg";
                            File f = new File(sdCardRoot, imageName);
                            OutputStream o = new FileOutputStream(f);
                            thumbnail.compress(Bitmap.CompressFormat.JPEG, 85, o);
                            o.flush();
                            o.close();

                            Uri imageUri = Uri.fromFile(f);
                            builder.a(imageUri);
                        } catch (Exception e1) {
                            e1.toString();
                        }
                    }
                    builder.a();
                    // The share is reported once the builder chain has run.
                    broadcastShare();
                    dismissAfterTask();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * The argument is a package name such as "com.instagram.android". The result is true when
     * PackageManager finds it, and false when NameNotFoundException is thrown.
     */
    private boolean isAppInstalled(String uri) {
        PackageManager pm = activity.getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            installed = false;
        }
        return installed;
    }

    /**
     * Result of a QQ or Qzone share: a toast, and the share is reported when it succeeded.
     */
    static void showShareResult(SocialShareDialog dialog, boolean success) {
        CoreApp.showToast(success ? Localizer.translate("Share success!") : Localizer.translate("Share fail , please try again later!"));
        if (success) {
            dialog.broadcastShare();
        }
    }

    /**
     * Uses the ShareRequest's own contentId, link, title and source, not the dialog's title or
     * link, and reports nothing when show was given null.
     */
    private void broadcastShare() {
        if (pendingShare != null) {
            PublicBroadcastManager.getInstance().shareChannel(pendingShare.contentId, pendingShare.link, pendingShare.title, pendingShare.source);
        }
    }

    /**
     * Created only through builder(). Its package-private fields are read by broadcastShare.
     */
    public final static class ShareRequest {
        int    contentId;
        String title;
        String link;
        PublicBroadcastManager.SHARE_SOURCE source;

        private ShareRequest() {
        }

        public static final Builder builder() {
            return new Builder();
        }

        /**
         * build returns the same instance every time, so a setter called after build still changes
         * the request already handed out.
         */
        public static final class Builder {
            private ShareRequest request = new ShareRequest();

            private Builder() {
            }

            public final Builder setContentId(int id) {
                request.contentId = id;
                return this;
            }

            public final Builder setTitle(String title) {
                request.title = title;
                return this;
            }

            public final Builder setLink(String link) {
                request.link = link;
                return this;
            }

            public final Builder setSource(PublicBroadcastManager.SHARE_SOURCE source) {
                request.source = source;
                return this;
            }

            public final ShareRequest build() {
                return request;
            }
        }
    }

    /**
     * This IWeiboHandler.Response callback takes no action, so Weibo results produce no toast and
     * no report.
     */
    @Override
    public void onResponse(BaseResponse baseResp) {
    }
}
