/*
 * Handler run by the delayed WeakTask in ViewerTouchListener; whatever the code it receives, it
 * adds a ViewerLayoutRestoreTask to the input fragment's deferredActions instead of running it.
 */
package fentario.mchatcore.ui.viewer;

import fentario.mchatcore.handler.TaskHandler;

final class ViewerTaskListener implements TaskHandler {

    final ViewerTouchListener touchListener;

    ViewerTaskListener(ViewerTouchListener o) {
        touchListener = o;
    }

    @Override
    public final void handlerTask(int what, int arg1, int arg2, Object data) {
        touchListener.fragment.deferredActions.add(new ViewerLayoutRestoreTask(this));
    }
}
