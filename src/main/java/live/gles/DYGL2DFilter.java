/*
 * Draws an input texture onto a four-vertex quad with a GLES 2.0 program, and serves as a base
 * class whose hooks subclasses override to change loading, per-frame checks and drawing. init
 * compiles the shader pair and must run with a current GL context before drawFrame draws anything;
 * until then, or after destory, drawFrame hands back its input texture id untouched. change stores
 * the surface and camera sizes and derives preview halves, quarters and reciprocals. Uniform
 * setters do not call GL at once: they queue Runnables on a locked list, and drawFrame runs that
 * list after binding the program.
 */
package live.gles;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

import live.common.camera.bean.CameraInfoBean;
import live.common.configuration.VideoConfiguration;
import live.gles.utils.GLESUtils;
import live.gles.utils.ShaderResources;

public class DYGL2DFilter implements IDYGLFilter {

    protected GLSurfaceView mGLSurfaceView;
    /**
     * Program handle, where GL_NONE marks that no usable program exists; drawFrame and init both
     * test for it.
     */
    protected int mGLProgId;
    protected int mGLAttrPositionHandle;
    protected int mGLAttrInputTextureCoordHandle;
    protected int mGLUniformInputTextureHandle;
    protected int mSurfaceViewWidth;
    protected int mSurfaceViewHeight;
    protected int mPreviewWidth;
    protected int mPreviewHeight;
    /**
     * Derived in initParams by integer division, so a 1280 by 720 preview gives halves of 640 and
     * 360 and quarters of 320 and 180.
     */
    protected int mPreviewWidthHalf;
    protected int mPreviewHeightHalf;
    protected int mPreviewWidthQuarter;
    protected int mPreviewHeightQuarter;
    /**
     * For a width of 1280 this is 0.00078125; like the other preview fields it stays 0 until a
     * positive preview size arrives.
     */
    protected float mPreviewWidthReciprocal;
    protected float mPreviewHeightReciprocal;

    protected CameraInfoBean mCameraInfoBean = null;
    protected VideoConfiguration mVideoConfiguration = null;
    /**
     * Turns true only at the end of a successful init, after onInit; drawFrame skips drawing while
     * it is false.
     */
    protected boolean mIsInitialized;


    /**
     * Used both to bind the input texture and to unbind it after drawing; it is protected and not
     * final, so a subclass can assign another target.
     */
    protected int mTextureTarget = GLES20.GL_TEXTURE_2D;

    /**
     * Holds deferred GL calls run in first-in, first-out order by the next drawFrame that draws;
     * every access locks the list itself.
     */
    private final LinkedList<Runnable> mRunOnDraw;
    protected String mVertexShaderString;
    protected String mTextureShaderString;
    /**
     * Default geometry for drawFrame when it gets null buffers; each is direct and in native byte
     * order, as client-side arrays passed to glVertexAttribPointer need.
     */
    protected FloatBuffer mGLVertexFloatBuffer;
    protected FloatBuffer mGLTextureFloatBuffer;

    public DYGL2DFilter() {
        // The vertex stage passes each position through and copies the texture coordinate's xy,
        // and the fragment stage samples inputImageTexture there; these three names must match the
        // lookups in init.
        this("attribute lowp vec4 position;\nattribute lowp vec4 inputTextureCoordinate;\n \nvarying lowp vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                "#extension GL_OES_EGL_image_external : require\nprecision lowp float;\nuniform lowp sampler2D inputImageTexture;\nvarying lowp vec2 textureCoordinate;\nvoid main() {\n  gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}\n");
    }

    public DYGL2DFilter(String vertexShaderString, String textureShaderString) {
        mRunOnDraw = new LinkedList<Runnable>();
        mVertexShaderString = vertexShaderString;
        mTextureShaderString = textureShaderString;

        // Four bytes per float; put advances the position, so position(0) rewinds it for GL to
        // read from the start.
        mGLVertexFloatBuffer = ByteBuffer.allocateDirect(ShaderResources.FLOAT_CUBE.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        mGLVertexFloatBuffer.put(ShaderResources.FLOAT_CUBE).position(0);

        mGLTextureFloatBuffer = ByteBuffer.allocateDirect(ShaderResources.FLOAT_TEXTURE.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        mGLTextureFloatBuffer.put(ShaderResources.FLOAT_TEXTURE).position(0);
    }


    /**
     * Keeps every preview field at its earlier value when the camera info is null or either size
     * is not positive, so the reciprocals never divide by zero.
     */
    private void initParams(CameraInfoBean cameraInfoBean) {

        if (cameraInfoBean != null && cameraInfoBean.getPreviewWidth() > 0 && cameraInfoBean.getPreviewHeight() > 0) {
            mPreviewWidth = cameraInfoBean.getPreviewWidth();
            mPreviewHeight = cameraInfoBean.getPreviewHeight();

            mPreviewWidthHalf = mPreviewWidth / 2;
            mPreviewHeightHalf = mPreviewHeight / 2;

            mPreviewWidthQuarter = mPreviewWidth / 4;
            mPreviewHeightQuarter = mPreviewHeight / 4;

            mPreviewWidthReciprocal = 1.0f / mPreviewWidth;
            mPreviewHeightReciprocal = 1.0f / mPreviewHeight;
        }
    }


    /**
     * onLoadResource can stop setup before any program is built, the three handles are fetched
     * before onInit runs, and mIsInitialized is already true when onInitParam runs.
     */
    @Override
    public void init() {
        boolean result = onLoadResource();
        if (!result) {
            mIsInitialized = false;
            return;
        }

        mGLProgId = GLESUtils.loadProgram(mVertexShaderString, mTextureShaderString);
        if (mGLProgId == GLES20.GL_NONE) {
            mIsInitialized = false;
            return;
        }

        mGLAttrPositionHandle = GLES20.glGetAttribLocation(mGLProgId, "position");
        mGLAttrInputTextureCoordHandle = GLES20.glGetAttribLocation(mGLProgId, "inputTextureCoordinate");
        mGLUniformInputTextureHandle = GLES20.glGetUniformLocation(mGLProgId, "inputImageTexture");

        onInit();
        mIsInitialized = true;
        onInitParam();
    }

    /**
     * Only stores the inputs and recomputes the preview fields, with no GL call.
     */
    @Override
    public void change(int surfaceViewWidth, int surfaceViewHeight, CameraInfoBean cameraInfoBean, VideoConfiguration videoConfiguration) {
        mSurfaceViewWidth = surfaceViewWidth;
        mSurfaceViewHeight = surfaceViewHeight;
        mCameraInfoBean = cameraInfoBean;
        mVideoConfiguration = videoConfiguration;
        initParams(cameraInfoBean);
    }

    /**
     * Clears the flag first, so a later drawFrame returns its input; after the reset to GL_NONE, a
     * second call deletes program 0, which GL ignores.
     */
    @Override
    public void destory() {
        mIsInitialized = false;
        onDestory();
        GLES20.glDeleteProgram(mGLProgId);
        mGLProgId = GLES20.GL_NONE;
    }

    /**
     * Draws into whatever framebuffer is bound and returns the textureId it was given, so a chain
     * of filters passes the same id along.
     */
    @Override
    public int drawFrame(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        if (mGLProgId == GLES20.GL_NONE || !mIsInitialized) {
            return textureId;
        }

        // When a subclass returns true, the whole frame is skipped and queued uniform tasks wait
        // for a frame that draws.
        if (onDrawArraysCheck()) {
            return textureId;
        }

        GLES20.glUseProgram(mGLProgId);

        // Runs after glUseProgram because glUniform calls apply to the program currently in use.
        runPendingOnDrawTasks();
        glEnableVertexAttribArray(mGLAttrPositionHandle, vertexBuffer == null ? mGLVertexFloatBuffer : vertexBuffer);
        glEnableVertexAttribArray(mGLAttrInputTextureCoordHandle, textureBuffer == null ? mGLTextureFloatBuffer : textureBuffer);

        // -1 means no input texture to bind
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(mTextureTarget, textureId);
            GLES20.glUniform1i(mGLUniformInputTextureHandle, 0);
        }
        onDrawArraysPre();
        // Four vertices as a triangle strip form the quad, and with two floats per vertex each
        // attribute buffer needs at least 8 floats.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(mGLAttrPositionHandle);
        GLES20.glDisableVertexAttribArray(mGLAttrInputTextureCoordHandle);
        onDrawArraysAfter();
        GLES20.glUseProgram(GLES20.GL_NONE);
        GLES20.glBindTexture(mTextureTarget, GLES20.GL_NONE);
        // Blocks until every GL command issued so far has completed, before the id is returned.
        GLES20.glFinish();

        return textureId;
    }

    /**
     * Rewinds first, since GL reads a client array from its current position; the values are two
     * tightly packed floats per vertex, with stride 0.
     */
    public void glEnableVertexAttribArray(int handle, FloatBuffer buffer) {
        buffer.position(0);
        GLES20.glVertexAttribPointer(handle, 2, GLES20.GL_FLOAT, false, 0, buffer);
        GLES20.glEnableVertexAttribArray(handle);
    }

    /**
     * This and the other empty interface methods below do nothing in this class.
     */
    @Override
    public void setValue(int index, int[] value, boolean isStartDetect) {

    }

    @Override
    public void setGLSurfaceView(GLSurfaceView glSurfaceView) {
        mGLSurfaceView = glSurfaceView;
    }

    @Override
    public void changeCameraMirror(boolean isFrontCameraMirror) {

    }

    @Override
    public void setTransformMatrix(float[] transformMatrix) {

    }

    /**
     * Called with the program in use, attributes enabled and the texture bound, just before
     * glDrawArrays; onDrawArraysAfter runs once the attributes are disabled, while the program is
     * still in use.
     */
    public void onDrawArraysPre() {

    }

    public void onDrawArraysAfter() {

    }

    public boolean onDrawArraysCheck() {
        return false;
    }

    public void onInit() {
    }

    public void onInitParam() {
    }

    public void onDestory() {
    }

    /**
     * Returning false makes init stop before compiling any shader and leaves the filter
     * uninitialized.
     */
    public boolean onLoadResource() {
        return true;
    }

    public void runOnDraw(final Runnable runnable) {
        synchronized (mRunOnDraw) {
            mRunOnDraw.addLast(runnable);
        }
    }

    /**
     * Holds the lock while tasks run; Java monitors are reentrant, so a task that calls runOnDraw
     * adds to the list and its new task runs in this same loop.
     */
    public void runPendingOnDrawTasks() {
        synchronized (mRunOnDraw) {
            while (!mRunOnDraw.isEmpty()) {
                mRunOnDraw.removeFirst().run();
            }
        }
    }

    /**
     * clear resets position and limit without zeroing data, so a shorter array leaves old trailing
     * floats for GL to read, and a longer one throws BufferOverflowException.
     */
    public void setGLVertexFloatBuffer(float[] glVertexFloatArrays) {
        mGLVertexFloatBuffer.clear();
        mGLVertexFloatBuffer.put(glVertexFloatArrays).position(0);
    }

    public void setGLTextureFloatBuffer(float[] glTextureFloatArrays) {
        mGLTextureFloatBuffer.clear();
        mGLTextureFloatBuffer.put(glTextureFloatArrays).position(0);
    }

    /**
     * Captures location and value now, and glUniform1i runs on the next drawing frame with this
     * program in use.
     */
    public void setInteger(final int location, final int intValue) {
        runOnDraw(new Runnable() {

            public void run() {
                GLES20.glUniform1i(location, intValue);
            }
        });
    }

    public void setFloat(final int location, final float floatValue) {
        runOnDraw(new Runnable() {

            public void run() {
                GLES20.glUniform1f(location, floatValue);
            }
        });
    }

    /**
     * The array is wrapped when the task runs, not when it is queued, so edits the caller makes
     * before the next frame are what GL receives.
     */
    public void setFloatVec2(final int location, final float[] arrayValue) {
        runOnDraw(new Runnable() {

            public void run() {
                GLES20.glUniform2fv(location, 1, FloatBuffer.wrap(arrayValue));
            }
        });
    }

    public void setFloatVec3(final int location, final float[] arrayValue) {
        runOnDraw(new Runnable() {

            public void run() {
                GLES20.glUniform3fv(location, 1, FloatBuffer.wrap(arrayValue));
            }
        });
    }

    public void setFloatVec4(final int location, final float[] arrayValue) {
        runOnDraw(new Runnable() {

            public void run() {
                GLES20.glUniform4fv(location, 1, FloatBuffer.wrap(arrayValue));
            }
        });
    }

    /**
     * Uploads arrayValue.length floats, so a 5-element array sets uniform elements 0 through 4.
     */
    public void setFloatArray(final int location, final float[] arrayValue) {
        runOnDraw(new Runnable() {

            public void run() {
                GLES20.glUniform1fv(location, arrayValue.length, FloatBuffer.wrap(arrayValue));
            }
        });
    }

    /**
     * Reads point.x and point.y only when the task runs, so a PointF changed before the next frame
     * sends its newer values.
     */
    public void setPoint(final int location, final PointF point) {
        runOnDraw(new Runnable() {

            public void run() {
                float[] vec2 = new float[2];
                vec2[0] = point.x;
                vec2[1] = point.y;
                GLES20.glUniform2fv(location, 1, vec2, 0);
            }
        });
    }

    /**
     * With transpose false, GL reads the 9 floats from offset 0 in column-major order;
     * setUniformMatrix4f does the same with 16.
     */
    public void setUniformMatrix3f(final int location, final float[] matrix) {
        runOnDraw(new Runnable() {

            public void run() {
                GLES20.glUniformMatrix3fv(location, 1, false, matrix, 0);
            }
        });
    }

    public void setUniformMatrix4f(final int location, final float[] matrix) {
        runOnDraw(new Runnable() {

            public void run() {
                GLES20.glUniformMatrix4fv(location, 1, false, matrix, 0);
            }
        });
    }
}
