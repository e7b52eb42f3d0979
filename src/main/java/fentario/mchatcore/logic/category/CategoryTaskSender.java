/*
 * Single shared dispatcher that announces category changes to its listeners.
 */
package fentario.mchatcore.logic.category;

import fentario.mchatcore.event.EventDispatcher;

public final class CategoryTaskSender extends EventDispatcher {
    private static CategoryTaskSender instance;

    public static synchronized CategoryTaskSender getInstance() {
        CategoryTaskSender categoryTaskSender;
        synchronized (CategoryTaskSender.class) {
            if (instance == null) {
                instance = new CategoryTaskSender();
            }
            categoryTaskSender = instance;
        }
        return categoryTaskSender;
    }

    public final void requestCategories(int msgTid) {
        // Listeners always receive event 78 with a single argument, 0.
        notifyListenersFrom(this, 78, new Object[]{Integer.valueOf(0)});
    }
}
