/*
 * Immutable Wire protobuf message for one address-book entry: a contact name and a repeated list
 * of phone number strings. It is built either by the public constructor or by a Builder, whose
 * build() runs the private constructor; that constructor assigns the fields and then calls
 * setBuilder. equals compares the name, then the number list. hashCode combines them with
 * multiplier 37 and caches the result.
 */
package com.fentario.proto.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class AddressBookContact extends Message {

    /**
     * The constructor does not apply this default, so an unset contact_name stays null.
     */
    public static final String DEFAULT_CONTACT_NAME = "";

    public static final List<String> DEFAULT_PHONE_NUMBER = Collections.emptyList();

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String contact_name;

    @ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
    public final List<String> phone_number;

    private AddressBookContact(Builder builder) {
        this(builder.contact_name, builder.phone_number);
        setBuilder(builder);
    }

    public AddressBookContact(String contactName, List<String> list) {
        this.contact_name = contactName;
        // The number list goes through immutableCopyOf instead of being stored exactly as passed.
        this.phone_number = AddressBookContact.immutableCopyOf(list);
    }

    public final boolean equals(Object object) {
        boolean isEqual;
        if (object == this) {
            isEqual = true;
        } else if (!(object instanceof AddressBookContact)) {
            isEqual = false;
        } else {
            AddressBookContact addressBookContact = (AddressBookContact)object;
            boolean sameContactName = this.equals(this.contact_name, addressBookContact.contact_name);
            isEqual = false;
            if (sameContactName) {
                boolean samePhoneNumber = this.equals(this.phone_number, addressBookContact.phone_number);
                isEqual = false;
                if (samePhoneNumber) {
                    isEqual = true;
                }
            }
        }
        return isEqual;
    }

    public final int hashCode() {
        int result = this.hashCode;
        // Example: name "a" (hash 97) with an empty list (hash 1) gives 97 * 37 + 1 = 3590. A null
        // list adds 1, a null name adds 0, and a result of 0 is never treated as cached.
        if (result == 0) {
            int contactNameHash = this.contact_name != null ? this.contact_name.hashCode() : 0;
            result = contactNameHash * 37 + (this.phone_number != null ? this.phone_number.hashCode() : 1);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<AddressBookContact> {

        public String contact_name;

        public List<String> phone_number;

        public Builder() {
        }

        public Builder(AddressBookContact addressBookContact) {
            super(addressBookContact);
            if (addressBookContact != null) {
                this.contact_name = addressBookContact.contact_name;
                this.phone_number = AddressBookContact.copyOf(addressBookContact.phone_number);
            }
        }

        public final AddressBookContact build() {
            return new AddressBookContact(this);
        }

        public final Builder contact_name(String contactName) {
            this.contact_name = contactName;
            return this;
        }

        public final Builder phone_number(List<String> list) {
            // checkForNulls screens the numbers before they are stored. The list is
            // order-sensitive in both equals and hashCode, so the same numbers in another order
            // make a different contact.
            this.phone_number = Message.Builder.checkForNulls(list);
            return this;
        }
    }

}
