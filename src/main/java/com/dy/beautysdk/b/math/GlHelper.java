package com.dy.beautysdk.b.math;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.dy.beautysdk.DYBeautyLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Small OpenGL ES helpers of the beauty filters: textures, programs and files. Methods return -1
 * (or 0 for a program) when GL or the file cannot give a result.
 */
public class GlHelper {
    private static final String TAG = "GlHelper";

    /** A new RGBA 2D texture with linear filtering and clamped edges. */
    public static int createTexture2D() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return textures[0];
    }

    public static void deleteTexture(int texture) {
        if (texture != -1) {
            GLES20.glDeleteTextures(1, new int[]{texture}, 0);
        }
    }

    /** A direct buffer holding data from offset on, positioned at 0. */
    public static ByteBuffer createByteBuffer(byte[] data, int offset) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(data.length - offset);
        buffer.put(data, offset, data.length - offset);
        buffer.position(0);
        return buffer;
    }

    /**
     * Uploads the bitmap into texture, or into a new texture when texture is -1; returns the
     * texture used. recycle frees the bitmap afterwards.
     */
    public static int uploadBitmapToTexture(Bitmap bitmap, int texture, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return texture;
        }
        if (texture == -1) {
            texture = createTexture2D();
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap);
        }
        if (recycle) {
            bitmap.recycle();
        }
        return texture;
    }

    /** A texture of the image file at path, or -1 when it cannot be read. */
    public static int loadTexture(String path) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        return bitmap == null ? -1 : uploadBitmapToTexture(bitmap, -1, true);
    }

    /** A texture of the image in the app's assets, or -1 when it cannot be read. */
    public static int loadTextureFromAssets(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap == null ? -1 : uploadBitmapToTexture(bitmap, -1, true);
        } catch (IOException e) {
            DYBeautyLog.errorWithTag(TAG, "loadTextureFromAssets " + name + ": " + e);
            return -1;
        }
    }

    public static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            DYBeautyLog.errorWithTag(TAG, "compile shader: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /** Compiles and links the two shaders; 0 when either fails. */
    public static int loadProgram(String vertexSource, String fragmentSource) {
        if (vertexSource == null || fragmentSource == null) {
            return 0;
        }
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertex == 0) {
            return 0;
        }
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fragment == 0) {
            GLES20.glDeleteShader(vertex);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        if (status[0] == 0) {
            DYBeautyLog.errorWithTag(TAG, "link program: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    /** The whole text file, or null when it cannot be read. */
    public static String readTextFile(String path) {
        if (path == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        } catch (IOException e) {
            return null;
        }
        return text.toString();
    }

    /** true when dir is an existing directory with at least one file in it. */
    public static boolean isValidModelDir(String dir) {
        if (dir == null) {
            return false;
        }
        String[] names = new File(dir).list();
        return names != null && names.length > 0;
    }
}
