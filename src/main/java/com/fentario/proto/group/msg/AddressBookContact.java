/*
 * Defines an immutable Wire protocol-buffer message with one optional contact name (tag 1) and a
 * repeated list of phone-number strings (tag 2). Messages come either from the public constructor
 * or from Builder.build. Build goes through the private constructor, which delegates to the public
 * one and then hands the builder to the base class. equals and hashCode both cover the two fields,
 * and the hash is kept in the inherited hashCode field once computed.
 */
package com.fentario.proto.group.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class AddressBookContact extends Message {

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_CONTACT_NAME = "";
    /**
     * The public constructor does not fall back to these constants, so a field left unset stays
     * null in the message.
     */
    public static final List<String> DEFAULT_PHONE_NUMBER = Collections.emptyList();

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String contact_name;

    @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REPEATED)
    public final List<String> phone_number;

    private AddressBookContact(AddressBookContact.Builder builder) {
        this(builder.contact_name, builder.phone_number);
        setBuilder(builder);
    }

    public AddressBookContact(String contact_name, List<String> phone_number) {
        this.contact_name = contact_name;
        // Only the list passes through the base class's immutableCopyOf; contact_name is assigned
        // as given.
        this.phone_number = immutableCopyOf(phone_number);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AddressBookContact)) return false;
        AddressBookContact o = (AddressBookContact) other;
        return equals(contact_name, o.contact_name)
                && equals(phone_number, o.phone_number);
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        // Zero marks a hash that has not been computed yet, so a message whose real hash is 0
        // recomputes it on every call.
        if (result == 0) {
            result = (contact_name != null ? contact_name.hashCode() : 0);
            // A null list adds 1 rather than 0, so with both fields null the hash is 0 * 37 + 1 =
            // 1.
            result = result * 37 + (phone_number != null ? phone_number.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<AddressBookContact> {

        public String contact_name;
        public List<String> phone_number;

        public Builder() {
        }

        /**
         * A null message returns early and leaves an empty builder; otherwise the list goes
         * through copyOf and the name is taken directly.
         */
        public Builder(AddressBookContact message) {
            super(message);
            if (message == null) return;
            this.contact_name = message.contact_name;
            this.phone_number = copyOf(message.phone_number);
        }

        public AddressBookContact.Builder contact_name(String contact_name) {
            this.contact_name = contact_name;
            return this;
        }

        public AddressBookContact.Builder phone_number(List<String> phone_number) {
            // Unlike the contact_name setter, this one runs its argument through checkForNulls
            // before storing it and returns this for chaining.
            this.phone_number = checkForNulls(phone_number);
            return this;
        }

        @Override
        public AddressBookContact build() {
            return new AddressBookContact(this);
        }
    }
}
