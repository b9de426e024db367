package com.dy.beautysdk.filter;

import android.opengl.GLES20;

import com.dy.beautysdk.b.math.GlHelper;
import com.dy.beautysdk.b.math.ShaderSources;
import com.dy.beautysdk.data.FaceFrame;
import com.dy.beautysdk.data.FrameData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

/**
 * Base of the single-pass beauty filters: one shader program drawing the input texture into the
 * filter's own framebuffer. process() builds the program on first use, skips the pass when a
 * subclass says so, and returns the framebuffer's texture.
 *
 * The filters were written against differently named hooks; the base calls each of them at its
 * place in the pass, so any of them can be overridden:
 * init: onInit, initLocations; draw: runPendingOnDrawTasks, onDraw, applyUniforms, onSetUniforms,
 * bindTextures, bindExtraTextures, onPreDraw, then the draw, then onDrawArraysAfter; parameters:
 * setParam, setParams, applyParameter, onParamChanged, onParamsUpdated; frame: processFrame,
 * onStateChanged; size: onOutputSizeChanged, beforeInputSizeChanged, onInputSizeChanged;
 * release: release, onDestroy, onRelease, releaseTexture, onReset.
 */
public class BaseFilter2 implements EffectFilter {

    public String vertexShader;
    public String fragmentShader;

    /** The program; the three names hold the same id after init (a subclass may replace one). */
    public int programId;
    public int program;
    public int mProgram;
    public boolean isInitialized;

    public int attribPosition = -1;
    public int attribTextureCoordinate = -1;
    public int uniformTexture = -1;
    public int textureTarget = GLES20.GL_TEXTURE_2D;

    public int[] frameBuffers;
    public int[] frameBufferTextures;

    /** The output size; all these names hold the same values. */
    public int outputWidth;
    public int outputHeight;
    public int imageWidth;
    public int imageHeight;
    public int frameWidth;
    public int frameHeight;
    public int width;
    public int height;

    public boolean isLandscape;
    public boolean landscape;
    public boolean isFrontCamera;
    public boolean textureFlipped;

    public FloatBuffer cubeBuffer = floatBuffer(ShaderSources.VERTICES_DEFAULT);
    public FloatBuffer textureCoordBuffer = floatBuffer(ShaderSources.TEXTURE_COORDS_DEFAULT);

    private final LinkedList<Runnable> pendingOnDrawTasks = new LinkedList<>();
    private boolean drawing;

    public BaseFilter2() {
        this(ShaderSources.VERTEX_PASSTHROUGH, null);
    }

    public BaseFilter2(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    public static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    // ---- init

    /** Builds the program from vertexShader and fragmentShader; a failed build leaves it 0. */
    public void init() {
        int id = GlHelper.loadProgram(vertexShader, fragmentShader);
        programId = program = mProgram = id;
        attribPosition = GLES20.glGetAttribLocation(id, "position");
        attribTextureCoordinate = GLES20.glGetAttribLocation(id, "inputTextureCoordinate");
        uniformTexture = GLES20.glGetUniformLocation(id, "inputImageTexture");
        onInit();
        isInitialized = true;
    }

    @Override
    public void init(String path) {
        onLoadResource(path);
    }

    public void onInit() {
        initLocations();
    }

    public void initLocations() {
    }

    // ---- resources

    @Override
    public boolean onLoadResource(String resourcePath) {
        return true;
    }

    @Override
    public void setEffectPath(String path) {
        onLoadResource(path);
    }

    // ---- skip tests: true leaves the input texture as the result

    public boolean shouldSkip() {
        return false;
    }

    public boolean shouldRender() {
        return false;
    }

    public boolean shouldSkipFrame() {
        return false;
    }

    public boolean shouldSkipDraw() {
        return false;
    }

    public boolean isInvalid() {
        return false;
    }

    public boolean isIncomplete() {
        return false;
    }

    /** false leaves the input texture as the result. */
    public boolean isReady() {
        return true;
    }

    public boolean accepts(String id) {
        return id != null;
    }

    // ---- drawing

    /** Runs the pass on texture and returns the result texture. */
    @Override
    public int process(int texture, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        if (!isInitialized) {
            init();
        }
        if (programId == 0 || frameBuffers == null || shouldSkip() || shouldRender()
                || shouldSkipFrame() || isInvalid() || isIncomplete() || !isReady()) {
            return texture;
        }
        return onDraw(texture, cubeBuffer, textureBuffer);
    }

    @Override
    public int drawFrame(int texture, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        return process(texture, cubeBuffer, textureBuffer);
    }

    /** Draws texture into frameBuffers[0] with the program; returns frameBufferTextures[0]. */
    @Override
    public int onDraw(int texture, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        if (frameBuffers == null || shouldSkipDraw()) {
            return texture;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[0]);
        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        GLES20.glUseProgram(programId);
        drawing = true;
        runPendingOnDrawTasks();
        bindAttribute(attribPosition, cubeBuffer != null ? cubeBuffer : this.cubeBuffer);
        bindAttribute(attribTextureCoordinate, textureBuffer != null ? textureBuffer : this.textureCoordBuffer);
        if (texture != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(textureTarget, texture);
            GLES20.glUniform1i(uniformTexture, 0);
        }
        onDraw();
        applyUniforms();
        onSetUniforms();
        bindTextures();
        bindExtraTextures();
        onPreDraw();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(attribPosition);
        GLES20.glDisableVertexAttribArray(attribTextureCoordinate);
        onDrawArraysAfter();
        drawing = false;
        GLES20.glBindTexture(textureTarget, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return frameBufferTextures[0];
    }

    public void onDraw() {
    }

    public void applyUniforms() {
    }

    public void onSetUniforms() {
    }

    public void bindTextures() {
    }

    public void bindExtraTextures() {
    }

    public void onPreDraw() {
    }

    public void onDrawArraysAfter() {
    }

    public void bindAttribute(int location, FloatBuffer buffer) {
        if (location < 0 || buffer == null) {
            return;
        }
        buffer.position(0);
        GLES20.glVertexAttribPointer(location, 2, GLES20.GL_FLOAT, false, 0, buffer);
        GLES20.glEnableVertexAttribArray(location);
    }

    /** Sets a float uniform now while drawing, else at the start of the next draw. */
    public void setFloat(final int location, final float value) {
        if (drawing) {
            GLES20.glUniform1f(location, value);
        } else {
            runOnDraw(new Runnable() {
                @Override
                public void run() {
                    GLES20.glUniform1f(location, value);
                }
            });
        }
    }

    public void runOnDraw(Runnable task) {
        synchronized (pendingOnDrawTasks) {
            pendingOnDrawTasks.addLast(task);
        }
    }

    public void runPendingOnDrawTasks() {
        while (true) {
            Runnable task;
            synchronized (pendingOnDrawTasks) {
                task = pendingOnDrawTasks.poll();
            }
            if (task == null) {
                return;
            }
            task.run();
        }
    }

    // ---- parameters

    public void setParam(int type, int[] values, boolean flag) {
        setParams(type, values, flag);
    }

    public void setParams(int type, int[] values, boolean flag) {
        applyParameter(type, values, flag);
    }

    public void applyParameter(int type, int[] values, boolean flag) {
        onParamChanged(type, values, flag);
    }

    public void onParamChanged(int type, int[] values, boolean flag) {
        onParamsUpdated(type, values, flag);
    }

    public void onParamsUpdated(int type, int[] values, boolean flag) {
    }

    @Override
    public void onBuffersUpdated(int type, int[] values, boolean flag) {
        setParam(type, values, flag);
    }

    // ---- per frame

    @Override
    public void processFrame(FrameData frameData, FaceFrame faceFrame) {
        if (frameData != null) {
            isLandscape = landscape = frameData.swapRatio;
            isFrontCamera = frameData.mirror;
        }
        onStateChanged(frameData, faceFrame);
    }

    @Override
    public void onFrameData(FrameData frameData, FaceFrame faceFrame) {
        processFrame(frameData, faceFrame);
    }

    public void onStateChanged(FrameData frameData, FaceFrame faceFrame) {
    }

    @Override
    public void setTextureFlipped(boolean flipped) {
        textureFlipped = flipped;
    }

    @Override
    public void setFlipped(boolean flipped) {
        setTextureFlipped(flipped);
    }

    // ---- size

    @Override
    public void onOutputSizeChanged(int width, int height, FrameData frameData) {
        onInputSizeChanged(width, height, frameData);
    }

    @Override
    public void onSizeChanged(int width, int height, FrameData frameData) {
        onOutputSizeChanged(width, height, frameData);
    }

    public void beforeInputSizeChanged() {
    }

    /**
     * Takes the new size and makes a framebuffer of it, when it differs from the current one. It
     * runs on the GL thread before the first draw, so the program is built here when still missing.
     */
    public void onInputSizeChanged(int width, int height, FrameData frameData) {
        if (width <= 0 || height <= 0) {
            return;
        }
        if (!isInitialized) {
            init();
        }
        if (frameBuffers != null && (width != outputWidth || height != outputHeight)) {
            destroyFrameBuffers();
        }
        outputWidth = imageWidth = frameWidth = this.width = width;
        outputHeight = imageHeight = frameHeight = this.height = height;
        if (frameData != null) {
            isLandscape = landscape = frameData.swapRatio;
            isFrontCamera = frameData.mirror;
        }
        if (frameBuffers == null) {
            frameBuffers = new int[1];
            frameBufferTextures = new int[1];
            GLES20.glGenFramebuffers(1, frameBuffers, 0);
            frameBufferTextures[0] = GlHelper.createTexture2D();
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, frameBufferTextures[0], 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
    }

    public void destroyFrameBuffers() {
        if (frameBufferTextures != null) {
            GLES20.glDeleteTextures(1, frameBufferTextures, 0);
            frameBufferTextures = null;
        }
        if (frameBuffers != null) {
            GLES20.glDeleteFramebuffers(1, frameBuffers, 0);
            frameBuffers = null;
        }
    }

    // ---- release

    /** Frees the program, the framebuffer and the subclass's textures; process() rebuilds. */
    @Override
    public void release() {
        onDestroy();
        releaseTexture();
        destroyFrameBuffers();
        if (programId != 0) {
            GLES20.glDeleteProgram(programId);
        }
        programId = program = mProgram = 0;
        isInitialized = false;
        synchronized (pendingOnDrawTasks) {
            pendingOnDrawTasks.clear();
        }
        onReset();
    }

    @Override
    public void destroy() {
        release();
    }

    public void onDestroy() {
        onRelease();
    }

    public void onRelease() {
    }

    public void releaseTexture() {
    }

    public void onReset() {
    }
}
