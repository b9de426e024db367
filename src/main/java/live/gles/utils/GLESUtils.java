/*
 * Static helpers that create and free GL textures, upload bitmaps into them, build an identity
 * matrix, and compile and link shader programs. Each call acts on the GLES context current on the
 * calling thread, so callers must run them on their GL thread. Texture helpers use -1 as the
 * no-texture value, while program helpers use 0. loadProgram depends on the private loadShader to
 * compile each stage; loadShader logs compiler errors before returning 0.
 */
package live.gles.utils;

import android.graphics.Bitmap;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import live.DYLog;

/**
 * OpenGL ES 工具：纹理、程序、矩阵
 */
public class GLESUtils {
    private static final String TAG = "GLESUtils";

    /** A new external (camera / SurfaceTexture) texture. */
    public static int getExternalOESTextureID() {
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture[0]);
        // External OES textures cannot have mipmaps, so only linear filtering and clamp-to-edge
        // wrapping are set. The texture is still bound to GL_TEXTURE_EXTERNAL_OES when this
        // returns.
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return texture[0];
    }

    /**
     * Uploads bitmap into usedTexId, or into a new texture when usedTexId is -1; returns the
     * texture, or -1 for a missing bitmap. recycle frees the bitmap afterwards.
     */
    public static int loadTexture(Bitmap bitmap, int usedTexId, boolean recycle) {
        // A recycled bitmap has no pixels left to upload, so it is treated like a null one.
        if (bitmap == null || bitmap.isRecycled()) {
            return -1;
        }
        int[] textures = new int[1];
        if (usedTexId == -1) {
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            // texImage2D allocates storage the size of the bitmap, so the new texture takes the
            // bitmap's width and height.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, usedTexId);
            // texSubImage2D writes into existing storage starting at (0, 0), so the bitmap must
            // fit inside the texture already allocated for usedTexId. A smaller bitmap leaves the
            // rest of the texture unchanged.
            GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap);
            textures[0] = usedTexId;
        }
        // Recycling only happens after the upload, because GL has copied the pixels by the time
        // texImage2D or texSubImage2D returns.
        if (recycle) {
            bitmap.recycle();
        }
        return textures[0];
    }

    public static void destoryTexture(int textureId) {
        // -1 is the failure value of loadTexture, so passing its result straight back here does
        // nothing.
        if (textureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
    }

    public static float[] createIdentityMtx() {
        float[] mtx = new float[16];
        Matrix.setIdentityM(mtx, 0);
        return mtx;
    }

    /** Compiles and links the two shaders; GL_NONE (0) when either fails. */
    public static int loadProgram(String vertexSource, String fragmentSource) {
        // A null source makes loadShader return 0 before any GL object is created.
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertex == 0) {
            return 0;
        }
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fragment == 0) {
            // Deletes the vertex shader that did compile, so a failed fragment stage leaves no
            // shader behind.
            GLES20.glDeleteShader(vertex);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // Shaders may be deleted once linked, because the program keeps its linked code. If the
        // link failed, the program is deleted just below anyway.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        if (status[0] == 0) {
            // The info log is read before glDeleteProgram, because it is lost once the program is
            // deleted.
            DYLog.e(TAG, "link program: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        if (source == null) {
            return 0;
        }
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            DYLog.e(TAG, "compile shader: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
