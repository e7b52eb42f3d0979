/*
 * Declares the service name registered for broadcast notifications as a Wire protobuf enum with
 * one constant.
 */
package com.fentario.proto.broadcast.notification;

import com.squareup.wire.ProtoEnum;

/**
 * 广播的注册的服务名称
 */
public enum SERVICE_NAME implements ProtoEnum {
	BROADCAST_NOTIFY(0);

	private final int value;

	private SERVICE_NAME(int value) {
		this.value = value;
	}

	@Override
	public final int getValue() {
		return value;
	}
}
