/*
 * Immutable Wire protobuf message for a shared location, holding longitude, latitude and address
 * all as strings, so no numeric range or format is checked here. It is created by the public
 * constructor or by a Builder, whose build() runs the private constructor; that constructor
 * assigns the three fields and then calls setBuilder. equals compares longitude, latitude and
 * address in that order and stops at the first mismatch. hashCode folds the same three fields with
 * multiplier 37 and caches the result.
 */
package com.fentario.proto.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class LocationMsg extends Message {


    /**
     * The constructor applies none of these empty-string defaults, so unset coordinates and
     * address read as null.
     */
    public static final String DEFAULT_LONGITUDE = "";


    public static final String DEFAULT_LATITUDE = "";


    public static final String DEFAULT_ADDRESS = "";

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String longitude;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String latitude;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String address;

    private LocationMsg(Builder builder) {
        this(builder.longitude, builder.latitude, builder.address);
        setBuilder(builder);
    }

    public LocationMsg(String longitude, String latitude, String address) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
    }

    public final boolean equals(Object object) {
        boolean isEqual;
        if (object == this) {
            isEqual = true;
        } else if (!(object instanceof LocationMsg)) {
            isEqual = false;
        } else {
            LocationMsg locationMsg = (LocationMsg)object;
            // Coordinates are compared as text, so values that differ only in formatting, such as
            // "1.0" and "1.00", are unequal.
            boolean sameLongitude = this.equals(this.longitude, locationMsg.longitude);
            isEqual = false;
            if (sameLongitude) {
                boolean sameLatitude = this.equals(this.latitude, locationMsg.latitude);
                isEqual = false;
                if (sameLatitude) {
                    boolean sameAddress = this.equals(this.address, locationMsg.address);
                    isEqual = false;
                    if (sameAddress) {
                        isEqual = true;
                    }
                }
            }
        }
        return isEqual;
    }

    public final int hashCode() {
        int result = this.hashCode;
        // Example: longitude "1" (hash 49), latitude "2" (hash 50) and a null address give (49 *
        // 37 + 50) * 37 + 0 = 68931. A result of 0 is not cached.
        if (result == 0) {
            int longitudeHash = this.longitude != null ? this.longitude.hashCode() : 0;
            result = longitudeHash * 37 + (this.latitude != null ? this.latitude.hashCode() : 0);
            result = result * 37 + (this.address != null ? this.address.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder
    extends Message.Builder<LocationMsg> {

        public String longitude;

        public String latitude;

        public String address;

        public Builder() {
        }

        /**
         * A null source skips the copy, so every field of the builder stays null.
         */
        public Builder(LocationMsg locationMsg) {
            super(locationMsg);
            if (locationMsg != null) {
                this.longitude = locationMsg.longitude;
                this.latitude = locationMsg.latitude;
                this.address = locationMsg.address;
            }
        }

        public final Builder address(String address) {
            this.address = address;
            return this;
        }

        public final LocationMsg build() {
            return new LocationMsg(this);
        }

        public final Builder latitude(String latitude) {
            this.latitude = latitude;
            return this;
        }

        public final Builder longitude(String longitude) {
            this.longitude = longitude;
            return this;
        }
    }

}
