/*
 * When run, fetches replay media info for the stored media id with a GetReplayMediaInfoTask. On a
 * zero result code it wraps the MediaInfo in a MediaReplayInfo, stores it as the activity's
 * broadcastInfo and applies it through ChatPublicBroadcastActivity.applyReplayInfo. The handler's
 * message arguments are ignored.
 */
package fentario.mchatcore.ui.activity;

import com.fentario.proto.broadcast.replay.MediaInfo;

import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.model.publicbroadcast.MediaReplayInfo;
import fentario.mchatcore.net.monet.task.GetReplayMediaInfoTask;

final class ReplayMediaInfoTask
  implements TaskHandler
{
  final ChatPublicBroadcastActivity activity;
  private long mediaId;
  
  ReplayMediaInfoTask(ChatPublicBroadcastActivity activity, long mediaId)
  {
    this.activity = activity;
    this.mediaId = mediaId;
  }
  
  @Override
  public final void handlerTask(int what, int arg1, int arg2, Object data)
  {
    new GetReplayMediaInfoTask(new GetReplayMediaInfoTask.GetReplayMediaInfoCallback()
    {
      @Override
      public final void onTimeout()
      {
      }
      
      @Override
      public final void onSuccess(int resultCode, MediaInfo mediaInfo)
      {
        // Any nonzero result code is dropped without updating the activity.
        if (resultCode == 0)
        {
          activity.broadcastInfo = new MediaReplayInfo(mediaInfo);
          if (activity.broadcastInfo != null) {
            ChatPublicBroadcastActivity.applyReplayInfo(activity, activity.broadcastInfo);
          }
        }
      }
      
      @Override
      public final void onFailed()
      {
      }
    }, this.mediaId).execute();
  }
}
