package fentario.mchatcore.model;

/**
 * Mutable title with boxed bounds that stay null until assigned.
 */
public final class RangeHolder {
    public String title;
    public Integer maxValue;
    public Integer minValue;
}
