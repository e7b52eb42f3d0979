/*
 * One-method callback used to signal that something has changed.
 */
package fentario.mchatcore;

public interface ChangeListener {
	void notifyChanged();
}
