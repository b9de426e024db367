/*
 * Draws an incoming texture through a vertical-flip shader into a viewport sized by setOutputSize.
 * It then reads the rendered pixels back and passes them, with the texture id and a timestamp, to
 * a FrameDispatcher according to the static FilterConfig.recordMode and saveMode flags. Readback
 * goes either straight through glReadPixels or through two pixel-pack buffers used in turn, so
 * each frame maps the buffer filled on the previous call. Callers set the size first;
 * onOutputSizeChanged then allocates the buffers and restarts recording, which resets the buffer
 * indices and arms the first-frame skip. onDestroy stops recording and frees the buffers.
 */
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.filters.render;

import android.opengl.GLES20;
import android.opengl.GLES30;

import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.render.geometry.VertexBinder;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.context.ColorFilterProvider;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.context.FilterConfig;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.filters.BaseFilter;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.tools.FrameDispatcher;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.tools.GlReadPixelsUtil;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.tools.ShaderHelper;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

public class TargetRecorderFilter extends BaseFilter
{
    /**
     * Location of the stMatrix uniform, looked up in initProgram once the program exists;
     * setTexMatrix uploads through it.
     */
    private int matrixHandle;

    /**
     * Makes startRecording and stopRecording act only on a real transition; stopRecording drops
     * recordSink, which startRecording rebuilds.
     */
    private boolean recording = false;

    public TargetRecorderFilter(ColorFilterProvider provider)
    {
        Logger2.c("MediaPlayerMgr[TargetRecorderFilter.java]",  "View type:" + provider);
        this.provider = provider;

        String vertexShader = "attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "uniform mat4 stMatrix;" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = (stMatrix*inputTextureCoordinate).xy;\n" +
                "}";

        String fragmentShader = "precision highp float;\n" +
                "\n" +
                "varying vec2 textureCoordinate;\n" +
                "\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "  lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "\n" +
                "  gl_FragColor = textureColor;\n" +
                "}";

        setShaders(vertexShader, fragmentShader);

        // Built here so the configured callback can be attached at construction, but stopRecording
        // later discards it and startRecording makes a new one.
        recordSink = new FrameDispatcher();

        if ((provider != null) && (provider.getConfig() != null))
        {
            if(provider.getConfig().getCallback() != null)
            {
                recordSink.setCallback(provider.getConfig().getCallback());
                Logger2.c("MediaPlayerMgr[TargetRecorderFilter.java]",  "TargetRecorderFilter set RecordListener success");
            }

            // Render mode 3 selects the two pixel-pack buffer readback; any other mode reads
            // synchronously with glReadPixels.
            if(provider.getConfig().getRenderMode() == 3)
            {
                mIsUsePBO = true;
            }
            else
            {
                mIsUsePBO = false;
            }

            Logger2.c("MediaPlayerMgr[TargetRecorderFilter.java]",  "mIsUsePBO--->" + mIsUsePBO);
        }
    }

    @Override
    public void drawVertices(int preTexture, int viewWidth, int viewHeight, FloatBuffer verticeBuffer, FloatBuffer textureBuffer)
    {
    }

    public void drawTexture(int preTexture, int viewWidth, int viewHeight, VertexBinder mVertexBinder, int rotation)
    {
        if(!enabled || mVertexBinder == null)
        {
            return;
        }

        // The draw runs when recordMode is 0 or saveMode is 1. With recordMode 1 and saveMode 0
        // only the texture id is kept and passed on, with no draw or readback, and other
        // recordMode values with saveMode 0 do nothing.
        if((FilterConfig.recordMode == 0) || (FilterConfig.saveMode == 1))
        {
            FloatBuffer verticeBuffer = mVertexBinder.getVertexBuffer(rotation);
            FloatBuffer textureBuffer = mVertexBinder.getTexCoordBuffer(rotation);
            ShortBuffer triangleIndicesBuffer = mVertexBinder.getIndexBuffer();
            int indexCount = mVertexBinder.getIndexCount();

            // The viewport uses the size from setOutputSize, not viewWidth and viewHeight, so the
            // drawn area matches the buffers sized in initPixelBuffer.
            GLES20.glViewport(0, 0, width, height);

            GLES20.glUseProgram(program);
            prepareDraw();

            GLES20.glEnable(GLES20.GL_BLEND);
            // Treats the source colour as already multiplied by alpha: the source is added whole
            // and the destination is kept in proportion to one minus source alpha.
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

            // Uploaded on every draw after glUseProgram, since a uniform write goes to whichever
            // program is current.
            updateMatrix();

            GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT, triangleIndicesBuffer);

            lastTexture = preTexture;   //记录最后一帧的纹理

            // Reads back while the draw's framebuffer is still bound and before the attributes are
            // disabled, so the pixels read are the ones just drawn.
            writeFrame();

            GLES20.glDisableVertexAttribArray(positionHandle);
            GLES20.glDisableVertexAttribArray(texCoordHandle);

            GLES20.glDisable(GLES20.GL_BLEND);
        }
        else if(FilterConfig.recordMode == 1)
        {
            lastTexture = preTexture;   //记录最后一帧的纹理
            writeFrame();
        }
    }

    /**
     * Rebuilds the buffers only when the size differs from the allocated one. Each row is RGBA at
     * 4 bytes per pixel, so 1280x720 gives a stride of 5120 and a size of 3686400.
     */
    public void initPixelBuffer(int width, int height)
    {
        if(isInitPBO)
        {
            // A size change frees the old buffers and clears isInitPBO so the block below
            // reallocates; an unchanged size leaves everything, recording state included,
            // untouched.
            if((mRowStride != width * 4) || (mPboSize != width * 4 * height))
            {
                releasePbo();
            }
        }

        if((mPBOIds == null) && (isInitPBO == false))
        {
            mRowStride = width * 4;
            mPboSize = mRowStride * height;

            Logger2.c("MediaPlayerMgr[TargetRecorderFilter.java]",  "initPixelBuffer, width:" + width +
                ", height:" + height + ", mRowStride: " + mRowStride + ", mPboSize:" + mPboSize);

            // Without PBOs mPBOIds stays null, but isInitPBO still becomes true, which is what
            // prevents reallocation on the next call with the same size.
            if (mIsUsePBO)
            {
                mPBOIds = IntBuffer.allocate(2);
                GLES30.glGenBuffers(2, mPBOIds);

                GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, mPBOIds.get(0));
                // Both buffers get the full frame size and no initial data; GL_STATIC_READ is only
                // a usage hint that the application reads the data back.
                GLES30.glBufferData(GLES30.GL_PIXEL_PACK_BUFFER, mPboSize, null, GLES30.GL_STATIC_READ);
                GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, mPBOIds.get(1));
                GLES30.glBufferData(GLES30.GL_PIXEL_PACK_BUFFER, mPboSize, null, GLES30.GL_STATIC_READ);

                GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);
            }

            // Stopping then starting resets readIndex, writeIndex and skipNextFrame and gives the
            // sink a fresh pool for the new frame size.
            stopRecording();
            startRecording();

            isInitPBO = true;
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        Logger2.c("MediaPlayerMgr[TargetRecorderFilter.java]",  "onDestory TargetRecorderFilter");

        stopRecording();
        releasePbo();
    }

    @Override
    public void writeFrame()
    {
        if (provider.getConfig().isEnabled())
        {
            // Each block below tests a distinct recordMode and saveMode pair, so at most one of
            // them runs per call.
            if((FilterConfig.recordMode == 0) && (FilterConfig.saveMode == 0))
            {
                ByteBuffer byteBuffer;

                if(mIsUsePBO)
                {
                    byteBuffer = readPboPixels();
                }
                else
                {
                    byteBuffer = readPixels();
                }

                if(byteBuffer != null)
                {
                    recordSink.dispatchFrame(byteBuffer, width, height, 4, mRowStride, timestamp);
                }
            }

            if((FilterConfig.recordMode == 0) && (FilterConfig.saveMode == 1))
            {
                ByteBuffer byteBuffer;

                if(mIsUsePBO)
                {
                    byteBuffer = readPboPixels();
                }
                else
                {
                    byteBuffer = readPixels();
                }

                if(byteBuffer != null)
                {
                    recordSink.dispatchFrame(byteBuffer, width, height, 4, mRowStride, timestamp);
                    // In this mode the same pixels go out twice, once with the timestamp and once
                    // through the overload without it.
                    recordSink.dispatchFrame(byteBuffer, width, height, 4, mRowStride);
                }
            }

            if((FilterConfig.recordMode == 1) && (FilterConfig.saveMode == 0))
            {
                // startRecording arms skipNextFrame, so the first notification after a restart is
                // dropped here even though this mode reads no buffer.
                if(skipNextFrame)
                {
                    skipNextFrame = false;
                    return;
                }

                recordSink.notifyStatus(lastTexture, width, height, timestamp);
            }

            if((FilterConfig.recordMode == 1) && (FilterConfig.saveMode == 1))
            {
                ByteBuffer byteBuffer;

                if(mIsUsePBO)
                {
                    byteBuffer = readPboPixels();
                }
                else
                {
                    byteBuffer = readPixels();
                }
                if(byteBuffer != null)
                {
                    recordSink.dispatchFrame(byteBuffer, width, height, 4, mRowStride);
                    recordSink.notifyStatus(lastTexture, width, height, timestamp);
                }
            }
        }
    }

    private ByteBuffer readPixels()
    {
        // A fresh heap buffer per frame; the read width is mRowStride/4, the width captured in
        // initPixelBuffer, so a stride of 5120 reads 1280 pixels per row.
        ByteBuffer buffer = ByteBuffer.allocate(mPboSize);

        GLES20.glReadPixels(0, 0, mRowStride/4, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);

        return buffer;
    }

    private ByteBuffer readPboPixels()
    {
        Logger2.c("MediaPlayerMgr[TargetRecorderFilter.java]", "OpenGL:recorder Save arrivied step in");
        ByteBuffer byteBuffer = null;

        //读取当前帧到readIndex对应的PBO
        GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, mPBOIds.get(readIndex));

        // With a pack buffer bound, the pixels go into that buffer rather than client memory, so
        // the call can return before the data arrives.
        GlReadPixelsUtil.read(0, 0, mRowStride/4, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE);

        // Right after startRecording the other buffer holds no frame yet, so the first call only
        // fills one buffer, swaps and returns null, which writeFrame treats as no frame.
        if(skipNextFrame)
        {
            swapPboIndices();
            skipNextFrame = false;
            return byteBuffer;
        }

        //从writeIndex对应的PBO取上一帧数据
        GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, mPBOIds.get(writeIndex));

        //通过GLES30.glMapBufferRange操作背后的buffer数据，比如：拷贝出来
        ByteBuffer mapped = (ByteBuffer) GLES30.glMapBufferRange(GLES30.GL_PIXEL_PACK_BUFFER, 0, mPboSize, GLES30.GL_MAP_READ_BIT);
        // Mapping the buffer filled on the previous call yields that frame, so output lags the
        // draw by one frame; copying into a heap buffer lets the mapping be released at once.
        if(mapped != null)
        {
            byteBuffer = ByteBuffer.allocate(mPboSize);
            byteBuffer.put(mapped);
            byteBuffer.rewind();
        }

        // The buffer must be unmapped before a later glReadPixels writes into it; this runs
        // whether or not the mapping succeeded.
        GLES30.glUnmapBuffer(GLES30.GL_PIXEL_PACK_BUFFER);

        swapPboIndices();
        Logger2.c("MediaPlayerMgr[TargetRecorderFilter.java]", "OpenGL:recorder Save arrivied step out");

        return byteBuffer;
    }

    private void swapPboIndices()
    {
        GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);
        
        // With indices 0 and 1 the modulo flips each between the two buffers, so after every call
        // they still point at different ones.
        readIndex = (readIndex + 1) % 2;
        writeIndex = (writeIndex + 1) % 2;
    }

    private void releasePbo()
    {
        if (mPBOIds != null)
        {
            GLES30.glDeleteBuffers(2, mPBOIds);
            mPBOIds = null;
        }

        // Cleared even when no buffers existed, so the next initPixelBuffer call reallocates.
        isInitPBO = false;
    }

    @Override
    public void onOutputSizeChanged(int width, int height)
    {
        // The passed size is ignored; the buffers follow the fields set by setOutputSize, and
        // nothing happens until both are non-zero.
        if(this.height != 0 && this.width != 0)
        {
            initPixelBuffer(this.width, this.height);
        }
    }

    public void startRecording()
    {
        if (!recording)
        {
            //开始录制
            recording = true;
            skipNextFrame = true;   //设置PBO读取第一帧数据要跳开

            readIndex = 0;
            writeIndex = 1;

            // stopRecording nulls the sink, so a restart rebuilds it and reattaches the configured
            // callback.
            if(recordSink == null)
            {
                recordSink = new FrameDispatcher();
                if((provider != null) && (provider.getConfig() != null) && (provider.getConfig().getCallback() != null))
                {
                    recordSink.setCallback(provider.getConfig().getCallback());
                }
            }
            recordSink.initPool();
        }
    }

    public void stopRecording()
    {
        if (!recording)
        {
            return;
        }

        //退出录制
        recording = false;
        recordSink.releasePool();
        recordSink = null;
    }

    public void flushRecording()
    {
        if(recordSink != null)
        {
            // Unlike stopRecording, this leaves the sink and the recording flag in place.
            recordSink.stop();
        }
    }

    @Override
    public void initProgram()
    {
        super.initProgram();

        //纹理坐标上下翻转
        texMatrix = new float[] {
                1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, -1.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 1.0f
        };

        // Looked up after super.initProgram has built the program. In column-major order the
        // matrix maps a texture y of t to 1 - t, so 0 becomes 1 and 1 becomes 0.
        matrixHandle = GLES20.glGetUniformLocation(getProgram(), "stMatrix");
        setTexMatrix(texMatrix);
    }

    @Override
    public void updateMatrix()
    {
        setTexMatrix(texMatrix);
    }

    //设置纹理变换矩阵
    public void setTexMatrix(float[] matrix)
    {
        texMatrix = matrix;
        setMatrixUniform(matrixHandle, matrix);
    }

    public void setTimestamp(long seconds)
    {
        timestamp = seconds;
    }

    /**
     * Only stores the size; onOutputSizeChanged must follow for the buffers to match it.
     */
    public void setOutputSize(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    private int mRowStride;                // 一行的字节数

    private int mPboSize;                 // pbo缓冲大小

    private IntBuffer mPBOIds;              // pbo id句柄， 包括2个

    //使用了PBO特殊的内存管理方式，交替使用已经创建的两块内存，这里相当于PBO缓冲
    private int readIndex;                // 读取索引

    private int writeIndex;              // 写入索引

    /**
     * Shared by the PBO readback and the texture notification paths: startRecording sets it, and
     * the first frame it drops clears it.
     */
    private boolean skipNextFrame;

    private boolean isInitPBO = false;

    private boolean mIsUsePBO = true;

    private long timestamp = System.currentTimeMillis();

    private FrameDispatcher recordSink;

    private float[] texMatrix;

    /**
     * Texture id of the latest frame, passed to notifyStatus when recordMode is 1.
     */
    private int lastTexture;
}
