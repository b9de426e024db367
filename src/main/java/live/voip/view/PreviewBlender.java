/*
 * Composites two textures into one picture-in-picture frame: one fills the big window and the
 * other is drawn into a small rectangle on top of it. The constructor turns the small window's
 * fractional rectangle into clip-space corners, and updateCoordinate recomputes the size-dependent
 * buffers whenever the full-screen flag flips, swapping which texture's size is used for each
 * window. blend picks which input goes where and draws the big one through
 * ScreenBlenderFilter.drawFrame, whose onDrawArraysAfter hook draws the small one over it. The
 * filter is created on attach and on surface change and destroyed on detach, and blend returns -1
 * while it does not exist.
 */
package live.voip.view;

import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import live.gles.DYGL2DWithFBOFilter;

public class PreviewBlender implements PreviewBlendProxy {

    private ScreenBlenderFilter mFilter;
    private int mSurfaceWidth;
    private int mSurfaceHeight;

    /**
     * Initialised by calling an overridable method, so a subclass's override decides the starting
     * layout; it runs before the subclass constructor, so an override must not depend on subclass
     * fields.
     */
    private boolean mPreviewFullScreen = previewFullScreenDefault();

    private int mBigWindowTextureId;
    private int mSmallWindowTextureId;

    private float mBigWindowWidth;
    private float mBigWindowHeight;
    private float mSmallWindowWidth;
    private float mSmallWindowHeight;

    private float mLocalTextureWidth;
    private float mLocalTextureHeight;
    private float mRemoteTextureWidth;
    private float mRemoteTextureHeight;

    private FloatBuffer mBigWindowVertexBuffer;
    private FloatBuffer mBigWindowTextureBuffer;
    private FloatBuffer mSmallWindowVertexBuffer;
    private FloatBuffer mSmallWindowTextureBuffer;

    public PreviewBlender(RectF smallWindowRect, Rect surfaceRect,
                          Rect bigWindowRect, Rect texureRect) {
        mSurfaceWidth = surfaceRect.width();
        mSurfaceHeight = surfaceRect.height();
        mBigWindowWidth = bigWindowRect.width();
        mBigWindowHeight = bigWindowRect.height();
        // The small window rectangle is in fractions of the big window, so a width of 0.25 on a
        // 720-wide big window gives 180.
        mSmallWindowWidth = smallWindowRect.width() * mBigWindowWidth;
        mSmallWindowHeight = smallWindowRect.height() * mBigWindowHeight;
        // The local texture size is taken from the big window rectangle; texureRect supplies only
        // the remote size.
        mLocalTextureWidth = bigWindowRect.width();
        mLocalTextureHeight = bigWindowRect.height();
        mRemoteTextureWidth = texureRect.width();
        mRemoteTextureHeight = texureRect.height();

        // 32 bytes hold 8 floats: four corners with two coordinates each, as a four-vertex
        // triangle strip needs.
        mBigWindowTextureBuffer = ByteBuffer.allocateDirect(32)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        mBigWindowVertexBuffer = ByteBuffer.allocateDirect(32)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        mSmallWindowVertexBuffer = ByteBuffer.allocateDirect(32)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        mSmallWindowTextureBuffer = ByteBuffer.allocateDirect(32)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        // Maps fractions to clip space with x = -1 + 2*left and y = 1 - 2*top, in the order
        // bottom-left, bottom-right, top-left, top-right; for left 0.7, top 0.1, width and height
        // 0.25 the quad spans x 0.4 to 0.9 and y 0.3 to 0.8.
        float cube[] = new float[]{
                -1f + 2 * smallWindowRect.left, 1 - 2 * smallWindowRect.top - 2 * smallWindowRect.height(),
                -1f + 2 * smallWindowRect.left + 2 * smallWindowRect.width(), 1 - 2 * smallWindowRect.top - 2 * smallWindowRect.height(),
                -1f + 2 * smallWindowRect.left, 1 - 2 * smallWindowRect.top,
                -1f + 2 * smallWindowRect.left + 2 * smallWindowRect.width(), 1 - 2 * smallWindowRect.top,
        };
        mSmallWindowVertexBuffer.put(cube).position(0);
        // The big window keeps the fixed VoipUtils.sNormalTextureCoord; only its vertex positions
        // change with the layout.
        mBigWindowTextureBuffer.put(VoipUtils.sNormalTextureCoord).position(0);

        // Fills the remaining buffers so they are ready before the first blend.
        updateCoordinate();
    }

    private void destroyFilter() {
        if (mFilter != null) {
            mFilter.destory();
            mFilter = null;
        }
    }

    /**
     * Full-screen sizes the big window against the local texture and the small window against the
     * remote one; otherwise the two swap. Only the big window's vertices and the small window's
     * texture coordinates change, while the small window's vertices stay as the constructor set
     * them.
     */
    private void updateCoordinate() {
        if (mPreviewFullScreen) {
            float[] mVertexVertex = VoipUtils.getFillScaleVertex(mBigWindowWidth, mBigWindowHeight, mLocalTextureWidth, mLocalTextureHeight);
            mBigWindowVertexBuffer.put(mVertexVertex).position(0);
            float[] mSmallVertex = VoipUtils.getFillCropTexture(mSmallWindowWidth, mSmallWindowHeight, mRemoteTextureWidth, mRemoteTextureHeight);
            mSmallWindowTextureBuffer.put(mSmallVertex).position(0);
        } else {
            float[] mVertexVertex = VoipUtils.getFillScaleVertex(mBigWindowWidth, mBigWindowHeight, mRemoteTextureWidth, mRemoteTextureHeight);
            mBigWindowVertexBuffer.put(mVertexVertex).position(0);
            float[] mSmallVertex = VoipUtils.getFillCropTexture(mSmallWindowWidth, mSmallWindowHeight, mLocalTextureWidth, mLocalTextureHeight);
            mSmallWindowTextureBuffer.put(mSmallVertex).position(0);
        }
    }

    @Override
    public int blend(int bg, int overlay) {
        // The lock keeps setPreviewFullScreen and toggleWindow from changing the flag or the
        // buffers between choosing the ids and drawing.
        synchronized (this) {
            // No filter yet, or a texture id of 0 or below, gives -1 and draws nothing.
            if (null == mFilter || bg <= 0 || overlay <= 0) {
                return -1;
            }
            // Full-screen puts bg in the big window and overlay in the small one; otherwise they
            // swap. The small id is kept in a field for onDrawArraysAfter to read.
            mBigWindowTextureId = mPreviewFullScreen ? bg : overlay;
            mSmallWindowTextureId = mPreviewFullScreen ? overlay : bg;
            return mFilter.drawFrame(mBigWindowTextureId, mBigWindowVertexBuffer, mBigWindowTextureBuffer);
        }
    }

    @Override
    public void change() {

    }

    @Override
    public void onAttachedToGLSurfaceView() {
        recreateFilter();
    }

    @Override
    public void onDetachedTOGLSurfaceView() {
        destroyFilter();
    }

    @Override
    public void onGLSurfaceChanged(int width, int height) {
        recreateFilter();
    }

    public boolean previewFullScreenDefault() {
        return false;
    }

    /**
     * Destroys any previous filter first so its resources are released before the replacement is
     * built.
     */
    public void recreateFilter() {
        destroyFilter();
        mFilter = new ScreenBlenderFilter();
    }

    /**
     * Synchronized like blend so a layout switch never lands partway through a frame.
     */
    public synchronized void setPreviewFullScreen(boolean fullscreen) {
        mPreviewFullScreen = fullscreen;
        updateCoordinate();
    }

    public synchronized void toggleWindow() {
        mPreviewFullScreen = !mPreviewFullScreen;
        updateCoordinate();
    }


    /**
     * Draws the big-window pass through the base filter, then adds the small window in
     * onDrawArraysAfter using the outer class's buffers and ids.
     */
    public class ScreenBlenderFilter extends DYGL2DWithFBOFilter {

        public ScreenBlenderFilter() {
            init();
            // The size passed to change comes from the surface, while the framebuffer uses the
            // local texture size truncated to int.
            change(PreviewBlender.this.mSurfaceWidth, PreviewBlender.this.mSurfaceHeight, null, null);
            createFramebuffer((int) mLocalTextureWidth, (int) mLocalTextureHeight);
        }

        @Override
        public void onDrawArraysAfter() {
            super.onDrawArraysAfter();
            // Each buffer is rewound before it goes to GL, because the pointer is read from the
            // buffer's current position.
            mSmallWindowVertexBuffer.position(0);
            GLES20.glVertexAttribPointer(mGLAttrPositionHandle, 2, GLES20.GL_FLOAT, false, 0, mSmallWindowVertexBuffer);
            GLES20.glEnableVertexAttribArray(mGLAttrPositionHandle);
            mSmallWindowTextureBuffer.position(0);
            GLES20.glVertexAttribPointer(mGLAttrInputTextureCoordHandle, 2, GLES20.GL_FLOAT, false, 0, mSmallWindowTextureBuffer);
            GLES20.glEnableVertexAttribArray(mGLAttrInputTextureCoordHandle);

            GLES20.glEnable(GLES20.GL_BLEND);
            // GL_SRC_ALPHA with GL_ZERO writes source colour times source alpha and discards what
            // the big pass left under the small quad.
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ZERO);
            // An id of -1 skips the bind, so the draw uses whatever texture is already bound.
            if (mSmallWindowTextureId != -1) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mSmallWindowTextureId);
                GLES20.glUniform1i(mGLUniformInputTextureHandle, 0);
            }
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

            // Attributes and blending are switched off again so later passes start from the
            // default state.
            GLES20.glDisableVertexAttribArray(mGLAttrPositionHandle);
            GLES20.glDisableVertexAttribArray(mGLAttrInputTextureCoordHandle);
            GLES20.glDisable(GLES20.GL_BLEND);
        }
    }
}
