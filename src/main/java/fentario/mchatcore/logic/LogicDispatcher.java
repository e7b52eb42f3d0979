package fentario.mchatcore.logic;

import fentario.mchatcore.event.EventDispatcher;

/**
 * The hub that EventRegistration adds observers to; every notifier shares its observer map.
 */
public final class LogicDispatcher extends EventDispatcher {
    private static LogicDispatcher instance = null;

    private LogicDispatcher() {
    }

    /**
     * Synchronized, so two first callers cannot make two hubs with separate observer maps.
     */
    public static synchronized LogicDispatcher getInstance() {
        if (instance == null) {
            instance = new LogicDispatcher();
        }
        return instance;
    }

    public void init() {
    }
}
