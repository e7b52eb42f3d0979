package fentario.mchatcore.ui.activity;

import android.view.View;

/**
 * Click handler that removes the activity's side fragment.
 */
final class ChatPublicBroadcastActivityClosure26
  implements View.OnClickListener
{
  private ChatPublicBroadcastActivity activity;
  
  ChatPublicBroadcastActivityClosure26(ChatPublicBroadcastActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.removeSideFragment();
  }
}
