/*
 * Keeps group message sequences in step with the server. A message-update response gives, for each
 * owner, the server's start sequence and latest sequence. requestMsgUpdate compares these with the
 * locally known range in runningOwnerSeqs and starts a GetGroupMsgTask for the gap. That task's
 * callbacks post results back to handlerTask as tasks 8197 to 8199, which fetch the next page or
 * retire the owner. localTaskIds holds the current update task for each session type: results
 * carrying another id are ignored, and pushes that arrive while a positive id is set are parked
 * until resetSessionTask replays them.
 */
package fentario.mchatcore.logic.message;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.model.sync.MsgUpdateInfo;
import fentario.mchatcore.model.msgrange.OwnerRange;
import fentario.mchatcore.model.chatsession.TSessionType;
import fentario.mchatcore.model.msg.AChatMessage2;
import fentario.mchatcore.model.msg.owner.MsgOwnerBase;
import fentario.mchatcore.model.msg.owner.MsgOwnerPublicBroadcast;
import fentario.mchatcore.net.monet.task.GetGroupMsgTask;
import fentario.mchatcore.net.monet.task.MsgUpdateTask;

public final class GroupMsgUpdateManager implements TaskHandler
{
    /**
     * Current update task id for each session type. A missing key or 0 lets any task id pass
     * isTaskAvailable.
     */
    private final HashMap<TSessionType, Integer> localTaskIds = new HashMap<>();
    /**
     * Owners whose page fetches were started by the current update response. When removeOwnerTask
     * empties this list, the session type is reset. Because it is a list, each remove takes out
     * only one occurrence.
     */
    private final List<MsgOwnerBase> runningTaskOwners = new ArrayList<>();
    // key为msg_owner，表示需要更新的群消息信息
    @SuppressLint("UseSparseArrays") private Map<MsgOwnerBase, MsgUpdateInfo> pendingMsgUpdateInfos = Collections.synchronizedMap(new HashMap<MsgOwnerBase, MsgUpdateInfo>());
    /**
     * Locally known start/end sequence range for each owner. msgTaskOnGetGroupMsgSuccess extends
     * it one page at a time, and requestMsgUpdate reads it to decide where the next fetch begins.
     */
    @SuppressLint("UseSparseArrays") private Map<MsgOwnerBase, OwnerRange> runningOwnerSeqs = Collections.synchronizedMap(new HashMap<MsgOwnerBase, OwnerRange>());

    private static GroupMsgUpdateManager instance;

    private GroupMsgUpdateManager()
    {

    }

    public static synchronized GroupMsgUpdateManager getInstance()
    {
        if(instance == null)
        {
            instance = new GroupMsgUpdateManager();
        }
        return instance;
    }

    /**
     * Empties all four collections. The singleton instance itself is kept.
     */
    public void clearAll()
    {
        localTaskIds.clear();
        runningTaskOwners.clear();
        pendingMsgUpdateInfos.clear();
        runningOwnerSeqs.clear();
    }

    /**
     * Each case casts obj to the layout its poster built, so the indexes here must match the
     * arrays posted for each id. A mismatch fails with a ClassCastException or an
     * ArrayIndexOutOfBoundsException. Ids not listed are ignored.
     */
    @Override
    public void handlerTask(int task_id, int arg0, int arg1, Object obj)
    {
        switch(task_id)
        {
            case 8192: // login success
                msgTaskOnLoginSuccess();
                break;
            case 8193: // message update request timed out
            {
                Object[] params = (Object[]) obj;
                TSessionType sessionType = (TSessionType) params[0];
                MsgUpdateTask task = (MsgUpdateTask) params[1];
                msgTaskOnGetMsgUpdateTimeOut(sessionType, task);
            }
            break;
            case 8194: // message update request failed
            {
                Object[] params = (Object[]) obj;
                TSessionType sessionType = (TSessionType) params[0];
                MsgUpdateTask task = (MsgUpdateTask) params[1];
                int error_code = (int) params[2];
                msgTaskOnGetMsgUpdateFailed(sessionType, task, error_code);
            }
            break;
            case 8195: // message update request succeeded
            {
                Object[] params = (Object[]) obj;
                TSessionType sessionType = (TSessionType) params[0];
                MsgUpdateTask task = (MsgUpdateTask) params[1];
                int error_code = (int) params[2];
                String error_msg = (String) params[3];
                // Unchecked cast: the element type of the list is not verified at runtime.
                List<MsgUpdateInfo> msg_update_info = (List<MsgUpdateInfo>) params[4];
                msgTaskOnGetMsgUpdateSuccess(sessionType, task, error_code, error_msg, msg_update_info);
            }
            break;
            case 8196: // new message pushed
            {
                MsgUpdateInfo msg_update_info = (MsgUpdateInfo) obj;
                msgTaskOnNotifyNewMsg(msg_update_info);
            }
            break;
            case 8197: // group message request timed out
            {
                Object[] params = (Object[]) obj;
                int local_task_id = (int) params[0];
                MsgOwnerBase owner = (MsgOwnerBase) params[1];
                long msgStartSeq = (long) params[2];
                long msgEndSeq = (long) params[3];
                boolean isRefreshLocalStartSeq = (boolean) params[4];
                GetGroupMsgTask task = (GetGroupMsgTask) params[5];
                msgTaskOnGetGroupMsgTimeOut(local_task_id, owner, msgStartSeq, msgEndSeq, isRefreshLocalStartSeq, task);
            }
            break;
            case 8198: // group message request failed
            {
                Object[] params = (Object[]) obj;
                int local_task_id = (int) params[0];
                MsgOwnerBase owner = (MsgOwnerBase) params[1];
                long msgStartSeq = (long) params[2];
                long msgEndSeq = (long) params[3];
                boolean isRefreshLocalStartSeq = (boolean) params[4];
                GetGroupMsgTask task = (GetGroupMsgTask) params[5];
                int error_code = (int) params[6];
                msgTaskOnGetGroupMsgError(local_task_id, owner, msgStartSeq, msgEndSeq, isRefreshLocalStartSeq, task, error_code);
            }
            break;
            case 8199: // group message request succeeded
            {
                Object[] params = (Object[]) obj;
                int local_task_id = (int) params[0];
                MsgOwnerBase owner = (MsgOwnerBase) params[1];
                long msgStartSeq = (long) params[2];
                long msgEndSeq = (long) params[3];
                boolean isRefreshLocalStartSeq = (boolean) params[4];
                GetGroupMsgTask task = (GetGroupMsgTask) params[5];
                int error_code = (int) params[6];
                String error_msg = (String) params[7];
                boolean should_continue = (boolean) params[8];
                // params[10], the raw messages posted by requestGroupMessages, is not read here.
                long end_seq = (long) params[9];
                msgTaskOnGetGroupMsgSuccess(local_task_id, owner, msgStartSeq, msgEndSeq, isRefreshLocalStartSeq, task, error_code, error_msg, should_continue, end_seq);
            }
            break;
            case 8200: // drop the cached sequence ranges
                // obj is ignored, so every owner's range is dropped, not only those of the session
                // being cleared.
                runningOwnerSeqs.clear();
                break;
            default:
                break;
        }
    }

    private void msgTaskOnLoginSuccess()
    {
        Log.d("xxxxxxxxxxxxxxxxxxxxxx", "public void onLoginSuccess() {");
    }

    private void msgTaskOnGetMsgUpdateTimeOut(TSessionType sessionType, MsgUpdateTask task)
    {
        Log.d("xxxxxxxxxxxxxxxxxxxxxxx", "TaskGroupMsgGetMsgUpdate onTimeOut");
        // A response whose request id is not the current one for its session type is ignored.
        // Otherwise the reset frees the session type and replays any parked pushes.
        if(!isTaskAvailable(task.getRequestId(), sessionType))
        {
            Log.d("xxxxxxxxxxxxxxxxxxxxxx", "TaskGroupMsgGetMsgUpdate onTimeOut if (!checkMsgUpdateTaskIdAvailable(task.getRequestId())) {");
            return;
        }
        resetSessionTask(sessionType);
    }

    private void msgTaskOnGetMsgUpdateFailed(TSessionType sessionType, MsgUpdateTask task, int error_code)
    {
        Log.d("xxxxxxxxxxxxxxxxxxxxxxx", "TaskGroupMsgGetMsgUpdate onFailed");
        if(!isTaskAvailable(task.getRequestId(), sessionType))
        {
            Log.d("xxxxxxxxxxxxxxxxxxxxxxx", "TaskGroupMsgGetMsgUpdate onFailed if (!checkMsgUpdateTaskIdAvailable(task.getRequestId())) {");
            return;
        }
        resetSessionTask(sessionType);
    }

    /**
     * A non-zero error code or a null list resets the session. Each entry is otherwise passed to
     * requestMsgUpdate with this response's request id, and every owner for which a fetch actually
     * started is recorded in runningTaskOwners.
     */
    private void msgTaskOnGetMsgUpdateSuccess(TSessionType sessionType, MsgUpdateTask task, int error_code, String error_msg, List<MsgUpdateInfo> msg_update_info)
    {
        Log.d("xxxxxxxxxxxxxxxxxxxxxxx", "TaskGroupMsgGetMsgUpdate onSuccess");
        if(!isTaskAvailable(task.getRequestId(), sessionType))
        {
            Log.d("xxxxxxxxxxxxxxxxxxxxxx", "TaskGroupMsgGetMsgUpdate onSuccess if (!checkMsgUpdateTaskIdAvailable(task.getRequestId())) {");
            return;
        }

        if(error_code != 0)
        {
            Log.d("xxxxxxxxxxxxxxxxxxxxxxx", "TaskGroupMsgGetMsgUpdate onSuccess if (msg_update_info == null) {");
            resetSessionTask(sessionType);
            return;
        }

        if(msg_update_info == null)
        {
            Log.d("xxxxxxxxxxxxxxxxxxxxxxx", "TaskGroupMsgGetMsgUpdate onSuccess msg_update_info == null");
            resetSessionTask(sessionType);
            return;
        }

        Log.d("xxxxxxxxxxxxxxxxxxxxxxx", "TaskGroupMsgGetMsgUpdate onSuccess if (msg_update_info != null) { moMsgUpdateInfoArrayList.size() = " + msg_update_info.size());
        boolean hasitem = false;
        for(MsgUpdateInfo msgUpdateInfo : msg_update_info)
        {
            Log.d("xxxxxxxxxxxxxxxxxxxxxx", "TaskGroupMsgGetMsgUpdate onSuccess target_id = " + msgUpdateInfo.getOwner().getSessionId() + "; start_seq = " + msgUpdateInfo.getStartSeq() + "; seq = " + msgUpdateInfo.getSeq());
            boolean ret = requestMsgUpdate(task.getRequestId(), msgUpdateInfo);
            if(ret)
            {
                runningTaskOwners.add(msgUpdateInfo.getOwner());
                hasitem = true;
            }
        }
        // When no fetch started (an empty list, or every owner already up to date), no
        // group-message result will arrive to call removeOwnerTask. The session is therefore reset
        // here, or it would stay busy.
        if(!hasitem)
        {
            resetSessionTask(sessionType);

        }
    }

    /**
     * If the owner's session type holds a positive task id, the push is parked. Otherwise it is
     * fetched at once with id 0, which passes isTaskAvailable only when the stored id is 0 or
     * missing.
     */
    private void msgTaskOnNotifyNewMsg(MsgUpdateInfo msgUpdateInfo)
    {
        Log.d("xxxxxxxxxxxxxxxxxxxxxx", "public void onNotifyMsg(Integer group_id, Long seq) { group_id = " + msgUpdateInfo.getOwner().getSessionId() + "; seq = " + msgUpdateInfo.getSeq());
        if(localTaskIds.containsKey(msgUpdateInfo.getOwner().getSessionType()) && localTaskIds.get(msgUpdateInfo.getOwner().getSessionType()) > 0)
        {
            MsgUpdateInfo preInfo;
            if(this.pendingMsgUpdateInfos.containsKey(msgUpdateInfo.getOwner()))
            {
                preInfo = this.pendingMsgUpdateInfos.get(msgUpdateInfo.getOwner());

                // check seq，覆盖旧的推送
                if(msgUpdateInfo.getSeq() > preInfo.getSeq())
                {
                    // Example: with a parked seq of 40, a push with seq 45 replaces it, while a
                    // push with seq 35 or 40 keeps the parked entry.
                    preInfo = msgUpdateInfo;
                }
            }
            else
            {
                preInfo = msgUpdateInfo;
            }
            this.pendingMsgUpdateInfos.put(msgUpdateInfo.getOwner(), preInfo);
        }
        else
        {
            requestMsgUpdate(0, msgUpdateInfo);
        }
    }

    private void msgTaskOnGetGroupMsgTimeOut(int local_task_id, MsgOwnerBase owner, long msg_start_seq, long msg_end_seq, boolean is_refresh_local_start_seq, GetGroupMsgTask task)
    {
        // A failed or timed-out page leaves the owner's range where earlier pages put it and only
        // retires the owner from the running list.
        if(isTaskAvailable(local_task_id, owner.getSessionType()))
        {
            removeOwnerTask(local_task_id, owner);
        }
    }

    private void msgTaskOnGetGroupMsgError(int local_task_id, MsgOwnerBase owner, long msg_start_seq, long msg_end_seq, boolean is_refresh_local_start_seq, GetGroupMsgTask task, int error_code)
    {
        if(isTaskAvailable(local_task_id, owner.getSessionType()))
        {
            removeOwnerTask(local_task_id, owner);
        }
    }

    /**
     * The range is updated before the next step is decided. For example, a request for 100..150
     * that returns end_seq 120 with should_continue set leads to a follow-up request for 120..150.
     * If should_continue is false, the owner is retired.
     */
    private void msgTaskOnGetGroupMsgSuccess(int local_task_id, MsgOwnerBase owner, long msg_start_seq, long msg_end_seq, boolean is_refresh_local_start_seq, GetGroupMsgTask task, int error_code, String error_msg, boolean should_continue, long end_seq)
    {
        if(!isTaskAvailable(local_task_id, owner.getSessionType()))
        {
            return;
        }
        if(error_code != 0)
        {
            removeOwnerTask(local_task_id, owner);
            return;
        }

        OwnerRange ownerSeqs = runningOwnerSeqs.get(owner);
        if(ownerSeqs != null)
        {
            // The end always moves to the server's end_seq. The start moves only for refresh
            // requests, which requestMsgUpdate marks when the local range ended before the
            // server's start.
            ownerSeqs.setEnd(end_seq);
            if(is_refresh_local_start_seq)
            {
                ownerSeqs.setStart(msg_start_seq);
                switch (owner.getSessionType())
                {
                    default:
                        break;
                }
            }
        }
        else
        {
            ownerSeqs = runningOwnerSeqs.get(owner);
            if(ownerSeqs == null)
            {
                // The first page for an owner creates its range, from the requested start to the
                // returned end.
                OwnerRange entity = new OwnerRange(owner, msg_start_seq, end_seq);
                runningOwnerSeqs.put(entity.getOwner(), entity);
            }
            else
            {
                ownerSeqs.setStart(msg_start_seq);
                ownerSeqs.setEnd(end_seq);
            }
        }

        if(should_continue)
        {
            // Passes refresh false, so follow-up pages extend the end without moving the start
            // again.
            requestGroupMessages(local_task_id, owner, end_seq, msg_end_seq, false);
        }
        else
        {
            removeOwnerTask(local_task_id, owner);
        }
    }

    /**
     * When the last running owner is removed, the session type is reset, which also replays parked
     * pushes.
     */
    private void removeOwnerTask(int local_task_id, MsgOwnerBase owner)
    {
        if(isTaskAvailable(local_task_id, owner.getSessionType()))
        {
            runningTaskOwners.remove(owner);
            if(runningTaskOwners.size() <= 0)
            {
                resetSessionTask(owner.getSessionType());
            }
        }
    }

    /**
     * The callbacks capture the request arguments and post them at the front of the queue back to
     * handlerTask, so results are processed there rather than inside the callback. isActive lets
     * the task find out whether local_task_id is still current for the owner's session type.
     */
    private void requestGroupMessages(int local_task_id, MsgOwnerBase owner, long startSeq, long endSeq, boolean is_refresh_local_start_seq)
    {
        Log.d("xxxxxxxxxxxxxxxxxxxxxxx", "start doGetGroupMessageAsync taskId = " + local_task_id + "; groupId = " + owner + "; msgStartSeq = " + startSeq + "; isRefreshLocalStartSeq = " + is_refresh_local_start_seq);
        GetGroupMsgTask task = new GetGroupMsgTask(new GetGroupMsgTask.GetGroupMsgCallback()
        {
            @Override
            public boolean isActive()
            {
                if(!isTaskAvailable(local_task_id, owner.getSessionType()))
                {
                    return false;
                }
                return true;
            }

            @Override
            public void onSuccess(GetGroupMsgTask task, int error_code, String error_msg, boolean should_continue, long end_seq, ArrayList<AChatMessage2> raw_msgs)
            {
                // The array layout, index 0 to 10, must match what case 8199 unpacks.
                new StrongTask(GroupMsgUpdateManager.this, 8199)
                        .postAtFront(new Object[]{local_task_id, owner, startSeq, endSeq, is_refresh_local_start_seq, task, error_code, error_msg, should_continue, end_seq, raw_msgs});
            }

            @Override
            public void onError(GetGroupMsgTask task, int error_code)
            {
                new StrongTask(GroupMsgUpdateManager.this, 8198)
                        .postAtFront(new Object[]{local_task_id, owner, startSeq, endSeq, is_refresh_local_start_seq, task, error_code});
            }

            @Override
            public void onTimeOut(GetGroupMsgTask task)
            {
                new StrongTask(GroupMsgUpdateManager.this, 8197)
                        .postAtFront(new Object[]{local_task_id, owner, startSeq, endSeq, is_refresh_local_start_seq, task});
            }
        }, owner, startSeq, endSeq, 20, false);
        task.start();
    }

    /**
     * The id is zeroed first so that the replayed requestMsgUpdate(0, ...) calls pass
     * isTaskAvailable for this type. Entries of every session type are replayed. An entry whose
     * type still holds a positive id fails that check and is then discarded by the clear below.
     */
    private void resetSessionTask(TSessionType sessionType)
    {
        localTaskIds.put(sessionType, 0);

        for(MsgUpdateInfo msgUpdateInfo : pendingMsgUpdateInfos.values())
        {
            this.requestMsgUpdate(0, msgUpdateInfo);
        }

        this.pendingMsgUpdateInfos.clear();
    }

    /**
     * Returns true only when a GetGroupMsgTask was started. A null info, a non-current task id, an
     * empty server range, or a local range that already reaches seq each return false.
     */
    private boolean requestMsgUpdate(int taskId, final MsgUpdateInfo msgUpdateInfo)
    {
        if(msgUpdateInfo == null)
        {
            Log.d("xxxxxxxxxxxxxxxxx", "private boolean doGetGroupMessageAsync(int taskId, final MsgUpdateInfo msgUpdateInfo) if (msgUpdateInfo == null) {");
            return false;
        }

        Log.d("xxxxxxxxxxxxxxxxxxxx", "private boolean doGetGroupMessageAsync(int taskId, final MsgUpdateInfo msgUpdateInfo) { taskId = " + taskId + "; msgUpdateInfo.group_id = " + msgUpdateInfo.getOwner().getSessionId() + "; msgUpdateInfo.start_seq = " + msgUpdateInfo.getStartSeq() + "; msgUpdateInfo.seq = " + msgUpdateInfo.getSeq());
        // check taskid
        if(!isTaskAvailable(taskId, msgUpdateInfo.getOwner().getSessionType()))
        {
            Log.d("xxxxxxxxxxxxxxxxxxxxx", "private boolean doGetGroupMessageAsync(int taskId, final MsgUpdateInfo msgUpdateInfo) if (checkMsgUpdateTaskIdAvailable(taskId)) {");
            return false;
        }

        long seq = msgUpdateInfo.getSeq();
        // One below the server's start sequence, so that a fetch starting from this value includes
        // the first server message. For example, a start of 51 gives 50.
        long msgStartSeq = msgUpdateInfo.getStartSeq() - 1;
        if(seq <= msgStartSeq)
        {
            Log.d("xxxxxxxxxxxxxxxxxxxxx", "doGetGroupMessageAsync return   if (newEndSeq <= newStartSeq) {");
            return false;
        }

        // localSeq is the end of the local range if there is one. For a public-broadcast owner
        // with no range and a server start of 0, it is seq - 1, so only the latest message is
        // fetched. Otherwise it is 0.
        long localSeq = 0l;
        final OwnerRange localOwnerSeqs = runningOwnerSeqs.get(msgUpdateInfo.getOwner());
        if(localOwnerSeqs != null)
        {
            localSeq = localOwnerSeqs.getEnd();
            Log.d("xxxxxxxxxxxxxxxxxxxx", "doGetGroupMessageAsync local group_id = " + msgUpdateInfo.getOwner().getSessionId() + "; start_seq = " + localOwnerSeqs.getStart() + "; seq = " + localOwnerSeqs.getEnd());
        }
        else if(msgUpdateInfo.getOwner() instanceof MsgOwnerPublicBroadcast)
        {
            if(msgUpdateInfo.getStartSeq() == 0)
            {
                localSeq = msgUpdateInfo.getSeq() - 1;
            }
        }
        // Example: with a local end of 80 and a server seq of 80, nothing is fetched. With a local
        // end of 60, the fetch covers 60..80 and no refresh is needed.
        if(seq <= localSeq)
        {
            Log.d("xxxxxxxxxxxxxxxxxxxxxxx", "doGetGroupMessageAsync return   if (newEndSeq <= localEndSeq) {");
            return false;
        }

        // local range ends before the server's start: restart from the server's start
        boolean isRefreshMsgSeq = false;
        if(localSeq < msgStartSeq)
        {
            // Example: start 51, seq 80 and no local range give localSeq 0 < 50. The fetch then
            // covers 50..80, and the refresh flag makes the success handler reset the range start
            // to 50.
            isRefreshMsgSeq = true;
            localSeq = msgStartSeq;
        }

        requestGroupMessages(taskId, msgUpdateInfo.getOwner(), localSeq, seq, isRefreshMsgSeq);

        return true;
    }

    /**
     * Returns true when the session type has no stored id, a stored id of 0, or a stored id equal
     * to task_id. For example, with 5 stored, id 5 passes and id 3 fails; with 0 stored, any id
     * passes.
     */
    private boolean isTaskAvailable(int task_id, TSessionType sessionType)
    {
        int localId = 0;
        if(localTaskIds.containsKey(sessionType))
        {
            localId = localTaskIds.get(sessionType);
        }
        if(localId == 0 || localId == task_id)
        {
            return true;
        }

        return false;
    }
}
