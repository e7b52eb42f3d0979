package fentario.mchatcore.ui.activity;

import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.net.http.fun.AARequestWrapper;
import fentario.mchatcore.net.http.fun.AvatarUploadRequest;

/**
 * Upload listener for the profile editor: forwards each upload callback as a WeakTask on the
 * editing activity, so the request does not itself keep the activity alive.
 */
final class EditProfileActivityClosure
  implements ResponseListener
{
  private EditProfileActivity activity;

  EditProfileActivityClosure(EditProfileActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onStatus(int requestId, int status, int code)
  {
    // Any status callback is treated as a failed upload; the activity's 8205 task shows the error
    // toast.
    new WeakTask(this.activity, 8205).post(null);
  }

  @Override
  public final void onResponse(int requestId, int status, Object result, AARequestWrapper request)
  {
    // The cast assumes this listener is only attached to avatar upload requests.
    AvatarUploadRequest upload = (AvatarUploadRequest)request;
    new WeakTask(this.activity, 8204).post(upload);
  }
}
