/*
 * Maps each key to an ArrayList of values, creating the list on the first put for that key and
 * adding a value only when no equal one is already in it. The outer map is synchronized, but get
 * and values hand out the lists themselves, and access to those plain ArrayLists is not
 * synchronized.
 */
package fentario.mchatcore.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ListMultiMap<K, V>
{
    private final Map<K, ArrayList<V>> map;

    public ListMultiMap()
    {
        map = Collections.synchronizedMap(new HashMap<K, ArrayList<V>>(8));
    }

    public final ArrayList<V> get(K key)
    {
        return map.get(key);
    }

    public final void clear()
    {
        map.clear();
    }

    public final void put(K key, V newValue)
    {
        ArrayList<V> list = map.get(key);
        if (list == null)
        {
            list = new ArrayList<V>();
            map.put(key, list);
        }

        if (!list.contains(newValue))
        {
            list.add(newValue);
        }
    }

    public final Collection<ArrayList<V>> values()
    {
        return map.values();
    }

    public final void remove(K key, V target)
    {
        ArrayList<V> list = map.get(key);
        if (list != null)
        {
            // Removes only the first equal element, and the key stays mapped even when its list
            // becomes empty.
            list.remove(target);
        }
    }
}
