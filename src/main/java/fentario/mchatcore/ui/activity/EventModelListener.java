/*
 * Handles the response of an event request for ChatPublicBroadcastActivity by storing the result
 * as the activity's eventModel. It then posts a StrongTask that shows the back button and calls
 * ChatPublicBroadcastActivity.alwaysTrue, but only when the stored model's title equals the
 * current eventInfo's event_id. onStatus ignores status updates.
 */
package fentario.mchatcore.ui.activity;

import android.view.View;

import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.model.RangeHolder;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.net.http.fun.AARequestWrapper;

final class EventModelListener
  implements ResponseListener
{
  final ChatPublicBroadcastActivity activity;
  
  EventModelListener(ChatPublicBroadcastActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onStatus(int reqId, int requestType, int responseCode)
  {
  }
  
  @Override
  public final void onResponse(int reqId, int requestType, Object result, AARequestWrapper wrapper)
  {
    // A null result leaves the activity's eventModel unchanged.
    if (result != null)
    {
      RangeHolder eventModel = (RangeHolder) result;
      this.activity.eventModel = eventModel;
      // Show the back button once the loaded event matches the current one
      new StrongTask(new TaskHandler()
      {
        @Override
        public final void handlerTask(int what, int arg1, int arg2, Object data)
        {
          // Both fields are read again when the task runs, not when it is posted; if eventInfo is
          // still null at that point, nothing is shown.
          if ((activity.eventModel != null) && (activity.eventInfo != null) && (activity.eventModel.title.equals(activity.eventInfo.event_id)))
          {
            activity.backButton.setVisibility(View.VISIBLE);
            ChatPublicBroadcastActivity.alwaysTrue(activity, true);
          }
        }
      }).post(null);
    }
  }
}
