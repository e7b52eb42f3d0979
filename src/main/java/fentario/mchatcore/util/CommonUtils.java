/*
 * Collects static helpers for an Android chat client: binding event ticket prices and empty-state
 * placeholders to views, fade animations, keyboard and system-screen intents, birth-date
 * arithmetic, byte, number, hex and UTF-8 conversions, MD5 digests, TLV stream reading and
 * writing, gzip inflation and bitmap download. Most helpers are independent. The shared mutable
 * state is lastClickTime for isDoubleClick, lastElapsedValue for elapsedSinceLast, and the single
 * private file that gunzipBytes writes and then reads back. Several pairs are inverses and must
 * change together: intToBytes with bytesToIntBigEndian, longToBytes with bytesToLong, joinIntegers
 * with splitIntegers, and writeTlvList with parseTlvFields. loadBitmapFromUrl first calls
 * getBitmapOptionsFromUrl to learn the image size, then downloads the image again to decode it.
 */
package fentario.mchatcore.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentario.proto.event.EventInfo;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.zip.GZIPInputStream;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.database.WatchingCodeStore;
import fentario.mchatcore.logic.friend.ContactsManager;
import fentario.mchatcore.model.contact.MonetPeer2;
import fentario.mchatcore.ui.activity.ChatPublicBroadcastActivity;
import fentario.mchatcore.ui.activity.WebViewWithNavigatorActivity;
import fentario.mchatcore.util.tlv.ParseException;
import fentario.mchatcore.util.tlv.TlvFieldHandler;
import fentario.mchatcore.util.tlv.TlvInputStream;
import fentario.mchatcore.util.tlv.TlvItem;
import fentario.mchatcore.util.tlv.TlvOutputStream;
import fentario.rings.R;

@SuppressLint("SimpleDateFormat")
public final class CommonUtils {
    static {
        // The bitmap is created at class load but not kept.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    /**
     * Month is a zero-based Calendar constant. February follows the Gregorian leap rule (divisible
     * by 4 but not by 100, or divisible by 400), so 1900 gives 28 and 2000 gives 29. A value
     * outside the twelve constants leaves -1.
     */
    private static int daysInMonth(int year, int month) {
        int days = -1;
        switch (month) {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                days = 31;
                break;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                days = 30;
                break;
            case Calendar.FEBRUARY:
                days = ((year % 4 == 0) && !(year % 100 == 0) || (year % 400 == 0)) ? 29 : 28;
        }
        return days;
    }


    /**
     * Looks up the platform's internal status_bar_height dimension id by reflection and resolves
     * it to pixels. Any failure along the way, such as a missing class, field or resource, is
     * printed and 0 is returned.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Multiplies by the display density and truncates toward zero, so 10 dp at density 2.75 gives
     * 27.5 and returns 27.
     */
    public static int dpToPx(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

    /**
     * Looks for a six-character hex color right after the first "$", which must not be the first
     * character. For "Ann$ff0000", pos1 is 3, the substring from 4 to 10 is "ff0000", and
     * Color.parseColor("#ff0000") is returned. Fewer than six characters after "$" makes substring
     * throw, and non-hex text makes parseColor throw; both keep 0xBCBCBC.
     */
    public static int parseEmbeddedColor(String nickName, int defaultColor) {

        int result = 0xBCBCBC;
        if (nickName != null) {
            int pos1 = nickName.indexOf("$");
            if (pos1 > 0) {
                try {
                    String colorStr = nickName.substring(pos1 + 1, pos1 + 7).trim();
                    if (!TextUtils.isEmpty(colorStr) && colorStr.length() == 6) {
                        result = Color.parseColor("#" + colorStr);
                    }
                } catch (Exception ex) {
                    // malformed color text keeps the fallback color
                }
            }
        }
        return result;
    }

    /**
     * Shifts the birthday forward by the year difference, then compares it with today. Born in
     * June of year Y with today in March of Y+24, the difference is 24; the shifted birthday in
     * June Y+24 is still after today, so 23 is returned. A birthday that falls earlier in the
     * year, or on today, keeps the full difference.
     */
    public static int getAgeInYears(Date birthDate) {
        Calendar today = new GregorianCalendar();
        Calendar birthday = new GregorianCalendar();
        birthday.setTime(birthDate);
        int yearsInBetween = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
        birthday.add(Calendar.YEAR, yearsInBetween);
        return today.before(birthday) ? yearsInBetween - 1 : yearsInBetween;
    }
    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Returns "" when the context or uri is null. Otherwise it reads the MediaStore DATA column
     * from the first row, and falls back to the uri's own path when the provider returns no
     * cursor, no row, no such column, or an empty value.
     */
    public static String getFilePathFromUri(Context context, Uri imageUri) {
        String filePath = "";
        if (context != null) {
            if (imageUri != null) {
                Cursor cursor = context.getContentResolver().query(imageUri, null, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (columnIndex >= 0) {
                            filePath = cursor.getString(columnIndex);
                        }
                    }
                    cursor.close();
                }
                if (isNullOrEmpty(filePath))
                    filePath = imageUri.getPath();
            }
        }
        return filePath;
    }

    /**
     * Decodes as UTF-8 and removes every carriage return, so "a\r\nb" becomes "a\nb".
     */
    public static String bytesToUtf8Text(byte[] bytes) {
        String msg = null;
        try {
            msg = new String(bytes, "UTF-8").replace("\r", "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * Null or empty text gives an empty array, never null.
     */
    public static byte[] stringToUtf8Bytes(String msg) {
        return encodeStringToBytes(msg, "UTF-8");
    }

    /**
     * Does nothing for a null view. Alpha is reset to fully visible first, so the fade starts from
     * opaque even if an earlier fade left the view transparent. The fade runs for 500 ms after a
     * 2000 ms delay.
     */
    public static void fadeOutViewAfterDelay(int duration, final View view, int delayTime, Animator.AnimatorListener listener) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(1);

            ObjectAnimator animation = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
            animation.setDuration(500);
            animation.setStartDelay(2000);
            animation.addListener(listener);
            animation.start();
        }
    }

    /**
     * Alpha is set to 0 before the view is made visible, so it does not flash at full opacity
     * before the animation starts. The fade runs for 500 ms with no delay, and the listener is
     * optional.
     */
    public static void fadeInView(int duration, final View view, Animator.AnimatorListener listener) {
        view.setAlpha(0);
        view.setVisibility(View.VISIBLE);

        ObjectAnimator animation = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animation.setDuration(500);
        animation.setStartDelay(0);
        if (listener != null) {
            animation.addListener(listener);
        }

        animation.start();
    }

    /**
     * The keyboard is hidden through the focused view's window token only when something has
     * focus. The window's soft-input mode is still set to always-hidden, so the keyboard stays
     * hidden when the window next receives focus.
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * Treats an event as paid only when the price is non-null and above zero and both the event id
     * and the payment URL are non-empty; otherwise the whole container is GONE. If
     * WatchingCodeStore holds a code for the event, the view shows "Paid" and the click listener
     * is cleared, so a reused TextView does not keep a listener from an earlier bind. Otherwise
     * the price shows and a click opens the payment URL.
     */
    public static void bindTicketPriceWithContainer(final Context context, final EventInfo event, View price_containers, TextView price) {
        if (event.payment_info != null && event.payment_info.ticket_price != null &&
                event.payment_info.ticket_price > 0.0f && !CommonUtils.isNullOrEmpty(event.event_id)
                && !CommonUtils.isNullOrEmpty(event.payment_info.ticket_payment_url)) {
            if (WatchingCodeStore.getInstance().hasWatchingCode(event.event_id)) {
                price.setText(Localizer.translate("Paid"));
                price.setOnClickListener(null);
            } else {
                // %s prints the Float's toString, so a price of 9.5 shows as "$ 9.5" before
                // localization of the pattern.
                price.setText(String.format(Localizer.translate("$ %s"), event.payment_info.ticket_price));
                price.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebViewWithNavigatorActivity.openUrl(context, event.payment_info.ticket_payment_url);
                    }
                });
            }
            price_containers.setVisibility(View.VISIBLE);
        } else {
            price_containers.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the same rules as bindTicketPriceWithContainer, but toggles visibility on the price
     * text itself.
     */
    public static void bindTicketPrice(final Context context, final EventInfo event, TextView price) {
        if (event.payment_info != null && event.payment_info.ticket_price != null &&
                event.payment_info.ticket_price > 0.0f && !CommonUtils.isNullOrEmpty(event.event_id)
                && !CommonUtils.isNullOrEmpty(event.payment_info.ticket_payment_url)) {
            if (WatchingCodeStore.getInstance().hasWatchingCode(event.event_id)) {
                price.setText(Localizer.translate("Paid"));
                price.setOnClickListener(null);
            } else {
                price.setText(String.format(Localizer.translate("$ %s"), event.payment_info.ticket_price));
                price.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebViewWithNavigatorActivity.openUrl(context, event.payment_info.ticket_payment_url);
                    }
                });
            }
            price.setVisibility(View.VISIBLE);
        } else {
            price.setVisibility(View.GONE);
        }
    }

    /**
     * needCheckEntranceCode chooses openEventWithAccess over openEvent. Both receive the same
     * event and jumpFrom.
     */
    public static void openEventPage(Context context, EventInfo event, String jumpFrom, boolean needCheckEntranceCode) {
        if (needCheckEntranceCode)
            ChatPublicBroadcastActivity.openEventWithAccess(context, event, jumpFrom);
        else
            ChatPublicBroadcastActivity.openEvent(context, event, jumpFrom);
    }


    /**
     * Drawable id 0 hides the placeholder image and any other id shows it. A null view is ignored.
     */
    public static void setBlankViewImage(View view, int drawableID) {
        if (view != null) {
            if (drawableID == 0) {
                view.findViewById(R.id.blank_view_image)
                        .setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.blank_view_image)
                        .setVisibility(View.VISIBLE);
                ((ImageView) view.findViewById(R.id.blank_view_image))
                        .setImageResource(drawableID);
            }
        }
    }

    /**
     * Window in milliseconds within which a second call counts as a double click.
     */
    private static final long MIN_CLICK_DELAY_TIME = 800;
    /**
     * Time of the previous call, shared by every caller in the process. It starts at 0, so the
     * first call sees a huge elapsed time and returns false.
     */
    private static long lastClickTime;

    /**
     * Returns true when the time since the previous call is above 0 and below 800 ms, and records
     * the current time in both branches. Calls at 1000, 1500 and 2500 ms return false, true and
     * false. Elapsed 0 (the same millisecond) or a negative value (clock set back) returns false.
     */
    public static boolean isDoubleClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        long elapsed = curClickTime - lastClickTime;
        if (0 < elapsed && elapsed < MIN_CLICK_DELAY_TIME) {
            flag = true;
            lastClickTime = curClickTime;
        } else {
            lastClickTime = curClickTime;
        }
        return flag;
    }

    /**
     * Shows the image with the fixed ic_no_profile_pictures drawable, sets the main text and
     * blanks the sub-text. The view must contain all three blank_view ids, or a findViewById
     * result is null and the call throws.
     */
    public static void showBlankPlaceholder(View view, int drawableID, String text) {
        view.findViewById(R.id.blank_view_image)
                .setVisibility(View.VISIBLE);
        ((ImageView) view.findViewById(R.id.blank_view_image)).setImageResource(R.drawable.ic_no_profile_pictures);
        ((TextView) view.findViewById(R.id.blank_view_text)).setText(text);
        ((TextView) view.findViewById(R.id.blank_view_sub_text)).setText("");
    }


    /**
     * Drawable 0 hides the image and other ids show it. Both text views are always set, so passing
     * "" clears them.
     */
    public static void setBlankView(View view, int drawableID, String text, String subText) {
        if (drawableID == 0) {
            view.findViewById(R.id.blank_view_image)
                    .setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.blank_view_image)
                    .setVisibility(View.VISIBLE);
            ((ImageView) view.findViewById(R.id.blank_view_image)).setImageResource(drawableID);
        }
        ((TextView) view.findViewById(R.id.blank_view_text)).setText(text);
        ((TextView) view.findViewById(R.id.blank_view_sub_text)).setText(subText);
    }

    /**
     * Changes only the main text; the image and sub-text are left as they were.
     */
    public static void setBlankViewText(View view, String text) {
        ((TextView) view.findViewById(R.id.blank_view_text)).setText(text);
    }


    /**
     * Highlights the keyword inside the text.
     */
    public static void highlightKeyword(TextView textView, String originText, String keyword) {
        SpannableString spannableString = new SpannableString(originText);
        // The match ignores case and only the first occurrence is colored. For "Hello World" and
        // "world", index is 6 and end is 11, so the span covers "World".
        int index = originText.toLowerCase().indexOf(keyword.toLowerCase());
        int startPosition = index;
        int endPosition = index + keyword.length();
        // A missing keyword gives -1 and plain text. The end check keeps the span inside the
        // original text, because the index is measured on lowercased copies whose length can
        // differ from the original.
        if (startPosition < 0 || endPosition > originText.length()) {
            textView.setText(originText);
            return;
        }
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0db8f6"));
        spannableString.setSpan(foregroundColorSpan, startPosition, endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Null input or a null handler reads nothing. Reads a field count, then for each field a tag,
     * a length and that many bytes, and passes each non-null value to the handler with the tag
     * narrowed to a byte. The order mirrors writeTlvList, so the two must change together.
     */
    public static void parseTlvFields(TlvInputStream input, TlvFieldHandler fieldHandler) throws ParseException {
        if (input == null || fieldHandler == null)
            return;
        int numFields = input.read();
        for (int i = 0; i < numFields; i++) {
            int tag = input.readByte();
            int length = input.readShort();
            byte[] value = input.readBytes(length);
            if (value != null) {
                fieldHandler.parseTLVField((byte) tag, value);
            }
        }
    }

    /**
     * Writes the item count, then each item's tag, a short length and the value bytes. One item
     * with tag 5 and value {1, 2} produces count 1, tag 5, length 2, then bytes 1 and 2. Every
     * item needs a non-null value.
     */
    public static void writeTlvList(TlvOutputStream output, ArrayList<TlvItem> tlvList) throws IOException {
        output.write(tlvList.size());
        for (TlvItem tlvItem : tlvList) {
            byte[] value = tlvItem.getValue();
            output.write(tlvItem.getTag());
            output.writeShort(value.length);
            output.write(value);
        }
    }

    /**
     * Does nothing when output is null. The array must hold at least 15 entries, each non-null
     * with a non-null value; a shorter array throws ArrayIndexOutOfBoundsException after the count
     * has already been written.
     */
    public static void writeTlvArray(TlvOutputStream output, TlvItem[] tlvList) throws IOException {
        if (output != null) {
            // always writes exactly 15 items
            int len = 15;
            output.write(len);
            for (int i = 0; i < len; i++) {
                TlvItem tlvItem = tlvList[i];
                byte[] value = tlvItem.getValue();
                output.write(tlvItem.getTag());
                output.writeShort(value.length);
                output.write(value);
            }

        }
    }

    /**
     * 检查是否已安装某个包。
     */
    public static boolean isPackageInstalled(Context context, String pkgname) {
        // getPackageInfo throws NameNotFoundException for an absent package, which is caught, so
        // the result stays false.
        boolean isInstalled = false;
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            try {
                packageManager.getPackageInfo(pkgname, PackageManager.GET_ACTIVITIES);
                isInstalled = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return isInstalled;
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static <E> boolean isListEmpty(List<E> list) {
        return list == null || list.size() == 0;
    }

    public static String getAppLogoUrl() {
        return "http://app-host.example/img/logo/icon.png";
    }

    /**
     * True when a file named dbname exists in the app's database directory; the database is not
     * opened.
     */
    public static boolean isDatabaseExists(String dbname) {
        return CoreApp.getInstance().getDatabasePath(dbname).exists();
    }

    /**
     * Lowercase digits, so byteArrayToHex produces lowercase hex.
     */
    private static final char[] hexChars = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Big-endian, most significant byte first: 0x01020304 gives {1, 2, 3, 4}. bytesToIntBigEndian
     * reverses it.
     */
    public static byte[] intToBytes(int v) {
        byte[] b = new byte[4];
        b[0] = (byte) ((v >> 24) & 0XFF);
        b[1] = (byte) ((v >> 16) & 0XFF);
        b[2] = (byte) ((v >> 8) & 0XFF);
        b[3] = (byte) (v & 0XFF);
        return b;
    }

    /**
     * Byte ix takes the bits at offset 56 - 8*ix, so the first byte holds the top 8 bits and 1L
     * gives seven zero bytes followed by 1. bytesToLong reverses it.
     */
    public static byte[] longToBytes(long num) {
        byte[] byteNum = new byte[8];
        for (int ix = 0; ix < 8; ++ix) {
            int offset = 64 - (ix + 1) * 8;
            byteNum[ix] = (byte) ((num >> offset) & 0xff);
        }
        return byteNum;
    }

    /**
     * Returns null only when no MD5 provider is available.
     */
    public static byte[] md5(byte[] data) {
        byte[] result = null;
        try {
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            result = mdInst.digest(data);
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Null or empty text returns "" without hashing. Otherwise the UTF-8 bytes are digested, and
     * the 16-byte result becomes 32 lowercase hex characters.
     */
    public static String md5Hex(String msg) {
        if (isNullOrEmpty(msg))
            return "";

        String result = null;
        try {
            byte[] md5 = md5(msg.getBytes("UTF-8"));
            if (md5 != null)
                result = byteArrayToHex(md5);
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * Null or empty text, or an unknown charset name, yields an empty array, so callers never
     * receive null.
     */
    private static byte[] encodeStringToBytes(String text, String encode) {
        byte[] result;
        if (text == null || text.length() == 0) {
            result = new byte[0];
        } else {
            try {
                result = text.getBytes(encode);
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
                result = new byte[0];
            }
        }
        return result;
    }

    /**
     * Returns "" for null. Each byte becomes two characters, high nibble first. Masking before the
     * shift keeps the index within 0 to 15 for negative bytes: 0xAB is -85 as a byte, & 0xF0 gives
     * 0xA0, the shift gives 10 ('a'), and the low nibble 11 gives 'b', so the result is "ab".
     */
    public static String byteArrayToHex(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder("");
        for (byte aData : data) {
            sb.append(hexChars[(aData & 0XF0) >> 4]);
            sb.append(hexChars[aData & 0X0F]);
        }
        return sb.toString();
    }

    /**
     * Inflates the slice from offset for length bytes through the private file mchat.gzip.
     * Decompressed bytes are written there while being counted, then read back into an array of
     * exactly that size. It is synchronized because every call shares that one file name. Returns
     * null on any IOException, including malformed gzip data, and when nothing was decompressed.
     */
    public static synchronized byte[] gunzipBytes(byte[] zipData, final int offset, final int length) {

        try {
            GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(zipData, offset, length));
            FileOutputStream fo = CoreApp.getInstance().openFileOutput("mchat.gzip", Context.MODE_PRIVATE);
            byte[] buffer = new byte[10240];
            int totalLength = 0;
            // GZIPInputStream.available returns 0 once the end of the compressed data is reached,
            // which ends the loop; the -1 check covers a read that reaches the end first.
            while (gis.available() > 0) {
                int bytesToRead = 10240;
                int n = gis.read(buffer, 0, bytesToRead);
                if (n == -1) {
                    break;
                } else {
                    fo.write(buffer, 0, n);
                    totalLength += n;
                }
            }

            gis.close();
            fo.flush();
            fo.close();

            if (totalLength > 0) {
                try {
                    FileInputStream fi = CoreApp.getInstance()
                            .openFileInput("mchat.gzip");

                    byte[] decodedData = new byte[totalLength];
                    fi.read(decodedData, 0, totalLength);

                    fi.close();
                    return decodedData;
                } catch (IOException e) {
                    return null;
                }
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    public static String[] buildReplayUrls(EventInfo eventInfo) {
        if (eventInfo.event_status.intValue() != 3) {
            return null;
        }
        String[] checkingUrls = new String[1];
        String replayUrl;
        replayUrl = String.format("http://%s:%d/%s%smp4:%s/playlist.m3u8", eventInfo.replay_stream_info.host,
                eventInfo.replay_stream_info.port, eventInfo.replay_stream_info.application, eventInfo.replay_stream_info.dir,
                eventInfo.replay_stream_info.media_file);
        checkingUrls[0] = replayUrl;
        return checkingUrls;
    }

    /**
     * Previous value passed to elapsedSinceLast, shared by all callers. It starts at 0.
     */
    private static long lastElapsedValue = 0L;

    /**
     * Returns the difference from the stored value, then stores now. Calls with 5000 then 5300
     * return 5000 then 300, because the first difference is taken from 0.
     */
    public static long elapsedSinceLast(long now) {
        long timeDiff = now - lastElapsedValue;
        lastElapsedValue = now;
        return timeDiff;
    }

    /**
     * Reads the first 8 bytes big-endian. Each byte is masked to 0 to 255 so negative bytes do not
     * sign-extend over higher bits. It reverses longToBytes and needs at least 8 bytes. Assigning
     * byte 0 instead of ORing it gives the same result, because value starts at 0.
     */
    public static long bytesToLong(byte[] data) {

        long value = 0;
        for (int ix = 0; ix < 8; ++ix) {
            if (ix == 0) {
                int offset = 64 - (ix + 1) * 8;
                value = ((long) data[ix] & 0xff) << offset;
            } else {
                int offset = 64 - (ix + 1) * 8;
                value |= ((long) data[ix] & 0xff) << offset;
            }
        }
        return value;
    }

    public static boolean isDeviceLocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km.inKeyguardRestrictedInputMode(); // true表示屏幕锁定(黑屏)或者进入解锁屏幕(暗屏)
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the home intent start from a non-activity context such as the
     * application. Any failure is printed and swallowed.
     */
    public static void goToHomeScreen(Context context) {
        try {
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            context.startActivity(homeIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any failure to start the wireless settings screen, such as no activity handling the action,
     * is printed and swallowed.
     */
    public static void openWirelessSettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the same calendar day 17 years back, keeping the current time of day. The day is
     * clamped to the target month's length through daysInMonth, so the 29th of February becomes
     * the 28th when the target year is not a leap year.
     */
    public static Date getDateSeventeenYearsAgo(int days) {
        Calendar nowCalendar = new GregorianCalendar();
        int nowYear = nowCalendar.get(Calendar.YEAR);
        int nowMonth = nowCalendar.get(Calendar.MONTH);
        int nowDay = nowCalendar.get(Calendar.DATE);

        int year = nowYear - 17;
        int month = nowMonth;
        int day = nowDay > daysInMonth(year, month) ? daysInMonth(year, month) : nowDay;
        nowCalendar.set(year, month, day);
        return nowCalendar.getTime();
    }

    /**
     * Uses the same clamping as getDateSeventeenYearsAgo, but goes 80 years back.
     */
    public static Date getDateEightyYearsAgo(int days) {
        Calendar nowCalendar = new GregorianCalendar();
        int nowYear = nowCalendar.get(Calendar.YEAR);
        int nowMonth = nowCalendar.get(Calendar.MONTH);
        int nowDay = nowCalendar.get(Calendar.DATE);
        int year = nowYear - 80;
        int month = nowMonth;
        int day = nowDay > daysInMonth(year, month) ? daysInMonth(year, month) : nowDay;
        nowCalendar.set(year, month, day);
        return nowCalendar.getTime();
    }

    private static ChatPublicBroadcastActivity.TEventModel eventModel = ChatPublicBroadcastActivity.TEventModel.EYYShow;

    /**
     * The display model of the event. The model derived from the event is not used;
     * the fixed class-wide model is returned.
     */
    public static ChatPublicBroadcastActivity.TEventModel getEventModel(EventInfo event) {
        // This local shadows the class field, so the result depends only on display_mode: 0 gives
        // EYYShow, 1 gives EEvent, 2 gives EPureVideo, and a null event, a null mode or any other
        // value gives EUnKnow.
        ChatPublicBroadcastActivity.TEventModel eventModel = ChatPublicBroadcastActivity.TEventModel.EUnKnow;
        if (event != null && event.display_mode != null) {
            if (event.display_mode.intValue() == 0) {
                eventModel = ChatPublicBroadcastActivity.TEventModel.EYYShow;
            } else if (event.display_mode.intValue() == 1) {
                eventModel = ChatPublicBroadcastActivity.TEventModel.EEvent;
            } else if (event.display_mode.intValue() == 2) {
                eventModel = ChatPublicBroadcastActivity.TEventModel.EPureVideo;
            }
        }

        return eventModel;
    }

    /**
     * Uses the same paid-event check as the ticket binders. When it passes, the text shows "Remind
     * me | $ " with the price and a click opens the payment URL; otherwise the text is just
     * "Remind me". No watching-code lookup is done here.
     */
    public static void bindRemindTicketShortText(final Context context, final EventInfo event, TextView textView) {
        if (event.payment_info != null && event.payment_info.ticket_price != null &&
                event.payment_info.ticket_price > 0.0f && !CommonUtils.isNullOrEmpty(event.event_id)
                && !CommonUtils.isNullOrEmpty(event.payment_info.ticket_payment_url)) {
            textView.setText(String.format(Localizer.translate("Remind me | $ %s"), event.payment_info.ticket_price));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewWithNavigatorActivity.openUrl(context, event.payment_info.ticket_payment_url);
                }
            });
        } else {
            textView.setText(Localizer.translate("Remind me"));
        }
    }

    /**
     * Works like bindRemindTicketShortText, but with the "Remind me ?" patterns.
     */
    public static void bindRemindTicketText(final Context context, final EventInfo event, TextView textView) {
        if (event.payment_info != null && event.payment_info.ticket_price != null &&
                event.payment_info.ticket_price > 0.0f && !CommonUtils.isNullOrEmpty(event.event_id)
                && !CommonUtils.isNullOrEmpty(event.payment_info.ticket_payment_url)) {
            textView.setText(String.format(Localizer.translate("Remind me ? | $ %s"), event.payment_info.ticket_price));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewWithNavigatorActivity.openUrl(context, event.payment_info.ticket_payment_url);
                }
            });
        } else {
            textView.setText(Localizer.translate("Remind me ?"));
        }
    }


    /**
     * Returns DeviceInfo's network MCC, falling back to the SIM MCC when that is null or empty.
     * The result can still be null or empty.
     */
    public static String getDisplayName() {
        String nickName = DeviceInfo.getInstance().getNetworkMcc();
        if (nickName == null || nickName.length() == 0) {
            nickName = DeviceInfo.getInstance().getSimMcc();
        }
        return nickName;
    }

    /**
     * Returns DeviceInfo's network MNC, falling back to the SIM MNC when that is null or empty.
     */
    public static String getAccountName() {
        String accountName = DeviceInfo.getInstance().getNetworkMnc();
        if (accountName == null || accountName.length() == 0) {
            accountName = DeviceInfo.getInstance().getSimMnc();
        }
        return accountName;
    }

    /**
     * Returns "" for null. Joins with "_" and no trailing separator: [1, 22, 3] gives "1_22_3",
     * and an empty list gives "".
     */
    public static String joinIntegers(List<Integer> ids) {
        String result = "";
        if (ids == null)
            return result;

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < ids.size(); ++i) {
            builder.append(ids.get(i));
            if (i < ids.size() - 1)
                builder.append('_');
        }
        return builder.toString();
    }

    /**
     * Reverses joinIntegers: "1_22_3" gives [1, 22, 3]. Null or empty text returns null rather
     * than an empty list, so a joined empty list comes back as null. A text such as "1__2" splits
     * into an empty part, and parseInt throws NumberFormatException.
     */
    public static List<Integer> splitIntegers(String text) {
        if (isNullOrEmpty(text))
            return null;

        String[] parts = text.split("_");
        List<Integer> ids = new ArrayList<>();
        for (String part : parts)
            ids.add(Integer.parseInt(part));
        return ids;
    }

    /**
     * Unboxes each element, so a null element throws NullPointerException.
     */
    public static int[] toIntArray(List<Integer> list) {
        int[] array = new int[list.size()];
        for (int i = 0; i < list.size(); ++i)
            array[i] = list.get(i);
        return array;
    }

    /**
     * The array is presized to the list's length, so toArray fills it in place.
     */
    public static String[] listToStringArray(List<String> list) {
        String[] array = new String[list.size()];
        list.toArray(array);
        return array;
    }

    /**
     * The top byte is forced to 0xFF whatever data[0] holds, which makes an opaque ARGB color from
     * the last three bytes: {0x12, 0x34, 0x56, 0x78} gives 0xFF345678. Null or fewer than 4 bytes
     * returns 0.
     */
    public static int bytesToIntWithAlpha(byte[] data) {
        if (data == null || data.length < 4)
            return 0;
        return (data[0] & 0xff) << 24 | 0xff000000 | (data[1] & 0xff) << 16
                | (data[2] & 0xff) << 8 | (data[3] & 0xff);
    }

    /**
     * {0x12, 0x34, 0x56, 0x78} gives 0x12345678. Each byte is masked so negatives do not
     * sign-extend, and bytes after the fourth are ignored. It reverses intToBytes.
     */
    public static int bytesToIntBigEndian(byte[] data) {
        if (data == null || data.length < 4)
            return 0;
        return (data[0] & 0xff) << 24 | (data[1] & 0xff) << 16
                | (data[2] & 0xff) << 8 | (data[3] & 0xff);
    }

    /**
     * Decodes the first len bytes from the start of the array as UTF-8 and turns each CRLF into
     * LF. Any exception is printed and "" is returned.
     */
    private static String decodeUtf8Prefix(byte[] data, int currIndex, int len) {
        String result = "";
        try {
            if (data == null) {
                result = "";
            } else {
                result = new String(data, 0, len, "UTF-8").replace("\r\n", "\n");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Returns "" for null; otherwise decodes the whole array.
     */
    public static String decodeUtf8(byte[] data) {
        if (data == null)
            return "";
        else
            return decodeUtf8Prefix(data, 0, data.length);
    }

    /**
     * When there is no peer record for the current user id, the user is treated as a guest join.
     */
    public static boolean isCurrentPeerGuestJoin() {
        MonetPeer2 peer = ContactsManager.getInstance().getPeer(AppConfig.getUserId());
        if (peer == null) {
            return true;
        }
        return peer.getIsGuestJoin();
    }

    /**
     * Downloads the image twice: getBitmapOptionsFromUrl fetches it to read the dimensions, then a
     * second connection streams the pixels. It does blocking network I/O, and on the main thread
     * Android throws NetworkOnMainThreadException, which the generic catch turns into a null
     * result. Any failure, including a null options result from the first fetch, also ends in
     * null.
     */
    public static Bitmap loadBitmapFromUrl(String avatarUrl) {
        if (!CommonUtils.isNullOrEmpty(avatarUrl)) {
            InputStream in = null;
            Bitmap bitmap = null;
            try {
                URL url = new URL(avatarUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.connect();

                in = conn.getInputStream();
                BitmapFactory.Options opt = getBitmapOptionsFromUrl(avatarUrl);
                opt.inJustDecodeBounds = false;

                // Subsampling applies only above 240,000 pixels. The sample starts at 2 and
                // doubles while the pixel count exceeds 240,000 times the sample. For 2000×1500 =
                // 3,000,000, the bounds 480,000, 960,000 and 1,920,000 are passed, 3,840,000 is
                // not, so the sample is 16 and the decoder keeps one pixel in 16 along each
                // dimension.
                if (opt.outWidth * opt.outHeight > 400 * 600) {
                    opt.inSampleSize = 2;
                    while (opt.outWidth * opt.outHeight > 400 * 600 * opt.inSampleSize) {
                        opt.inSampleSize <<= 1;
                    }
                    bitmap = BitmapFactory.decodeStream(in, null, opt);
                } else {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {

            } finally {
                if (in != null) {

                    try {
                        in.close();
                    } catch (IOException e) {

                        e.printStackTrace();
                    }
                }
            }
            return bitmap;

        }
        return null;
    }

    /**
     * inJustDecodeBounds makes decodeStream fill outWidth and outHeight without allocating pixels.
     * Returns null on a malformed URL or an I/O error; the stream is closed either way, and other
     * exceptions propagate to the caller.
     */
    private static BitmapFactory.Options getBitmapOptionsFromUrl(String avatarUrl) {
        InputStream in = null;
        BitmapFactory.Options opt = null;
        try {
            URL url = new URL(avatarUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            in = conn.getInputStream();
            opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(in, null, opt);

        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return opt;
    }

}
