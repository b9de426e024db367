/*
 * Draws an input texture unchanged into a viewport of the caller's view size, using a pass-through
 * shader with no texture matrix and premultiplied-alpha blending. Each draw stores its view size
 * in width and height. writeFrame and updateMatrix are empty, so the only data sent to the GPU is
 * the texture, the vertex data and the index data.
 */
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.filters.render;

import android.opengl.GLES20;

import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.render.geometry.VertexBinder;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.context.ColorFilterProvider;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.filters.BaseFilter;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.tools.ShaderHelper;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class TargetRenderFilter extends BaseFilter
{
    public static int indexCount;

    public TargetRenderFilter(ColorFilterProvider provider)
    {
        Logger2.c("MediaPlayerMgr[TargetRenderFilter.java]",  "View type:" + provider);
        this.provider = provider;

        String vertexShader = "attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = (inputTextureCoordinate).xy;\n" +
                "}";

        String fragmentShader = "precision highp float;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "void main()\n" +
                "{\n" +
                "  lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "  gl_FragColor = textureColor;\n" +
                "}";

        setShaders(vertexShader, fragmentShader);
    }

    @Override
    public void drawVertices(int preTexture, int viewWidth, int viewHeight, FloatBuffer verticeBuffer, FloatBuffer textureBuffer)
    {
    }

    public void drawTexture(int preTexture, int viewWidth, int viewHeight, VertexBinder vertexBinder, int rotation)
    {
        if(!enabled || vertexBinder == null)
        {
            return;
        }

        FloatBuffer verticeBuffer = vertexBinder.getVertexBuffer(rotation);
        FloatBuffer textureBuffer = vertexBinder.getTexCoordBuffer(rotation);
        ShortBuffer triangleIndicesBuffer = vertexBinder.getIndexBuffer();
        int indexCount = vertexBinder.getIndexCount();

        // The whole draw is skipped if the binder returns a null vertex, coordinate or index
        // buffer for this rotation.
        if(verticeBuffer != null && textureBuffer != null && triangleIndicesBuffer != null)
        {
            // Unlike the recorder, the viewport follows each call's view size, and the fields keep
            // the size of the last draw.
            width = viewWidth;
            height = viewHeight;

            GLES20.glViewport(0, 0, viewWidth, viewHeight);

            GLES20.glUseProgram(program);
            prepareDraw();

            GLES20.glEnable(GLES20.GL_BLEND);
            // Source colour is taken as already multiplied by alpha, so it is added whole over the
            // destination scaled by one minus source alpha.
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, preTexture);
            GLES20.glUniform1i(textureHandle, 0);
            ShaderHelper.getDebugMessage("glBindTexture");

            verticeBuffer.position(0);
            GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, verticeBuffer);
            GLES20.glEnableVertexAttribArray(positionHandle);

            textureBuffer.position(0);
            GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
            GLES20.glEnableVertexAttribArray(texCoordHandle);

            // Both calls are empty in this class, so the draw sends no matrix and reads nothing
            // back.
            updateMatrix();

            GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT, triangleIndicesBuffer);

            writeFrame();

            GLES20.glDisableVertexAttribArray(positionHandle);
            GLES20.glDisableVertexAttribArray(texCoordHandle);

            GLES20.glDisable(GLES20.GL_BLEND);
        }
    }

    @Override
    public void onOutputSizeChanged(int width, int height)
    {
        // Stores the size only; the next drawTexture overwrites it with its own view size.
        this.width  = width;
        this.height = height;
    }

    @Override
    public void writeFrame()
    {
    }

    @Override
    public void updateMatrix()
    {
    }
}
