package fentario.mchatcore.model;

/**
 * Mutable label with an int count that starts at zero.
 */
public final class ValueHolder {
    public String label;
    public int count;
}
