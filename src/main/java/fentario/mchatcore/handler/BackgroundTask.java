package fentario.mchatcore.handler;

/**
 * Runs its handler on the background handler thread (execute posts there).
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
		execute(what, arg1, arg2, data);
	}

	@Override
	public final void execute(int what, int arg1, int arg2, final Object data) {
		if (handler != null) {
			handler.handlerTask(what, arg1, arg2, data);
		}
	}
}
