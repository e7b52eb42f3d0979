/*
 * Wire request message with no fields. Every instance equals every other and hashes to 0, and
 * Builder.build only wraps the builder.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;

public final class ReqAdminGetNewbieGroups extends Message {
  private static final long serialVersionUID = 0L;
  
  public ReqAdminGetNewbieGroups() {}
  
  private ReqAdminGetNewbieGroups(Builder builder)
  {
    setBuilder(builder);
  }
  
  @Override
  public final boolean equals(Object other)
  {
    // instanceof is false for null, so a null argument compares unequal.
    return other instanceof ReqAdminGetNewbieGroups;
  }
  
  @Override
  public final int hashCode()
  {
    return 0;
  }
  
  public static final class Builder
    extends Message.Builder<ReqAdminGetNewbieGroups>
  {
    public Builder() {}
    
    public Builder(ReqAdminGetNewbieGroups groups)
    {
      super(groups);
    }
    
    @Override
    public final ReqAdminGetNewbieGroups build()
    {
      return new ReqAdminGetNewbieGroups(this);
    }
  }
}
