/*
 * Holds the app-wide configuration in one shared instance reached through static getters: service
 * ids and keys read from resources, the chosen locale and its RTL flag, screen metrics, and the
 * account state. The constructor applies defaults, then resource values, then the values saved in
 * configs.bin, so saved fields win over resources. Each account setter writes the whole state back
 * through saveConfig. refreshLocale picks the locale again from resources and rebuilds the device
 * info string when it changes. Instance getters dereference instance, so ensureInstance must have
 * run before any of them.
 */
package fentario.mchatcore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.support.app.core.prefs.UserPreferences;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Random;

import fentario.mchatcore.net.monet.MonetService;
import fentario.mchatcore.cache2.MessageDao;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.FileUtil;
import fentario.mchatcore.util.Localizer;
import fentario.mchatcore.util.SmileyHelper;
import fentario.mchatcore.util.tlv.BooleanTlvItem;
import fentario.mchatcore.util.tlv.IntTlvItem;
import fentario.mchatcore.util.tlv.ParseException;
import fentario.mchatcore.util.tlv.StringTlvItem;
import fentario.mchatcore.util.tlv.TlvFieldHandler;
import fentario.mchatcore.util.tlv.TlvInputStream;
import fentario.mchatcore.util.tlv.TlvItem;
import fentario.mchatcore.util.tlv.TlvOutputStream;
import fentario.rings.R;

public final class AppConfig implements fentario.mchatcore.INeedMyConstructors {
	/**
	 * Language codes compared with Locale.getLanguage() in isRtlLocale; a locale whose language is
	 * one of these is laid out right to left.
	 */
	private static final String[] supportedRtlLanguages;
	static {
		supportedRtlLanguages = new String[]{"ar", "fa"};
	}
	/**
	 * Shared configuration; null until ensureInstance or the constructor runs, and every getter
	 * that reads an instance field throws NullPointerException before then.
	 */
	private static AppConfig instance = null;
	/**
	 * Read only by logd in this class; when false, debug messages are dropped.
	 */
	public static boolean loggingEnabled;
	public static boolean notifyFlag = true;
	/**
	 * Last local message id handed out; seeded by loadCurrentMsgId and advanced by nextMsgId.
	 */
	private static int currentMsgId = 0;

	private static String appPublicKey = "";
	private static String hockeyAppKey = "";

	private static String facebookAppId = "";
	private static String qqAppId = "";
	private static String weiboAppId = "";
	private static String javascriptScheme = "";
	/**
	 * Replaced by the webview_config_url resource when the constructor runs, so this initial value
	 * only matters before that.
	 */
	private static String webviewConfigUrl = "http://dev.vendor.example/client-home/upgrade";
	private static String voteHost = "";

	private Random random;
	private Locale locale;
	/**
	 * Fallback for the saved language entry (tag 1), used instead of the device-derived default,
	 * so an empty saved language gives English.
	 */
	private final Locale fallbackLocale;
	/**
	 * Kept in step with locale through isRtlLocale wherever locale is assigned.
	 */
	private boolean rtlLayout;
	private boolean loggedIn;
	private int userSubId;
	private int lastServerId;
	private int userId;
	private String accountToken;
	private String deviceInfo;
	private DisplayMetrics displayMetrics;
	private String appName;
	/**
	 * Starts at 65 and changes only when configs.bin holds tag 10; no resource sets it.
	 */
	private int port;
	private String productName;
	private boolean vibrateEnabled;
	private String deviceTagExtra;
	private String deviceTag;
	private String extraField;
	private String region;
	private String channel;
	private String domain;
	private boolean verboseLogging;
	/**
	 * Resolved once, at the end of the constructor, from the text_normal color resource.
	 */
	private final int textNormalColor;

	/**
	 * Protocol service ids; each initial value set in the constructor is then overwritten by an
	 * integer resource.
	 */
	private int systemServiceId;
	private int sysInfoServiceId;
	private int mochatServiceId;
	private int randomChatServiceId;
	private int browserServiceId;
	private int groupChatServiceId;
	private int friendAirdropServiceId;
	private int chatRoomServiceId;
	private int v2ServiceId;

	/**
	 * Returns the same field as getProtoServiceId.
	 */
	public static int getV2ServiceId() {
		return instance.v2ServiceId;
	}

	/**
	 * Screen values come from the default display, captured once in the constructor and not
	 * refreshed by this class afterwards.
	 */
	public static int getScreenHeight() {
		return instance.displayMetrics.heightPixels;
	}

	public static int getScreenWidth() {
		return instance.displayMetrics.widthPixels;
	}

	public static float getScaledDensity() {
		return instance.displayMetrics.scaledDensity;
	}

	public static float getDensity() {
		return instance.displayMetrics.density;
	}

	/**
	 * Debug log, written only while logging is enabled.
	 */
	public static void logd(String tag, String msg) {
		if (loggingEnabled) {
			Log.d(tag, msg);
		}
	}

	public static void reportUnexpected() {
		logd("AppConfig", "unexpected response");
	}

	/**
	 * Packets of the V2 service carry protobuf requests and replies.
	 */
	public static int getProtoServiceId() {
		return instance.v2ServiceId;
	}

	public static int getControlServiceId() {
		return instance.systemServiceId;
	}

	/**
	 * Group chat packets reach the packet handler with the same chat header as mochat ones.
	 */
	public static int getMochatSecondaryServiceId() {
		return instance.groupChatServiceId;
	}

	public static int getTextNormalColor() {
		return instance.textNormalColor;
	}

	/**
	 * Location passes false as the second argument to UserPreferences, where the other permission
	 * checks pass true.
	 */
	public static boolean canUseCamera() {
		return UserPreferences.isCameraAllowed(CoreApp.getInstance(), true);
	}

	public static boolean canUseMicrophone() {
		return UserPreferences.isMicrophoneAllowed(CoreApp.getInstance(), true);
	}

	public static boolean canUseLocation() {
		return UserPreferences.isLocationAllowed(CoreApp.getInstance(), false);
	}

	public static boolean canUseStorage() {
		return UserPreferences.isStorageAllowed(CoreApp.getInstance(), true);
	}

	public static boolean canUseContacts() {
		return UserPreferences.isContactsAllowed(CoreApp.getInstance(), true);
	}

	public static boolean isLoggedIn() {
		return instance.loggedIn;
	}

	public static int getUserId() {
		return instance.userId;
	}

	/**
	 * One database file per account: userId 1234 gives "1234.db", and a logged-out userId of 0
	 * gives "0.db".
	 */
	public static String getDatabaseName() {
		return new StringBuilder().append(instance.userId).append(".db").toString();
	}

	public static String getAccountToken() {
		return instance.accountToken;
	}

	public static String getHockeyAppKey() {
		return hockeyAppKey;
	}

	public static String getAppPublicKey() {
		return appPublicKey;
	}

	public static String getJavascriptScheme() {
		return javascriptScheme;
	}

	public static String getFacebookAppId() {
		return facebookAppId;
	}

	public static String getQqAppId() {
		return qqAppId;
	}

	public static String getWeiboAppId() {
		return weiboAppId;
	}

	/**
	 * Builds the space-separated Key/value string sent as device info, beginning for example
	 * "Encoding/UTF-8 Lang/en Locale/en_US". It reads instance.locale and the screen metrics, so
	 * it needs a constructed instance. It must run again whenever the locale changes, as
	 * refreshLocale does.
	 */
	public static void buildDeviceInfo() {
		StringBuilder info = new StringBuilder();
		info.append(new StringBuilder().append("Encoding/").append("UTF-8").toString());
		// Lang reports the app's chosen locale while Locale reports the device default, so the two
		// can differ.
		info.append(new StringBuilder().append(' ').append("Lang/").append(instance.locale.getLanguage()).toString());
		info.append(new StringBuilder().append(' ').append("Locale/").append(Locale.getDefault().toString()).toString());
		info.append(new StringBuilder().append(' ').append("Caps/").append("1023").toString());
		info.append(new StringBuilder().append(' ').append("PI/").append(CoreApp.getHashedDeviceId()).toString());
		// Spaces become underscores so each value stays a single token in the space-separated
		// string, e.g. "A B" becomes "A_B".
		String brand = Build.MANUFACTURER.replaceAll(" ", "_");
		info.append(new StringBuilder().append(' ').append("DeviceBrand/").append(brand).toString());
		String model = Build.MODEL.replaceAll(" ", "_");
		info.append(new StringBuilder().append(' ').append("DeviceModel/").append(model).toString());
		// The Mcc and Mnc fields are filled from CommonUtils.getDisplayName and getAccountName
		// respectively.
		String mcc = CommonUtils.getDisplayName();
		String mnc = CommonUtils.getAccountName();
		info.append(new StringBuilder().append(' ').append("Mcc/").append(mcc).toString());
		info.append(new StringBuilder().append(' ').append("Mnc/").append(mnc).toString());
		info.append(new StringBuilder().append(' ').append("DeviceVersion/").append(Build.VERSION.SDK_INT).toString());
		info.append(new StringBuilder().append(' ').append("ScreenWidth/").append(AppConfig.getScreenWidth()).toString());
		info.append(new StringBuilder().append(' ').append("ScreenHeight/").append(AppConfig.getScreenHeight()).toString());
		info.append(new StringBuilder().append(' ').append("ClientType/").append("CAndroid").toString());
		info.append(new StringBuilder().append(' ').append("ClientBuild/").append(CoreApp.getVersionName()).toString());
		// Stays null if the package lookup fails, and the Source field is then left out.
		String source = null;
		try {
			// Without GET_META_DATA metaData would be null.
			source = CoreApp.getInstance().getPackageManager().getApplicationInfo(CoreApp.getInstance().getPackageName(), PackageManager.GET_META_DATA).metaData.getString("source");
		} catch(PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Appended only when the manifest metadata holds a non-empty source value.
		if(!CommonUtils.isNullOrEmpty(source)) {
			info.append(new StringBuilder().append(' ').append("Source/").append(source).toString());
		}

		instance.deviceInfo = info.toString();
	}

	public static int getUserSubId() {
		return instance.userSubId;
	}

	public static int getLastServerId() {
		return instance.lastServerId;
	}

	// Tags written here are the ones read back by the constructor's TLV handler.
	private static void saveConfig() {
		// Rewrites the whole file with every field on each call, so a setter that changes one
		// field still saves all of them.
		File configFile = CoreApp.getInstance().getFileStreamPath("configs.bin");
		TlvOutputStream output = null;
		try {
			output = new TlvOutputStream(64);
			AppConfig config = instance;
			TlvOutputStream spareStream = new TlvOutputStream();
			// A null locale is written as an empty string, which the constructor's handler turns
			// back into fallbackLocale, that is English.
			TlvItem[] baseItems = new TlvItem[]{new StringTlvItem(((byte)1), (config.locale == null ? "" : config.locale.getLanguage())), new BooleanTlvItem(((byte)2), config.loggedIn), new IntTlvItem(((byte)3), config.userId), new StringTlvItem(((byte)4), config.accountToken), new BooleanTlvItem(((byte)5), config.verboseLogging), new BooleanTlvItem(((byte)6), config.vibrateEnabled), new StringTlvItem(((byte)7), config.deviceTagExtra), new StringTlvItem(((byte)8), config.deviceTag), new StringTlvItem(((byte)9), config.region), new IntTlvItem(((byte)10), config.port), new StringTlvItem(((byte)11), config.channel), new StringTlvItem(((byte)13), config.domain), new IntTlvItem(((byte)14), config.lastServerId), new IntTlvItem(((byte)15), config.userSubId)};
			TlvItem[] extraItems = new TlvItem[]{new StringTlvItem(((byte)65), config.extraField)};
			TlvItem[] allItems = new TlvItem[baseItems.length + extraItems.length];
			System.arraycopy(baseItems, 0, allItems, 0, baseItems.length);
			System.arraycopy(extraItems, 0, allItems, baseItems.length, extraItems.length);
			CommonUtils.writeTlvArray(output, allItems);
			spareStream.close();
			FileUtil.writeBytes(configFile, output.toByteArray());
		}
		catch(IOException e) {
			// The IOException is only printed; the field a setter changed keeps its new value in
			// memory even if the file was not rewritten.
			e.printStackTrace();
		}
		finally {
			if(output != null) {
				output.closeQuietly();
			}
		}
	}

	// Accepts "lang" or "lang|country"; "us" is treated as "en".
	private static Locale parseLocale(String localeStr, Locale defLocale) {
		// Null or empty input returns defLocale unchanged. Traces: "zh|CN" gives zh_CN, "us" gives
		// en, "us|US" gives en_US. Because split drops trailing empty strings, "en|" has one part
		// and gives a language-only en.
		Locale result = defLocale;
		StringBuilder message = new StringBuilder();
		message.append("parseLocale: ");
		message.append(localeStr);
		if((localeStr != null) && (localeStr.length() != 0)) {
			// The bar is escaped because split takes a regular expression; any text after a second
			// bar is ignored.
			String[] parts = localeStr.split("\\|");
			if(parts.length == 1) {
				localeStr = parts[0];
				if(localeStr != null) {
					// Only the language part is checked for "us", after trimming and ignoring
					// case; the country part is passed on unchanged.
					if(localeStr.trim().equalsIgnoreCase("us")) {
						localeStr = "en";
					}

					result = new Locale(localeStr);
				}
				else {
					result = new Locale(localeStr);
				}
			}
			else {
				localeStr = parts[0];
				String country = parts[1];
				if(localeStr != null) {
					if(localeStr.trim().equalsIgnoreCase("us")) {
						localeStr = "en";
					}

					result = new Locale(localeStr, country);
				}
				else {
					result = new Locale(localeStr, country);
				}
			}
		}

		return result;
	}

	@SuppressLint(value={"SimpleDateFormat"})
	protected AppConfig() {
		super();
		// Defaults come first; the service ids and domain are then replaced from resources, and
		// any saved field can be replaced again from configs.bin.
		this.appName = null;
		this.productName = null;
		this.random = null;
		this.locale = null;
		this.fallbackLocale = Locale.ENGLISH;
		this.rtlLayout = false;
		this.loggedIn = false;
		this.userId = 0;
		this.userSubId = 0;
		this.lastServerId = 0;
		this.accountToken = "";
		this.deviceTag = "";
		this.port = 65;
		this.region = "";
		this.channel = "";
		this.domain = "vendor.example";
		this.systemServiceId = 0;
		this.sysInfoServiceId = 18;
		this.mochatServiceId = 14;
		this.randomChatServiceId = 31;
		this.browserServiceId = 118;
		this.groupChatServiceId = 124;
		this.friendAirdropServiceId = 15;
		this.chatRoomServiceId = 13;
		this.v2ServiceId = 7;
		this.displayMetrics = null;
		this.vibrateEnabled = true;
		this.deviceTagExtra = "";
		this.verboseLogging = false;
		this.extraField = "";
		// Published before the rest of setup, so static getters reached from calls made during
		// construction already see this object.
		AppConfig.instance = this;
		this.displayMetrics = new DisplayMetrics();
		CoreApp.getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
		this.random = new Random();
		Resources resources = CoreApp.getInstance().getResources();
		this.appName = resources.getString(R.string.app_name);
		this.productName = resources.getString(R.string.product_name);
		// Supported languages are only used to decide whether the device language is one the app
		// offers.
		String[] languages = resources.getStringArray(R.array.supported_languages);
		Locale[] locales = new Locale[languages.length];
		Locale defaultLocale = null;
		int index = 0;
		// The first entry whose language matches the device language selects the full device
		// locale, country included. Example: entries "en" and "ar" on an ar_EG device give ar_EG;
		// on a de_DE device nothing matches and English is used.
		while(index < locales.length) {
			locales[index] = AppConfig.parseLocale(languages[index], Locale.ENGLISH);
			if((defaultLocale == null) && (Locale.getDefault().getLanguage().equals(locales[index].getLanguage()))) {
				defaultLocale = Locale.getDefault();
			}

			++index;
		}

		if(defaultLocale == null) {
			defaultLocale = Locale.ENGLISH;
		}

		// A non-empty prefer_language resource overrides the device-derived choice; an empty one
		// keeps it.
		this.locale = AppConfig.parseLocale(resources.getString(R.string.prefer_language), defaultLocale);
		this.rtlLayout = AppConfig.isRtlLocale(this.locale);
		AppConfig.appPublicKey = resources.getString(R.string.app_base64_public_key);
		AppConfig.hockeyAppKey = resources.getString(R.string.hockeyapp_appkey);
		AppConfig.facebookAppId = resources.getString(R.string.facebook_app_id);
		AppConfig.qqAppId = resources.getString(R.string.qq_app_id);
		AppConfig.weiboAppId = resources.getString(R.string.weibo_app_id);
		AppConfig.javascriptScheme = resources.getString(R.string.rings_javascript_scheme);
		AppConfig.webviewConfigUrl = resources.getString(R.string.webview_config_url);
		resources.getString(R.string.instagram_client_id);
		resources.getString(R.string.instagram_secret);
		resources.getString(R.string.instagram_redirect_url);
		AppConfig.voteHost = resources.getString(R.string.vote_host);
		this.domain = resources.getString(R.string.domain);
		this.systemServiceId = resources.getInteger(R.integer.SystemServiceID);
		this.sysInfoServiceId = resources.getInteger(R.integer.SysInfoServiceID);
		this.mochatServiceId = resources.getInteger(R.integer.MochatServiceID);
		this.randomChatServiceId = resources.getInteger(R.integer.RandomchatServiceID);
		this.browserServiceId = resources.getInteger(R.integer.BrowserServiceID);
		this.groupChatServiceId = resources.getInteger(R.integer.GroupChatServiceID);
		this.friendAirdropServiceId = resources.getInteger(R.integer.FriendAirdropServiceID);
		this.chatRoomServiceId = resources.getInteger(R.integer.ChatRoomServiceID);
		this.v2ServiceId = resources.getInteger(R.integer.V2SvcID);
		resources.getBoolean(R.bool.AllowManualLogin);
		// Saved values are applied after the resource values, so a stored domain or locale
		// replaces the one from resources. When readBytes returns null, the defaults and resource
		// values stay in place.
		byte[] configBytes = FileUtil.readBytes(CoreApp.getInstance().getFileStreamPath("configs.bin"));
		if(configBytes != null) {
			TlvInputStream input = null;
			try {
				input = new TlvInputStream(configBytes);
				CommonUtils.parseTlvFields(input, new TlvFieldHandler() {
					@Override
					public final void parseTLVField(byte tag, byte[] value) {
						// Called per field: booleans treat a nonzero first byte as true, ints are
						// decoded big-endian and strings as UTF-8. Tags without a case fall to
						// default and are ignored.
						switch(tag) {
							case 1: {
								// Uses fallbackLocale rather than the device-derived default, so a
								// stored empty language yields English even when the device
								// language is supported.
								AppConfig.this.locale = AppConfig.parseLocale(CommonUtils.decodeUtf8(value), AppConfig.this.fallbackLocale == null ? Locale.ENGLISH : AppConfig.this.fallbackLocale);
								AppConfig.this.rtlLayout = AppConfig.isRtlLocale(AppConfig.this.locale);
								break;
							}
							case 2: {
								AppConfig.this.loggedIn = value[0] != 0;
								break;
							}
							case 3: {
								AppConfig.this.userId = CommonUtils.bytesToIntBigEndian(value);
								break;
							}
							case 4: {
								AppConfig.this.accountToken = CommonUtils.decodeUtf8(value);
								break;
							}
							case 5: {
								AppConfig.this.verboseLogging = value[0] != 0;
								break;
							}
							case 6: {
								AppConfig.this.vibrateEnabled = value[0] != 0;
								break;
							}
							case 7: {
								AppConfig.this.deviceTagExtra = CommonUtils.decodeUtf8(value);
								break;
							}
							case 8: {
								AppConfig.this.deviceTag = CommonUtils.decodeUtf8(value);
								break;
							}
							case 9: {
								AppConfig.this.region = CommonUtils.decodeUtf8(value);
								break;
							}
							case 10: {
								AppConfig.this.port = CommonUtils.bytesToIntBigEndian(value);
								break;
							}
							case 11: {
								AppConfig.this.channel = CommonUtils.decodeUtf8(value);
								break;
							}
							case 13: {
								AppConfig.this.domain = CommonUtils.decodeUtf8(value);
								break;
							}
							case 14: {
								AppConfig.this.lastServerId = CommonUtils.bytesToIntBigEndian(value);
								break;
							}
							case 15: {
								AppConfig.this.userSubId = CommonUtils.bytesToIntBigEndian(value);
								break;
							}
							case 65: {
								AppConfig.this.extraField = CommonUtils.decodeUtf8(value);
								break;
							}
							default:
								break;
						}
					}
				});
			}
			catch(ParseException e) {
				// On a ParseException, fields the handler already set keep their new values and
				// the rest keep their earlier ones.
				e.printStackTrace();
			}
			finally {
				if(input != null) {
					input.closeQuietly();
				}
			}
		}

		// The smiley and emoji tables are loaded only after the configuration above is in place.
		SmileyHelper.loadSmileys(resources);
		SmileyHelper.loadEmojis(resources);
		this.textNormalColor = resources.getColor(R.color.text_normal);
	}

	public static void setUserSubId(int userSubId) {
		instance.userSubId = userSubId;
		AppConfig.saveConfig();
	}

	/**
	 * Any account change clears the logged-in flag until setLoggedIn(true) is called. A userId of
	 * 0 also resets lastServerId and userSubId to 0. The new state is saved before MonetService is
	 * told about the user.
	 */
	public static void setAccount(int userId, String accountToken) {
		instance.userId = userId;
		instance.accountToken = accountToken;
		instance.loggedIn = false;
		if(userId == 0) {
			instance.lastServerId = 0;
			instance.userSubId = 0;
		}

		AppConfig.saveConfig();
		MonetService.setUser(userId, accountToken);
	}

	public static void setVibrateEnabled(boolean enabled) {
		UserPreferences.setVibrateEnabled(CoreApp.getInstance(), enabled);
	}

	/**
	 * Repeats the constructor's locale choice from the given context's resources, ignoring the
	 * saved tag 1, and compares the result with the current locale. Only on a difference does it
	 * update the locale and RTL flag, rebuild device info for its Lang field, reload translations,
	 * prune weak references and save; it returns true only in that case. A saved locale that
	 * differs from the resource-derived one is therefore replaced on the first call.
	 */
	public static boolean refreshLocale(Context context) {
		Resources resources = context.getResources();
		String[] languages = resources.getStringArray(R.array.supported_languages);
		Locale[] locales = new Locale[languages.length];
		Locale defaultLocale = null;
		int index = 0;
		while(index < locales.length) {
			locales[index] = AppConfig.parseLocale(languages[index], Locale.ENGLISH);
			if((defaultLocale == null) && (Locale.getDefault().getLanguage().equals(locales[index].getLanguage()))) {
				defaultLocale = Locale.getDefault();
			}

			++index;
		}

		if(defaultLocale == null) {
			defaultLocale = Locale.ENGLISH;
		}

		Locale newLocale = AppConfig.parseLocale(resources.getString(R.string.prefer_language), defaultLocale);
		boolean changed = false;
		// instance.locale is non-null after construction, because parseLocale returns its non-null
		// default or a new Locale.
		if(!instance.locale.equals(newLocale)) {
			instance.locale = newLocale;
			instance.rtlLayout = AppConfig.isRtlLocale(instance.locale);
			AppConfig.buildDeviceInfo();
			Localizer.loadTranslations();
			CoreApp.getInstance().pruneWeakRefs();
			AppConfig.saveConfig();
			changed = true;
		}

		return changed;
	}

	/**
	 * Seeds the counter from the message store. nextMsgId pre-increments, so if getNextLocalId
	 * returns 10 the first id handed out is 11.
	 */
	public static void loadCurrentMsgId() {
		currentMsgId = MessageDao.getInstance().getNextLocalId();
		StringBuilder message = new StringBuilder();
		message.append("gCurrMsgId = ");
		message.append(currentMsgId);
		System.out.println(message.toString());
	}

	public static void setLastServerId(int lastServerId) {
		instance.lastServerId = lastServerId;
		AppConfig.saveConfig();
	}

	public static void setLoggedIn(boolean loggedIn) {
		instance.loggedIn = loggedIn;
		AppConfig.saveConfig();
	}

	public static String getWebviewConfigUrl() {
		return AppConfig.webviewConfigUrl;
	}

	/**
	 * Returns true when the locale's language is one of supportedRtlLanguages, and false for a
	 * null locale. Example: ar_EG and fa give true, en_US gives false.
	 */
	private static boolean isRtlLocale(Locale rtl) {
		String[] supportedLanguages = AppConfig.supportedRtlLanguages;
		boolean result = false;
		for (String supportedLanguage : supportedLanguages) {

			if (rtl != null && supportedLanguage.equals(rtl.getLanguage()))
				result = true;
			else
				result = false;

			if (true == result)
				break;
		}

		return result;
	}

	/**
	 * Creates the shared instance on the first call only; synchronizing on the class means
	 * concurrent first calls build a single object.
	 */
	static synchronized void ensureInstance() {
		if (AppConfig.instance == null) {
			AppConfig.instance = new AppConfig();
		}
	}

	/**
	 * Synchronized on the class, so concurrent callers each receive a distinct, increasing id.
	 */
	public static synchronized int nextMsgId() {
		return ++currentMsgId;
	}

	// Current time in the high bits, 16 random bits in the low bits.
	public static long newUniqueId() {
		// Casting to short keeps the low 16 bits of nextInt, and the mask undoes sign extension:
		// 0x12345678 gives 0x5678, and 0xFFFF8000 gives 0x8000 rather than a negative value. Two
		// calls in the same millisecond differ only if their random halves differ.
		return ((System.currentTimeMillis() << 16) | (0xffff & ((long) (short) instance.random.nextInt())));
	}

	public static String getAppName() {
		return instance.appName;
	}

	/**
	 * Replaces the raw app_name read in the constructor with its translation; getAppName returns
	 * the untranslated name until this runs.
	 */
	public static void initAppName() {
		instance.appName =  Localizer.translate(CoreApp.getInstance().getResources().getString(R.string.app_name));
	}

	public static String getProductName() {
		return instance.productName;
	}

	public static Locale getLocale() {
		return instance.locale;
	}

	public static String getVoteHost() {
		return voteHost;
	}

	public static boolean isTestMode() {
		return false;
	}

	public static boolean isRtl() {
		return instance.rtlLayout;
	}

	public static int getMaxFileSize() {
		return 64 * 1024;
	}

	public static int getMinThumbSize() {
		return 100;
	}

	public static int getMaxThumbSize() {
		return 960;
	}

	public static int getMinPreviewSize() {
		return 100;
	}

	public static int getMaxPreviewSize() {
		return 960;
	}

	public static String getDeviceInfo() {
		return instance.deviceInfo;
	}

	public static int getSystemServiceId() {
		return instance.systemServiceId;
	}

	public static int getSysInfoServiceId() {
		return instance.sysInfoServiceId;
	}

	public static int getMochatServiceId() {
		return instance.mochatServiceId;
	}

	public static int getRandomChatServiceId() {
		return instance.randomChatServiceId;
	}

	public static int getBrowserServiceId() {
		return instance.browserServiceId;
	}

	public static int getGroupChatServiceId() {
		return instance.groupChatServiceId;
	}

	public static int getFriendAirdropServiceId() {
		return instance.friendAirdropServiceId;
	}

	public static int getChatRoomServiceId() {
		return instance.chatRoomServiceId;
	}
}
