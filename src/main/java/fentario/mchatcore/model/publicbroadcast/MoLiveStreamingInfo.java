/*
 * Connection details of a public broadcast live stream: publish host and port, HLS host and port,
 * application and stream names, uploader login, audio and video flags, upload hosts, and the HLS
 * and RTMP play URLs. Instances are filled from a protobuf LiveStreamingInfo, a JSON object,
 * another instance, or a database cursor. They are written out as JSON, as ContentValues, or as a
 * MoLiveInfo for publishing. For the database, getTLVShorts emits one typed item per field,
 * toTlvBytes packs them into a blob, and parseTLVField decodes the items again when
 * CommonUtils.parseTlvFields walks the stored blob, so the type bytes in those two methods must
 * stay in step.
 */
package fentario.mchatcore.model.publicbroadcast;

import android.content.ContentValues;
import android.database.Cursor;

import com.fentario.proto.broadcast.stream.LiveStreamingInfo;
import com.fentario.recordinterface.model.MoLiveInfo;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.tlv.BytesTlvItem;
import fentario.mchatcore.util.tlv.ParseException;
import fentario.mchatcore.util.tlv.TlvFieldHandler;
import fentario.mchatcore.util.tlv.TlvInputStream;
import fentario.mchatcore.util.tlv.TlvItem;
import fentario.mchatcore.util.tlv.TlvOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoLiveStreamingInfo implements Serializable, TlvFieldHandler {
  private int mPublicBroadcastId = 0;

  private String mHost = "";
  private int mPort = 0;
  private String mHLSHost = "";
  private int mHLSPort = 0;

  private String mApplication = "";
  private String mStream = "";
  private String mUploaderUserName = "";
  private String mUploaderPassword = "";
  private boolean mHasAudio = false;
  private boolean mHasVideo = false;

  /**
   * Extra publish servers; when this list is empty, toMoLiveInfo falls back to mHost.
   */
  private ArrayList<String> mAvailableUploadHosts = new ArrayList<String>();

  /**
   * Play URL lists; getPlayUrls prefers the RTMP list and uses the HLS list only when no RTMP URL
   * exists.
   */
  private List<String> mHLSUrls = new ArrayList<String>();
  private List<String> mRTMPUrls = new ArrayList<String>();

  /**
   * Leaves strings empty, numbers 0 and flags false; cursor2MoLiveStreamingInfo starts from this
   * state before overlaying the blob.
   */
  public MoLiveStreamingInfo() {
  }

  public MoLiveStreamingInfo(int publicBroadcastId) {
    mPublicBroadcastId = publicBroadcastId;
  }

  public MoLiveStreamingInfo(int mPublicBroadcastId, LiveStreamingInfo streamingInfo) {
    // A null proto leaves every field at its default, including the broadcast id, which then stays
    // 0 instead of taking the argument. A null proto field maps to an empty string, 0 or false.
    if (streamingInfo != null) {
      this.mPublicBroadcastId = mPublicBroadcastId;

      mHost = streamingInfo.host == null ? "" : streamingInfo.host;
      mPort = streamingInfo.port == null ? 0 : streamingInfo.port;

      mHLSHost = streamingInfo.hls_host == null ? "" : streamingInfo.hls_host;
      mHLSPort = streamingInfo.hls_port == null ? 0 : streamingInfo.hls_port;

      mApplication = streamingInfo.application == null ? "" : streamingInfo.application;
      mStream = streamingInfo.stream == null ? "" : streamingInfo.stream;
      mUploaderUserName = streamingInfo.uploader_username == null ? "" : streamingInfo.uploader_username;
      mUploaderPassword = streamingInfo.uploader_password == null ? "" : streamingInfo.uploader_password;
      mHasAudio = streamingInfo.hasAudio == null ? false : streamingInfo.hasAudio;
      mHasVideo = streamingInfo.hasVideo == null ? false : streamingInfo.hasVideo;

      mAvailableUploadHosts.clear();
      if (streamingInfo.available_upload_hosts != null)
        mAvailableUploadHosts.addAll(streamingInfo.available_upload_hosts);

      mHLSUrls.clear();
      if (streamingInfo.hls_url != null) {
        for (String hlsUrl : streamingInfo.hls_url) {
          if (!hlsUrl.contains("null:"))
            mHLSUrls.add(hlsUrl);
        }
      }

      mRTMPUrls.clear();
      if (streamingInfo.rtmp_url != null) {
        int rtmpCount = streamingInfo.rtmp_url.size();
        for (int idx = 0; idx < rtmpCount; idx++) {
          String rtmpUrl = streamingInfo.rtmp_url.get(idx);
          if (!rtmpUrl.contains("null:"))
            mRTMPUrls.add(rtmpUrl);
        }
      }
    }
  }

  /**
   * Reads the keys that toJSONObject writes, apart from the broadcast id, which the caller
   * supplies. No HLS host or port is read here, so both keep their defaults, and URLs are not
   * filtered for "null:". A missing key falls back to an empty string, 0 or false.
   */
  public MoLiveStreamingInfo(int mPublicBroadcastId, JSONObject broadcastChannelObject) {
    if (broadcastChannelObject != null) {
      this.mPublicBroadcastId = mPublicBroadcastId;

      mHost = broadcastChannelObject.optString("host", "");
      mPort = broadcastChannelObject.optInt("port", 0);

      mApplication = broadcastChannelObject.optString("application", "");
      mStream = broadcastChannelObject.optString("stream", "");
      mUploaderUserName = broadcastChannelObject.optString("uploader_username", "");
      mUploaderPassword = broadcastChannelObject.optString("uploader_password", "");
      mHasAudio = broadcastChannelObject.optBoolean("hasAudio", false);
      mHasVideo = broadcastChannelObject.optBoolean("hasVideo", false);

      mHLSUrls.clear();
      JSONArray hlsUrlsArray = broadcastChannelObject.optJSONArray("hls_url");
      if (hlsUrlsArray != null && hlsUrlsArray.length() > 0) {
        int len = hlsUrlsArray.length();
        for (int i = 0; i < len; i++) {
          mHLSUrls.add(hlsUrlsArray.optString(i));
        }
      }

      mRTMPUrls.clear();
      JSONArray rtmpUrlsArray = broadcastChannelObject.optJSONArray("rtmp_url");
      if (rtmpUrlsArray != null && rtmpUrlsArray.length() > 0) {
        int len = rtmpUrlsArray.length();
        for (int i = 0; i < len; i++) {
          mRTMPUrls.add(rtmpUrlsArray.optString(i));
        }
      }

      mAvailableUploadHosts.clear();
      JSONArray availableUploadHosts = broadcastChannelObject.optJSONArray("available_upload_hosts");
      if (availableUploadHosts != null && availableUploadHosts.length() > 0) {
        int len = availableUploadHosts.length();
        for (int i = 0; i < len; i++) {
          mAvailableUploadHosts.add(availableUploadHosts.optString(i));
        }
      }
    }
  }

  /**
   * Goes through copyFrom, so the new object gets its own list instances that are filled with the
   * source's entries.
   */
  public MoLiveStreamingInfo(MoLiveStreamingInfo moLiveStreamingInfo) {
    copyFrom(moLiveStreamingInfo);
  }

  /**
   * Clears the target list, then reads int-length-prefixed byte runs until the stream's position
   * reaches its limit. Each non-empty run is decoded as UTF-8 and appended. If parsing throws, the
   * entries read so far stay in the list. Null or empty input leaves the list empty.
   */
  private static void parseStringList(byte[] value, List<String> toList) {
    toList.clear();
    if (value != null && value.length > 0) {
      if (value.length > 0) {
        TlvInputStream tlvInputStream = new TlvInputStream(value);
        try {
          while (tlvInputStream.getPosition() < tlvInputStream.getLimit()) {
            byte[] uint8ArrayString = tlvInputStream.readIntLengthBytes();
            if (uint8ArrayString != null && uint8ArrayString.length > 0)
              toList.add(CommonUtils.decodeUtf8(uint8ArrayString));
          }
        } catch (Exception e) {
          e.printStackTrace();
        } finally {
          try {
            tlvInputStream.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
    }
  }

  /**
   * Serializes every field, via getTLVShorts, into the single blob stored by toContentValues. If
   * writing throws, the result is null.
   */
  private byte[] toTlvBytes() {
    ArrayList<TlvItem> tlvItems = new ArrayList<TlvItem>();
    getTLVShorts(tlvItems);
    byte[] result = null;
    TlvOutputStream tlvOut = new TlvOutputStream();
    try {
      CommonUtils.writeTlvList(tlvOut, tlvItems);
      result = tlvOut.toByteArray();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      tlvOut.closeQuietly();
    }
    return result;
  }

  /**
   * Writes each string with TlvOutputStream.writeBytes, in list order, in the form parseStringList
   * reads back with readIntLengthBytes. If writing throws, the result is null.
   */
  private static byte[] encodeStringList(List<String> stringList) {
    byte[] result = null;
    TlvOutputStream tlvOut = new TlvOutputStream();
    try {
      tlvOut.reset();
      for (String str : stringList)
        tlvOut.writeBytes(CommonUtils.stringToUtf8Bytes(str));
      result = tlvOut.toByteArray();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        tlvOut.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return result;
  }

  /**
   * Takes the broadcast id from its column, then overlays whatever fields the TLV blob supplies,
   * the id among them. A parse error leaves the fields decoded before it in place.
   */
  public static MoLiveStreamingInfo cursor2MoLiveStreamingInfo(Cursor cursor) {
    MoLiveStreamingInfo result = new MoLiveStreamingInfo();

    result.mPublicBroadcastId = cursor.getInt(cursor.getColumnIndex("public_broadcast_channel_id"));

    byte[] tlvBytes = cursor.getBlob(cursor.getColumnIndex("public_broadcast_live_info_blob"));
    TlvInputStream tlvInputStream = new TlvInputStream(tlvBytes);
    try {
      CommonUtils.parseTlvFields(tlvInputStream, result);
    } catch (ParseException e) {
      e.printStackTrace();
    } finally {
      tlvInputStream.closeQuietly();
    }

    return result;
  }

  /**
   * Needs an int under "publicBroadcastId". If that key is missing or not an int, getInt throws
   * and null is returned, as it is for null input.
   */
  public static MoLiveStreamingInfo fromJsonObject(JSONObject moAccountInfoObject) {
    MoLiveStreamingInfo liveStreamingInfo = null;
    if (moAccountInfoObject != null) {
      try {
        int publicBroadcastId = moAccountInfoObject.getInt("publicBroadcastId");
        liveStreamingInfo = new MoLiveStreamingInfo(publicBroadcastId, moAccountInfoObject);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return liveStreamingInfo;
  }

  /**
   * Builds the database row: the id column plus the TLV blob that cursor2MoLiveStreamingInfo reads
   * back.
   */
  public static ContentValues toContentValues(MoLiveStreamingInfo liveStreamingInfo) {
    ContentValues result =  new ContentValues();
    result.put("public_broadcast_channel_id", liveStreamingInfo.getPublicBroadcastId());
    result.put("public_broadcast_live_info_blob", liveStreamingInfo.toTlvBytes());
    return result;
  }

  /**
   * Strings are shared by reference. The lists are cleared and refilled in place, so this object
   * keeps its own list instances and later changes to the source lists don't show up here.
   */
  public void copyFrom(MoLiveStreamingInfo liveStreamingInfo) {
    mPublicBroadcastId = liveStreamingInfo.mPublicBroadcastId;
    mHost = liveStreamingInfo.mHost;
    mPort = liveStreamingInfo.mPort;
    mHLSHost = liveStreamingInfo.mHLSHost;
    mHLSPort = liveStreamingInfo.mHLSPort;
    mApplication = liveStreamingInfo.mApplication;
    mStream = liveStreamingInfo.mStream;
    mUploaderUserName = liveStreamingInfo.mUploaderUserName;
    mUploaderPassword = liveStreamingInfo.mUploaderPassword;
    mHasAudio = liveStreamingInfo.mHasAudio;
    mHasVideo = liveStreamingInfo.mHasVideo;
    mAvailableUploadHosts.clear();
    mAvailableUploadHosts.addAll(liveStreamingInfo.mAvailableUploadHosts);

    mHLSUrls.clear();
    mHLSUrls.addAll(liveStreamingInfo.mHLSUrls);

    mRTMPUrls.clear();
    mRTMPUrls.addAll(liveStreamingInfo.mRTMPUrls);
  }

  public String getApplication() {
    return mApplication;
  }

  public int getHLSPort() {
    return mHLSPort;
  }

  public boolean getHasAudio() {
    return mHasAudio;
  }

  public boolean getHasVideo() {
    return mHasVideo;
  }

  /**
   * Gives the RTMP URLs when there is at least one, otherwise the HLS URLs, which may be an empty
   * array. For example, 0 RTMP and 2 HLS URLs give the 2 HLS URLs.
   */
  public String[] getPlayUrls() {
    return mRTMPUrls.size() > 0 ? mRTMPUrls.toArray(new String[mRTMPUrls.size()]) :
            mHLSUrls.toArray(new String[mHLSUrls.size()]);
  }

  public int getPort() {
    return mPort;
  }

  public int getPublicBroadcastId() {
    return mPublicBroadcastId;
  }

  public String getStream() {
    return mStream;
  }

  /**
   * Appends one item per field under a fixed type byte. Ints and booleans go through intToBytes,
   * with booleans as 1 or 0. Lists go through encodeStringList. Each type byte must match its case
   * in parseTLVField, or stored blobs load into the wrong fields.
   */
  public void getTLVShorts(ArrayList<TlvItem> tlvItems) {
    tlvItems.add(new BytesTlvItem((byte)1, CommonUtils.stringToUtf8Bytes(mHost)));
    tlvItems.add(new BytesTlvItem((byte)2, CommonUtils.intToBytes(mPort)));
    tlvItems.add(new BytesTlvItem((byte)11, CommonUtils.stringToUtf8Bytes(mHLSHost)));
    tlvItems.add(new BytesTlvItem((byte)12, CommonUtils.intToBytes(mHLSPort)));
    tlvItems.add(new BytesTlvItem((byte)3, CommonUtils.stringToUtf8Bytes(mApplication)));
    tlvItems.add(new BytesTlvItem((byte)4, CommonUtils.stringToUtf8Bytes(mStream)));
    tlvItems.add(new BytesTlvItem((byte)5, CommonUtils.stringToUtf8Bytes(mUploaderUserName)));
    tlvItems.add(new BytesTlvItem((byte)6, CommonUtils.stringToUtf8Bytes(mUploaderPassword)));
    tlvItems.add(new BytesTlvItem((byte)7, CommonUtils.intToBytes(mHasAudio ? 0x01 : 0x00)));
    tlvItems.add(new BytesTlvItem((byte)8, CommonUtils.intToBytes(mHasVideo ? 0x01 : 0x00)));
    tlvItems.add(new BytesTlvItem((byte)9, CommonUtils.intToBytes(mPublicBroadcastId)));
    tlvItems.add(new BytesTlvItem((byte)10, encodeStringList(mAvailableUploadHosts)));
    tlvItems.add(new BytesTlvItem((byte)13, encodeStringList(mHLSUrls)));
    tlvItems.add(new BytesTlvItem((byte)14, encodeStringList(mRTMPUrls)));
  }

  @Override
  public void parseTLVField(byte type, byte[] value) {
    switch (type) {
      case 1:
        mHost = CommonUtils.decodeUtf8(value);
        break;
      case 2:
        mPort = CommonUtils.bytesToIntBigEndian(value);
        break;
      case 11:
        mHLSHost = CommonUtils.decodeUtf8(value);
        break;
      case 12:
        mHLSPort = CommonUtils.bytesToIntBigEndian(value);
        break;
      case 3:
        mApplication = CommonUtils.decodeUtf8(value);
        break;
      case 4:
        mStream = CommonUtils.decodeUtf8(value);
        break;
      case 5:
        mUploaderUserName = CommonUtils.decodeUtf8(value);
        break;
      case 6:
        mUploaderPassword = CommonUtils.decodeUtf8(value);
        break;
      case 7:
        mHasAudio = CommonUtils.bytesToIntBigEndian(value) == 0x01;
        break;
      case 8:
        mHasVideo = CommonUtils.bytesToIntBigEndian(value) == 0x01;
        break;
      case 9:
        mPublicBroadcastId = CommonUtils.bytesToIntBigEndian(value);
        break;
      case 10:
        parseStringList(value, mAvailableUploadHosts);
        break;
      case 13:
        parseStringList(value, mHLSUrls);
        break;
      case 14:
        parseStringList(value, mRTMPUrls);
        break;
    }
  }

  /**
   * Uses the same keys the JSON constructor reads, so fromJsonObject can rebuild the object. HLS
   * host and port are not written. "available_upload_hosts" is always present, as an empty array
   * when there are no hosts.
   */
  public JSONObject toJSONObject() {
    JSONObject result = new JSONObject();
    try {
      result.put("publicBroadcastId", mPublicBroadcastId);
      result.put("host", mHost);
      result.put("port", mPort);
      result.put("application", mApplication);
      result.put("stream", mStream);
      result.put("uploader_username", mUploaderUserName);
      result.put("uploader_password", mUploaderPassword);
      result.put("hasAudio", mHasAudio);
      result.put("hasVideo", mHasVideo);

      if (mHLSUrls != null) {
        JSONArray array = new JSONArray();
        for (String url : mHLSUrls)
          array.put(url);
        result.put("hls_url", array);
      }

      if (mRTMPUrls != null) {
        JSONArray array = new JSONArray();
        int rtmpCount = mRTMPUrls.size();
        for (int idx = 0; idx < rtmpCount; idx++)
          array.put(mRTMPUrls.get(idx));
        result.put("rtmp_url", array);
      }

      JSONArray array = new JSONArray();
      if (mAvailableUploadHosts != null) {
        for (String host : mAvailableUploadHosts)
          array.put(host);
      }
      result.put("available_upload_hosts", array);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Builds publish settings from the available upload hosts, or from mHost alone when that list is
   * empty: hosts [a, b] give [a, b], and no hosts give [mHost]. The publish port is used, not the
   * HLS port.
   */
  public MoLiveInfo toMoLiveInfo() {
    ArrayList<String> serverAddresses = new ArrayList<String>();

    serverAddresses.addAll(mAvailableUploadHosts);

    if (mAvailableUploadHosts.size() <= 0)
      serverAddresses.add(mHost);

    int port = getPort();

    String appName = mApplication;
    String streamName = mStream;

    String publisherName = mUploaderUserName;
    String password = mUploaderPassword;

    return new MoLiveInfo(serverAddresses, port, appName, streamName, publisherName, password);
  }

  @Override
  public String toString() {
    String availableUploadHosts = "";
    for (String host : mAvailableUploadHosts)
      availableUploadHosts += host + ";";

    StringBuilder strHlsUrls = new StringBuilder();
    for (String hlsUrl : mHLSUrls)
      strHlsUrls.append(hlsUrl).append(';');

    StringBuilder strRtmpUrls = new StringBuilder();
    for (String rtmpUrl : mRTMPUrls)
      strRtmpUrls.append(rtmpUrl).append(';');

    return "ChannelId = " + mPublicBroadcastId + "\r\n\r\n" +
            "Host(Server) = " + mHost + "\r\n\r\n" +
            "Host(Port) = " + mPort + "\r\n\r\n" +
            "Application(Application) = " + mApplication + "\r\n\r\n" +
            "Application(Stream Name) = " + mStream + "\r\n\r\n" +
            "Login(Publisher Name) = " + mUploaderUserName + "\r\n\r\n" +
            "Login(Password) = " + mUploaderPassword + "\r\n\r\n" +
            "HasAudio = " + mHasAudio + "\r\n\r\n" +
            "HasVideo = " + mHasVideo + "\r\n\r\n" +
            "AvailableUploadHosts = " + availableUploadHosts + "\r\n\r\n" +
            "HLSUrls = " + strHlsUrls.toString() + "\r\n\r\n" +
            "RTMPUrls = " + strRtmpUrls.toString();
  }
}
