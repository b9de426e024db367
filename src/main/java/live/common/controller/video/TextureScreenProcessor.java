/*
 * Renders frames that arrive on a SurfaceTexture into a video encoder's input surface, using a
 * dedicated Looper thread. prepareRecorder prepares the encoder, starts that thread, waits for its
 * handler and queues a prepare message. The handler thread then builds the EGL window surface, the
 * external texture with its Surface, and three GL filters. Frame callbacks, start, stop, privacy
 * settings, watermark and release calls are turned into messages, so the GL work runs on that one
 * thread. mReadyFence guards the handler reference and the running flags that caller threads and
 * the handler thread share.
 */
package live.common.controller.video;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

import live.DYLog;
import live.bean.WatermarkBean;
import live.common.configuration.VideoConfiguration;
import live.common.encoder.video.VideoSurfaceEncoder;
import live.gles.common.DYGLTextureScreenFilter;
import live.gles.common.DYGLTextureScreenInputFilter;
import live.gles.common.DYGLWatermarkFilter;
import live.gles.utils.GLESUtils;
import live.gles.utils.WindowSurface;

/**
 * run() is the body of the handler thread; prepareRecorder refuses to start a second one while
 * mRunning is set.
 */
public class TextureScreenProcessor extends VideoSurfaceEncoder implements Runnable {

    private static final String TAG = "TextureScreenProcessor";

    private static final int MSG_RECORD_START = 1;
    private static final int MSG_RECORD_STOP = 2;

    private static final int MSG_RECORD_PREPARE = 3;
    private static final int MSG_QUIT = 4;
    private static final int MSG_PRIVACY_MODE = 5;
    /**
     * MSG_PRIVACY_ON and MSG_PRIVACY_OFF are never dispatched as message codes; they travel as
     * arg1 of MSG_PRIVACY_MODE and end up stored in mPrivacyMode.
     */
    private static final int MSG_PRIVACY_ON = 6;
    private static final int MSG_PRIVACY_OFF = 7;

    private static final int MSG_SET_BITMAP = 8;
    private static final int MSG_RECORD_RELEASE=9;
    private static final int MSG_ENABLE_LOGO=10;

    /**
     * Carries a null obj when posted by the frame listener, and mRepeatFrame when
     * handleFrameAvailable reschedules itself, so each kind can be removed on its own.
     */
    private static final int MSG_FRAME_AVAILABLE = 0;

    /**
     * Set by the handler thread once mHandler exists; prepareRecorder waits on mReadyFence until
     * it is true.
     */
    private boolean mReady;
    /**
     * True from prepareRecorder until the looper exits; frame callbacks and repeat scheduling do
     * nothing while it is false.
     */
    private boolean mRunning;

    private SurfaceTexture mSurfaceTexture;
    private int mTextureID;

    private Surface mSurface;

    /**
     * Starts at 0, which isPrivacyMode and handleFrameAvailable treat the same as MSG_PRIVACY_OFF.
     */
    private int mPrivacyMode;
    /**
     * -1 means no privacy texture is loaded; privacy mode then still draws the live screen
     * texture.
     */
    private int mPrivacyTextureId = -1;

    private DYGLTextureScreenFilter mScreenFilter;//绘制filter
    private DYGLWatermarkFilter mWatermarkFilter;//水印filter

    private DYGLTextureScreenInputFilter mScreenInputFilter;//输入预处理filter

    /**
     * Wall-clock time in ms of the last drawn frame; 0 means no frame has been drawn yet.
     */
    private long preFrameTimestamp = 0;
    private EncoderHandler mHandler;

    private WindowSurface mInputWindowSurface;

    /**
     * Only reported by isRecording; it is separate from mRunning, which tracks the handler thread.
     */
    private boolean mIsRunning = false;

    public TextureScreenProcessor(VideoConfiguration conf) {
        super(conf);
    }

    /**
     * Resets privacy to off and returns true even when no handler exists yet, in which case no
     * start message is sent.
     */
    public synchronized boolean startRecorder() {
        mPrivacyMode = MSG_PRIVACY_OFF;
        synchronized (mReadyFence) {
            if (mHandler != null) {
                mIsRunning = true;
                mHandler.sendMessage(mHandler.obtainMessage(MSG_RECORD_START, null));
            }
        }
        return true;
    }

    public boolean stopRecorder() {
        synchronized (mReadyFence) {
            mIsRunning = false;
            if (mHandler != null) {
                // Drops both listener frames and repeat frames queued so far, so the stop message
                // is not delayed behind them.
                if (mHandler.hasMessages(MSG_FRAME_AVAILABLE)) {
                    mHandler.removeMessages(MSG_FRAME_AVAILABLE);
                }
                mHandler.sendMessage(mHandler.obtainMessage(MSG_RECORD_STOP));
            }
        }
        return true;
    }

    public boolean isRecording() {
        return mIsRunning;
    }

    public boolean isPrivacyMode() {
        synchronized (mReadyFence) {
            if (mPrivacyMode == MSG_PRIVACY_ON) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignored with a warning unless the handler thread is running; the new mode takes effect on
     * the next frame drawn on that thread.
     */
    public void setPrivacyMode(boolean on) {
        synchronized (mReadyFence) {
            if (mRunning) {
                if (mHandler != null) {
                    if (on) {
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_PRIVACY_MODE,
                                MSG_PRIVACY_ON, 0, null));
                    } else {
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_PRIVACY_MODE,
                                MSG_PRIVACY_OFF, 0, null));
                    }
                } else {
                    DYLog.w(TAG, "invalid status");
                }
            } else {
                DYLog.w(TAG, "invalid status");
            }
        }
    }

    /**
     * Silently ignored unless the handler thread is running; the bitmap is turned into a texture
     * later on the handler thread.
     */
    public void setPrivacyBitmap(Bitmap bitmap) {
        synchronized (mReadyFence) {
            if (mRunning) {
                if (mHandler != null) {
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_BITMAP, bitmap));
                }
            }
        }
    }

    /**
     * Volatile because releaseRecoder swaps in a new latch while other threads may be reading this
     * field in getInputSurface.
     */
    private volatile CountDownLatch mSurfaceCount = new CountDownLatch(1);
    /**
     * Serves both as the lock for shared state and as the monitor that run() notifies once
     * mHandler is ready.
     */
    private Object mReadyFence = new Object();
    /**
     * Token object used only as the obj of repeat frame messages.
     */
    private Object mRepeatFrame = new Object();
    private SurfaceTexture.OnFrameAvailableListener mOnFrameAvailableListener = new SurfaceTexture.OnFrameAvailableListener() {

        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            synchronized (mReadyFence) {
                // Frames arriving after the looper has exited are dropped.
                if (!TextureScreenProcessor.this.mRunning) {
                    return;
                }
                if (mHandler != null) {
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_FRAME_AVAILABLE, null));
                }
            }
        }
    };

    /**
     * Must run on the handler thread with the window surface's EGL context current, since it
     * creates and deletes GL textures.
     */
    private void createOESTexture() {
        if (mTextureID != -1) {
            GLES20.glDeleteTextures(1, new int[]{mTextureID}, 0);
            mTextureID = -1;
        }

        //创建SurfaceTexture，Surface
        mTextureID = GLESUtils.getExternalOESTextureID();

        mSurfaceTexture = new SurfaceTexture(mTextureID);
        mSurface = new Surface(mSurfaceTexture);

        // Sizes incoming buffers to the configured encoder width and height.
        mSurfaceTexture.setDefaultBufferSize(this.mConfiguration.getWidth(),
                this.mConfiguration.getHeight());

        mSurfaceTexture.setOnFrameAvailableListener(mOnFrameAvailableListener);

        // Releases callers blocked in getInputSurface once the SurfaceTexture is configured.
        // releaseRecoder replaces the latch, so after a release it blocks until the next prepare.
        mSurfaceCount.countDown();
    }

    /**
     * Blocks until createOESTexture runs on the handler thread; calling this from that same thread
     * would block forever. After an interrupt it returns whatever mSurface holds, possibly null.
     */
    @Override
    public Surface getInputSurface() {
        DYLog.d(TAG, "getInputSurface enter");

        try {
            mSurfaceCount.await();
        } catch (InterruptedException ie) {
            Thread.currentThread().interrupt();
        }

        return mSurface;
    }

    /**
     * Returns 0 on success, the nonzero code of prepareEncoder, or -1 if prepareEncoder throws or
     * a handler thread is already running.
     */
    public int prepareRecorder() {
        synchronized (mReadyFence) {
            int ret = -1;
            try {
                ret = super.prepareEncoder();
            } catch (Exception e) {
                return ret;
            }

            if (ret != 0) {
                return ret;
            }

            if (mRunning) {
                return -1;
            }

            this.mRunning = true;
            new Thread(this, "TextureScreenProcessor").start();
            // Waiting here guarantees mHandler is non-null below, so the prepare message is not
            // lost.
            while (!this.mReady) {
                try {
                    mReadyFence.wait();
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                }
            }
        }

        if (mHandler != null) {
            // Sent outside the lock; the handler thread then does all GL setup in
            // handlePrepareRecording.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_RECORD_PREPARE));
        }

        return 0;
    }

    /**
     * Queues RELEASE before QUIT so GL objects are freed on the handler thread before its loop
     * ends.
     */
    public void releaseRecoder() {
        DYLog.d(TAG, "[release]");

        synchronized (mReadyFence) {
            try {
                super.releaseEncoder();
            } catch (Exception e) {
                DYLog.e(TAG, e);
            }

            if (mSurfaceCount.getCount() == 0) {
                mSurfaceCount = new CountDownLatch(1);
            }

            if (this.mHandler != null) {
                if (mHandler.hasMessages(MSG_FRAME_AVAILABLE)) {
                    mHandler.removeMessages(MSG_FRAME_AVAILABLE);
                }

                mHandler.sendMessage(mHandler.obtainMessage(MSG_RECORD_RELEASE));
                mHandler.sendMessage(mHandler.obtainMessage(MSG_QUIT));
                // With mHandler null, later start, stop, privacy and watermark calls send nothing
                // until the next prepareRecorder.
                this.mHandler = null;
            }
            // Cleared so the next handlePrepareRecording does not reapply this watermark.
            mWaterMarkBean=null;
        }
    }

    /**
     * The bean is stored even when no handler exists; handlePrepareRecording applies it later if
     * its markImg is set.
     */
    public void setWaterMark(WatermarkBean mWaterMarkBean) {
        synchronized (mReadyFence) {
            this.mWaterMarkBean=mWaterMarkBean;
            if (mConfiguration!=null){
                if (mHandler!=null){
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_ENABLE_LOGO));
                }
            }
        }
    }

    @Override
    public void run() {
        // Must precede creating EncoderHandler, which binds to the looper of the thread that
        // constructs it.
        Looper.prepare();

        synchronized (mReadyFence) {
            this.mHandler = new EncoderHandler(this);
            this.mReady = true;
            mReadyFence.notifyAll();
        }

        // Blocks here dispatching messages until MSG_QUIT quits the looper.
        Looper.loop();

        DYLog.d(TAG, "Encoder thread exiting");
        synchronized (mReadyFence) {
            // Clearing both flags lets a later prepareRecorder start a fresh thread.
            this.mRunning = false;
            this.mReady = false;
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
        }
    }

    /**
     * Static with a weak reference, so queued messages do not keep the processor reachable; if it
     * has been collected, messages are dropped.
     */
    public static class EncoderHandler extends Handler {

        private WeakReference<TextureScreenProcessor> mWeakEncoder;

        public EncoderHandler(TextureScreenProcessor encoder) {
            mWeakEncoder = new WeakReference<TextureScreenProcessor>(encoder);
        }

        @Override
        public void handleMessage(Message inputMessage) {
            TextureScreenProcessor encoder = mWeakEncoder.get();
            if (encoder == null) {
                DYLog.w(TAG, "EncoderHandler.handleMessage: encoder is null");
                return;
            }

            switch (inputMessage.what) {
                case MSG_RECORD_START:
                    encoder.handleStartRecording();
                    break;
                case MSG_RECORD_STOP:
                    encoder.handleStopRecording();
                    break;

                case MSG_PRIVACY_MODE:
                    encoder.handleSetPrivacyMode(inputMessage.arg1);
                    break;

                case MSG_FRAME_AVAILABLE:
                    encoder.handleFrameAvailable();
                    break;

                case MSG_RECORD_PREPARE:
                    encoder.handlePrepareRecording();
                    break;

                case MSG_QUIT:
                    try {
                        // Quitting discards any messages still queued, so nothing is handled after
                        // this one.
                        Looper.myLooper().quit();
                    } catch (NullPointerException ne) {
                        DYLog.e(TAG, ne.toString());
                    }
                    break;

                case MSG_SET_BITMAP:
                    encoder.handleSetPrivacyBitmap((Bitmap) inputMessage.obj);
                    break;

                case MSG_RECORD_RELEASE:
                    encoder.handleReleaseRecoder();
                    break;
                case MSG_ENABLE_LOGO:
                    encoder.handleSetWatermark();
                    break;
                default:
                    break;
            }
        }
    }

    private WatermarkBean mWaterMarkBean=null;

    /**
     * Does nothing before the filter exists; the saved bean is then applied by
     * handlePrepareRecording instead.
     */
    private void handleSetWatermark() {
        if (mWatermarkFilter!=null){
            if (mWaterMarkBean!=null){
                mWatermarkFilter.setWaterMark(mWaterMarkBean);
            }
        }
    }

    /**
     * 创建输入纹理、编码器输入WindowSurface及各filter
     */
    private void handlePrepareRecording() {
        if (mInputWindowSurface != null) {
            mInputWindowSurface.release(true);
            mInputWindowSurface = null;
        }

        // Wraps the encoder's input surface and makes it current, so the texture and filters
        // created next belong to this EGL context.
        mInputWindowSurface = new WindowSurface(null, super.getInputSurface());

        mInputWindowSurface.makeCurrent();

        // Also counts down mSurfaceCount, releasing callers blocked in getInputSurface.
        createOESTexture();

        if (mScreenFilter != null) {
            mScreenFilter.destory();
            mScreenFilter = null;
        }

        if (mWatermarkFilter != null) {
            mWatermarkFilter.destory();
            mWatermarkFilter = null;
        }

        if(mScreenInputFilter!=null){
            mScreenInputFilter.destory();
            mScreenInputFilter=null;
        }
        
        mScreenFilter = new DYGLTextureScreenFilter();
        mScreenFilter.init();
        // Each filter is sized from mConfiguration rather than from explicit width and height
        // arguments.
        mScreenFilter.change(0, 0, null, this.mConfiguration);

        mWatermarkFilter = new DYGLWatermarkFilter();

        // The listener hears true through the change callback and false through the process
        // callback, each with the filter's current bean.
        mWatermarkFilter.setChangeRunnable(new Runnable() {
            @Override
            public void run() {
                if (mListener != null && mWatermarkFilter != null) {
                    mListener.onUpdateWatermark(true, mWatermarkFilter.getWatermarkBean());
                }
            }
        });

        mWatermarkFilter.setProcessRunnable(new Runnable() {
            @Override
            public void run() {
                if (mListener != null && mWatermarkFilter != null) {
                    mListener.onUpdateWatermark(false, mWatermarkFilter.getWatermarkBean());
                }
            }
        });

        mWatermarkFilter.init();
        mWatermarkFilter.change(0, 0, null, this.mConfiguration);

        mScreenInputFilter=new DYGLTextureScreenInputFilter();
        mScreenInputFilter.init();
        mScreenInputFilter.change(0,0,null,mConfiguration);
        
        // Reapplies a watermark set before or between prepares, but only if it has an image.
        if (mWaterMarkBean != null && mWaterMarkBean.markImg != null){
            if(mWatermarkFilter != null){
                mWatermarkFilter.setWaterMark(mWaterMarkBean);
            }
        }
    }

    private void handleSetPrivacyBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            DYLog.e(TAG, "Invalid bitmap");
            return;
        }

        Matrix mtx = new Matrix();
        // Flips the bitmap vertically, because GL textures take their first row as the bottom
        // while bitmaps store the top row first.
        mtx.postScale(1, -1);
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), mtx, true);
        // Frees the previous privacy texture before loading the new one.
        GLESUtils.destoryTexture(mPrivacyTextureId);
        // The third argument tells loadTexture whether createBitmap returned a different object
        // from the input.
        mPrivacyTextureId = GLESUtils.loadTexture(bmp, -1, bmp != bitmap);
    }

    private void handleStartRecording() {
        DYLog.d(TAG, "handleStartRecording, thread is " + Thread.currentThread().getId());
        try {
            super.startEncoder();
        } catch (Exception e) {
            DYLog.e(TAG, e);
        }
    }

    private void handleStopRecording() {
        DYLog.d(TAG, "handleStopRecording");
        try {
            super.stopEncoder();
        } catch (Exception e) {
            DYLog.e(TAG, e);
        }
    }

    /**
     * Runs for both listener frames and repeat frames; any exception is logged and the frame is
     * skipped.
     */
    public void handleFrameAvailable() {
        try {
            mInputWindowSurface.makeCurrent();

            // Clear the color and depth buffers
            GLES20.glClearColor(0, 0, 0, 0);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT
                    | GLES20.GL_DEPTH_BUFFER_BIT);
            // Latch the latest rendering with our SurfaceTexture
            mSurfaceTexture.updateTexImage();

            // For example, at 30 fps the interval is 1000 / 30 - 8, about 25.33 ms.
            final float frameIntervalMs = (1000.0f / (float) mConfiguration
                    .getFps()) - 8;

            synchronized (mReadyFence) {
                if (this.mRunning) {
                    if (null != mHandler) {
                        // Keeps at most one repeat pending, so repeats do not pile up as frames
                        // keep arriving.
                        if (mHandler.hasMessages(MSG_FRAME_AVAILABLE, mRepeatFrame)) {
                            mHandler.removeMessages(MSG_FRAME_AVAILABLE, mRepeatFrame);
                        }

                        // The cast applies before the multiply, so at 30 fps the delay is 25 * 2 =
                        // 50 ms; while running, frames keep being redrawn even when no new screen
                        // content arrives.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(
                                MSG_FRAME_AVAILABLE, mRepeatFrame),
                                (long) frameIntervalMs * 2);
                    }
                }
            }

            long currentTm = System.currentTimeMillis();
            // Throttles drawing: at 30 fps a frame is drawn only if more than about 25.33 ms
            // passed since the last drawn one, or if none was drawn yet.
            if (0 == preFrameTimestamp
                    || (preFrameTimestamp > 0
                    && currentTm - preFrameTimestamp > frameIntervalMs
            )) {

                preFrameTimestamp = currentTm;

                try {
                    // Called before the frame is drawn and swapped.
                    offerEncoder(null, 0, 0, false);
                } catch (Exception e) {
                    DYLog.e(TAG, "" + e.toString());
                }

                try {

                    if (null != mScreenFilter) {
                        // Privacy mode shows the privacy texture only once one is loaded;
                        // otherwise the live chain below is used.
                        if (MSG_PRIVACY_ON == mPrivacyMode && mPrivacyTextureId != -1) {
                            mScreenFilter.drawFrame(mPrivacyTextureId, null, null);
                        } else {
                            float[] transMatrix=new float[16];
                            mSurfaceTexture.getTransformMatrix(transMatrix);
                            mScreenInputFilter.setTransformMatrix(transMatrix);
                            // Each filter returns the texture it rendered into, which becomes the
                            // next filter's input: input filter, then watermark, then screen
                            // filter.
                            int temp=mScreenInputFilter.drawFrame(mTextureID,null,null);
                            temp = mWatermarkFilter.drawFrame(temp, null, null);
                            mScreenFilter.drawFrame(temp, null, null);
                        }
                    }

                    if (null != mInputWindowSurface) {
                        // Submits the drawn frame to the encoder's input surface.
                        mInputWindowSurface.swapBuffers();
                    }
                } catch (Exception e) {
                    DYLog.e(TAG, "" + e.toString());
                }
            }
        } catch (Exception e) {
            DYLog.e(TAG, e);
        }
    }

    /**
     * Frees the filters and textures, then the Surface and SurfaceTexture, and releases the window
     * surface last; it runs on the handler thread just before the looper quits.
     */
    public void handleReleaseRecoder() {
        if (null != mScreenFilter) {
            mScreenFilter.destory();
            mScreenFilter = null;
        }

        if (null != mWatermarkFilter) {
            mWatermarkFilter.destory();
            mWatermarkFilter = null;
        }

        if(null != mScreenInputFilter){
            mScreenInputFilter.destory();
            mScreenInputFilter=null;
        }

        GLESUtils.destoryTexture(mPrivacyTextureId);
        mPrivacyTextureId = -1;

        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }

        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }

        GLESUtils.destoryTexture(mTextureID);
        mTextureID = -1;

        if (mInputWindowSurface != null) {
            mInputWindowSurface.release(true);
            mInputWindowSurface = null;
        }
    }

    /**
     * Stores MSG_PRIVACY_ON or MSG_PRIVACY_OFF as passed in arg1 by setPrivacyMode.
     */
    public void handleSetPrivacyMode(int mode) {
        mPrivacyMode = mode;
    }

}
