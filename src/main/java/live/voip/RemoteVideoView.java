/*
 * Renders decoded remote video frames onto an OpenGL ES 2.0 surface that redraws only on request.
 * Callers pass frames to drawFrame, which queues work on the GL thread. That work derives the
 * upright frame size from its rotation, rescales a full-screen quad to crop the video to the
 * surface's aspect ratio, uploads the frame through FrameTexture and draws it with YuvRenderer.
 * The renderer callbacks own the GL objects and rebuild both helpers on every surface change,
 * while start/stop and surface readiness decide whether frames are queued at all.
 */
package live.voip;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.tencent.av.sdk.AVVideoCtrl;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import live.RecordEngine;
import live.common.media.format.FrameSize;
import live.gles.filter.FrameTexture;
import live.gles.filter.YuvRenderer;

public class RemoteVideoView extends GLSurfaceView {

    private static final String TAG = "QAVSDK";

    private VideoRenderer renderer;
    private YuvRenderer yuvRenderer;
    private FrameTexture frameTexture;

    /**
     * Set by start and stop; drawFrame drops frames while it is false.
     */
    private boolean started;
    /**
     * True once a GL surface exists and false after surfaceDestroyed, so drawFrame stops queuing
     * work until a new surface is created.
     */
    private boolean surfaceReady;
    private int surfaceWidth, surfaceHeight;
    /**
     * Upright video size the vertex quad was last computed for; it stays zero until the first
     * successful update, so onSurfaceChanged skips recomputing before any frame has arrived.
     */
    private int videoWidth, videoHeight;
    /**
     * Quad corners and their matching texture coordinates, eight floats each, created on the first
     * surface and rewritten by updateVertexCoordinates.
     */
    private FloatBuffer vertexBuffer;
    private FloatBuffer textureBuffer;
    private int frameIndex;

    private int remoteRole = REMOTE_ROLE_AUDIENCE;
    public static final int REMOTE_ROLE_ANCHOR = 0;
    public static final int REMOTE_ROLE_AUDIENCE = 1;

    public RemoteVideoView(Context context) {
        super(context);
        initView();
    }

    public RemoteVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setRemoteRole(int role) {
        this.remoteRole = role;
    }

    private void initView() {
        setEGLContextClientVersion(2);
        renderer = new VideoRenderer();
        setRenderer(renderer);
        // The surface is redrawn only when drawFrame calls requestRender, not continuously.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    private class VideoRenderer implements Renderer {

        private void initBuffers() {
            // The buffers survive surface recreation, so they are allocated only the first time.
            if (textureBuffer == null) {
                // Direct buffer in native byte order, 4 bytes per float times 8 floats, because GL
                // reads vertex data from native memory.
                textureBuffer = ByteBuffer.allocateDirect(4 * 8).order(ByteOrder.nativeOrder()).asFloatBuffer();
                float[] textureCoords = new float[] {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};
                ((Buffer) textureBuffer.put(textureCoords)).position(0);
            }

            if (vertexBuffer == null) {
                vertexBuffer = ByteBuffer.allocateDirect(4 * 8).order(ByteOrder.nativeOrder()).asFloatBuffer();
                // Corners run bottom-left, bottom-right, top-left, top-right and match the texture
                // coordinate pairs index by index.
                float[] vertexCoords = new float[] { -1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f };
                ((Buffer) vertexBuffer.put(vertexCoords)).position(0);
            }
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            RecordEngine.Log_i(TAG, "remote view GLSurface created");
            initBuffers();
            surfaceReady = true;
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            RemoteVideoView.this.surfaceWidth = width; 
            RemoteVideoView.this.surfaceHeight = height;
            RecordEngine.Log_i(TAG, "remote view GLSurface changed:" + surfaceWidth + " " + surfaceHeight);
            GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);

            // If a frame was already shown, the crop is recomputed for the new surface size; the
            // buffers exist because onSurfaceCreated runs first.
            if (videoWidth > 0 && videoHeight > 0) {
                updateVertexCoordinates(videoWidth, videoHeight, surfaceWidth, surfaceHeight);
            }

            // GL objects belong to the current context, so both helpers are released and rebuilt
            // on each surface change rather than reused.
            if (yuvRenderer != null) {
                yuvRenderer.release();
                yuvRenderer = null;
            }
            yuvRenderer = new YuvRenderer();
            yuvRenderer.init();
            yuvRenderer.setup(surfaceWidth, surfaceHeight, null, null);

            if (frameTexture != null) {
                frameTexture.release();
                frameTexture = null;
            }
            frameTexture = new FrameTexture();
            frameTexture.init();

            surfaceReady = true;
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            // frames are drawn from the events queued in drawFrame
        }

    }

    /**
     * Frames are dropped while stopped or without a surface. Otherwise the queued event reads
     * frame.data later on the GL thread, not during this call.
     */
    public void drawFrame(final AVVideoCtrl.VideoFrameWithByteBuffer frame) {
        if (started && surfaceReady) {
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    int videoWidth = frame.width;
                    int videoHeight = frame.height;

                    // swap
                    if (frame.rotate == 1 || frame.rotate == 3) {
                        // For rotate 1 or 3 the displayed size swaps width and height; for
                        // example, a 640x480 frame becomes 480x640.
                        videoWidth = frame.height;
                        videoHeight = frame.width;
                    }

                    // The quad is recomputed only when the upright size changes. If the surface
                    // has no size yet, updateVertexCoordinates returns without recording the size,
                    // so the next frame retries.
                    if (videoWidth != RemoteVideoView.this.videoWidth || videoHeight != RemoteVideoView.this.videoHeight) {
                        updateVertexCoordinates(videoWidth, videoHeight, RemoteVideoView.this.surfaceWidth, RemoteVideoView.this.surfaceHeight);
                    }

                    // FrameTexture is sized to the upright size, while updateFrame below still
                    // receives the raw width, height and rotation.
                    if (videoWidth != frameTexture.getFrameWidth() || videoHeight != frameTexture.getFrameHeight()) {
                        FrameSize size = new FrameSize();
                        size.setWidth(videoWidth);
                        size.setHeight(videoHeight);
                        frameTexture.setup(surfaceWidth, surfaceHeight, size, null);
                    }

                    frameTexture.updateFrame(frame.data, frame.width, frame.height, frame.rotate);
                    int textureId = frameTexture.getTextureId();
                    // Zero is never a valid GL texture name, so without a positive id there is
                    // nothing to draw.
                    if (textureId > 0) {
                        // The full-surface viewport is set again right before drawing so the quad
                        // always maps onto the whole surface.
                        GLES20.glViewport(0, 0, RemoteVideoView.this.surfaceWidth, RemoteVideoView.this.surfaceHeight);
                        yuvRenderer.draw(textureId, vertexBuffer, textureBuffer);
                    }
                }
            });

            // Wakes the GL thread, which runs the queued event and then swaps buffers after
            // onDrawFrame.
            requestRender();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        super.surfaceChanged(holder, format, w, h);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
        surfaceReady = false;
    }

    /**
     * Scales the quad so the video covers the whole surface, pushing the longer side past clip
     * space where it is cut off. Example: a 640x480 video (ratio 1.333) on a 1080x1920 surface
     * (ratio 0.5625) gives rh = 2.370, so every x becomes ±2.370 and the sides are cropped. A
     * 480x640 video on 1920x1080 scales y by the same factor instead. Matching ratios leave the
     * quad at ±1.
     */
    private void updateVertexCoordinates(int width, int height, int surfaceWidth, int surfaceHeight) {
        // Non-positive sizes return before videoWidth and videoHeight are stored, so the update is
        // retried later.
        if (width <= 0 || height <= 0 || surfaceWidth <= 0 || surfaceHeight <= 0) {
            return;
        }

        RecordEngine.Log_d(TAG, "updateVertexCoordinate video:width=" + width + " height=" + height + 
                "  surface:width=" + surfaceWidth  + " height=" + surfaceHeight);

        ((Buffer) textureBuffer).position(0);
        // Texture coordinates are reset to the full frame each time; only the vertices are scaled.
        float[] textureCoords = new float[] {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};
        ((Buffer) textureBuffer.put(textureCoords)).position(0);

        float[] locationCoords = new float[] { -1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f };
        ((Buffer) vertexBuffer).position(0);
        // stretch the quad so the video fills the surface, the overflowing side is cropped
        if (RemoteVideoView.this.surfaceHeight * width != RemoteVideoView.this.surfaceWidth * height) {
            float ratio1 = (float) width / height;
            float ratio2 = (float) surfaceWidth / surfaceHeight;
            if (ratio1 > ratio2) {
                float rh = ratio1 / ratio2;
                for (int i = 0; i < locationCoords.length; i += 2) {
                    locationCoords[i] *= rh;
                }
            } else {
                float rh = ratio2 / ratio1;
                for (int i = 0; i < locationCoords.length; i += 2) {
                    locationCoords[i + 1] *= rh;
                }
            }
        }

        ((Buffer) vertexBuffer.put(locationCoords)).position(0);
        RecordEngine.Log_d(TAG, "vertex buffer={\n" + locationCoords[0] + ", " + locationCoords[1] + "\n" + locationCoords[2] + ", " + locationCoords[3] + "\n"
                + locationCoords[4] + ", " + locationCoords[5] + "\n" + locationCoords[6] + ", " + locationCoords[7] + "\n}");

        // These are recorded last, so drawFrame and onSurfaceChanged compare against the size the
        // quad actually reflects.
        this.videoWidth = width;
        this.videoHeight = height;
    }

    /**
     * GL objects have to be freed on the thread where their context is current, so the release is
     * queued and requestRender wakes that thread to run it.
     */
    public void release() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (yuvRenderer != null) {
                    yuvRenderer.release();
                    yuvRenderer = null;
                }

                if (frameTexture != null) {
                    frameTexture.release();
                    frameTexture = null;
                }
            }});
        requestRender();
    }

}
