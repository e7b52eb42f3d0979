/*
 * Receiver that a task calls with its what code, two ints and payload when it runs.
 */
package fentario.mchatcore.handler;

public interface TaskHandler {
	
	void handlerTask(final int what, final int arg1, final int arg2, final Object data);

}
