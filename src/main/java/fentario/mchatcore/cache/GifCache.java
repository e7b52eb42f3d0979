package fentario.mchatcore.cache;

import java.io.File;

import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.FileUtil;

public class GifCache {
    public long timestamp;
    public String fileName;
    public long fileSize;
    public String filePath;
    public int status;

    /**
     * Path is <cache root><version>/mozatgif/<md5 of name><gif suffix>; the directory is created
     * when missing.
     */
    public static String buildGifPath(String assetsFileName) {
        String result = "";
        StringBuilder sb = new StringBuilder();
        result = CachePaths.getCacheRootDir() + CachePaths.cacheVersion + File.separatorChar + "mozatgif" + File.separatorChar;
        File dir = new File(result);
        // mkdirs is true only when it created the directory just now, so FileUtil.e runs only once
        // per new directory.
        if (dir.mkdirs()) {
            FileUtil.createNoMediaFile(result);
        }
        sb.append(result).append(CommonUtils.md5Hex(assetsFileName)).append(FileUtil.TFileContentType.EFentario_gif.toFileSuffixStr());
        return sb.toString();
    }

    /**
     * Find gif file path by gif file name. Only looks while external storage is mounted,
     * first in the external cache directory, then in the internal cache directory.
     *
     * @param assetsFileName gif file name(including directory)
     * @return gif file path, return empty string if gif file doesn't exist
     */
    public static String findGifPath(String assetsFileName) {
        String result = "";
        // When storage is unmounted, result stays empty and the method returns an empty string.
        if (StorageManager.mounted) {
            result = buildGifDir(StorageManager.getInstance().getExternalCacheDir())
                    + CommonUtils.md5Hex(assetsFileName)
                    + FileUtil.TFileContentType.EFentario_gif.toFileSuffixStr();

            // Falls back to the internal cache only when the external copy is missing.
            if (!FileUtil.fileExists(result)) {
                result = buildGifDir(StorageManager.getInstance().getCacheDir())
                        + CommonUtils.md5Hex(assetsFileName)
                        + FileUtil.TFileContentType.EFentario_gif.toFileSuffixStr();
            }
        }
        if (!FileUtil.fileExists(result)) {
            return "";
        }
        return result;
    }

    private static String buildGifDir(String result) {
        return result + CachePaths.cacheVersion + File.separatorChar + "mozatgif" + File.separatorChar;
    }
}
