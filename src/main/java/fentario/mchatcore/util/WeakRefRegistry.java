/*
 * Keeps a process-wide list of weak references to registered objects, so registering does not stop
 * them from being garbage-collected; entries are only ever added.
 */
package fentario.mchatcore.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class WeakRefRegistry {
    private static ArrayList<WeakReference<Object>> references = new ArrayList<>();

    public static void register(Object view) {
        references.add(new WeakReference<Object>(view));
    }
}
