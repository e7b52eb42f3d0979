/*
 * Tracks in-flight quality measurements by mark string and hands finished ones to a
 * QualityReporter. createObject samples users: the user id modulo a configured operator must
 * appear in a configured result set, otherwise no object is made. Creating and ending are posted
 * with StrongTask.postAtFront and applied in handlerTask (8215 stores, 8212 ends). On ending, the
 * object gets the current network type and signal level before it is reported, and the map entry
 * is removed. Events 43, 44 and 45 keep network type, wifi level and GSM strength current. init
 * must run first, since it creates the map and the reporter and registers for events.
 */
package fentario.mchatcore.logic.stats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.logic.config.SystemConfigManager;
import fentario.mchatcore.logic.network.NetworkStateObject;
import fentario.mchatcore.logic.network.TMoGSMSignalStrength;
import fentario.mchatcore.logic.network.TMoWifiSignalLevel;
import fentario.mchatcore.model.statistics.BaseQualityObject;
import fentario.mchatcore.model.statistics.HotEventQualityObject;
import fentario.mchatcore.model.statistics.HttpApiQualityObject;
import fentario.mchatcore.model.statistics.MsgQualityObject;
import fentario.mchatcore.model.statistics.RegSmsQualityObject;
import fentario.mchatcore.model.statistics.SocketConnectQualityObject;
import fentario.mchatcore.model.statistics.StickerDownLoadQualityObject;
import fentario.mchatcore.model.statistics.StoryImageLoadQualityObject;
import fentario.mchatcore.util.CommonUtils;

public final class QualityTracker implements EventObserver, TaskHandler
{

	private static QualityTracker instance;
	private static Random random = null;

	private HashMap<String, BaseQualityObject> objects;
	private QualityReporter reporter;

	private int networkType; // 1: wifi, 2 or 3: mobile (3 for the 2G subtypes)
	private int signalLevel;
	private TMoWifiSignalLevel wifiSignalLevel = TMoWifiSignalLevel.EMoWifiSignalLevel_0;
	private TMoGSMSignalStrength gsmSignalStrength = TMoGSMSignalStrength.EMoGSMSignalStrength_0;

	public static synchronized QualityTracker getInstance()
	{
		if (instance == null)
		{
			instance = new QualityTracker();
			random = new Random();
		}
	
		return instance;
	}

	/**
	 * Packs the time in milliseconds above 16 random bits: nextInt 0x12348001 casts to short
	 * -32767, masking gives 0x8001 = 32769, and at 1000 ms the id is 65,536,000 | 32,769 =
	 * 65,568,769.
	 */
	public static long nextId()
	{
		long rand = 0xffff & (short) random.nextInt();
		return (System.currentTimeMillis() << 16) | rand;
	}

	public final BaseQualityObject getObject(String markString)
	{
		return !CommonUtils.isNullOrEmpty(markString) ? objects.get(markString) : null;
	}

	public final BaseQualityObject createObject(String markString, int type)
	{
		BaseQualityObject object = null;
		final int uid = AppConfig.getUserId();
		final int groundedFactor = SystemConfigManager.getInstance().getGeneralConfig()
				.getModuloOperator()
				.intValue();
		// With uid 1234 and operator 10 the result is 4, so objects are created only if the
		// configured set contains 4; a null or empty set disables tracking.
		final int moduloResult = uid % groundedFactor;
			
		boolean isValid = false;
		
		isValid = SystemConfigManager.getInstance().getGeneralConfig().getModuloResultSets() != null && 
							!SystemConfigManager.getInstance().getGeneralConfig().getModuloResultSets().isEmpty() ?
							SystemConfigManager.getInstance().getGeneralConfig().getModuloResultSets().contains(Integer.valueOf(moduloResult)) : false;
			

		if (isValid && !CommonUtils.isNullOrEmpty(markString))
		{
			switch (type)
			{
			case 4:
				object = new RegSmsQualityObject();
				break;

			case 7:
				object = new StickerDownLoadQualityObject();
				break;

			case 2:
				object = new StoryImageLoadQualityObject();
				break;

			case 5:
				object = new HttpApiQualityObject();
				break;

			case 6:
				object = new SocketConnectQualityObject();
				break;

			case 1:
				object = new MsgQualityObject();
				break;

			case 3:
				object = new HotEventQualityObject();
				break;

			default:
				break;
			}

			if (object != null)
			{
				// The map is only changed in handlerTask, so the new object is stored there rather
				// than here; the caller still gets the object at once.
				new StrongTask(this, 8215).postAtFront(new Object[] {markString, object});
			}
		}
		return object;
	}

	public final void endObject(String markString, boolean success)
	{
		// Because the check reads the map directly, an end that arrives before the 8215 task has
		// stored the object is dropped.
		final BaseQualityObject quality = objects.get(markString);
		if (quality != null)
		{
			new StrongTask(this, 8212).postAtFront(new Object[] {markString, Boolean.valueOf(success)});
		}
	}

	public final void clear()
	{
		if (objects != null)
		{
			objects.clear();
		}
	}

	public final void init()
	{
		objects = new HashMap<String, BaseQualityObject>();
		reporter = new QualityReporter();
		EventRegistration.register(this);
	}

	@Override
	public final ArrayList<Integer> getEventArrayList()
	{
		final ArrayList<Integer> list = new ArrayList<Integer>();

		list.add(Integer.valueOf(43));
		list.add(Integer.valueOf(45));
		list.add(Integer.valueOf(44));
		return list;
	}

	@Override
	public final void onNotify(Object sender, int eventId, Object... data)
	{
		switch (eventId)
		{
		case 43:
			if (data != null)
			{
				NetworkStateObject statusObject = (NetworkStateObject) data[0];
				int networkType = statusObject.getNetworkType();
				int networkSubtype = statusObject.getNetworkSubtype();
				// Connection types other than wifi, mobile and WiMAX leave the previous value,
				// which is 0 before any event.
				if (networkType == ConnectivityManager.TYPE_WIFI)
				{
					this.networkType = 1;
				}
				else if (networkType == ConnectivityManager.TYPE_MOBILE)
				{
					this.networkType = 2;
					switch (networkSubtype)
					{
					case TelephonyManager.NETWORK_TYPE_GPRS:
					case TelephonyManager.NETWORK_TYPE_EDGE:
					case TelephonyManager.NETWORK_TYPE_CDMA:
					case TelephonyManager.NETWORK_TYPE_1xRTT:
					case TelephonyManager.NETWORK_TYPE_IDEN:
						this.networkType = 3;
						break;
					default:
						break;
					}
				}
				else if (networkType == ConnectivityManager.TYPE_WIMAX)
				{
					this.networkType = 2;
				}
			}
			break;

		case 45:
			if (data != null)
			{
				final NetworkStateObject object = (NetworkStateObject) data[0];
				gsmSignalStrength = object.getGsmSignalStrength();
			}
			break;

		case 44:
			if (data != null)
			{
				final NetworkStateObject object = (NetworkStateObject) data[0];
				wifiSignalLevel = object.getWifiSignalLevel();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public final void handlerTask(int what, int arg1, int arg2, Object obj)
	{
		switch (what)
		{

		case 8215:
			final Object[] options = (Object[]) obj;

			final String markString = (String) options[0];
			final BaseQualityObject object = (BaseQualityObject) options[1];

			if (!CommonUtils.isNullOrEmpty(markString) && object != null)
			{
				objects.put(markString, object);
			}
			break;

		case 8212:
			final Object[] args = (Object[]) obj;
			final String mark = (String) args[0];
			final boolean success = (Boolean) args[1];
			final BaseQualityObject myObject = objects.get(mark);

			if (myObject != null)
			{
				// Any network type other than 1, including the initial 0, reports the GSM
				// strength.
				signalLevel = networkType == 1 ?
						wifiSignalLevel.getIntValue() : gsmSignalStrength.getIntValue();
				myObject.setSignalStatus(networkType, signalLevel);
				final String markString1 = myObject.endObjectAndGetMarkString(success);
				if (!CommonUtils.isNullOrEmpty(markString1))
				{
					// An object whose end yields an empty mark string is not reported but is still
					// removed below.
					reporter.report(markString1, myObject);
				}

				objects.remove(mark);
			}
			break;

		// Ends an object passed in directly; the map is neither read nor changed.
		case 8214:
			final Object[] arg = (Object[]) obj;
			final BaseQualityObject baseQualityObject = (BaseQualityObject) arg[0];
			final boolean isSucceed = (Boolean) arg[1];

			if (baseQualityObject != null)
			{
				signalLevel = networkType == 1 ?
						wifiSignalLevel.getIntValue() : gsmSignalStrength.getIntValue();
				baseQualityObject.setSignalStatus(networkType, signalLevel);
				final String resultMark = baseQualityObject.endObjectAndGetMarkString(isSucceed);
				if (!CommonUtils.isNullOrEmpty(resultMark))
				{
					reporter.report(resultMark, baseQualityObject);
				}
			}
			break;

		default:
			break;
		}
	}
}
