/*
 * Plain holder of a label, a level and a count, all public and mutable.
 */
package fentario.mchatcore.model.monet;

public final class MonetAccount {
    public String  label = null;
    public int     level = 0;
    public int     count = 0;
}
