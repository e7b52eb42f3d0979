package fentario.mchatcore.ui.activity;

import android.view.View;

/**
 * Click listener that ignores every click.
 */
final class ChatPublicBroadcastActivityClosure42
  implements View.OnClickListener
{
  ChatPublicBroadcastActivityClosure42(ChatPublicBroadcastActivity activity) {}
  
  @Override
  public final void onClick(View view) {}
}
