/*
 * Flash states reported through onFlashStatusChanged: on, off or disabled.
 */
package com.fentario.recordinterface.status;

public enum TCurrentFlashStatus {
	EOn, EOff, EDisable
}
