/*
 * Holds the general system settings. Each field starts from an app resource when the object is
 * built. It can then be overwritten from a JSON object in doParseJSONObject, from tagged binary
 * fields in parseTLVField, or from another instance in copyFrom. getTLVShorts turns the same
 * fields back into TLV items with tags 0x01 to 0x15, and parseTLVField must map each tag to the
 * same field for a write and a later read to round trip. Integer values go out through intToBytes
 * and come back through bytesToIntBigEndian; strings are UTF-8 both ways, and the modulo list
 * travels as one joined string.
 */
package fentario.mchatcore.model.systemconfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.tlv.TlvItem;
import fentario.rings.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Built with the EGeneral setting type; the three overrides below define which fields this type
 * carries in JSON and in TLV form.
 */
public class ConfigGeneralObject extends ConfigBaseObject implements Serializable
{
  private static final long serialVersionUID = 8360256167469595269L;
  
  /**
   * Field initializers run after the super constructor and before the constructor body, so every
   * new object reads these defaults from the app resources, and CoreApp.getInstance() must already
   * be usable at that point.
   */
  private int mChatBroadcastUpperLimit = CoreApp.getInstance().getResources().getInteger(R.integer.chatBroadcastUpperLimit);
  private int mGroupMemberUpperLimit = CoreApp.getInstance().getResources().getInteger(R.integer.groupMemberUpperLimit);
  private int mHttpTimeoutInterval = CoreApp.getInstance().getResources().getInteger(R.integer.httpTimeoutInterval);
  private String mLoginHelpWebViewUrl = CoreApp.getInstance().getResources().getString(R.string.loginHelpWebviewUrl);
  private int mMaxNameLength = CoreApp.getInstance().getResources().getInteger(R.integer.maxNameLength);
  private int mMaxStatusLength = CoreApp.getInstance().getResources().getInteger(R.integer.maxStatusLength);
  private int mMaxUploadPhotoSize = CoreApp.getInstance().getResources().getInteger(R.integer.maxUploadPhotoSize);
  private int mModuloOperator = CoreApp.getInstance().getResources().getInteger(R.integer.moduloOperator);
  /**
   * The resource string is split into integers here, but the constructor body then replaces this
   * list with an empty one, so a fresh object starts with no modulo results.
   */
  private List<Integer> mModuloResultSets = CommonUtils.splitIntegers(CoreApp.getInstance().getResources().getString(R.string.moduloResultSets));
  private String mPhotoDomainNameMultiple = CoreApp.getInstance().getResources().getString(R.string.photoDomainNameMultiple);
  private int mWriteReadApiInterval = CoreApp.getInstance().getResources().getInteger(R.integer.writeReadApiInterval);
  private String mApiDomainNameFreeMultipleSSL = CoreApp.getInstance().getResources().getString(R.string.apiDomainNameFreeMultipleSSL);
  private String mApiDomainNameChargeMultipleSSL = CoreApp.getInstance().getResources().getString(R.string.apiDomainNameChargeMultipleSSL);
  private String mMonetDomainNameFreeMultipleSSL = CoreApp.getInstance().getResources().getString(R.string.monetDomainNameFreeMultipleSSL);
  private String mMonetDomainNameChargeMultipleSSL = CoreApp.getInstance().getResources().getString(R.string.monetDomainNameChargeMultipleSSL);
  /**
   * Only tag 0x10 and copyFrom change this field; doParseJSONObject reads no key for it, so a JSON
   * update keeps the resource value or whatever was set before.
   */
  private String mApiDomainNameSystemConfig = CoreApp.getInstance().getResources().getString(R.string.systemConfigDomain);

  /**
   * These five address-list fields keep their current value when their JSON key is absent, because
   * doParseJSONObject passes each one as its own optString fallback.
   */
  private String mApiIPDomainNameFreeMultipleSSL = CoreApp.getInstance().getResources().getString(R.string.apiFreeIps);
  private String mApiIPDomainNameChargeMultipleSSL = CoreApp.getInstance().getResources().getString(R.string.apiChargeIps);
  private String mMonetIPDomainNameFreeMultipleSSL = CoreApp.getInstance().getResources().getString(R.string.monetFreeIps);
  private String mMonetIPDomainNameChargeMultipleSSL = CoreApp.getInstance().getResources().getString(R.string.monetChargeIps);
  private String mApiIPDomainNameSystemConfig = CoreApp.getInstance().getResources().getString(R.string.systemConfigIps);

  public ConfigGeneralObject()
  {
    super(TSystemConfigSettingType.EGeneral);
    // This runs after the field initializers, so it overrides the resource-derived list;
    // doParseJSONObject calls clear() on whatever list is held here.
    mModuloResultSets = new ArrayList<Integer>();
  }
  
  /**
   * Copies every general setting and then the base parameters. The modulo list is copied, so a
   * later parse on either object leaves the other's list alone.
   */
  public void copyFrom(ConfigGeneralObject inObj)
  {
    // The Integer getters wrap int fields, so they never return null, and the values unbox
    // straight back into these int fields.
    mChatBroadcastUpperLimit = inObj.getChatBroadcastUpperLimit();
    mGroupMemberUpperLimit = inObj.getGroupMemberUpperLimit();
    mHttpTimeoutInterval = inObj.getHttpTimeoutInterval();
    // Read from the field directly, as the class has no getter for the login help URL.
    mLoginHelpWebViewUrl = inObj.mLoginHelpWebViewUrl;
    mMaxNameLength = inObj.getMaxNameLength();
    mMaxStatusLength = inObj.getMaxStatusLength();
    mMaxUploadPhotoSize = inObj.getMaxUploadPhotoSize();
    mModuloOperator = inObj.getModuloOperator();
    // A copy, as doParseJSONObject clears the list in place; a null list (tag 0x09 with no
    // results) stays null.
    mModuloResultSets = inObj.getModuloResultSets() == null ? null : new ArrayList<Integer>(inObj.getModuloResultSets());
    mPhotoDomainNameMultiple = inObj.getPhotoDomainNameMultiple();
    mWriteReadApiInterval = inObj.getWriteReadApiInterval();
    mApiDomainNameFreeMultipleSSL = inObj.getApiDomainNameFreeMultipleSSL();
    mApiDomainNameChargeMultipleSSL = inObj.getApiDomainNameChargeMultipleSSL();
    mMonetDomainNameFreeMultipleSSL = inObj.getMonetDomainNameFreeMultipleSSL();
    mMonetDomainNameChargeMultipleSSL = inObj.getMonetDomainNameChargeMultipleSSL();
    mApiDomainNameSystemConfig = inObj.getApiDomainNameSystemConfig();

    mApiIPDomainNameFreeMultipleSSL = inObj.getApiIPDomainNameFreeMultipleSSL();
    mApiIPDomainNameChargeMultipleSSL = inObj.getApiIPDomainNameChargeMultipleSSL();
    mMonetIPDomainNameFreeMultipleSSL = inObj.getMonetIPDomainNameFreeMultipleSSL();
    mMonetIPDomainNameChargeMultipleSSL = inObj.getMonetIPDomainNameChargeMultipleSSL();
    mApiIPDomainNameSystemConfig =  inObj.getApiIPDomainNameSystemConfig();

    super.copyFromParameter(inObj);
  }

  @Override
  protected void doParseJSONObject(JSONObject root)
  {
    // optInt yields 0 and optString yields an empty string for a missing or unconvertible key, so
    // these fields are reset rather than kept when the server leaves them out; for example, JSON
    // without maxNameLength leaves mMaxNameLength at 0.
    mChatBroadcastUpperLimit = root.optInt("chatBroadcastUpperLimit");
    mGroupMemberUpperLimit = root.optInt("groupMemberUpperLimit");
    mHttpTimeoutInterval = root.optInt("httpTimeoutInterval");
    // The key is spelled with a lowercase 'v' (loginHelpWebviewUrl); if the server sends any other
    // spelling, the URL becomes an empty string.
    mLoginHelpWebViewUrl = root.optString("loginHelpWebviewUrl");
    mMaxNameLength = root.optInt("maxNameLength");
    mMaxStatusLength = root.optInt("maxStatusLength");
    mMaxUploadPhotoSize = root.optInt("maxUploadPhotoSize");
    mModuloOperator = root.optInt("moduloOperator");
    
    // A missing or non-array moduloResultSets gives null, and the list is still cleared, so the
    // result is an empty list. Each entry goes through optInt, so ["3","x"] becomes [3, 0].
    JSONArray array = root.optJSONArray("moduloResultSets");
    mModuloResultSets.clear();
    if(array != null && array.length() > 0)
      for(int i = 0 ; i < array.length(); i++)
      {
        mModuloResultSets.add(array.optInt(i));
      }
    
    // Like the fields above, these domain names become empty strings when their key is absent,
    // unlike the address lists below.
    mPhotoDomainNameMultiple = root.optString("photoDomainNameMultiple");
    mWriteReadApiInterval = root.optInt("writeReadApiInterval");
    mApiDomainNameFreeMultipleSSL = root.optString("apiDomainNameFreeMultipleSSL");
    mApiDomainNameChargeMultipleSSL = root.optString("apiDomainNameChargeMultipleSSL");
    mMonetDomainNameFreeMultipleSSL = root.optString("monetDomainNameFreeMultipleSSL");
    mMonetDomainNameChargeMultipleSSL = root.optString("monetDomainNameChargeMultipleSSL");

    // The second argument is the fallback, so for JSON {} this field keeps its present value, such
    // as the resource default from construction.
    mApiIPDomainNameFreeMultipleSSL = root.optString("apiFreeIps", mApiIPDomainNameFreeMultipleSSL);
    mApiIPDomainNameChargeMultipleSSL =root.optString("apiChargeIps", mApiIPDomainNameChargeMultipleSSL);
    mMonetIPDomainNameFreeMultipleSSL = root.optString("monetFreeIps", mMonetIPDomainNameFreeMultipleSSL);
    mMonetIPDomainNameChargeMultipleSSL = root.optString("monetChargeIps", mMonetIPDomainNameChargeMultipleSSL);
    mApiIPDomainNameSystemConfig = root.optString("systemConfigIps", mApiIPDomainNameSystemConfig);
  }
  
  public String getApiDomainNameChargeMultipleSSL()
  {
    return mApiDomainNameChargeMultipleSSL;
  }
  
  public String getApiDomainNameFreeMultipleSSL()
  {
    return mApiDomainNameFreeMultipleSSL;
  }
  
  public String getApiDomainNameSystemConfig()
  {
    return mApiDomainNameSystemConfig;
  }

  public String getApiIPDomainNameChargeMultipleSSL()
  {
    return mApiIPDomainNameChargeMultipleSSL;
  }

  public String getApiIPDomainNameFreeMultipleSSL()
  {
    return mApiIPDomainNameFreeMultipleSSL;
  }

  public String getApiIPDomainNameSystemConfig()
  {
    return mApiIPDomainNameSystemConfig;
  }

  /**
   * Package-private, so it is reachable only from this package; copyFrom uses it to read the other
   * instance.
   */
  Integer getChatBroadcastUpperLimit()
  {
    return mChatBroadcastUpperLimit;
  }
  
  Integer getGroupMemberUpperLimit()
  {
    return mGroupMemberUpperLimit;
  }
  
  public Integer getHttpTimeoutInterval()
  {
    return mHttpTimeoutInterval;
  }
  
  public Integer getMaxNameLength()
  {
    return mMaxNameLength;
  }
  
  Integer getMaxStatusLength()
  {
    return mMaxStatusLength;
  }
  
  public int getMaxUploadPhotoSize()
  {
    return mMaxUploadPhotoSize;
  }
  
  public Integer getModuloOperator()
  {
    return mModuloOperator;
  }
  
  /**
   * Returns the stored list itself, not a copy. A caller's changes reach this object, and a later
   * JSON parse, which clears the list in place, also empties the list the caller holds.
   */
  public List<Integer> getModuloResultSets()
  {
    return mModuloResultSets;
  }
  
  public String getMonetDomainNameChargeMultipleSSL()
  {
    return mMonetDomainNameChargeMultipleSSL;
  }
  
  public String getMonetDomainNameFreeMultipleSSL()
  {
    return mMonetDomainNameFreeMultipleSSL;
  }

  public String getMonetIPDomainNameChargeMultipleSSL()
  {
    return mMonetIPDomainNameChargeMultipleSSL;
  }

  public String getMonetIPDomainNameFreeMultipleSSL()
  {
    return mMonetIPDomainNameFreeMultipleSSL;
  }

  public String getPhotoDomainNameMultiple()
  {
    return mPhotoDomainNameMultiple;
  }
  
  /**
   * Returns a fixed 2000 and does not read mWriteReadApiInterval, so configuration updates never
   * change it.
   */
  public int getRwInterval()
  {
    return 2000;
  }
  
  @Override
  protected void getTLVShorts(ArrayList<TlvItem> tlvList)
  {
    // Each anonymous item reads its field when getValue is called, not when it is added, so the
    // values written are those held at encoding time, not at list-building time.
    tlvList.add(new TlvItem() {
      @Override
      public byte[] getValue() 
      {
        // parseTLVField reads this back under tag 0x01 with bytesToIntBigEndian, so the byte order
        // and width of intToBytes must match that call for the value to survive.
        return CommonUtils.intToBytes(mChatBroadcastUpperLimit);
      }
      
      @Override
      public byte getTag()
      {
        return 0x01;
      }
    });
    
    tlvList.add(new TlvItem() {
      @Override
      public byte[] getValue() 
      {
        return CommonUtils.intToBytes(mGroupMemberUpperLimit);
      }
      
      @Override
      public byte getTag()
      {
        return 0x02;
      }
    });
    
    tlvList.add(new TlvItem() {
      @Override
      public byte[] getValue() 
      {
        return CommonUtils.intToBytes(mHttpTimeoutInterval);
      }
      
      @Override
      public byte getTag()
      {
        return 0x03;
      }
    });
    
    // Strings are written as raw UTF-8 bytes, and parseTLVField turns the same tag back into text
    // with decodeUtf8.
    tlvList.add(new TlvItem() {
      @Override
      public byte[] getValue() 
      {
        return CommonUtils.stringToUtf8Bytes(mLoginHelpWebViewUrl);
      }
      
      @Override
      public byte getTag()
      {
        return 0x04;
      }
    });
    
    tlvList.add(new TlvItem() {
      @Override
      public byte[] getValue() 
      {
        return CommonUtils.intToBytes(mMaxNameLength);
      }
      
      @Override
      public byte getTag()
      {
        return 0x05;
      }
    });
    
    tlvList.add(new TlvItem() {
      @Override
      public byte[] getValue() 
      {
        return CommonUtils.intToBytes(mMaxStatusLength);
      }
      
      @Override
      public byte getTag()
      {
        return 0x06;
      }
    });
    
    tlvList.add(new TlvItem() {
      @Override
      public byte[] getValue() 
      {
        return CommonUtils.intToBytes(mMaxUploadPhotoSize);
      }
      
      @Override
      public byte getTag()
      {
        return 0x07;
      }
    });
    
    tlvList.add(new TlvItem() {
      @Override
      public byte[] getValue() 
      {
        return CommonUtils.intToBytes(mModuloOperator);
      }
      
      @Override
      public byte getTag()
      {
        return 0x08;
      }
    });
    
    tlvList.add(new TlvItem() {
      @Override
      public byte[] getValue() 
      {
        // The list is written as one joined string and read back with splitIntegers under tag
        // 0x09. The join and split formats must stay compatible.
        return CommonUtils.stringToUtf8Bytes(CommonUtils.joinIntegers(mModuloResultSets));
      }
      
      @Override
      public byte getTag()
      {
        return 0x09;
      }
    });
    
    tlvList.add(new TlvItem() {
      @Override
      public byte[] getValue() 
      {
        return CommonUtils.stringToUtf8Bytes(mPhotoDomainNameMultiple);
      }
      
      @Override
      public byte getTag()
      {
        return 0x0a;
      }
    });
    
    tlvList.add(new TlvItem() {
      @Override
      public byte[] getValue() 
      {
        return CommonUtils.intToBytes(mWriteReadApiInterval);
      }
      
      @Override
      public byte getTag()
      {
        return 0x0b;
      }
    });
    
    // From here the tags alternate between Monet and API hosts: 0x0c Monet free, 0x0d API free,
    // 0x0e Monet charge, 0x0f API charge. parseTLVField uses the same pairing.
    tlvList.add(new TlvItem() {
      @Override
      public byte[] getValue() 
      {
        return CommonUtils.stringToUtf8Bytes(mMonetDomainNameFreeMultipleSSL);
      }
      
      @Override
      public byte getTag()
      {
        return 0x0c;
      }
    });
    
    tlvList.add(new TlvItem() {
      @Override
      public byte[] getValue() 
      {
        return CommonUtils.stringToUtf8Bytes(mApiDomainNameFreeMultipleSSL);
      }
      
      @Override
      public byte getTag()
      {
        return 0x0d;
      }
    });
    
    tlvList.add(new TlvItem() {
      @Override
      public byte[] getValue() 
      {
        return CommonUtils.stringToUtf8Bytes(mMonetDomainNameChargeMultipleSSL);
      }
      
      @Override
      public byte getTag()
      {
        return 0x0e;
      }
    });
    
    tlvList.add(new TlvItem() {
      @Override
      public byte[] getValue() 
      {
        return CommonUtils.stringToUtf8Bytes(mApiDomainNameChargeMultipleSSL);
      }
      
      @Override
      public byte getTag()
      {
        return 0x0f;
      }
    });
    
    tlvList.add(new TlvItem() {
      @Override
      public byte[] getValue() 
      {
        return CommonUtils.stringToUtf8Bytes(mApiDomainNameSystemConfig);
      }
      
      @Override
      public byte getTag()
      {
        return 0x10;
      }
    });

    // The address-list tags run in a different order from the field declarations: 0x11 system
    // config, then 0x12 Monet free, 0x13 API free, 0x14 Monet charge and 0x15 API charge.
    tlvList.add(new TlvItem() {
      @Override
      public byte[] getValue()
      {
        return CommonUtils.stringToUtf8Bytes(mApiIPDomainNameSystemConfig);
      }

      @Override
      public byte getTag()
      {
        return 0x11;
      }
    });

    tlvList.add(new TlvItem() {
      @Override
      public byte[] getValue()
      {
        return CommonUtils.stringToUtf8Bytes(mMonetIPDomainNameFreeMultipleSSL);
      }

      @Override
      public byte getTag()
      {
        return 0x12;
      }
    });

    tlvList.add(new TlvItem() {
      @Override
      public byte[] getValue()
      {
        return CommonUtils.stringToUtf8Bytes(mApiIPDomainNameFreeMultipleSSL);
      }

      @Override
      public byte getTag()
      {
        return 0x13;
      }
    });

    tlvList.add(new TlvItem() {
      @Override
      public byte[] getValue()
      {
        return CommonUtils.stringToUtf8Bytes(mMonetIPDomainNameChargeMultipleSSL);
      }

      @Override
      public byte getTag()
      {
        return 0x14;
      }
    });

    tlvList.add(new TlvItem() {
      @Override
      public byte[] getValue()
      {
        return CommonUtils.stringToUtf8Bytes(mApiIPDomainNameChargeMultipleSSL);
      }

      @Override
      public byte getTag()
      {
        return 0x15;
      }
    });
  }

  /**
   * Fixed at 2; no field, JSON key or TLV tag changes it.
   */
  public int getWalkThroughVersion()
  {
    return 2;
  }
  
  Integer getWriteReadApiInterval()
  {
    return mWriteReadApiInterval;
  }
  
  @Override
  public void parseTLVField(byte tag, byte[] value)
  {
    // Each case must use the tag that the same field has in getTLVShorts. Swapping 0x0c and 0x0d,
    // for example, would load the Monet free host into the API free field.
    switch(tag)
    {
      case 0x01:
        // The value bytes are passed on as received; this method does not check their length
        // before decoding.
        mChatBroadcastUpperLimit = CommonUtils.bytesToIntBigEndian(value);
        break;
      case 0x02:
        mGroupMemberUpperLimit = CommonUtils.bytesToIntBigEndian(value);
        break;
      case 0x03:
        mHttpTimeoutInterval =  CommonUtils.bytesToIntBigEndian(value);
        break;
      case 0x04:
        mLoginHelpWebViewUrl = CommonUtils.decodeUtf8(value);
        break;
      case 0x05:
        mMaxNameLength = CommonUtils.bytesToIntBigEndian(value);
        break;
      case 0x06:
        mMaxStatusLength = CommonUtils.bytesToIntBigEndian(value);
        break;
      case 0x07:
        mMaxUploadPhotoSize = CommonUtils.bytesToIntBigEndian(value);
        break;
      case 0x08:
        mModuloOperator = CommonUtils.bytesToIntBigEndian(value);
        break;
      case 0x09:
        // Unlike the JSON path, this replaces the list object instead of clearing it.
        mModuloResultSets = CommonUtils.splitIntegers(CommonUtils.decodeUtf8(value));
        break;
      case 0x0a:
        mPhotoDomainNameMultiple = CommonUtils.decodeUtf8(value);
        break;
      case 0x0b:
        mWriteReadApiInterval = CommonUtils.bytesToIntBigEndian(value);
        break;
      case 0x0c:
        mMonetDomainNameFreeMultipleSSL = CommonUtils.decodeUtf8(value);
        break;
      case 0x0d:
        mApiDomainNameFreeMultipleSSL = CommonUtils.decodeUtf8(value);
        break;
      case 0x0e:
        mMonetDomainNameChargeMultipleSSL = CommonUtils.decodeUtf8(value);
        break;
      case 0x0f:
        mApiDomainNameChargeMultipleSSL = CommonUtils.decodeUtf8(value);
        break;
      case 0x10:
        mApiDomainNameSystemConfig = CommonUtils.decodeUtf8(value);
        break;
      case 0x11:
        mApiIPDomainNameSystemConfig = CommonUtils.decodeUtf8(value);
        break;
      case 0x12:
        mMonetIPDomainNameFreeMultipleSSL = CommonUtils.decodeUtf8(value);
        break;
      case 0x13:
        mApiIPDomainNameFreeMultipleSSL = CommonUtils.decodeUtf8(value);
        break;
      case 0x14:
        mMonetIPDomainNameChargeMultipleSSL = CommonUtils.decodeUtf8(value);
        break;
      case 0x15:
        mApiIPDomainNameChargeMultipleSSL = CommonUtils.decodeUtf8(value);
        break;
      // Unknown tags are ignored and the field keeps its current value.
      default:
        break;
    }
  }
}
