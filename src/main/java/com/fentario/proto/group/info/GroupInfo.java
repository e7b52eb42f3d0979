/*
 * Wire protobuf message with final fields that holds one group's record on tags 1 to 14: numeric
 * id, pin, name, desc, icon, member limit and count, creation time, seq, owner, level, type,
 * status and isopen. The nested Builder collects values field by field, and build() passes them
 * through the private constructor. A builder can also be seeded from an existing message, so a
 * caller can change a few fields and build a new one. Nothing here validates or fills in values:
 * unset fields stay null, and the DEFAULT_ constants are never applied by this class.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GroupInfo extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_GROUP_ID = 0;

    public static final String DEFAULT_PIN = "";

    public static final String DEFAULT_NAME = "";

    public static final String DEFAULT_DESC = "";

    public static final String DEFAULT_ICON = "";

    public static final Integer DEFAULT_MAX_MEMBER_NUM = 0;

    public static final Integer DEFAULT_CURRENT_MEMBER_NUM = 0;

    public static final Long DEFAULT_CREATE_TIME = 0L;

    public static final Integer DEFAULT_SEQ = 0;

    public static final Integer DEFAULT_OWNER = 0;

    public static final Integer DEFAULT_LEVEL = 0;

    public static final Integer DEFAULT_TYPE = 0;

    /**
     * 0 matches none of the GroupStatus constants, which start at UNDER_REVIEW = 1.
     */
    public static final Integer DEFAULT_STATUS = 0;

    /**
     * 0 is neither GroupIsOpen.OPEN (1) nor CLOSED (2), so an isopen left at this default names no
     * enum constant.
     */
    public static final Integer DEFAULT_ISOPEN = 0;

    /**
     * Tag numbers identify fields on the wire, so renumbering any of these stops existing encoded
     * data from decoding into the same fields.
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer group_id;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String pin;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String name;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String desc;

    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String icon;

    @ProtoField(tag = 6, type = Datatype.INT32)
    public final Integer max_member_num;

    @ProtoField(tag = 7, type = Datatype.INT32)
    public final Integer current_member_num;

    @ProtoField(tag = 8, type = Datatype.INT64)
    public final Long create_time;

    @ProtoField(tag = 9, type = Datatype.INT32)
    public final Integer seq;

    /**
     * Tags 1 to 9 line up with FieldFlag values, but from here on they differ: owner is tag 10
     * here while FieldFlag.OWNER is 13, and status is tag 13 while FieldFlag.STATUS is 10. The two
     * numberings cannot be used in place of each other.
     */
    @ProtoField(tag = 10, type = Datatype.INT32)
    public final Integer owner;

    @ProtoField(tag = 11, type = Datatype.INT32)
    public final Integer level;

    @ProtoField(tag = 12, type = Datatype.INT32)
    public final Integer type;

    @ProtoField(tag = 13, type = Datatype.INT32)
    public final Integer status;

    @ProtoField(tag = 14, type = Datatype.INT32)
    public final Integer isopen;

    /**
     * Used only by build(). After copying the fourteen builder fields through the public
     * constructor, it hands the builder to the base Message with setBuilder, which the public
     * constructor never does.
     */
    private GroupInfo(Builder builder) {
        this(builder.group_id, builder.pin, builder.name, builder.desc, builder.icon, builder.max_member_num,
                builder.current_member_num, builder.create_time, builder.seq,
                builder.owner, builder.level, builder.type, builder.status, builder.isopen);
        setBuilder(builder);
    }

    /**
     * Parameter order follows tag order 1 to 14. Swapping two arguments of the same type, such as
     * owner and level, compiles but silently fills the wrong fields.
     */
    public GroupInfo(Integer group_id, String pin, String name, String desc, String icon, Integer max_member_num,
            Integer current_member_num, Long create_time, Integer seq, Integer owner, Integer level,
            Integer type, Integer status, Integer isopen) {
        this.group_id = group_id;
        this.pin = pin;
        this.name = name;
        this.desc = desc;
        this.icon = icon;
        this.max_member_num = max_member_num;
        this.current_member_num = current_member_num;
        this.create_time = create_time;
        this.seq = seq;
        this.owner = owner;
        this.level = level;
        this.type = type;
        this.status = status;
        this.isopen = isopen;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GroupInfo)) {
            return false;
        }
        GroupInfo other = (GroupInfo) obj;
        // Compares all fourteen fields pairwise with the base class's null-safe equals helper;
        // because the class is final, only another GroupInfo can match.
        return equals(group_id, other.group_id)
                && equals(pin, other.pin)
                && equals(name, other.name)
                && equals(desc, other.desc)
                && equals(icon, other.icon)
                && equals(max_member_num, other.max_member_num)
                && equals(current_member_num, other.current_member_num)
                && equals(create_time, other.create_time)
                && equals(seq, other.seq)
                && equals(owner, other.owner)
                && equals(level, other.level)
                && equals(type, other.type)
                && equals(status, other.status)
                && equals(isopen, other.isopen);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in tag order as result*37 + fieldHash, letting int overflow wrap, and
        // caches the result in the inherited hashCode field. Because 0 marks not computed, a
        // record that hashes to 0 is recomputed on each call. Example: group_id 3 with pin null
        // gives 3*37 + 0 = 111 after two steps.
        int result = hashCode;
        if (result == 0) {
            result = group_id != null ? group_id.hashCode() : 0;
            result = result * 37 + (pin != null ? pin.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (desc != null ? desc.hashCode() : 0);
            result = result * 37 + (icon != null ? icon.hashCode() : 0);
            result = result * 37 + (max_member_num != null ? max_member_num.hashCode() : 0);
            result = result * 37 + (current_member_num != null ? current_member_num.hashCode() : 0);
            // Long.hashCode folds the high and low 32 bits together, so create_time adds an int
            // like the other fields.
            result = result * 37 + (create_time != null ? create_time.hashCode() : 0);
            result = result * 37 + (seq != null ? seq.hashCode() : 0);
            result = result * 37 + (owner != null ? owner.hashCode() : 0);
            result = result * 37 + (level != null ? level.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (isopen != null ? isopen.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Fields are public and mutable, and each build() call makes a new message from the values
     * held at that moment.
     */
    public static final class Builder extends Message.Builder<GroupInfo> {

        public Integer group_id;
        public String pin;
        public String name;
        public String desc;
        public String icon;
        public Integer max_member_num;
        public Integer current_member_num;
        public Long create_time;
        public Integer seq;
        public Integer owner;
        public Integer level;
        public Integer type;
        public Integer status;
        public Integer isopen;

        public Builder() {
        }

        /**
         * Copies every field from an existing message so a caller can change a few and build a new
         * instance; a null message leaves all fields null.
         */
        public Builder(GroupInfo message) {
            super(message);
            if (message != null) {
                this.group_id = message.group_id;
                this.pin = message.pin;
                this.name = message.name;
                this.desc = message.desc;
                this.icon = message.icon;
                this.max_member_num = message.max_member_num;
                this.current_member_num = message.current_member_num;
                this.create_time = message.create_time;
                this.seq = message.seq;
                this.owner = message.owner;
                this.level = message.level;
                this.type = message.type;
                this.status = message.status;
                this.isopen = message.isopen;
            }
        }

        @Override
        public final GroupInfo build() {
            return new GroupInfo(this);
        }

        /**
         * Each setter stores its argument as given, null included, and returns this for chaining.
         * The setters appear in alphabetical order, not tag order.
         */
        public final Builder create_time(Long create_time) {
            this.create_time = create_time;
            return this;
        }

        public final Builder current_member_num(Integer current_member_num) {
            this.current_member_num = current_member_num;
            return this;
        }

        public final Builder desc(String desc) {
            this.desc = desc;
            return this;
        }

        public final Builder group_id(Integer group_id) {
            this.group_id = group_id;
            return this;
        }

        public final Builder icon(String icon) {
            this.icon = icon;
            return this;
        }

        public final Builder isopen(Integer isopen) {
            this.isopen = isopen;
            return this;
        }

        public final Builder level(Integer level) {
            this.level = level;
            return this;
        }

        public final Builder max_member_num(Integer max_member_num) {
            this.max_member_num = max_member_num;
            return this;
        }

        public final Builder name(String name) {
            this.name = name;
            return this;
        }

        public final Builder owner(Integer owner) {
            this.owner = owner;
            return this;
        }

        public final Builder pin(String pin) {
            this.pin = pin;
            return this;
        }

        public final Builder seq(Integer seq) {
            this.seq = seq;
            return this;
        }

        public final Builder status(Integer status) {
            this.status = status;
            return this;
        }

        public final Builder type(Integer type) {
            this.type = type;
            return this;
        }
    }

}
