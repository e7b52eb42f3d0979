/*
 * Defines an immutable Wire message that carries a location as three optional strings: longitude,
 * latitude and address (tags 1 to 3). The coordinates are held as text, and no range or format is
 * checked anywhere in this code. The Builder setters return the builder for chaining, and build
 * goes through the private constructor into the public one, which assigns all three fields as
 * given.
 */
package com.fentario.proto.group.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class LocationMsg extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * These are empty-string defaults, but the constructor does not apply them, so unset fields
     * remain null.
     */
    public static final String DEFAULT_LONGITUDE = "";
    public static final String DEFAULT_LATITUDE = "";
    public static final String DEFAULT_ADDRESS = "";

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String longitude;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String latitude;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String address;

    private LocationMsg(LocationMsg.Builder builder) {
        this(builder.longitude, builder.latitude, builder.address);
        // Runs after this(...) because Java requires the delegating call to come first; by then
        // all three fields are assigned.
        setBuilder(builder);
    }

    public LocationMsg(String longitude, String latitude, String address) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        // instanceof is false for null, so comparing with null returns false before any field is
        // read.
        if (!(other instanceof LocationMsg)) return false;
        LocationMsg o = (LocationMsg) other;
        return equals(longitude, o.longitude)
                && equals(latitude, o.latitude)
                && equals(address, o.address);
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        // With all three strings null the result is 0, which is also the not-yet-computed marker,
        // so such a message hashes again on every call.
        if (result == 0) {
            result = (longitude != null ? longitude.hashCode() : 0);
            result = result * 37 + (latitude != null ? latitude.hashCode() : 0);
            result = result * 37 + (address != null ? address.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<LocationMsg> {

        public String longitude;
        public String latitude;
        public String address;

        public Builder() {
        }

        /**
         * A null message returns early with all three builder fields null.
         */
        public Builder(LocationMsg message) {
            super(message);
            if (message == null) return;
            this.longitude = message.longitude;
            this.latitude = message.latitude;
            this.address = message.address;
        }

        public LocationMsg.Builder longitude(String longitude) {
            this.longitude = longitude;
            return this;
        }

        public LocationMsg.Builder latitude(String latitude) {
            this.latitude = latitude;
            return this;
        }

        public LocationMsg.Builder address(String address) {
            this.address = address;
            return this;
        }

        @Override
        public LocationMsg build() {
            return new LocationMsg(this);
        }
    }
}
