package fentario.mchatcore.net.monet.task;

import com.squareup.wire.Wire;

/**
 * Holds the single shared Wire parser used to decode every response and notification.
 */
public final class WireHolder {
    private static WireHolder instance = null;
    private Wire wire = null;

    private WireHolder() {
        super();

        wire = new Wire();
    }
    //end of constructor


    synchronized public static WireHolder getInstance() {
        if (instance == null) {
            instance = new WireHolder();
        }//end of if
        return instance;
    }
    //end of method getInstance


    public final Wire getWire() {
        return wire;
    }
    //end of method getWire

}
//end of class WireHolder
