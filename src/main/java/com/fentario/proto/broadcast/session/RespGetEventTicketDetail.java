/*
 * Immutable protobuf message with an event id string, a float ticket price and an int ticket
 * product id. It is built through the three-argument constructor or through the nested Builder,
 * whose build() hands itself to the private constructor. equals compares all three fields in
 * order. hashCode chains their hashes with a multiplier of 37 and caches the result in the
 * inherited hashCode field.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespGetEventTicketDetail extends Message {

  private static final long serialVersionUID = 0L;
  public static final String DEFAULT_EVENT_ID = "";
  public static final Float DEFAULT_TICKET_PRICE = Float.valueOf(0.0F);
  public static final Integer DEFAULT_TICKET_PRODUCT_ID = 0;
  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String event_id;
  /**
   * The price is a 32-bit FLOAT on the wire, so it carries only about seven significant decimal
   * digits.
   */
  @ProtoField(tag = 2, type = Datatype.FLOAT)
  public final Float ticket_price;
  @ProtoField(tag = 3, type = Datatype.INT32)
  public final Integer ticket_product_id;

  private RespGetEventTicketDetail(com.fentario.proto.broadcast.session.RespGetEventTicketDetail.Builder builder) {
    this(builder.event_id, builder.ticket_price, builder.ticket_product_id);
    setBuilder(builder);
  }

  /**
   * Stores all three arguments as given, null included; no DEFAULT_ value replaces a null here.
   */
  public RespGetEventTicketDetail(String event_id, Float ticket_price, Integer ticket_product_id) {
    this.event_id = event_id;
    this.ticket_price = ticket_price;
    this.ticket_product_id = ticket_product_id;
  }

  public boolean equals(Object o) {
    if(o == this) {
      return true;
    } else if(!(o instanceof RespGetEventTicketDetail)) {
      return false;
    } else {
      RespGetEventTicketDetail o1 = (RespGetEventTicketDetail) o;
      return equals(this.event_id, o1.event_id) && equals(this.ticket_price, o1.ticket_price) && equals(this.ticket_product_id, o1.ticket_product_id);
    }
  }

  public int hashCode() {
    int result = this.hashCode;
    if(result == 0) {
      // Float.hashCode uses the value's bit pattern, so 1.0f hashes to 1065353216 while 0.0f and
      // -0.0f hash differently. Example: event_id null, ticket_price null and ticket_product_id 7
      // give (0 * 37 + 0) * 37 + 7 = 7.
      result = (this.event_id != null?this.event_id.hashCode():0) * 37 + (this.ticket_price != null?this.ticket_price.hashCode():0);
      result = result * 37 + (this.ticket_product_id != null?this.ticket_product_id.hashCode():0);
      this.hashCode = result;
    }

    return result;
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<RespGetEventTicketDetail> {

    public String event_id;
    public Float ticket_price;
    public Integer ticket_product_id;

    public Builder() {
    }

    /**
     * Copies all three fields from an existing message; a null message leaves the builder empty.
     */
    public Builder(RespGetEventTicketDetail message) {
      super(message);
      if(message != null) {
        this.event_id = message.event_id;
        this.ticket_price = message.ticket_price;
        this.ticket_product_id = message.ticket_product_id;
      }

    }

    public RespGetEventTicketDetail.Builder event_id(String event_id) {
      this.event_id = event_id;
      return this;
    }

    public RespGetEventTicketDetail.Builder ticket_price(Float ticket_price) {
      this.ticket_price = ticket_price;
      return this;
    }

    public RespGetEventTicketDetail.Builder ticket_product_id(Integer ticket_product_id) {
      this.ticket_product_id = ticket_product_id;
      return this;
    }

    public RespGetEventTicketDetail build() {
      return new RespGetEventTicketDetail(this);
    }
  }
}
