/*
 * Forwards every list scroll to the fragment's scroll callback, passing the fragment's list;
 * scroll state changes are ignored, and nothing happens until a callback has been set.
 */
package fentario.mchatcore.ui.fragments;

import android.widget.AbsListView;

final class ListScrollListener implements AbsListView.OnScrollListener
{
    private ChannelBroadcastFragment owner;

    ListScrollListener(ChannelBroadcastFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        if(owner.scrollCallback != null)
        {
            owner.scrollCallback.onScrolled(owner.listView);
        }
    }
}
