/*
 * An immutable Wire message describing a page request: an int32 page and page size, a string order
 * direction, and a repeated string list of sort fields under tags 1 to 4. The Builder collects the
 * values, and build hands them to the constructor. The constructor stores the scalars as given and
 * passes the list through immutableCopyOf.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class BasicPageRequest extends Message {

  public static final Integer DEFAULT_PAGE = 0;
  public static final Integer DEFAULT_PAGE_SIZE = 0;
  public static final String DEFAULT_ORDER_DIRECTION = "";
  /**
   * The constructor does not apply this empty-list default or the other defaults, so unset fields
   * are whatever the builder held.
   */
  public static final List<String> DEFAULT_SORT_FIELDS = Collections.emptyList();

  private static final long serialVersionUID = 0L;

  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer page;

  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer page_size;

  @ProtoField(tag = 3, type = Datatype.STRING)
  public final String order_direction;

  @ProtoField(tag = 4, type = Datatype.STRING, label = Label.REPEATED)
  public final List<String> sort_fields;

  private BasicPageRequest(final Builder builder) {
    this(builder.page, builder.page_size, builder.order_direction, builder.sort_fields);
    setBuilder(builder);
  }

  public BasicPageRequest(final Integer page, final Integer page_size, final String order_direction, final List<String> sort_fields) {
    this.page = page;
    this.page_size = page_size;
    this.order_direction = order_direction;
    this.sort_fields = immutableCopyOf(sort_fields);
  }

  @Override
  public final boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof BasicPageRequest)) {
      return false;
    }
    BasicPageRequest other = (BasicPageRequest) obj;
    // The sort_fields lists are compared element by element in order. The same fields in a
    // different order therefore make two requests unequal.
    return equals(page, other.page)
    && equals(page_size, other.page_size)
    && equals(order_direction, other.order_direction)
    && equals(sort_fields, other.sort_fields);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    // Unlike the other fields, a null sort_fields contributes 1 instead of 0. For example, page 1,
    // page_size 10, a null order_direction and an empty sort_fields list (List hash 1) give
    // ((1*37+10)*37+0)*37+1 = 64344, which is then cached in the inherited hashCode field.
    return result != 0 ? result : (hashCode = ((((page != null ? page.hashCode() : 0) * 37 + (page_size != null ? page_size.hashCode() : 0)) * 37 + (order_direction != null ? order_direction.hashCode() : 0)) * 37 + (sort_fields != null ? sort_fields.hashCode() : 1)));
  }

  public static final class Builder extends Message.Builder<BasicPageRequest> {

    public Integer page;
    public Integer page_size;
    public String order_direction;
    public List<String> sort_fields;

    public Builder() {
    }

    public Builder(final BasicPageRequest message) {
      super(message);
      if (message == null) {
        return;
      }
      this.page = message.page;
      this.page_size = message.page_size;
      this.order_direction = message.order_direction;
      // Only the list goes through copyOf before the builder holds it; the scalar fields are
      // assigned directly.
      this.sort_fields = copyOf(message.sort_fields);
    }

    public final Builder page(final Integer page) {
      this.page = page;
      return this;
    }

    public final Builder page_size(final Integer page_size) {
      this.page_size = page_size;
      return this;
    }

    public final Builder order_direction(final String order_direction) {
      this.order_direction = order_direction;
      return this;
    }

    public final Builder sort_fields(final List<String> sort_fields) {
      // checkForNulls fails on a list that contains a null element. A bad list is therefore
      // rejected when it is set, not when build runs.
      this.sort_fields = checkForNulls(sort_fields);
      return this;
    }

    @Override
    public final BasicPageRequest build() {
      return new BasicPageRequest(this);
    }
  }
}
