/*
 * Holds the one DatabaseHelper that subclasses open; it stays null until a subclass assigns it.
 */
package fentario.mchatcore.database.base;

public abstract class DatabaseHolder {
    public DatabaseHelper helper = null;
}
