/*
 * When run, builds a SocialShareDialog from the activity's cover bitmap and share fields and
 * stores it in shareDialog2.
 */
package fentario.mchatcore.ui.activity;

import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.ui.dialog.SocialShareDialog;

final class ShareDialogTask
  implements TaskHandler
{
  private ChatPublicBroadcastActivity activity;
  
  ShareDialogTask(ChatPublicBroadcastActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void handlerTask(int what, int arg1, int arg2, Object data)
  {
    // The fields are read when the task runs, so they must be set before it is handled.
    this.activity.shareDialog2 = new SocialShareDialog(this.activity, this.activity, this.activity.coverBitmap, this.activity.shareTitle, this.activity.shareContent, this.activity.shareUrl, this.activity.shareText, this.activity.shareImageUrl, false);
  }
}
