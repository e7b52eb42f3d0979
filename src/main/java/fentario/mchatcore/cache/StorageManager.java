/*
 * Chooses between external and internal storage for the app's cache and data directories. The
 * constructor registers a media mount receiver, sets the mounted flag from a check of the external
 * state and directories, creates the internal directories, and creates the external ones when
 * mounted. The receiver later flips the flag as media is mounted or removed. getCurrentCacheDir
 * and getCurrentDataDir read the flag on each call, so callers may get a different root after a
 * mount change.
 */
package fentario.mchatcore.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import java.io.File;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.util.CommonUtils;

public final class StorageManager {
    /**
     * Volatile because the receiver writes it while other code, including the gif cache lookup,
     * reads it directly.
     */
    static volatile boolean mounted = false;

    private final String internalDir;
    private final String cacheDir;
    private String externalAppDir;
    private String externalCacheDir;

    private static StorageManager instance = null;
    private final BroadcastReceiver mediaReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_MEDIA_UNMOUNTED.equals(action)) {
                mounted = false;
            } else if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
                // The directories are set before the flag becomes true, and a throw leaves the
                // flag as it was.
                try {
                    initExternalDirs();
                    mounted = true;

                    // Switches the version subfolder to the user id, so with id 42 later paths
                    // fall under root plus "42"; an id of 0 leaves it unchanged.
                    if (AppConfig.getUserId() != 0) {
                        CachePaths.setCacheVersion(AppConfig.getUserId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Reads the live storage state, independent of the mounted flag.
     */
    public static boolean isMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
    }

    private void initExternalDirs() {
        externalCacheDir = CoreApp.getInstance().getExternalCacheDir().getAbsolutePath() + File.separatorChar;
        // the directory may not exist yet
        new File(externalCacheDir).mkdirs();

        externalAppDir = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separatorChar + AppConfig.getAppName() + File.separatorChar;
        new File(externalAppDir).mkdirs();
    }

    private StorageManager() {
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        iFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Media broadcasts carry file URIs, so without this scheme the filter would not match
        // them.
        iFilter.addDataScheme("file");
        CoreApp.getInstance().registerReceiver(mediaReceiver, iFilter);

        // external storage counts only if both directories exist and have a path
        boolean available;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            File externalCacheDirectory = CoreApp.getInstance().getExternalCacheDir();
            if (externalStorageDirectory == null || externalCacheDirectory == null) {
                available = false;
            } else if (externalStorageDirectory.exists() && externalCacheDirectory.exists()) {
                // Example: both directories exist but either absolute path is empty, so external
                // storage is treated as unavailable.
                available = !CommonUtils.isNullOrEmpty(externalStorageDirectory.getAbsolutePath())
                        && !CommonUtils.isNullOrEmpty(externalCacheDirectory.getAbsolutePath());
            } else {
                available = false;
            }
        } else {
            available = false;
        }
        mounted = available;

        cacheDir = CoreApp.getInstance().getCacheDir().getAbsolutePath() + File.separatorChar;
        // the directory may not exist yet
        new File(cacheDir).mkdirs();

        // getDir creates this private directory under the app's data area if it is missing.
        internalDir = CoreApp.getInstance().getApplicationContext()
                .getDir(AppConfig.getAppName(), Context.MODE_PRIVATE)
                .getAbsolutePath() + File.separator;
        new File(internalDir).mkdirs();

        if (mounted) {
            initExternalDirs();
        }
    }

    public static synchronized StorageManager getInstance() {
        if (null == instance) {
            instance = new StorageManager();
        }
        return instance;
    }

    public final String getExternalCacheDir() {
        return externalCacheDir;
    }

    public final String getCacheDir() {
        return cacheDir;
    }

    public final String getCurrentDataDir() {
        // Paths end with a separator so callers append names directly; the external paths stay
        // null until the external directories are first set.
        return mounted ? externalAppDir : internalDir;
    }

    public final String getCurrentCacheDir() {
        return mounted ? externalCacheDir : cacheDir;
    }
}
