/*
 * Caches values in two tiers under the same keys: a size-bounded, access-ordered map holding
 * strong references to the most recently used values, and a weak map that keeps any value
 * retrievable while something else still references it. Lookups try the strong tier first, then
 * the weak one, and each put writes both. Values pushed out of the strong tier go to the optional
 * EvictionListener. Weak entries whose values were collected are purged from the reference queue
 * at the start of get and put.
 */
package fentario.mchatcore;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ReferenceLruCache<K, V> {
	/**
	 * Carries its key so a collected reference taken from the queue can find and remove its own
	 * map entry.
	 */
	static final class KeyedWeakRef<K, V> extends WeakReference<V> {
		final K key;

		public KeyedWeakRef(K key, V referent, ReferenceQueue<V> queue) {
			super(referent, queue);
			this.key = key;
		}
	}
	private final Map<K, KeyedWeakRef<K, V>> weakMap;
	private final Map<K, V> strongMap;
	/**
	 * Receives each KeyedWeakRef once its value has been collected; replaced by a fresh queue in
	 * clear.
	 */
	private ReferenceQueue<V> refQueue;
	private EvictionListener<V> evictionListener;

	public interface EvictionListener<V> {
		void onEvict(V v);
	}
	public ReferenceLruCache(int maxStrongRefs) {
		super();
		this.weakMap = Collections.synchronizedMap(new HashMap<K, KeyedWeakRef<K, V>>());
		this.refQueue = new ReferenceQueue<V>();
		this.evictionListener = null;
		this.strongMap = Collections.<K, V>synchronizedMap(new LinkedHashMap<K, V>(16, 0.75f, true){
			@Override protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
				boolean eviction = size() > 30;
				if(eviction && evictionListener != null) {
					evictionListener.onEvict(eldest.getValue());
				}
				return eviction;
			}});
	}

	public ReferenceLruCache(final int maxStrongRefs, EvictionListener<V> listener) {
		super();
		this.weakMap = Collections.synchronizedMap(new HashMap<K, KeyedWeakRef<K, V>>());
		this.refQueue = new ReferenceQueue<V>();
		this.evictionListener = listener;
		// Access order (true) moves an entry to the newest end on every get. Example with
		// maxStrongRefs 2: put a, put b, get a, put c evicts b, the least recently used; the
		// listener gets b before it leaves, and b stays readable through the weak map until
		// collected.
		this.strongMap = Collections.<K, V>synchronizedMap(new LinkedHashMap<K, V>(16, 0.75f, true){
			@Override protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
				boolean eviction = size() > maxStrongRefs;
				if(eviction && evictionListener != null) {
					evictionListener.onEvict(eldest.getValue());
				}
				return eviction;
			}});
	}

	// Drops weak entries whose values have been garbage collected.
	private void evictCollected() {
		KeyedWeakRef<K, V> clearedRef = (KeyedWeakRef<K, V>) this.refQueue.poll();
		while(clearedRef != null) {
			// Removes the entry only if it still holds this exact reference, since a later put
			// under the same key installs a new one that must survive.
			if(this.weakMap.get(clearedRef.key) == clearedRef) {
				this.weakMap.remove(clearedRef.key);
			}
			clearedRef = (KeyedWeakRef<K, V>) this.refQueue.poll();
		}
	}

	public final synchronized V get(K key) {
		this.evictCollected();
		V ret = this.strongMap.get(key);
		if(ret == null) {
			KeyedWeakRef<K, V> weakRef = this.weakMap.get(key);
			// Null when the key was never stored or its value has been collected.
			ret = weakRef == null ? null : weakRef.get();
		}
		return ret;
	}

	public final synchronized V put(K key, V value) {
		this.evictCollected();
		this.strongMap.put(key, value);
		KeyedWeakRef<K, V> weakRef = this.weakMap.put(key, new KeyedWeakRef<K, V>(key, value, this.refQueue));
		// Returns the value previously stored under the key, or null if there was none or it was
		// already collected.
		return weakRef == null ? null : weakRef.get();
	}

	/**
	 * Notifies the listener for each strongly held value, then empties both tiers. The fresh queue
	 * drops references still pending from the removed entries, so they are never matched against
	 * new ones.
	 */
	public final synchronized void clear(){
		Collection<V> set2=strongMap.values();
		for(V v: set2) {
			if(evictionListener!=null) evictionListener.onEvict(v);
		}
		this.strongMap.clear();
		this.weakMap.clear();
		this.refQueue = new ReferenceQueue<V>();
	}

}
