/*
 * Callback that receives the user and channel ids of a tapped row.
 */
package fentario.mchatcore.ui.adapter.live;

public interface UserClickListener{
    void onUserClick(int userId, int channelId);
}
