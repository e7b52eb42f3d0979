/*
 * Builds a textured hemisphere or partial sphere with OpenGL ES 1.x and fills it with frames
 * streamed into an external OES texture through a SurfaceTexture. The constructor precomputes one
 * triangle strip per band between two latitude rings. Its texture coordinates place each ring on a
 * circle around the texture centre, with a radius that grows or shrinks with latitude. Callers run
 * loadTexture on the GL thread first, then createSurface to get the producer's surface, then
 * updateFrame and draw each frame, and release at the end. The frame listener sets a volatile flag
 * on the producer's thread, and updateFrame consumes it on the GL thread.
 */
package fentario.rings.libffmpeg;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.util.Log;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public final class HemisphereRenderer implements PanoramaRenderer{
  /**
   * Static, so every instance shares it, and the last constructor to run decides what getOffset
   * and getAngle report.
   */
  private static final float[] viewAngles = new float[2];
	private final List<FloatBuffer> vertexBuffers = new ArrayList<FloatBuffer>();
	private final List<FloatBuffer> texCoordBuffers = new ArrayList<FloatBuffer>();
	private final int[] textureIds = new int[1];
	private SurfaceTexture surfaceTexture = null;
	private  volatile boolean frameReady = false;
  private final float radius = 80;
  private final int centerAngle = 180;
  private int arcSize = centerAngle;
  private final int step = 10;
  private final int space = 40;
  private boolean topHalf = true;

  private SurfaceTexture.OnFrameAvailableListener frameListener = new SurfaceTexture.OnFrameAvailableListener(){

    @Override
		public void onFrameAvailable(final SurfaceTexture surfaceTexture) {
			frameReady = true;
		}
	};
  
  /**
   * Example with sphereType 180 and topHalf true: viewAngles becomes (-50, 0) and rings run from
   * latitude -90 to 0, giving 9 strips. With topHalf false, viewAngles becomes (-180, -130) and
   * rings run from 0 to 90, again 9 strips.
   */
  public HemisphereRenderer(int sphereType, int angleType, boolean topHalf) {
		arcSize = sphereType;
		this.topHalf = topHalf;
		if (topHalf) {
		  viewAngles[0] = -arcSize / 2.0f + space;
		  viewAngles[1] = 0;
		} else {
      viewAngles[0] = -centerAngle;
		  viewAngles[1] = -centerAngle + arcSize / 2.0f - space;
		}
		int startLat = 0;
		if (topHalf) {
		  startLat = -90;
		} else {
      startLat = 90 - arcSize / 2;
		}
		int endLat = 90;
		float angleVerPrev[] = buildSphereVertices(radius, startLat, step);
    // The first ring uses latitude equal to base, so r2 is 0 for the top half, putting the pole at
    // the texture centre, and 0.5 for the bottom half.
    float y[] = buildTexCoords(startLat, startLat, step);
		if (topHalf) {
			// Only the top half moves the end: arcSize 360 gives 90 and covers the whole sphere,
			// while the bottom half stops at the pole, 90.
			endLat = arcSize / 2 - 90;
		}
		for (int lat = startLat + step; lat <= endLat; lat += step) {	
			float angleVerNew[] = buildSphereVertices(radius, lat, step);
			float x[] = buildTexCoords(startLat, lat, step);
			// Direct, native-order memory is needed because GL reads these arrays outside the Java
			// heap.
			ByteBuffer vbb = ByteBuffer.allocateDirect((angleVerPrev.length << 1) << 5);
			vbb.order(ByteOrder.nativeOrder());
			FloatBuffer vertexBuffer = vbb.asFloatBuffer();
			
			ByteBuffer tbb = ByteBuffer.allocateDirect((y.length << 1) << 5);
			tbb.order(ByteOrder.nativeOrder());
			FloatBuffer texCoordBuffer = tbb.asFloatBuffer();
			
			// Writing the new-ring vertex and then the previous-ring vertex makes the strip zigzag
			// between the two rings: 37 pairs, or 74 vertices, for step 10.
			for (int v = 0; v < angleVerNew.length; v += 3) {
				vertexBuffer.put(angleVerNew[v]);
				vertexBuffer.put(angleVerNew[v + 1]);
				vertexBuffer.put(angleVerNew[v + 2]);
				vertexBuffer.put(angleVerPrev[v]);
				vertexBuffer.put(angleVerPrev[v + 1]);
				vertexBuffer.put(angleVerPrev[v + 2]);
			}
			vertexBuffer.position(0);
			vertexBuffers.add(vertexBuffer);
			
			// Texture pairs follow the same new-then-previous order, so each vertex keeps its own
			// coordinate.
			for (int t = 0; t < x.length; t += 2) {
        texCoordBuffer.put(x[t]);
        texCoordBuffer.put(x[t + 1]);
        texCoordBuffer.put(y[t]);
        texCoordBuffer.put(y[t + 1]);
			}
			texCoordBuffer.position(0);
			texCoordBuffers.add(texCoordBuffer);
      // Carrying the new ring forward makes each band share its edge with the one before, so the
      // strips meet without gaps.
      y = x;
			angleVerPrev = angleVerNew;
		}
	}

	/**
	 * For step 10 this returns 37 points, 36 longitudes plus the repeated first, at x =
	 * r·cos(lat)·cos(lon), y = r·cos(lat)·sin(lon), z = r·sin(lat). At latitude -90 every point
	 * lies at about (0, 0, -80).
	 */
	private static float[] buildSphereVertices(float radius, int latitude, int step) {
		float angleVer[] = new float[3 * ((360 / step) + 1)];
		int k = 0;
		for (int longitude = 0; longitude < 360; longitude += step) {
			angleVer[k++] = (float) (radius * Math.cos(Math.toRadians(latitude)) * Math
					.cos(Math.toRadians(longitude)));
			angleVer[k++] = (float) (radius * Math.cos(Math.toRadians(latitude)) * Math
					.sin(Math.toRadians(longitude)));
			angleVer[k++] = (float) (radius * Math.sin(Math.toRadians(latitude)));
		}
		// close the sphere by repeating first Vertex again
    angleVer[k++] = angleVer[0];
    angleVer[k++] = angleVer[1];
    angleVer[k++] = angleVer[2];
    return angleVer;
	}
	
	// texture coordinates of one latitude ring, laid out as a circle around the texture centre
	private float[] buildTexCoords(int base, int latitude, int step) {
		float texArray[] = new float[((360 / step) + 1) << 1];
		double r2;
		if (topHalf) {
		  // Radius grows linearly from 0 at base to 0.5 at base + arcSize/2. For arcSize 180, base
		  // -90 and latitude -45: r2 = 45 / 90 · 0.5 = 0.25.
		  r2 = (latitude - base) / (arcSize / 2.0d) * 0.5d;
		} else {
		  // The bottom half runs the other way, from 0.5 at base down to 0 at latitude base +
		  // arcSize/2.
		  r2 = (1 - (latitude - base) / (arcSize / 2.0d)) * 0.5d;
		}
		int texCoordIndex = 0;
		for (int longitude = 0; longitude < 360; longitude += step) {
			texArray[texCoordIndex++] = 0.5f - (float) (r2 * Math.cos(Math.toRadians(longitude)));
			// The sign mirrors v for the bottom half. At longitude 90 with r2 0.5, the top half
			// gives (0.5, 1.0) and the bottom half (0.5, 0.0).
			texArray[texCoordIndex++] = (topHalf ? 1 : -1)
					* (float) (r2 * Math.sin(Math.toRadians(longitude))) + 0.5f;
		}
		texArray[texCoordIndex++] = texArray[0];
		texArray[texCoordIndex++] = texArray[1];
		return texArray;
	}
	
	@Override
	public final void release() {
    // Guarded so that a second call, or a call before loadTexture, does nothing.
    if (null != surfaceTexture) {
		  surfaceTexture.setOnFrameAvailableListener(null);
		  surfaceTexture.release();
      surfaceTexture = null;
    }
	}
	
	@Override
	public final void loadTexture(final GL10 gl) {
    // Needs a current GL context, so it runs on the render thread; createSurface wraps the
    // SurfaceTexture made here, so this call comes first.
    gl.glGenTextures(1, textureIds, 0);
    gl.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureIds[0]);
		long threadId = Thread.currentThread().getId();
		Log.e("Sphere", "====== loadGLTexture threadId=" + threadId);
		gl.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
    gl.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
    surfaceTexture = new SurfaceTexture(textureIds[0]);
    surfaceTexture.setOnFrameAvailableListener(frameListener);
	}
  
  @Override
  public final void resetOffset(float[] offset) {
	  // Writes indices 0 to 2, so offset needs a length of at least 3.
	  offset[0] = 0.0f;
	  offset[1] = 0.0f;
	  offset[2] = 0.0f;
	}

  @Override
  public final Surface createSurface() {
    return new Surface(surfaceTexture);
  }
	
	@Override
	public final void draw(final GL10 gl) {
	  gl.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureIds[0]);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// Clockwise winding counts as front-facing for these strips.
		gl.glFrontFace(GL10.GL_CW);
		int stripIndex = 0;
		// Both buffer lists were filled in lockstep, so stripIndex pairs each strip with its own
		// texture coordinates.
		for (final FloatBuffer vertexBuffer : vertexBuffers) {
		  gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffers.get(stripIndex));
			// The vertex count is two rings of (360 / step) + 1 vertices; with step 10 that is 74.
			stripIndex++;
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, ((360 / step) + 1) << 1);
		}
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}

  @Override
  public final void getOffset(float[] offset) {
    offset[0] = viewAngles[0];
    offset[1] = viewAngles[1];
  }

  @Override
  public final void updateFrame() {
    if (frameReady) {
      frameReady = false;
      // updateTexImage latches the newest frame into the texture and must run on the thread that
      // owns the GL context. The flag is cleared first, so a frame arriving during the call sets
      // it again for the next pass.
      surfaceTexture.updateTexImage();
    }
  }

  @Override
  public final float getAngle() {
    // The top half reports the first view angle and the bottom half the second.
    return topHalf ? viewAngles[0] : viewAngles[1];
  }

  @Override
  public final float getRadius() {
    return radius;
  }

  @Override
  public final boolean isFullSphere() {
    return false;
  }
}
