/*
 * Compiles and links shader programs and uploads bitmaps as 2D textures, and each call needs a GL
 * context current on the calling thread. createProgram builds on compileShader. Whenever a stage
 * fails it deletes what it already created and returns 0, so callers test for 0 rather than
 * catching exceptions.
 */
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.tools;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;

public class ShaderHelper {
    public static int createProgram(String vs, String fs) {
        int ret = 0;
        int vsh = 0;
        int fsh = 0;
        int[] param = new int[1];
        // The vs source is compiled first. If fs then fails to compile, the first shader is
        // deleted so it does not leak.
        vsh = compileShader(vs, 35633);
        if (vsh == 0) {
            Logger2.warn("MediaPlayerMgr", "Load Program Vertex Shader Failed");
            return 0;
        } else {
            fsh = compileShader(fs, 35632);
            if (fsh == 0) {
                Logger2.warn("MediaPlayerMgr", "Load Program Fragment Shader Failed");
                GLES20.glDeleteShader(vsh);
                return 0;
            } else {
                ret = GLES20.glCreateProgram();
                GLES20.glAttachShader(ret, vsh);
                GLES20.glAttachShader(ret, fsh);
                GLES20.glLinkProgram(ret);
                GLES20.glGetProgramiv(ret, 35714, param, 0);
                // A link status of zero or less counts as failure, and the program and both
                // shaders are then deleted.
                if (param[0] <= 0) {
                    Logger2.warn("MediaPlayerMgr", "Load Program Linking Failed");
                    GLES20.glDeleteProgram(ret);
                    GLES20.glDeleteShader(vsh);
                    GLES20.glDeleteShader(fsh);
                    return 0;
                } else {
                    // Deleting the shaders after a successful link is allowed because they stay
                    // attached, and GL frees them only once the program itself is deleted.
                    GLES20.glDeleteShader(vsh);
                    GLES20.glDeleteShader(fsh);
                    return ret;
                }
            }
        }
    }

    /**
     * Returns the shader id, or 0 when compilation fails; in that case the info log is logged and
     * the shader is deleted.
     */
    public static int compileShader(String shaderCode, int shaderType) {
        int[] compileStatus = new int[1];
        int shader = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        GLES20.glGetShaderiv(shader, 35713, compileStatus, 0);
        if (compileStatus[0] == 0) {
            Logger2.warn("MediaPlayerMgr", "Load Shader FailedCompilation\n" + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        } else {
            return shader;
        }
    }

    /**
     * An oldTextureId of -1 creates a new texture, sets four parameters and uploads the whole
     * bitmap. Any other id is bound again and its contents are overwritten from offset 0,0, so the
     * bitmap must fit within that texture's existing size. In both cases the id in use is
     * returned.
     */
    public static int loadTexture(Bitmap bitmap, int oldTextureId) {
        int[] textureId = new int[1];
        if (oldTextureId == -1) {
            GLES20.glGenTextures(1, textureId, 0);
            GLES20.glBindTexture(3553, textureId[0]);
            GLES20.glTexParameterf(3553, 10240, 9729.0F);
            GLES20.glTexParameterf(3553, 10241, 9729.0F);
            GLES20.glTexParameterf(3553, 10242, 33071.0F);
            GLES20.glTexParameterf(3553, 10243, 33071.0F);
            GLUtils.texImage2D(3553, 0, bitmap, 0);
        } else {
            GLES20.glBindTexture(3553, oldTextureId);
            GLUtils.texSubImage2D(3553, 0, 0, 0, bitmap);
            textureId[0] = oldTextureId;
        }

        return textureId[0];
    }

    /**
     * Ignores message and always returns the same fixed text.
     */
    public static String getDebugMessage(String message) {
        return "NOT in Debug";
    }
}
