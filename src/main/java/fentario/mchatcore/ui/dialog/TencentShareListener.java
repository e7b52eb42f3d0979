/*
 * Relays the share SDK's callbacks to SocialShareDialog.showShareResult: completion reports
 * success, an error reports failure, and a cancel reports nothing.
 */
package fentario.mchatcore.ui.dialog;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class TencentShareListener implements IUiListener
{
    private SocialShareDialog dialog;

    TencentShareListener(SocialShareDialog this_)
    {
        this.dialog = this_;

    }

    public void onCancel()
    {
    }

    public void onComplete(Object object)
    {
        SocialShareDialog.showShareResult(dialog, true);
    }

    public void onError(UiError uiError)
    {
        SocialShareDialog.showShareResult(dialog, false);
    }
}
