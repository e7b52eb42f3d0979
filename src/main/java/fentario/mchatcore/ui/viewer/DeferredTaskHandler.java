/*
 * Turns any task callback into a queued DeferredDispatchRunnable, so listeners hear
 * onSecondaryAction after the next keyboard-hidden layout.
 */
package fentario.mchatcore.ui.viewer;

import fentario.mchatcore.handler.TaskHandler;

final class DeferredTaskHandler implements TaskHandler {
        final ViewerTouchListener touchListener;
        DeferredTaskHandler(ViewerTouchListener context) {
            touchListener = context;
        }
        @Override
        public void handlerTask(int id, int arg0, int arg1, Object arg2) {
            // Requires onActivityCreated to have created deferredActions; the task id and
            // arguments are ignored.
            touchListener.fragment.deferredActions.add(new DeferredDispatchRunnable(this));
        }
    }
