package fentario.mchatcore.logic.prefs;

import android.app.Activity;

import fentario.mchatcore.logic.enumtype.TPageType;

/**
 * Remembers which kind of page (Home, Following, a category) the user saw last.
 */
public final class PageTracker {

    private static PageTracker instance;
    /**
     * Home until the first trackPage call.
     */
    private TPageType lastPage = TPageType.EHome;

    public static synchronized PageTracker getInstance() {
        if (instance == null) {
            instance = new PageTracker();
        }
        return instance;
    }

    public void trackPage(TPageType page, Activity activity) {
        // Each call replaces the previous page; only the latest is kept.
        lastPage = page;
    }
}
