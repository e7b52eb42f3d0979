package com.fentario.proto.group.info;

import com.squareup.wire.ProtoEnum;

/**
 * Command codes for the group service. Each number is sent on the wire, so new commands take the
 * next unused value and old ones are never reused.
 */
public enum CMD implements ProtoEnum {
    CMD_CREATE_GROUP(1),
    CMD_UPDATE_GROUP(2),
    CMD_DELETE_GROUP(3),
    CMD_GET_GROUP_MULTI(4),
    CMD_GET_GROUP_LIST(5),
    CMD_SEARCH_GROUP(6), // user command
    CMD_ADMIN_UPDATE_GROUP(7), // admin command
    CMD_ADMIN_SEARCH_GROUP(8), // admin command
    CMD_ADMIN_REBUILD_INDEX(9), // admin command
    CMD_GET_GROUP_TYPES(10),//get group types
    CMD_ADMIN_ADD_TYPE(11),//add group type
    CMD_ADMIN_UPDATE_TYPE(12),//modify group type
    CMD_ADMIN_DELETE_TYPE(13),//delete group type
    CMD_ADMIN_CHANGE_TYPE_ORDER(14),//change group type order
    CMD_ADMIN_CREATE_GROUP(15),// admin create group
    CMD_ADMIN_TOP_GROUP(16), // admin set top group
    CMD_ADMIN_GET_TOP_LIST(17), // admin get top group
    CMD_ADMIN_REMOVE_TOP_GROUP(18),// admin remove top group
    /**
     * The misspelled name stays as it is, because callers refer to the constant by this name.
     */
    CMD_GET_TYPT_COUNT(19), /* get type and count*/
    ;

    private final int value;

    private CMD(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return value;
    }

}
