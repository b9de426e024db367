/*
 * Shows a stream of remote video frames in a GLSurfaceView. The view renders only when dirty and
 * its renderer's onDrawFrame is empty: drawFrame queues work on the GL thread that turns a frame
 * into a texture with DYGLYUV2TextureFilter and draws it to the screen with DYGLRemoteVideoFilter,
 * then requests a render. onSurfaceChanged recreates both filters for the new size, and
 * mSurfaceCreated, set by the renderer and cleared in surfaceDestroyed, stops drawFrame from
 * queuing work when no surface exists. The quad is refitted whenever the frame size or mirroring
 * changes, so the picture fills the view and the overflow is cropped.
 */
package live.voip.view;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import live.voip.view.camera.CameraInfoBean;
import live.voip.view.glsl.DYGLRemoteVideoFilter;
import live.voip.view.glsl.DYGLYUV2TextureFilter;

/**
 * 简单控件，单纯的画面展示控件
 */
public class RemoteVideoView extends GLSurfaceView {
    public static final int REMOTE_ROLE_ANCHOR = 0;
    public static final int REMOTE_ROLE_AUDIENCE = 1;

    /**
     * Oriented size of the last frame the vertices were fitted to; it stays 0 until the first
     * frame, which keeps updateVertexCoordinate from running early.
     */
    private int mRemoteWidth;
    private int mRemoteHeight;
    private int mSurfaceWidth;
    private int mSurfaceHeight;

    private RemoteVideoRender mRender;
    private DYGLYUV2TextureFilter mConverter;
    private DYGLRemoteVideoFilter mFilter;

    /**
     * Allocated once in setupGL and reused across surface recreations; null before the first
     * onSurfaceCreated.
     */
    private FloatBuffer mVertexBuffer;
    private FloatBuffer mTextureBuffer;
    private int mRemoteTextureId;

    private boolean mSurfaceCreated;
    private int mRole = REMOTE_ROLE_AUDIENCE;

    private static final String TAG = "QAVSDK";
    private boolean mMirror;

    public RemoteVideoView(Context context) {
        super(context);
        init();
    }

    public RemoteVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setEGLContextClientVersion(2);
        setRenderer(mRender = new RemoteVideoRender());
        // In RENDERMODE_WHEN_DIRTY nothing is drawn until requestRender, which drawFrame and
        // release call after queuing their work.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /**
     * Returns without touching the buffers when any size is 0 or less, which also covers calls
     * made before setupGL has allocated them, since no frame size is known yet.
     */
    private void updateVertexCoordinate(int width, int height, int viewWidth, int viewHeight) {
        if (width <= 0 || height <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        // Texture coordinates are always reset to the full image; fitting is done only by
        // stretching the vertices.
        mTextureBuffer.position(0);
        float[] textureCoordinate = {
                0.0f, 0.0f, //左下
                1.0f, 0.0f, //右下
                0.0f, 1.0f, //左上
                1.0f, 1.0f, //右上
        };
        mTextureBuffer.put(textureCoordinate).position(0);
        // Mirroring swaps the x of each corner, flipping the picture left to right.
        float[] mVertexCoordinate = mMirror ? new float[]{
                1.0f, -1.0f, //左下
                -1.0f, -1.0f, //右下
                1.0f, 1.0f, //左上
                -1.0f, 1.0f //右上
        } : new float[]{
                -1.0f, -1.0f, //左下
                1.0f, -1.0f, //右下
                -1.0f, 1.0f, //左上
                1.0f, 1.0f //右上
        };
        mVertexBuffer.position(0);
        // Cross-multiplying avoids division; equal ratios keep the quad at ±1. The check uses the
        // surface fields, which every caller passes as viewWidth and viewHeight.
        if (mSurfaceHeight * width != mSurfaceWidth * height) { // 跟渲染大小不一致，所以需要裁剪或补边
            float renderRatio = (float) viewWidth / viewHeight;
            float srcRatio = (float) width / height;
            // Both factors are at least 1, so the quad grows past the view edges and the overflow
            // is cut off; the picture is never shrunk to leave borders.
            if (srcRatio > renderRatio) {
                // 左右要裁剪
                for (int i = 0; i < mVertexCoordinate.length; i += 2) {
                    // Example: a 640x480 frame (1.333) on a 1080x1920 view (0.5625) multiplies x
                    // by about 2.37, so roughly the middle 42% of the frame's width is visible.
                    mVertexCoordinate[i] *= srcRatio / renderRatio;
                }
            } else {
                // 上下要裁剪
                for (int i = 0; i < mVertexCoordinate.length; i += 2) {
                    // Example: a 480x640 frame (0.75) on a 1920x1080 view (1.778) multiplies y by
                    // about 2.37, keeping the full width and about the middle 42% of the height.
                    mVertexCoordinate[i + 1] *= renderRatio / srcRatio;
                }
            }
        }
        mVertexBuffer.put(mVertexCoordinate).position(0);
        float vertices[] = new float[]{
                mVertexCoordinate[0], mVertexCoordinate[1],
                mVertexCoordinate[2], mVertexCoordinate[3],
                mVertexCoordinate[4], mVertexCoordinate[5],
                mVertexCoordinate[6], mVertexCoordinate[7]
        };
        // Recorded after the buffers are updated, so drawFrame refits only when the oriented size
        // changes.
        mRemoteWidth = width;
        mRemoteHeight = height;
    }

    /**
     * The flag changes at once, but the vertices are rebuilt on the GL thread; no render is
     * requested, so the flip shows with the next drawn frame.
     */
    public void setMirror(boolean mirror) {
        mMirror = mirror;
        queueEvent(new Runnable() {
            @Override
            public void run() {
                updateVertexCoordinate(mRemoteWidth, mRemoteHeight, mSurfaceWidth, mSurfaceHeight);
            }
        });
    }

    public void setRemoteRole(int role) {
        mRole = role;
    }

    /**
     * 填充画面
     *
     * @param videoFrame
     */
    public void drawFrame(final DYVideoFrame videoFrame) {
        // Frames that arrive while no surface exists are dropped, not queued.
        if (!mSurfaceCreated) {
            return;
        }
        queueEvent(new Runnable() {
            @Override
            public void run() {
                // The filters are null until onSurfaceChanged runs and again after release, so a
                // queued frame can find them missing.
                if (mConverter == null || mFilter == null) {
                    return;
                }
                int frameWidth, frameHeight;
                // rotate 1 / 3 are the quarter turns, width and height swap
                if ((videoFrame.rotate == 1) || (videoFrame.rotate == 3)) {
                    frameWidth = videoFrame.height;
                    frameHeight = videoFrame.width;
                } else {
                    frameWidth = videoFrame.width;
                    frameHeight = videoFrame.height;
                }
                // Refits the quad only when the oriented size changes, for example when rotate
                // switches between 0 or 2 and 1 or 3.
                if (frameWidth != mRemoteWidth || frameHeight != mRemoteHeight) {
                    updateVertexCoordinate(frameWidth, frameHeight, mSurfaceWidth, mSurfaceHeight);
                }
                // A converter recreated by onSurfaceChanged gets its size here on its first frame,
                // as soon as its reported texture size differs from the frame's oriented size.
                if (frameWidth != mConverter.getRemoteTextureWidth() || frameHeight != mConverter.getRemoteTextureHeight()) {
                    CameraInfoBean cameraInfoBean = new CameraInfoBean();
                    cameraInfoBean.setPreviewWidth(frameWidth);
                    cameraInfoBean.setPreviewHeight(frameHeight);
                    mConverter.change(mSurfaceWidth, mSurfaceHeight, cameraInfoBean, null);
                }
                // The converter receives the stored width and height plus rotate, not the swapped
                // values computed above.
                mConverter.renderYuv2Texture(videoFrame.data, videoFrame.width, videoFrame.height, videoFrame.rotate);
                int remoteTextureId = mConverter.getRemoteTextureId();
                // A texture id of 0 or less skips the screen pass for this frame.
                if (remoteTextureId > 0) {
                    // Sets the viewport to the whole surface for the screen pass, whatever the
                    // conversion step left in place.
                    GLES20.glViewport(0, 0, mSurfaceWidth, mSurfaceHeight);
                    mFilter.drawFrame(remoteTextureId, mVertexBuffer, mTextureBuffer);
                }
            }
        });
        // Wakes the GL thread, which runs the queued event and then swaps buffers.
        requestRender();
    }

    /**
     * Destroys both filters on the GL thread; a later onSurfaceChanged builds new ones.
     */
    public void release() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mFilter != null) {
                    mFilter.destory();
                    mFilter = null;
                }
                if (mConverter != null) {
                    mConverter.destory();
                    mConverter = null;
                }
            }
        });
        requestRender();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        super.surfaceChanged(holder, format, w, h);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
        // Cleared after the base class has handled the teardown, so drawFrame stops queuing
        // frames.
        mSurfaceCreated = false;
    }

    /**
     * Only sets up GL state and filters; all drawing happens in events queued by drawFrame.
     */
    public class RemoteVideoRender implements GLSurfaceView.Renderer {

        private RemoteVideoRender() {
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            setupGL();
            // An unpack alignment of 1 lets texture uploads use rows whose byte length is not a
            // multiple of 4.
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
            mSurfaceCreated = true;
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int w, int h) {
            mSurfaceWidth = w;
            mSurfaceHeight = h;
            int screenWidth = mSurfaceWidth;
            int screenHeight = mSurfaceHeight;
            GLES20.glViewport(0, 0, w, h);
            //form參數錯誤，或者僅僅是prepare，而尚未進行新數據的填充，都無法繪制
            if (mRemoteWidth > 0 && mRemoteHeight > 0) {
                // Refits the last frame size to the new surface so a resize does not keep the old
                // crop.
                updateVertexCoordinate(mRemoteWidth, mRemoteHeight, mSurfaceWidth, mSurfaceHeight);
            }
            if (mFilter != null) {
                mFilter.destory();
                mFilter = null;
            }
            // Every surface change replaces both filters, destroying the old ones first; the
            // converter gets no size here, because drawFrame sets it.
            mFilter = new DYGLRemoteVideoFilter();
            mFilter.init();
            mFilter.change(mSurfaceWidth, mSurfaceHeight, null, null);

            if (mConverter != null) {
                mConverter.destory();
                mConverter = null;
            }
            mConverter = new DYGLYUV2TextureFilter();
            mConverter.init();

            mSurfaceCreated = true;
        }


        @Override
        public void onDrawFrame(GL10 gl) {

        }

        /**
         * Buffers are allocated only when null, so later surface recreations keep their current
         * contents, including any fitting already done.
         */
        private void setupGL() {
            if (mTextureBuffer == null) {
                mTextureBuffer = ByteBuffer.allocateDirect(32)
                        .order(ByteOrder.nativeOrder())
                        .asFloatBuffer();
                float[] textureCoordinate = {
                        0.0f, 0.0f, //左下
                        1.0f, 0.0f, //右下
                        0.0f, 1.0f, //左上
                        1.0f, 1.0f, //右上
                };
                mTextureBuffer.put(textureCoordinate).position(0);
            }
            if (mVertexBuffer == null) {
                // Mirroring is read only at allocation; later changes go through setMirror.
                float[] mVertexCoordinate = mMirror ? new float[]{
                        1.0f, -1.0f, //左下
                        -1.0f, -1.0f, //右下
                        1.0f, 1.0f, //左上
                        -1.0f, 1.0f //右上
                } : new float[]{
                        -1.0f, -1.0f, //左下
                        1.0f, -1.0f, //右下
                        -1.0f, 1.0f, //左上
                        1.0f, 1.0f //右上
                };
                mVertexBuffer = ByteBuffer.allocateDirect(32)
                        .order(ByteOrder.nativeOrder())
                        .asFloatBuffer();
                mVertexBuffer.put(mVertexCoordinate).position(0);
            }
        }
    }
}
