/*
 * Callback that delivers one result, typed only as the Marker interface.
 */
package fentario.mchatcore.ui.callback;

public interface ResultCallback {

	void onResult(Marker result);

}
