/*
 * Android Handler that runs MessageTask objects arriving as msg.obj and passes any other message
 * to the default Handler behavior.
 */
package fentario.mchatcore.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class TaskMessageHandler extends Handler {

	private String tag = "";

	public TaskMessageHandler(String tag) {
		super();
		this.tag = tag;
	}

	public TaskMessageHandler(Looper looper, String tag) {
		super(looper);
		this.tag = tag;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.obj != null && msg.obj instanceof MessageTask) {
			final MessageTask task = (MessageTask) msg.obj;

			try {
				// An exception from a task is logged under the tag instead of being thrown, so one
				// failing task does not end the looper's message loop.
				task.dispatch(msg.what, msg.arg1, msg.arg2, task.getData());
			} catch (Exception e) {
				Log.e(tag, "Task dispatch failed", e);
			} finally {
				// This runs even after a failure and clears the task's code, payload and handler
				// reference.
				task.reset();
			}
		} else {
			super.handleMessage(msg);
		}
	}

}
