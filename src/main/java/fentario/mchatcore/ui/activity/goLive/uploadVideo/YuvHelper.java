/*
 * Static NV21 transforms. Each method walks the Y plane first and then the interleaved chroma
 * plane, moving each V,U pair as a unit so that V stays before U. src and dst must be separate
 * arrays of at least w*h*3/2 bytes, and w and h must be even.
 */
package fentario.mchatcore.ui.activity.goLive.uploadVideo;

/**
 * Rotates and mirrors NV21 frames (a w*h Y plane followed by w*h/2 bytes of interleaved V,U
 * pairs at half resolution). Width and height are those of the source frame; rotating by 90 or
 * 270 degrees gives an h*w frame.
 */
final class YuvHelper {

    private YuvHelper() {
    }

    /**
     * Rotates clockwise: output row x is source column x read from bottom to top. For example,
     * with w=4 and h=2, dst starts with src[4], src[0].
     */
    static void rotateNV21Degree90(byte[] src, byte[] dst, int w, int h) {
        int i = 0;
        for (int x = 0; x < w; x++) {
            for (int y = h - 1; y >= 0; y--) {
                dst[i++] = src[y * w + x];
            }
        }
        int frame = w * h;
        for (int x = 0; x < w; x += 2) {
            for (int y = h / 2 - 1; y >= 0; y--) {
                dst[i++] = src[frame + y * w + x];
                dst[i++] = src[frame + y * w + x + 1];
            }
        }
    }

    /**
     * Reverses both planes. With w=4 and h=2, dst[0]=src[7], and the chroma pair dst[8], dst[9]
     * takes src[10], src[11], keeping V before U.
     */
    static void rotateNV21Degree180(byte[] src, byte[] dst, int w, int h) {
        int frame = w * h;
        for (int i = 0; i < frame; i++) {
            dst[i] = src[frame - 1 - i];
        }
        int chroma = frame / 2;
        for (int i = 0; i < chroma; i += 2) {
            dst[frame + i] = src[frame + chroma - 2 - i];
            dst[frame + i + 1] = src[frame + chroma - 1 - i];
        }
    }

    /**
     * Rotates counterclockwise: output row k is source column w-1-k read from top to bottom, and
     * chroma pairs are taken starting from the rightmost pair column.
     */
    static void rotateNV21Degree270(byte[] src, byte[] dst, int w, int h) {
        int i = 0;
        for (int x = w - 1; x >= 0; x--) {
            for (int y = 0; y < h; y++) {
                dst[i++] = src[y * w + x];
            }
        }
        int frame = w * h;
        for (int x = w - 2; x >= 0; x -= 2) {
            for (int y = 0; y < h / 2; y++) {
                dst[i++] = src[frame + y * w + x];
                dst[i++] = src[frame + y * w + x + 1];
            }
        }
    }

    static void nv21HorizontalMirrorChange(byte[] src, byte[] dst, int w, int h) {
        for (int y = 0; y < h; y++) {
            int row = y * w;
            for (int x = 0; x < w; x++) {
                dst[row + x] = src[row + w - 1 - x];
            }
        }
        int frame = w * h;
        for (int y = 0; y < h / 2; y++) {
            int row = frame + y * w;
            for (int x = 0; x < w; x += 2) {
                // Mirrors pairs as units: with w=4, x=0 copies the pair at w-2 and w-1 into
                // positions 0 and 1, so V still comes before U.
                dst[row + x] = src[row + w - 2 - x];
                dst[row + x + 1] = src[row + w - 1 - x];
            }
        }
    }
}
