/*
 * Wire protobuf message that returns a repeated list of ProfileInfo entries at tag 1 as a host
 * search result. Builder holds a list, and build passes it to the public constructor. That
 * constructor stores the result of immutableCopyOf rather than the caller's list.
 */
package com.fentario.proto.broadcast.search;

import com.fentario.proto.broadcast.info.ProfileInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespSearchHostWithKeyword extends Message {

  /**
   * Empty immutable list from Collections, shared by every use of this constant.
   */
  public static final List<ProfileInfo> DEFAULT_PROFILEINFOS = Collections.emptyList();

  private static final long serialVersionUID = 0L;

  /** 主播信息 */
  @ProtoField(tag = 1, label = Label.REPEATED, messageType = ProfileInfo.class)
  public final List<ProfileInfo> profileInfos;

  private RespSearchHostWithKeyword(Builder builder) {
    this(builder.profileInfos);
    setBuilder(builder);
  }

  public RespSearchHostWithKeyword(List<ProfileInfo> profileInfos) {
    this.profileInfos = immutableCopyOf(profileInfos);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RespSearchHostWithKeyword)) return false;
    return equals(profileInfos, ((RespSearchHostWithKeyword) o).profileInfos);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    // Unlike the scalar fields elsewhere, a null list hashes to 1. An empty list also hashes to 1
    // under the List contract, so both values are cached on first use.
    return result != 0 ? result : (hashCode = profileInfos != null ? profileInfos.hashCode() : 1);
  }

  public static final class Builder extends Message.Builder<RespSearchHostWithKeyword> {

    public List<ProfileInfo> profileInfos;

    public Builder() {
    }

    public Builder(RespSearchHostWithKeyword message) {
      super(message);
      if (message == null) return;
      this.profileInfos = copyOf(message.profileInfos);
    }

    /** 主播信息 */
    public final Builder profileInfos(List<ProfileInfo> profileInfos) {
      // The list is stored only after it has passed through checkForNulls, and the builder keeps
      // what that call returns.
      this.profileInfos = checkForNulls(profileInfos);
      return this;
    }

    @Override
    public final RespSearchHostWithKeyword build() {
      return new RespSearchHostWithKeyword(this);
    }
  }
}
