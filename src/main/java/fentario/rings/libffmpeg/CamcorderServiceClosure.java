package fentario.rings.libffmpeg;

import android.view.Surface;

/**
 * Holds a player reference and forwards only surface changes.
 */
public class CamcorderServiceClosure {
    private FFMPEGPlayer player;

    CamcorderServiceClosure(FFMPEGPlayer player) {
        super();

        this.player = player;
    }

    /**
     * A null player makes this do nothing.
     */
    public void setSurface(Surface surface) {
        if (player != null) {
            player.setSurface(surface);
        }
    }

}
