/*
 * Gives subclasses a private loaded flag, set with markLoaded and cleared with markUnloaded.
 */
package fentario.mchatcore.ui.fragments;

import android.support.v4.app.Fragment;

public class LazyLoadFragment extends Fragment {

    private boolean loaded = false;

    protected final void markUnloaded() {
        loaded = false;
    }

    protected final void markLoaded() {
        if (!loaded) loaded = true;
    }

}
