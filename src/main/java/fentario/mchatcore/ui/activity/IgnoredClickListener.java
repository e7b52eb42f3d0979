/*
 * Takes the activity but keeps no reference to it, and does nothing on click.
 */
package fentario.mchatcore.ui.activity;

import android.view.View;

final class IgnoredClickListener
  implements View.OnClickListener
{
  IgnoredClickListener(ChatPublicBroadcastActivity activity) {}
  
  @Override
  public final void onClick(View view) {}
}
