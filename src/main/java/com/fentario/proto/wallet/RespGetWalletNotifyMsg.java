/*
 * Wire message carrying an int32 sequence number and a repeated list of WalletUpdateAlert entries.
 * It is made either by the public constructor or by filling a Builder and calling build(), which
 * goes through the private constructor and then calls setBuilder. A Builder seeded from an
 * existing message lets callers derive a changed copy. equals and the cached hash cover both
 * fields in declaration order.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetWalletNotifyMsg extends Message {

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_CURRENT_SEQ = 0;
  /**
   * The constructor does not substitute these defaults, so an unset current_seq stays null in the
   * message.
   */
  public static final List<WalletUpdateAlert> DEFAULT_WALLET_NOTIFY_MSG = Collections.emptyList();

  @ProtoField(tag = 1, type = Message.Datatype.INT32)
  public final Integer current_seq;

  @ProtoField(tag = 2, label = Message.Label.REPEATED, messageType = WalletUpdateAlert.class)
  public final List<WalletUpdateAlert> wallet_notify_msg;

  private RespGetWalletNotifyMsg(Builder builder) {
    this(builder.current_seq, builder.wallet_notify_msg);
    setBuilder(builder);
  }

  public RespGetWalletNotifyMsg(Integer current_seq, List<WalletUpdateAlert> wallet_notify_msg) {
    this.current_seq = current_seq;
    this.wallet_notify_msg = immutableCopyOf(wallet_notify_msg);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RespGetWalletNotifyMsg)) return false;
    RespGetWalletNotifyMsg o = (RespGetWalletNotifyMsg) other;
    return equals(current_seq, o.current_seq)
        && equals(wallet_notify_msg, o.wallet_notify_msg);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The inherited hashCode field doubles as a cache where 0 means empty, so a message whose
    // fields hash to 0 recomputes on every call. The fields are final, so a cached value stays
    // valid.
    if (result == 0) {
      result = current_seq != null ? current_seq.hashCode() : 0;
      // A null list adds 1 rather than 0, so with both fields null the result is 0*37+1 = 1.
      result = result * 37 + (wallet_notify_msg != null ? wallet_notify_msg.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespGetWalletNotifyMsg> {

    public Integer current_seq;
    public List<WalletUpdateAlert> wallet_notify_msg;

    public Builder() {
    }

    public Builder(RespGetWalletNotifyMsg message) {
      super(message);
      if (message == null) return;
      this.current_seq = message.current_seq;
      this.wallet_notify_msg = copyOf(message.wallet_notify_msg);
    }

    public Builder current_seq(Integer current_seq) {
      this.current_seq = current_seq;
      return this;
    }

    public Builder wallet_notify_msg(List<WalletUpdateAlert> wallet_notify_msg) {
      this.wallet_notify_msg = checkForNulls(wallet_notify_msg);
      return this;
    }

    @Override
    public RespGetWalletNotifyMsg build() {
      return new RespGetWalletNotifyMsg(this);
    }
  }
}
