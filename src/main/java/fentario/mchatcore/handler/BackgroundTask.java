package fentario.mchatcore.handler;

/**
 * Passes through the background handler thread (execute posts there), then runs its handler on the
 * UI thread, so the handler may build and show views.
 */
public final class BackgroundTask extends MessageTask {

	private TaskHandler handler;

	public BackgroundTask(TaskHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public final void reset() {
		super.reset();
		handler = null;
	}

	@Override
	public final void dispatch(int what, int arg1, int arg2, final Object data) {
		// The handler is handed to a new StrongTask here, so a reset() after dispatch does not
		// stop this run.
		new StrongTask(handler, what).postWithArgs(data, arg1, arg2);
	}

	@Override
	public final void execute(int what, int arg1, int arg2, final Object data) {
		// The handler is null after reset(), so the call is dropped.
		if (handler != null) {
			handler.handlerTask(what, arg1, arg2, data);
		}
	}
}
