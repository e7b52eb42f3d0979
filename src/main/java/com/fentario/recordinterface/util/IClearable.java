/*
 * Declares a single no-argument clear method for implementers to provide.
 */
package com.fentario.recordinterface.util;

public interface IClearable {
	public void clear();
}
