/*
 * Recording states reported through onRecordStatusChanged and returned by getCurrentRecordStatus.
 */
package com.fentario.recordinterface.status;

public enum TCurrentRecordStatus {
	EConnecting, EConnected, EStopping, EStopped, EUnstableNetworking, EUnstableNetworked, EWaitingForCamera
}
