/*
 * Copies an existing file into a tmp folder under the current cache root and version, naming the
 * copy by the current time in milliseconds plus the suffix of its detected content type.
 */
package fentario.mchatcore.cache;

import java.io.File;
import java.io.IOException;

import fentario.mchatcore.util.FileUtil;

/**
 * Copies a file into the temporary cache folder
 */
public class TmpFileCache {

    public static String copyToTmp(String srcAbsPath) {
        String tmpPath = "";
        // A missing source gives an empty string.
        if (FileUtil.fileExists(srcAbsPath)) {
            FileUtil.TFileContentType contentType = FileUtil.detectContentType(srcAbsPath);
            // Unknown types are given the png suffix.
            if(contentType == FileUtil.TFileContentType.EUnknown){
                contentType = FileUtil.TFileContentType.EImage_png;
            }

            long timeStamp = System.currentTimeMillis();
            StringBuilder sb = new StringBuilder();
            String tmpDirPrefix = CachePaths.getCacheRootDir() + CachePaths.cacheVersion + File.separatorChar + "tmp" + File.separatorChar;
            File dir = new File(tmpDirPrefix);
            if (dir.mkdirs()) {
                FileUtil.createNoMediaFile(tmpDirPrefix);
            }
            // Example: root "/c/", version 7 and time 12345 give "/c/7/tmp/12345" followed by the
            // suffix.
            tmpPath = sb.append(tmpDirPrefix).append(String.format("%d%s", timeStamp, contentType.toFileSuffixStr())).toString();

            File dest = new File(tmpPath);
            try {
                // A failure to create the file returns an empty string before any copy is made.
                dest.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
            FileUtil.copyFile(new File(srcAbsPath), dest);
            tmpPath = dest.getAbsolutePath();
        }
        return tmpPath;
    }

}
