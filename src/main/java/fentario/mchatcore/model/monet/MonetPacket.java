package fentario.mchatcore.model.monet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Random;

/**
 * Parcelable carrier for a raw packet; the write and read order must stay the same: appId,
 * channel, payload length, payload bytes, enabled, code.
 */
public class MonetPacket implements Parcelable {
  
  
  public int appId = 0;
  public int channel = 0;
  public int flags = 0;
  public byte[] payload = null;
  public boolean enabled = true;
  /**
   * Starts at a random value from 0 to 99, so the first nextSequence() returns 1 to 100.
   */
  private static int sequence = new Random().nextInt(100);
  
  public int code = 0;
  
  
  public static final Parcelable.Creator<MonetPacket> CREATOR
      = new Parcelable.Creator<MonetPacket>() {
    @Override
    public MonetPacket createFromParcel(Parcel in) {
      return new MonetPacket(in);
    }
  
    @Override
    public MonetPacket[] newArray(int size) {
      return new MonetPacket[size];
    }
  };
  
  public MonetPacket(int code) {
    this.code = code;
  }
  
  private MonetPacket(Parcel in) {
    // The fields are read back in the order writeToParcel wrote them; flags is never written, so
    // it comes back as 0.
    appId = in.readInt();
    channel = in.readInt();
    int plen = in.readInt();
    // The length prefix sizes the array before readByteArray fills it, so a null payload comes
    // back as an empty array.
    payload = new byte[plen];
    in.readByteArray(payload);
    enabled = in.readByte() != 0;
    code = in.readInt();
  }
  
  public static synchronized int nextSequence() {
    // Pre-increment, so the start value itself is never returned; the counter is shared by all
    // packets, and tasks made on different threads at once must not get the same number.
    return ++sequence;
  }
  
  @Override public int describeContents() {
    return 0;
  }
  
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(appId);
    dest.writeInt(channel);
    dest.writeInt(payload == null ? 0 : payload.length);
    // a null payload is written as an empty array so the length read back matches
    dest.writeByteArray(payload == null ? new byte[0] : payload);
    dest.writeByte((byte)(enabled ? 1 : 0));
    dest.writeInt(code);
  }
}
