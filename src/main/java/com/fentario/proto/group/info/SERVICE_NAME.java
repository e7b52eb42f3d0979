/*
 * A protobuf enum with one constant, GROUP_INFO, for which getValue returns the wire number 0.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.ProtoEnum;

public enum SERVICE_NAME implements ProtoEnum {
	GROUP_INFO(0);

	private final int value;

	private SERVICE_NAME(int value) {
		this.value = value;
	}

	@Override public final int getValue() { return value; }
}
