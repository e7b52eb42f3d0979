/*
 * Record modes: getRTMPLink appends _1 for audio only and _3 for audio and video.
 */
package com.fentario.recordinterface.status;

public enum TCurrentRecordType {
	EAudioOnly, EAudioAndVideo
}
