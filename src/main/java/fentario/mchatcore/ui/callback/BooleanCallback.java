/*
 * Callback receiving a single boolean whenever a watched value changes.
 */
package fentario.mchatcore.ui.callback;

public interface BooleanCallback {

	void onChanged(boolean value);

}
