// Stand-in for the TVK player SDK's VR shader program: a plain textured-mesh program (type 0 samples
// the decoder's external texture, any other type a 2D texture) and the locations of its inputs.
package com.tencent.qqlive.multimedia.tvkplayer.vr.gl;

import android.content.Context;
import android.opengl.GLES20;

import com.tencent.qqlive.multimedia.tvkplayer.vr.util.GlShaderUtils;

/**
 * Compiles a textured-mesh program in init, with the external-texture fragment shader for type 0
 * and the 2D one otherwise, and caches its input locations; init needs a current GL context, and
 * each getter pair returns the same handle, -1 before init.
 */
public class GlShaderProgram {
    private static final String VERTEX = "uniform mat4 u_MVPMatrix;\n"
            + "attribute vec4 a_Position;\n"
            + "attribute vec2 a_TexCoord;\n"
            + "varying vec2 v_TexCoord;\n"
            + "void main() {\n"
            + "  v_TexCoord = a_TexCoord;\n"
            + "  gl_Position = u_MVPMatrix * a_Position;\n"
            + "}\n";
    private static final String FRAGMENT_EXTERNAL = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "uniform samplerExternalOES u_Texture;\n"
            + "varying vec2 v_TexCoord;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(u_Texture, v_TexCoord);\n"
            + "}\n";
    private static final String FRAGMENT_2D = "precision mediump float;\n"
            + "uniform sampler2D u_Texture;\n"
            + "varying vec2 v_TexCoord;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(u_Texture, v_TexCoord);\n"
            + "}\n";

    private final int type;
    private int program;
    private int positionHandle = -1;
    private int texCoordHandle = -1;
    private int matrixHandle = -1;

    public GlShaderProgram(int type) {
        this.type = type;
    }

    public void init(Context context) {
        program = GlShaderUtils.createProgram(VERTEX, type == 0 ? FRAGMENT_EXTERNAL : FRAGMENT_2D);
        positionHandle = GLES20.glGetAttribLocation(program, "a_Position");
        texCoordHandle = GLES20.glGetAttribLocation(program, "a_TexCoord");
        matrixHandle = GLES20.glGetUniformLocation(program, "u_MVPMatrix");
    }

    public void use() {
        GLES20.glUseProgram(program);
    }

    public int getProgram() {
        return program;
    }

    public int getMatrixHandle() {
        return matrixHandle;
    }

    public int getPositionHandle() {
        return positionHandle;
    }

    public int getPositionLocation() {
        return positionHandle;
    }

    public int getTextureCoordHandle() {
        return texCoordHandle;
    }

    public int getTexCoordLocation() {
        return texCoordHandle;
    }
}
