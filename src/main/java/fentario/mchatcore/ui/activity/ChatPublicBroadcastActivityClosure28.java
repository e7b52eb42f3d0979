package fentario.mchatcore.ui.activity;

import android.view.View;

/**
 * Click handler that removes the activity's side fragment, the same as Closure26.
 */
final class ChatPublicBroadcastActivityClosure28
  implements View.OnClickListener
{
  private ChatPublicBroadcastActivity activity;
  
  ChatPublicBroadcastActivityClosure28(ChatPublicBroadcastActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.removeSideFragment();
  }
}
