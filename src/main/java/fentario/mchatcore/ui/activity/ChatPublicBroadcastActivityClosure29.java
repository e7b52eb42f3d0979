package fentario.mchatcore.ui.activity;

import com.fentario.proto.event.EventInfo;

import fentario.mchatcore.ui.main.FragmentViewProfile;

/**
 * Replay click from the profile fragment, which passes the chosen event to the activity, the same
 * as Closure27.
 */
final class ChatPublicBroadcastActivityClosure29
  implements FragmentViewProfile.ReplayClickListener
{
  private ChatPublicBroadcastActivity activity;
  
  ChatPublicBroadcastActivityClosure29(ChatPublicBroadcastActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onReplayClick(EventInfo eventInfo)
  {
    this.activity.checkAccess(eventInfo);
  }
}
