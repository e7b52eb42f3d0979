/*
 * Forwards a replay click from FragmentViewProfile to the activity's checkAccess, passing the
 * clicked EventInfo through unchanged.
 */
package fentario.mchatcore.ui.activity;

import com.fentario.proto.event.EventInfo;

import fentario.mchatcore.ui.main.FragmentViewProfile;

final class ReplayClickForwarder
  implements FragmentViewProfile.ReplayClickListener
{
  private ChatPublicBroadcastActivity activity;
  
  ReplayClickForwarder(ChatPublicBroadcastActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onReplayClick(EventInfo eventInfo)
  {
    this.activity.checkAccess(eventInfo);
  }
}
