package live.utils;

import android.opengl.GLES20;

import javax.microedition.khronos.opengles.GL10;

/**
 * GPU facts read once on the GL thread when the renderer's surface is created, for the preview
 * and filter code to consult.
 */
public class MagicFilterParam {

    /** The GL_RENDERER string, e.g. "Adreno (TM) 640". */
    public static String gpuInfo = "";

    /** GL_MAX_TEXTURE_SIZE of the GPU; 0 until read. */
    public static int maxTextureSize = 0;

    /** Largest texture side a GPU may have and still need the reduced preview size. */
    private static final int SMALL_TEXTURE_LIMIT = 2048;

    public static void initMagicFilterParam(GL10 gl) {
        String renderer = gl.glGetString(GL10.GL_RENDERER);
        gpuInfo = renderer == null ? "" : renderer;
        int[] size = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, size, 0);
        maxTextureSize = size[0];
    }

    /**
     * Whether the preview should be held at the reduced size: a GPU whose textures top out at
     * 2048 px can't keep up with full-size previews through the filters.
     */
    public static boolean isMagicPreviewFix() {
        return maxTextureSize > 0 && maxTextureSize <= SMALL_TEXTURE_LIMIT;
    }
}
