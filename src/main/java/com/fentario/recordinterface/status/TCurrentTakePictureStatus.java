/*
 * Photo-capture steps passed, along with a byte array, to onTakePictureStepChanged.
 */
package com.fentario.recordinterface.status;

public enum TCurrentTakePictureStatus {
	EStopped, EWaitingForAutoFocus, EAutoFocused, EWaitingForShutter, EShuttered,
	EWaitingPictureCallback, EPictureCallback, EWaitingForCamera
}
