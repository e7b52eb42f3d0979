package fentario.mchatcore.cache;

import java.io.File;

import fentario.mchatcore.util.FileUtil;

/**
 * Where the app keeps the photos it takes or edits (images shared from the gallery screens).
 */
public class SessionCache {

    public static String getImagesDir() {
        // Built on the data directory, not the cache root, so the images survive cache clearing
        // that removes only the cache root.
        String cacheDirPrefix = CachePaths.getDataCacheDir() + CachePaths.cacheVersion + File.separatorChar + "images2.2.2" + File.separatorChar;
        File dir = new File(cacheDirPrefix);
        if (dir.mkdirs()) {
            FileUtil.createNoMediaFile(cacheDirPrefix);
        }
        return cacheDirPrefix;
    }
}
