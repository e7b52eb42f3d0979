package fentario.mchatcore.ui.dialog;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Same result mapping as SocialShareDialogClosure5: complete is success, error is failure, and
 * cancel is ignored.
 */
final class SocialShareDialogClosure6 implements IUiListener
{
    private SocialShareDialog dialog;

    SocialShareDialogClosure6(SocialShareDialog this_)
    {
        this.dialog = this_;

    }

    public void onCancel()
    {
    }

    public void onComplete(Object object)
    {
        SocialShareDialog.access$3400(dialog, true);
    }

    public void onError(UiError uiError)
    {
        SocialShareDialog.access$3400(dialog, false);
    }
}
