/*
 * Lazily creates one shared CacheStore under a class-wide lock; it holds no other state or
 * behavior.
 */
package fentario.mchatcore.cache2;

public final class CacheStore{

    private CacheStore() {
    }

    private static CacheStore instance;
    public static synchronized CacheStore getInstance(){
        if(instance == null){
            instance = new CacheStore();
        }
        return instance;
    }

}
