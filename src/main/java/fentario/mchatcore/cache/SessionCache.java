package fentario.mchatcore.cache;

import android.text.TextUtils;

import com.digits.sdk.android.af;

import java.io.File;

import fentario.mchatcore.util.FileUtil;

public class SessionCache implements b.a.a.a.a.f.d {
    private final com.google.a.e gson = new com.google.a.f()
            .a(com.twitter.sdk.android.core.b_2.class, new com.twitter.sdk.android.core.c_2()).a();

    /**
     * Returns an empty string for a null session, a session whose a() is null, or a failed
     * serialization; failures are logged.
     */
    public String serialize(af session) {
        String rtn = "";
        if (session != null && session.a() != null){
            try {
                rtn = gson.a(session);
            } catch (Exception e) {
                b.a.a.a.b_2.f().a("Digits", e.getMessage());
            }
        }
        return rtn;
    }

    /**
     * Returns null for empty input or input that cannot be parsed.
     */
    public af deserialize(String data) {
        af rtn = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                rtn = gson.a(data, af.class);
            } catch (Exception e) {
                b.a.a.a.b_2.f().a("Digits", e.getMessage());
            }

        }
        return rtn;
    }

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

    @Override
    public Object a(String data) {
        return deserialize(data);
    }

    @Override
    public String a(Object session) {
        return serialize((af) session);
    }
}
