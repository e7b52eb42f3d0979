/*
 * Declares an empty interface, with no members for implementors to supply.
 */
package fentario.mchatcore;

public interface INeedMyConstructors {
}
