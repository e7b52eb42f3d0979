/*
 * Task bound to one TaskHandler by a strong reference: dispatch goes to execute, which calls
 * handlerTask. reset drops the handler once TaskMessageHandler has run the task.
 */
package fentario.mchatcore.handler;

public final class StrongTask extends MessageTask {

	private TaskHandler handler;

	public StrongTask(TaskHandler handler) {
		super();
		this.handler = handler;
	}

	public StrongTask(TaskHandler handler, final int what) {
		super(what);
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
		handler.handlerTask(what, arg1, arg2, data);
	}

}
