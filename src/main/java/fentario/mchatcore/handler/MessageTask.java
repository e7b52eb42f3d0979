/*
 * Base for work items that carry a what code and a payload and are queued on CoreApp's UI or
 * background message path. When the task runs, TaskMessageHandler calls the instance dispatch with
 * the message's what and args plus the stored payload, then calls reset. The payload lives in a
 * field, not in the message. So posting the same instance again before it runs replaces the
 * payload, and a delivery after a reset receives null. The static helpers set the what code and
 * pick the path from an isUI flag.
 */
package fentario.mchatcore.handler;

import android.util.Log;

import fentario.mchatcore.CoreApp;

public abstract class MessageTask {

	/**
	 * -1 means no code. reset returns to it, while the no-argument constructor starts at 1900.
	 */
	private int what = -1;
	private Object data = null;
	
	/**
	 * TaskMessageHandler calls dispatch, and StrongTask and WeakTask forward it straight to
	 * execute.
	 */
	public abstract void dispatch(int what, int arg1, int arg2, final Object data);
	public abstract void execute(int what, int arg1, int arg2, final Object data);

	protected MessageTask() {
		what = 1900;;
	}

	MessageTask(final int what) {
		if (what==9496){
			Log.d("aaaaaaaaaaaaaaaa"," if (msg == 9496) if (msg == 9496)");
		}
		this.what = what;
	}

	/**
	 * It is private and returns this so postTask can chain it into a post call.
	 */
	private MessageTask setWhat(final int what) {
		if (what==9496){
			Log.d("aaaaaaaaaaaaaaaa"," if (msg == 9496) if (msg == 9496)");
		}
		this.what = what;
		return this;
	}

	public final int getWhat() {
		return this.what;
	}

	public final void post(final Object data) {
		this.data = data;
        CoreApp.getInstance().sendUiMessage(this, 0, 0);
	}

	public final void postWithArgs(final Object data, final int arg1,
			final int arg2) {
		this.data = data;
        CoreApp.getInstance().sendUiMessage(this, arg1, arg2);
	}

	public final void postDelayedClear(final Object data, final int arg1,
			final int arg2, final long delay) {
		this.data = null;
        CoreApp.getInstance().sendUiMessageDelayed(this, arg1, 0, 100);
	}

	public final void postDelayed(final Object data, final long delay) {
		this.data = data;
        CoreApp.getInstance().sendUiMessageDelayed(this, 0, 0, delay);
	}

	/**
	 * A null task is ignored. isUI true sends through the UI path; false sends through the
	 * background path.
	 */
	public static void postTask(final MessageTask task, boolean isUI,
			final int what, final Object data) {
		if (task != null) {
            if (isUI) {
                task.setWhat(what).post(data);
            } else {
                task.setWhat(what).postAtFront(data);
            }
		}
	}

	public static void postTaskWithArgs(final MessageTask task, boolean isUI,
			final int what, final Object data, final int arg1, final int arg2) {
		if (task != null) {
            if (isUI) {
                task.setWhat(what).postWithArgs(data, arg1, arg2);
            } else {
                // No background method takes arg1 and arg2, so the payload is set directly here
                // and sendBgMessage is called.
                MessageTask messageTask = task.setWhat(what);
                messageTask.data = data;
                CoreApp.getInstance().sendBgMessage(messageTask, arg1, arg2);
            }
        }
	}

	/**
	 * This and the following helpers of the same shape are aliases: the four-argument ones call
	 * postTask and the six-argument ones call postTaskWithArgs.
	 */
	public static void postResult(final MessageTask task, boolean isUI, final int what, final Object data) {
		postTask(task, isUI, what, data);
	}

	public static void sendResult(final MessageTask task, boolean isUI, final int what, final Object data) {
		postTask(task, isUI, what, data);
	}

	public static void deliverResult(final MessageTask task, boolean isUI, final int what, final Object data) {
		postTask(task, isUI, what, data);
	}

	/**
	 * This takes the task first, so it overloads rather than overrides the abstract dispatch, and
	 * it only posts.
	 */
	public static void dispatch(final MessageTask task, boolean isUI, final int what, final Object data) {
		postTask(task, isUI, what, data);
	}

	public static void postResult(final MessageTask task, boolean isUI, final int what, final Object data,
			final int arg1, final int arg2) {
		postTaskWithArgs(task, isUI, what, data, arg1, arg2);
	}

	public static void sendError(final MessageTask task, boolean isUI, final int what, final Object data,
			final int arg1, final int arg2) {
		postTaskWithArgs(task, isUI, what, data, arg1, arg2);
	}

	public static void send(final MessageTask task, boolean isUI, final int what, final Object data,
			final int arg1, final int arg2) {
		postTaskWithArgs(task, isUI, what, data, arg1, arg2);
	}

	/**
	 * Runs on the background handler; a single argument is passed as it is, several as an array.
	 */
	public final void execute(Object... args) {
		// A single argument is unwrapped: execute("a") posts "a", while execute("a", "b") posts an
		// Object[] holding both. A call shaped (int, int, int, Object) resolves to the abstract
		// execute instead.
		postAtFront(args != null && args.length == 1 ? args[0] : args);
	}

	public final void postBackground(Object data) {
		postAtFront(data);
	}

	public final void runInBackground(Object data) {
		postAtFront(data);
	}

	public final void runOnUi(Object data) {
		post(data);
	}

	/**
	 * Package-private so TaskMessageHandler can hand the stored payload to dispatch.
	 */
	final Object getData() {
		return data;
	}

    public final void postAtFront(Object data) {
        this.data = data;
        CoreApp.getInstance().sendBgMessage(this,0,0);
    }

    public final void postAtFrontDelayed(Object data, long delayMillis) {
        this.data = data;
        CoreApp.getInstance().sendBgMessageDelayed(this,0,0,delayMillis);
    }

    public void reset(){
        what = -1;
        data = null;
    }
}
