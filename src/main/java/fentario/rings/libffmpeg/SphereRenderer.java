/*
 * Builds a full textured sphere with OpenGL ES 1.x, mapping longitude to u and latitude to v, and
 * fills it with frames streamed into an external OES texture through a SurfaceTexture. The
 * constructor precomputes 18 triangle strips, one per 10-degree band from latitude -90 to 90. The
 * call order is loadTexture on the GL thread, then createSurface, then updateFrame and draw each
 * frame, and release at the end. Offset, angle and radius are constants here, not derived from the
 * geometry.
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

public final class SphereRenderer implements PanoramaRenderer{
	private final List<FloatBuffer> vertexBuffers = new ArrayList<FloatBuffer>();
	private final List<FloatBuffer> texCoordBuffers = new ArrayList<FloatBuffer>();
	private final int[] textureIds = new int[1];
	private SurfaceTexture surfaceTexture = null;
	private  volatile boolean mFrameReady = false;

  private SurfaceTexture.OnFrameAvailableListener frameListener = new SurfaceTexture.OnFrameAvailableListener(){
    @Override
		public void onFrameAvailable(final SurfaceTexture surfaceTexture) {
			mFrameReady = true;
		}
	};
  
  private final int step = 10;

  public SphereRenderer(int format) {
		float radius = 80;
		// Starts at latitude -90, where latitudeToV gives v = 1.
		float angleTexPrev[] = buildSphereVertices(radius, -90, step);
		float texPercentPrev = latitudeToV(-90);
		// The inclusive bound reaches latitude 90, so 18 strips are built.
		for (int latitude = -90 + step; latitude <= 90; latitude += step) {
			float angleTexNew[] = buildSphereVertices(radius, latitude, step);
			float texPercentNew = latitudeToV(latitude);
			
			// Direct, native-order memory is needed because GL reads these arrays outside the Java
			// heap.
			ByteBuffer vbb = ByteBuffer.allocateDirect((angleTexPrev.length << 1) << 5);
			vbb.order(ByteOrder.nativeOrder());
			FloatBuffer vertexBuffer = vbb.asFloatBuffer();
			
			ByteBuffer tbb = ByteBuffer.allocateDirect(((360 / step + 1) << 1) << 5);
			tbb.order(ByteOrder.nativeOrder());
			FloatBuffer texCoordBuffer = tbb.asFloatBuffer();
			
			// Each step writes the new ring's vertex and then the previous ring's, so the strip
			// alternates between the two rings, 74 vertices for step 10.
			for (int v = 0; v < angleTexNew.length; v += 3) {
				vertexBuffer.put(angleTexNew[v]);
				vertexBuffer.put(angleTexNew[v + 1]);
				vertexBuffer.put(angleTexNew[v + 2]);
				vertexBuffer.put(angleTexPrev[v]);
				vertexBuffer.put(angleTexPrev[v + 1]);
				vertexBuffer.put(angleTexPrev[v + 2]);
			}
			vertexBuffer.position(0);
			vertexBuffers.add(vertexBuffer);
			
			// u runs from 1 to 0 around the ring, v is the latitude of the new and previous ring
			for (int radianV = 0; radianV <= 360; radianV += step) {
				// The loop runs 37 times, once per vertex of a ring. The last vertex repeats the
				// first position but gets u = 0 instead of 1, so the seam column spans the
				// texture's width instead of wrapping back. Example: radianV 90 gives u = 0.75.
				float u = 1 - radianV / 360.0f;
				texCoordBuffer.put(u);
				texCoordBuffer.put(texPercentNew);
				texCoordBuffer.put(u);
				texCoordBuffer.put(texPercentPrev);
			}
			texCoordBuffer.position(0);
			texCoordBuffers.add(texCoordBuffer);
			// Carrying the ring and its v forward makes neighbouring strips share an edge.
			angleTexPrev = angleTexNew;
			texPercentPrev = texPercentNew;
		}
	}
	
	private static float latitudeToV(float latitude) {
		// Linear in latitude: -90 gives 1, 0 gives 0.5 and 90 gives 0.
		return 1 - (latitude - (-90)) / 180.0f;
	}

	/**
	 * For step 10 this returns 37 points, 36 longitudes plus the repeated first, 111 floats in
	 * all.
	 */
	private static float[] buildSphereVertices(float ballRadius, int latitude, int step) {
		float angleTex[] = new float[3 * ((360 / step) + 1)];
		int k = 0;
		for (int longitude = 0; longitude < 360; longitude += step) {
			angleTex[k++] = (float) (ballRadius * Math.cos(Math.toRadians(latitude)) * Math
					.cos(Math.toRadians(longitude)));
			angleTex[k++] = (float) (ballRadius * Math.cos(Math.toRadians(latitude)) * Math
					.sin(Math.toRadians(longitude)));
			angleTex[k++] = (float) (ballRadius * Math.sin(Math.toRadians(latitude)));
		}
		// close the sphere by repeating first Vertex again
		angleTex[k++] = angleTex[0];
		angleTex[k++] = angleTex[1];
		angleTex[k++] = angleTex[2];
		return angleTex;
	}
	
	@Override
	public final void release() {
		// The null check makes repeated release calls do nothing.
		if (null != surfaceTexture) {
			surfaceTexture.setOnFrameAvailableListener(null);
			surfaceTexture.release();
			surfaceTexture = null;
		}
	}
	
	@Override
	public final void loadTexture(final GL10 gl) {
    // Must run with the GL context current; createSurface wraps the SurfaceTexture made here, so
    // this call comes first.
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
		// Strips and texture buffers were appended together, so stripIndex keeps them paired.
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
    offset[0] = -180;
    offset[1] = 0;
  }

  @Override
  public final void updateFrame() {
    // The volatile flag hands frames from the listener to the GL thread. That thread calls
    // updateTexImage, which must run where the GL context is current.
    if (mFrameReady) {
      mFrameReady = false;
      surfaceTexture.updateTexImage();
    }
  }

  @Override
  public final float getAngle() {
    return -90;
  }

  @Override
  public final float getRadius() {
    return 65.0f;
  }

  @Override
  public final boolean isFullSphere() {
    return true;
  }
}
