/*
 * Mutable pair of public flags that both start false.
 */
package fentario.mchatcore.model;

public final class BoolFlags {
    public boolean enabled;
    public boolean selected;
}
