// Stand-in for the TVK player SDK's GL filter base: holds a shader program built from the sources a
// filter sets, its common handles (position, inputTextureCoordinate, inputImageTexture), the output
// size and the filter's settings provider, and draws a textured quad through it. Filters hook in
// before the draw (prepareDraw/updateTexelOffset) and after it (updateMatrix/writeFrame).
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.filters;

import android.opengl.GLES20;

import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.context.ColorFilterProvider;
import com.tencent.qqlive.multimedia.tvkplayer.vr.util.GlShaderUtils;

import java.nio.FloatBuffer;

public class BaseFilter {
    protected ColorFilterProvider provider;
    protected ColorFilterProvider filterProvider;
    protected boolean enabled = true;
    protected int width;
    protected int height;
    protected int program;
    protected int positionHandle;
    protected int texCoordHandle;
    protected int textureHandle;
    private String vertexShader;
    private String fragmentShader;

    public void setShaders(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    public void setShaderSource(String vertexShader, String fragmentShader) {
        setShaders(vertexShader, fragmentShader);
    }

    public void onInit() {
        initProgram();
    }

    public void initProgram() {
        if (vertexShader == null || fragmentShader == null) {
            return;
        }
        program = GlShaderUtils.createProgram(vertexShader, fragmentShader);
        positionHandle = GLES20.glGetAttribLocation(program, "position");
        texCoordHandle = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        textureHandle = GLES20.glGetUniformLocation(program, "inputImageTexture");
    }

    public int getProgram() {
        return program;
    }

    public void setFloatVec2(int location, float[] value) {
        GLES20.glUniform2fv(location, 1, value, 0);
    }

    public void setMatrixUniform(int location, float[] matrix) {
        GLES20.glUniformMatrix4fv(location, 1, false, matrix, 0);
    }

    public void updateTexelOffset() {
    }

    public void prepareDraw() {
        updateTexelOffset();
    }

    public void onOutputSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void onDraw(int textureId, int viewWidth, int viewHeight, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        drawVertices(textureId, viewWidth, viewHeight, vertexBuffer, textureBuffer);
    }

    /** Draws the texture as a four-vertex strip through the filter's program. */
    public void drawVertices(int textureId, int viewWidth, int viewHeight, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        if (!enabled) {
            return;
        }
        if (program == 0) {
            onInit();
        }
        GLES20.glUseProgram(program);
        prepareDraw();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureHandle, 0);
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        updateMatrix();
        writeFrame();
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
    }

    public void updateMatrix() {
    }

    public void writeFrame() {
    }

    public void onDestroy() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }

    public void destroy() {
        onDestroy();
    }
}
