/*
 * Protobuf enum of three service kinds, whose wire numbers 0 to 2 are returned by getValue.
 */
package com.fentario.proto.msg;

import com.squareup.wire.ProtoEnum;

public enum SERVICE_NAME implements ProtoEnum {
	GROUP_MSG(0), CHAT_MSG(1), BROADCAST_MSG(2);
	
	private final int value;

	private SERVICE_NAME(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

}
