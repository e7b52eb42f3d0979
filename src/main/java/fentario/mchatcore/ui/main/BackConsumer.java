/*
 * Contract for a page that reports whether it consumes the back press.
 */
package fentario.mchatcore.ui.main;

public interface BackConsumer {
    boolean consumesBack();
}
