/*
 * Drives a video encoder from its own thread, which owns an OpenGL window surface bound to the
 * encoder's input Surface. Public calls from other threads only post messages to an EncoderHandler
 * on that thread. The handler dispatches them to the handle methods, so all GL and encoder work
 * runs on one Looper. startRecording starts the thread and blocks on mReadyFence until the handler
 * exists; stopRecording queues a stop and then a quit, after which run clears the state. Each
 * frame draws either the given texture or, in privacy mode, a vertically flipped copy of a
 * supplied bitmap, then swaps it into the encoder surface.
 */
package live.common.controller.video;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import java.lang.ref.WeakReference;

import live.DYLog;
import live.bean.WatermarkBean;
import live.common.configuration.VideoConfiguration;
import live.common.encoder.video.VideoSurfaceEncoder;
import live.gles.common.DYGLTextureScreenFilter;
import live.gles.utils.GLESUtils;
import live.gles.utils.WindowSurface;

public class TextureCameraProcessor extends VideoSurfaceEncoder implements Runnable
{
    private static final String TAG = "TextureCameraProcessor";

    private static final int MSG_START_RECORDING = 0;
    private static final int MSG_STOP_RECORDING = 1;
    private static final int MSG_FRAME_AVAILABLE = 2;
    private static final int MSG_UPDATE_SHARED_CONTEXT = 3;
    private static final int MSG_CHANGE_MIRROR = 4;
    private static final int MSG_PRIVACY_MODE = 5;
    private static final int MSG_QUIT = 6;

    /**
     * Lock and wait object for mReady and the creation of mHandler; mReady becomes true once the
     * encoder thread's handler exists and false when its loop ends.
     */
    private Object mReadyFence = new Object();
    private boolean mReady;
    /**
     * Set before the thread starts so a second startRecording returns early; the encoder thread's
     * handle methods and run also write it.
     */
    private boolean mRunning = false;
    /**
     * Written by pauseEncoder from any thread and read in handleFrameAvailable; while true,
     * incoming frames are dropped without drawing.
     */
    private boolean mPause = false;

    private EncoderHandler mHandler;
    private EncoderConfig mEncoderConfig;

    /**
     * 编码器绘制Filter
     */
    private DYGLTextureScreenFilter mEncoderFilter;

    /**
     * 此类编码采用WindowSurface对象来绘制OpenGL
     */
    private WindowSurface mWindowSurface;

    /**
     * -1 means no privacy texture is loaded; it is created on the first privacy-mode frame and
     * deleted on stop or on a shared context change.
     */
    private int mPrivacyTextureId = -1;

    private boolean mIsPrivacyMode = false;

    /**
     * Accessed only inside methods synchronized on this object.
     */
    private Bitmap mPrivacyBitmap = null;

    public TextureCameraProcessor(VideoConfiguration configuration)
    {
        super(configuration, false);
    }

    public TextureCameraProcessor(VideoConfiguration configuration, boolean useSoftEncoder)
    {
        super(configuration, useSoftEncoder);
    }

    public boolean isRecording()
    {
        return mRunning;
    }

    public void updateWatermark(boolean start, WatermarkBean watermarkBean)
    {
        if (null != mListener)
        {
            mListener.onUpdateWatermark(start, watermarkBean);
        }
    }

    @Override
    public void syncFrame()
    {
        super.syncFrame();
    }

    public void startRecording(EncoderConfig config)
    {
        // A null config or configuration starts nothing, and no thread is created.
        if (config == null || config.mConfiguration == null) return;
        synchronized (mReadyFence)
        {
            if (mRunning)
            {
                return;
            }
            mRunning = true;
            // The new thread runs run(), which creates mHandler under this same lock; wait
            // releases the lock so that can happen, and notifyAll ends the wait.
            new Thread(this, TAG).start();
            while (!mReady)
            {
                try
                {
                    mReadyFence.wait();
                }
                catch (InterruptedException ie)
                {
                    // Restores the interrupt flag; the loop keeps waiting because mReady is still
                    // false.
                    Thread.currentThread().interrupt();
                }
            }
        }

        // mHandler is read outside the lock, so if the thread already quit it is null and the
        // start message is dropped.
        if (mHandler != null)
        {
            mHandler.sendMessage(mHandler.obtainMessage(
                    MSG_START_RECORDING, config));
        }
    }

    public void stopRecording()
    {
        if (mHandler != null)
        {
            // Queued frames are discarded so the stop is handled next, and the quit message ends
            // the looper right after the stop.
            if(mHandler.hasMessages(MSG_FRAME_AVAILABLE))
            {
                mHandler.removeMessages(MSG_FRAME_AVAILABLE);
            }
            mHandler.sendMessage(mHandler.obtainMessage(MSG_STOP_RECORDING));
            mHandler.sendMessage(mHandler.obtainMessage(MSG_QUIT));
        }
    }

    /**
     * 启动后等待当前EncoderThread退出。
     */
    @Override
    public void run()
    {
        // prepare must come before the handler is created so that EncoderHandler binds to this
        // thread's Looper.
        Looper.prepare();
        synchronized (mReadyFence)
        {
            mHandler = new EncoderHandler(this);
            mReady = true;
            mReadyFence.notifyAll();
        }
        // Processes messages until MSG_QUIT calls quit, then falls through to the cleanup below.
        Looper.loop();
        synchronized (mReadyFence)
        {
            DYLog.e(TAG, "Encoder thread exiting");
            mReady = mRunning = false;
            if(mHandler != null)
            {
                // Drops anything still queued; with mHandler null, later public calls do nothing
                // until a new startRecording.
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
        }
    }

    /**
     * 视频帧更新回调，进行Render操作，注意向Handler发送消息时，需要检查当前状态
     *
     * @param textureId 视频帧
     */
    public void frameAvailable(int textureId)
    {
        synchronized (mReadyFence)
        {
            // Checking mReady under the lock keeps frames from being posted before the handler
            // exists or after the loop has ended.
            if (!mReady) return;

            if (mHandler != null)
            {
                // The texture id travels in arg1; arg2 and obj are unused.
                mHandler.sendMessage(mHandler.obtainMessage(MSG_FRAME_AVAILABLE, textureId, 0, null));
            }
        }
    }

    /**
     * 更新共享上下文
     *
     * @param sharedContext Main EGLContext
     */
    public void updateSharedContext(EGLContext sharedContext, int bitrate)
    {
        if (mHandler != null)
        {
            // Only the newest context update is kept, and queued frames are dropped because they
            // were meant for the old surface.
            if(mHandler.hasMessages(MSG_UPDATE_SHARED_CONTEXT))
            {
                mHandler.removeMessages(MSG_UPDATE_SHARED_CONTEXT);
            }
            if(mHandler.hasMessages(MSG_FRAME_AVAILABLE))
            {
                mHandler.removeMessages(MSG_FRAME_AVAILABLE);
            }
            mHandler.sendMessage(mHandler.obtainMessage(MSG_UPDATE_SHARED_CONTEXT, bitrate, 0, sharedContext));
        }
    }

    public void changeCameraMirror(boolean isMirror)
    {
        if (mHandler != null)
        {
            // The flag is boxed into obj, and the handler unboxes it.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_CHANGE_MIRROR, (Boolean)isMirror));
        }
    }

    /**
     * 处理开始捕捉
     */
    private void handleStartRecording(EncoderConfig config)
    {
        // Kept so restartEncoder can rebuild the configuration from it later.
        mEncoderConfig = config;

        startEncoder();

        Surface surface = getInputSurface();
        // The window surface shares the caller's EGL context so its textures can be drawn here;
        // makeCurrent must come before filter init, which creates GL objects in the current
        // context.
        mWindowSurface = new WindowSurface(config.mEglContext, surface);
        mWindowSurface.makeCurrent();

        mEncoderFilter = new DYGLTextureScreenFilter();
        mEncoderFilter.init();
        mEncoderFilter.change(0, 0, null, mEncoderConfig.mConfiguration);
        mRunning = true;
    }

    private void handleStopRecording()
    {
        // GL objects are freed while the window surface's context is still current, and the
        // surface itself is released last.
        mRunning = false;

        stopEncoder();

        if(mPrivacyTextureId != -1)
        {
            GLESUtils.destoryTexture(mPrivacyTextureId);
            mPrivacyTextureId = -1;
        }

        if (mEncoderFilter != null)
        {
            mEncoderFilter.destory();
            mEncoderFilter = null;
        }

        if (mWindowSurface != null)
        {
            mWindowSurface.release(true);
            mWindowSurface = null;
        }
    }

    /**
     * 处理帧，此方法在录制的时候回调
     */
    private void handleFrameAvailable(final int textureId)
    {
        if(mPause)
            return;

        offerEncoder(null, 0, 0, false); //插入线程同步点

        // If the bitmap is missing or recycled, getPrivacyBitmap returns -1, so every later
        // privacy frame tries to load it again.
        if(mIsPrivacyMode && mPrivacyTextureId == -1)
        {
            mPrivacyTextureId = getPrivacyBitmap();
        }

        if(mIsPrivacyMode)
        {
            if (mEncoderFilter != null)
            {
                mEncoderFilter.drawFrame(mPrivacyTextureId, null, null);
            }
        }
        else
        {
            if (mEncoderFilter != null)
            {
                mEncoderFilter.drawFrame(textureId, null, null);
            }
        }


        if (mWindowSurface != null)
        {
            // Presents the drawn frame to the encoder's input surface.
            mWindowSurface.swapBuffers();
        }
    }

    private void handleChangeCameraMirror(boolean isMirror)
    {
        if (mEncoderFilter != null)
        {
            mEncoderFilter.changeCameraMirror(isMirror);
        }
    }

    public synchronized void setPrivacyMode(boolean isPrivacyMode)
    {
        // Requests made while not running or without a handler are ignored; the flag itself
        // changes only on the encoder thread.
        if (mRunning && mHandler != null)
        {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_PRIVACY_MODE, isPrivacyMode ? 1 : 0, 0));
        }
    }

    public synchronized void setPrivacyBitmap(Bitmap privacyBitmap)
    {
        mPrivacyBitmap = privacyBitmap;
    }

    private synchronized int getPrivacyBitmap()
    {
        if (mPrivacyBitmap == null)
        {
            DYLog.e(TAG, "Invalid bitmap");
            return -1;
        }
        else if (mPrivacyBitmap != null && mPrivacyBitmap.isRecycled())
        {
            DYLog.e(TAG, "Invalid bitmap");
            return -1;
        }
        else
        {
            // A scale of (1, -1) mirrors the image top to bottom, so a 100×50 bitmap yields a
            // flipped 100×50 copy, which is uploaded and its texture id returned.
            Matrix verticalFlipMatrix = new Matrix();
            verticalFlipMatrix.postScale(1, -1);
            Bitmap flippedBitmap = Bitmap.createBitmap(mPrivacyBitmap, 0, 0,
                    mPrivacyBitmap.getWidth(), mPrivacyBitmap.getHeight(),
                    verticalFlipMatrix, true);
            return GLESUtils.loadTexture(flippedBitmap, -1, false);
        }
    }

    public synchronized boolean isPrivacyMode()
    {
        return mIsPrivacyMode;
    }

    private void handleSetPrivacyMode(boolean isPrivacyMode)
    {
        mIsPrivacyMode = isPrivacyMode;
    }

    /**
     * 处理共享上下文更新
     */
    private void handleUpdateSharedContext(EGLContext sharedContext, int bitrate)
    {

        // The filter and window surface were built on the previous context, so they are torn down
        // before the encoder restarts.
        if (mEncoderFilter != null)
        {
            mEncoderFilter.destory();
            mEncoderFilter = null;
        }

        if (mWindowSurface != null)
        {
            mWindowSurface.release(false);
            mWindowSurface = null;
        }

        /*
         * 重启编码器，以适应当前环境
         */
        restartEncoder(bitrate);

        try
        {
            Surface surface = getInputSurface();

            mWindowSurface = new WindowSurface(sharedContext, surface);
            mWindowSurface.makeCurrent();

            mEncoderFilter = new DYGLTextureScreenFilter();
            mEncoderFilter.init();
            // The filter is sized from the inherited mConfiguration here, not from mEncoderConfig
            // as in handleStartRecording.
            mEncoderFilter.change(0, 0, null, mConfiguration);

            // The old privacy texture id is dropped, so the next privacy frame loads it again with
            // the new context current.
            if(mPrivacyTextureId != -1)
            {
                GLESUtils.destoryTexture(mPrivacyTextureId);
                mPrivacyTextureId = -1;
            }
        }
        catch (Exception e)
        {
            // Failures are only logged and can leave mWindowSurface or mEncoderFilter null; frame
            // handling then skips the missing object.
            DYLog.e(TAG, e);
        }

    }

    public void pauseEncoder(boolean pause)
    {
        mPause = pause;
    }

    private void restartEncoder(int bitrate)
    {
        // Without a start config there is nothing to rebuild from, so the encoder is left as is.
        if(mEncoderConfig == null || mEncoderConfig.mConfiguration == null)
            return;

        VideoConfiguration newConfiguration = mEncoderConfig.mConfiguration;
        // A bitrate of 0 or less reuses the start configuration; for example, 800000 builds a copy
        // with the same width, height and fps but a bps of 800000.
        if(bitrate > 0)
        {
            newConfiguration = new VideoConfiguration.Builder()
                    .setSize(mEncoderConfig.mConfiguration.getWidth(), mEncoderConfig.mConfiguration.getHeight())
                    .setFps(mEncoderConfig.mConfiguration.getFps())
                    .setBps(bitrate)
                    .build();
        }

        restartEncoder(newConfiguration);
    }

    public class EncoderHandler extends Handler
    {

        /**
         * A weak reference, so once the processor is collected the handler ignores all messages.
         */
        private WeakReference<TextureCameraProcessor> mWeakEncoder;

        public EncoderHandler(TextureCameraProcessor encoder)
        {
            mWeakEncoder = new WeakReference<TextureCameraProcessor>(encoder);
        }

        @Override
        public void handleMessage(Message msg)
        {
            int what = msg.what;
            Object obj = msg.obj;

            TextureCameraProcessor httpEncoder = mWeakEncoder.get();
            if (httpEncoder == null) return;

            switch (what)
            {
                case MSG_START_RECORDING:
                    httpEncoder.handleStartRecording((EncoderConfig) obj);
                    break;
                case MSG_STOP_RECORDING:
                    httpEncoder.handleStopRecording();
                    break;
                case MSG_FRAME_AVAILABLE:
                    httpEncoder.handleFrameAvailable(msg.arg1);
                    break;
                case MSG_UPDATE_SHARED_CONTEXT:
                    httpEncoder.handleUpdateSharedContext((EGLContext) msg.obj, msg.arg1);
                    break;
                case MSG_CHANGE_MIRROR:
                    httpEncoder.handleChangeCameraMirror((Boolean) msg.obj);
                    break;
                case MSG_PRIVACY_MODE:
                    httpEncoder.handleSetPrivacyMode(msg.arg1 == 1);
                    break;
                case MSG_QUIT:
                    DYLog.e(TAG, "##############MSG_QUIT");
                    // Ending the loop returns control to run, which resets mReady and mRunning and
                    // clears the handler.
                    Looper.myLooper().quit();
                    break;
                default:
                    // Any unknown message code throws on the encoder thread.
                    throw new RuntimeException("Unhandled msg what=" + what);
            }
        }
    }

    /**
     * Immutable pair of a video configuration and the shared EGL context, carried by
     * MSG_START_RECORDING to the encoder thread.
     */
    public static class EncoderConfig
    {
        final EGLContext mEglContext;
        final VideoConfiguration mConfiguration;

        public EncoderConfig(VideoConfiguration configuration, EGLContext sharedEglContext)
        {
            mConfiguration = configuration;
            mEglContext = sharedEglContext;
        }

        @Override
        public String toString()
        {
            return "EncoderConfig: mConfiguration = " + mConfiguration
                    + "\' ctxt=" + mEglContext;
        }
    }

}
