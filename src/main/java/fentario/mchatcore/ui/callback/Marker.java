package fentario.mchatcore.ui.callback;

/**
 * Carries no methods and only tags a type, as ResultCallback results.
 */
public interface Marker {

	/*
	 * There are no implementation in the interface because Java
	 * allows empty interface, and this purpose of this is to allow
	 * an interface class with only marking, no implementation.
	 */

}
