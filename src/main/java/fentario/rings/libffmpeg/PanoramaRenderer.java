package fentario.rings.libffmpeg;

import android.view.Surface;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a 360-degree video frame onto a sphere (full or half) around the viewer.
 */
public interface PanoramaRenderer {

    /**
     * Methods that take GL10 issue OpenGL calls, so they need the GL context current on the
     * calling thread.
     */
    void release();

    void loadTexture(GL10 gl);

    void resetOffset(float[] offset);

    Surface createSurface();

    void draw(GL10 gl);

    void getOffset(float[] offset);

    void updateFrame();

    float getAngle();

    float getRadius();

    boolean isFullSphere();
}
