/*
 * Finds the list and empty view inside source and assigns them to the target's fields, failing
 * with the field name if either is missing; unbind does nothing.
 */
package fentario.mchatcore.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentario.rings.R;

public class FragmentHomeReplayCategory_ViewBinding<T extends FragmentHomeReplayCategory> implements Unbinder {

    public FragmentHomeReplayCategory_ViewBinding(T target, View source) {
        target.mList = Utils.findRequiredViewAsType(source, fentario.rings.R.id.home_replay_list, "field 'mList'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredView(source, fentario.rings.R.id.home_replay_list_empty_view, "field 'mEmptyView'");
    }

    @Override
    public void unbind() {
    }
}
