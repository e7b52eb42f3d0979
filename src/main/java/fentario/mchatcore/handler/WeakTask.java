/*
 * Task that holds its TaskHandler only through a WeakReference, so a queued task does not keep the
 * handler reachable. If the handler has been collected or the task was reset, execute does
 * nothing.
 */
package fentario.mchatcore.handler;

import java.lang.ref.WeakReference;

public final class WeakTask extends MessageTask {

	private WeakReference<TaskHandler> handlerRef;

	public WeakTask(TaskHandler handler) {
		super();
		handlerRef = new WeakReference<>(handler);
	}

	public WeakTask(TaskHandler handler, final int what) {
		super(what);
		handlerRef = new WeakReference<>(handler);
	}

	@Override
	public final void reset() {
		super.reset();
		if (handlerRef != null) {
			// Clearing the reference and also nulling the field means the task no longer reaches
			// the handler after it has run.
			handlerRef.clear();
			handlerRef = null;
		}
	}

	@Override
	public final void dispatch(int what, int arg1, int arg2, final Object data) {
		execute(what, arg1, arg2, data);
	}

	@Override
	public final void execute(int what, int arg1, int arg2, final Object data) {
		final TaskHandler handler = handlerRef == null ? null : handlerRef.get();
		if (handler != null) {
			handler.handlerTask(what, arg1, arg2, data);
		}
	}

}
