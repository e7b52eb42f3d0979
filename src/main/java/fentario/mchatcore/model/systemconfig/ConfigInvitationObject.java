/*
 * Holds the invitation settings: a show flag and the subject, email text, SMS text and web URL of
 * an invitation, each with a built-in default. They are loaded from JSON, from TLV tags 0x01 to
 * 0x05, or from another instance, and written back as TLV items. Strings go through UTF-8; the
 * flag goes through intToBytes and bytesToIntBigEndian.
 */
package fentario.mchatcore.model.systemconfig;

import java.io.Serializable;
import java.util.ArrayList;

import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.tlv.TlvItem;

import org.json.JSONObject;

public class ConfigInvitationObject extends ConfigBaseObject implements Serializable
{
  private static final long serialVersionUID = 2622359898821299622L;
  
  /**
   * 0 hides the invitation; getIsShow is true only when this is exactly 1.
   */
  private int mShow = 0;
  private String mInvitationEmailSubject = "Rings";
  /**
   * The %s stays in the stored text; nothing in this class fills it in.
   */
  private String mInvitationEmailText = "Hi, I'm using Rings. Let's chat, play and have fun in it! Click http://app.example to download and add me by my PIN: %s.";
  private String mInvitationSMSText = "Hi, I'm using Rings. Let's chat, play and have fun in it! Click http://app.example to download and add me by my PIN: %s.";
  private String mInvitationWebUrl = "http://www.baidu.com";
  
  public ConfigInvitationObject()
  {
    super(TSystemConfigSettingType.EInvitationObject);
  }
  
  public void copyFrom(ConfigInvitationObject inObj)
  {
    mShow = inObj.mShow;
    // The email subject and email text have no getters here; they travel only through copyFrom,
    // JSON and TLV.
    mInvitationEmailSubject = inObj.mInvitationEmailSubject;
    mInvitationEmailText = inObj.mInvitationEmailText;
    mInvitationSMSText = inObj.mInvitationSMSText;
    mInvitationWebUrl = inObj.mInvitationWebUrl;
    super.copyFromParameter(inObj);
  }
  
  @Override
  protected void doParseJSONObject(JSONObject root)
  {
    // A missing show key gives 0 and missing text keys give empty strings, so the built-in
    // defaults are replaced, not kept, by a partial JSON object.
    mShow = root.optInt("show");
    mInvitationEmailSubject = root.optString("invitationEmailSubject");
    mInvitationEmailText = root.optString("invitationEmailText");
    mInvitationSMSText = root.optString("invitationSMSText");
    mInvitationWebUrl = root.optString("invitationWebUrl");
  }
  
  public String getInvitationSMSText()
  {
    return mInvitationSMSText;
  }
  
  public String getInvitationWebUrl()
  {
    return mInvitationWebUrl;
  }

  public boolean getIsShow()
  {
    // Exact match: a flag of 2 or -1 counts as hidden, the same as 0.
    return this.mShow == 1; 
  }
  
  @Override
  protected void getTLVShorts(ArrayList<TlvItem> tlvList)
  {
    tlvList.add(new TlvItem() {
      @Override
      public byte[] getValue() 
      {
        return CommonUtils.stringToUtf8Bytes(mInvitationEmailSubject);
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
        return CommonUtils.stringToUtf8Bytes(mInvitationEmailText);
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
        return CommonUtils.stringToUtf8Bytes(mInvitationSMSText);
      }
      
      @Override
      public byte getTag()
      {
        return 0x03;
      }
    });
    
    tlvList.add(new TlvItem() {
      @Override
      public byte[] getValue() 
      {
        return CommonUtils.stringToUtf8Bytes(mInvitationWebUrl);
      }
      
      @Override
      public byte getTag()
      {
        return 0x04;
      }
    });
    
    // The flag is written last, under tag 0x05, though it is the first field; parseTLVField
    // decodes tag 0x05 back into mShow.
    tlvList.add(new TlvItem() {
      @Override
      public byte[] getValue() 
      {
        return CommonUtils.intToBytes(mShow);
      }
      
      @Override
      public byte getTag()
      {
        return 0x05;
      }
    });
  }
  
  @Override
  public void parseTLVField(byte tag, byte[] value)
  {
    switch(tag)
    {
      case 0x01:
        mInvitationEmailSubject = CommonUtils.decodeUtf8(value);
        break;
      case 0x02:
        mInvitationEmailText = CommonUtils.decodeUtf8(value);
        break;
      case 0x03:
        mInvitationSMSText = CommonUtils.decodeUtf8(value);
        break;
      case 0x04:
        mInvitationWebUrl = CommonUtils.decodeUtf8(value);
        break;
      // After setting mShow, control falls into the empty default, which does nothing; any other
      // tag is ignored the same way.
      case 0x05:
        mShow = CommonUtils.bytesToIntBigEndian(value);
      default:
    }
  }
}
