/*
 * Queued runnable that, when run, calls onSecondaryAction on every viewer listener of the fragment
 * reached through its DeferredTaskHandler.
 */
package fentario.mchatcore.ui.viewer;

final class DeferredDispatchRunnable implements Runnable {
        private DeferredTaskHandler owner;

        DeferredDispatchRunnable(DeferredTaskHandler handler) {
            owner = handler;
        }

        @Override
        public void run() {
            // The listener list is null until a listener is added.
            if (owner.touchListener.fragment.listeners != null) {
                for (ViewerActionListener l : owner.touchListener.fragment.listeners) {
                    l.onSecondaryAction();
                }
            }
        }
    }
