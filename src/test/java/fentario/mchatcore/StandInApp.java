package fentario.mchatcore;

import fentario.standin.backend.Backend;

/**
 * The app as its host starts it on this machine: the backend stand-in is already running when the
 * application is created. Tests select it with @Config(application = StandInApp.class).
 */
public class StandInApp extends CoreApp {

    @Override
    public void onCreate() {
        // The backend starts before super.onCreate, so anything CoreApp connects to during start
        // finds it running.
        Backend.start();
        super.onCreate();
    }
}
