/*
 * Immutable Wire protobuf message holding a category's int32 id (tag 1) and its name and color
 * strings (tags 2 and 3). It is built either straight from the three values or through
 * Builder.build(), whose private constructor also hands the builder to the base Message via
 * setBuilder. No field is checked or defaulted, so any of them may be null.
 */
package com.fentario.proto.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

public final class CategoryInfoMini extends Message {
  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_ID = 0;
  public static final String DEFAULT_NAME = "";
  public static final String DEFAULT_COLOR = "";

  @ProtoField(tag = 1, type = INT32)
  public final Integer id;

  @ProtoField(tag = 2, type = STRING)
  public final String name;

  @ProtoField(tag = 3, type = STRING)
  public final String color;

  private CategoryInfoMini(Builder builder) {
    this(builder.id, builder.name, builder.color);
    setBuilder(builder);
  }

  public CategoryInfoMini(Integer id, String name, String color) {
    this.id = id;
    this.name = name;
    this.color = color;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CategoryInfoMini)) return false;
    CategoryInfoMini o = (CategoryInfoMini)other;
    // Each comparison goes through the base class's null-safe two-argument equals, so two messages
    // with the same fields null compare equal.
    return equals(id, o.id)
        && equals(name, o.name)
        && equals(color, o.color);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The hash folds the fields in tag order with multiplier 37 and uses 0 for null. For
      // example, id 2 with null name and color gives (2 * 37 + 0) * 37 + 0 = 2738.
      result = id != null ? id.hashCode() : 0;
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (color != null ? color.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<CategoryInfoMini> {

    public Integer id;
    public String name;
    public String color;

    public Builder() {
    }

    public Builder(CategoryInfoMini message) {
      super(message);
      if (message == null) return;
      this.id = message.id;
      this.name = message.name;
      this.color = message.color;
    }

    public final Builder id(Integer id) {
      this.id = id;
      return this;
    }

    public final Builder name(String name) {
      this.name = name;
      return this;
    }

    public final Builder color(String color) {
      this.color = color;
      return this;
    }

    @Override
    public final CategoryInfoMini build() {
      return new CategoryInfoMini(this);
    }
  }

}
