/*
 * Holds two gift settings: a wallet picture base URL, which defaults to an app resource string,
 * and a free-coins URL, which defaults to empty. It moves them between JSON, TLV items with tags
 * 0x01 and 0x02, and another instance, storing each value as UTF-8 text in TLV form.
 */
package fentario.mchatcore.model.systemconfig;

import java.io.Serializable;
import java.util.ArrayList;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.tlv.TlvFieldHandler;
import fentario.mchatcore.util.tlv.TlvItem;
import fentario.rings.R;

import org.json.JSONObject;

public class ConfigGiftObject extends ConfigBaseObject implements Serializable, TlvFieldHandler
{
  private static final long serialVersionUID = -366330644696077500L;
  /**
   * Read from the app resources at construction, so CoreApp.getInstance() must be ready before an
   * instance is made.
   */
  private String mWalletPicBaseUrl = CoreApp.getInstance().getString(R.string.walletPicBaseUrl);
  private String mGetFreeCoinsUrl = "";
  
  public ConfigGiftObject()
  {
    super(TSystemConfigSettingType.EGiftObject);
  }
  
  public void copyFrom(ConfigGiftObject inObj)
  {
    mWalletPicBaseUrl = inObj.mWalletPicBaseUrl;
    mGetFreeCoinsUrl = inObj.mGetFreeCoinsUrl;
    super.copyFromParameter(inObj);
  }
  
  @Override
  protected void doParseJSONObject(JSONObject root)
  {
    // A missing key gives an empty string, so both URLs are cleared, not kept, when the server
    // leaves them out.
    mWalletPicBaseUrl = root.optString("walletPicBaseUrl");
    mGetFreeCoinsUrl = root.optString("getFreeCoinsUrl");
  }
  
  public String getGetFreeCoinsUrl()
  {
    return mGetFreeCoinsUrl;
  }
  
  @Override
  protected void getTLVShorts(ArrayList<TlvItem> tlvList)
  {
    tlvList.add(new TlvItem() {
      @Override
      public byte[] getValue() 
      {
        return CommonUtils.stringToUtf8Bytes(mWalletPicBaseUrl);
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
        return CommonUtils.stringToUtf8Bytes(mGetFreeCoinsUrl);
      }
      
      @Override
      public byte getTag()
      {
        return 0x02;
      }
    });
  }
  
  public String getWalletPicBaseUrl()
  {
    return mWalletPicBaseUrl;
  }
  
  @Override
  public void parseTLVField(byte tag, byte[] value)
  {
    switch(tag)
    {
      case 0x01:
        mWalletPicBaseUrl = CommonUtils.decodeUtf8(value);
        break;
      // Other tags reach the empty default and change nothing; case 0x02 also falls into it after
      // its assignment, which adds no further effect.
      case 0x02:
        mGetFreeCoinsUrl = CommonUtils.decodeUtf8(value);
      default:
    }
  }
}
