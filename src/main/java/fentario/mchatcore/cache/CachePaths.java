/*
 * Resolves the storage manager's current cache and data directories, creating them on demand and
 * returning an empty string when creation fails; cacheVersion is the subfolder number other cache
 * classes append, set to the user id on mount.
 */
package fentario.mchatcore.cache;

import java.io.File;

public abstract class CachePaths {
    static int cacheVersion = 0;

    public static void setCacheVersion(int version) {
        cacheVersion = version;
    }

    public static String getCacheRootDir() {
        String result = StorageManager.getInstance().getCurrentCacheDir();
        File dirPath = new File(result);
        if (!dirPath.exists() && !dirPath.mkdirs()) {
            return "";
        }
        return result;
    }

    public static String getDataCacheDir() {
        String result = StorageManager.getInstance().getCurrentDataDir();
        File dirPath = new File(result);
        if (!dirPath.exists() && !dirPath.mkdirs()) {
            return "";
        }
        return result;
    }

}
