/*
 * Streams and records live audio and video by driving a native-backed RecordEngine with capture
 * controllers chosen by the recorder's Type. The call order is setGLSurfaceView (LIVE only), then
 * setParameters to build the controllers, then prepare, which prepares audio, video and then the
 * engine, then start. Encoded frames come back through the two IEncoderListener callbacks. Each
 * frame is copied into a reusable array, its timestamp is rebased on the shared mFirstPts and it
 * is flagged as config, key or plain before it reaches the engine. In LIVE software mode the GL
 * view hands over RGBA frames, which are converted to NV12 and pushed raw. Side messages such as
 * volume, voice-change markers and watermark positions are packed into small big-endian byte
 * frames and sent through RecordEngine.pushVolume.
 */
package live;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import diagnostics.ErrorReporter;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import live.bean.Size;
import live.bean.WatermarkBean;
import live.common.configuration.AudioConfiguration;
import live.common.configuration.VideoConfiguration;
import live.common.controller.ISourceListener;
import live.common.controller.audio.GameScreenAudioController;
import live.common.controller.audio.IAudioController;
import live.common.controller.audio.ScreenAudioController;
import live.common.controller.video.CameraVideoController;
import live.common.controller.video.IVideoController;
import live.common.controller.video.ScreenVideoController;
import live.common.encoder.IEncoderListener;
import live.common.media.MediaCodecHelper;
import live.common.media.MediaType;
import live.jni.JniOpenGLES;
import live.utils.SystemUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DYMediaRecorder {

    /**
     * Annex B start-code prefixes. checkStartCode compares against them to find where the first
     * NAL header byte sits in externally supplied H.264 data.
     */
    private static final byte[] AVC_START_CODE_3 = new byte[]{0x00, 0x00, 0x01};
    private static final byte[] AVC_START_CODE_4 = new byte[]{0x00, 0x00, 0x00, 0x01};

    private static final String TAG = "DYMediaRecorder";

    /**
     * Fixed at construction. It decides which controllers setParameters creates, which
     * RecordEngine.prepare variant runs and how start sequences the components.
     */
    private Type mType;

    // control engine by java
    private RecordEngine mRecordEngine;

    // control audio by java
    private IAudioController mAudioController;

    /**
     * Overwritten by the video encoder's onEncodeOutputFormat callback each time the encoder
     * reports a format.
     */
    private MediaFormat mVideoMediaFormat;
    /**
     * Overwritten by the audio encoder's onEncodeOutputFormat callback, but only for
     * MediaType.AUDIO.
     */
    private MediaFormat mAudioMediaFormat;

    // control video by java
    private IVideoController mVideoController;

    /**
     * prepare sets PREPARE, start and onResume set START, onPause sets PAUSE, stop sets STOP and
     * release sets NONE. Both encoder data callbacks drop output while STOP, and the audio-module
     * switches act only in START or PAUSE.
     */
    private State mState = State.NONE;

    /**
     * Serializes the onEncodeError handlers of both encoder listeners; the public synchronized
     * methods lock on the recorder itself instead.
     */
    private Object mLock = new Object();

    // 录屏状态回调
    private MuxerInfoListener mMuxerInfoListener;

    private AudioConfiguration mAudioConfiguration;
    private VideoConfiguration mVideoConfiguration;
    private WatermarkBean mWaterMarkBean;

    private String mDiskPath;
    private String mRtmpUrl;
    /**
     * Only used for EXTERNALDATA_LIVE: it makes the first SPS or PPS unit of a session carry the
     * config flag 2. start and stop reset it.
     */
    private boolean mHasSendSPSPPS = false;
    // local resource
    private DYGLCameraView mGLSurfaceView;
    /**
     * Reusable copy targets for encoder output. They grow to the largest frame seen and never
     * shrink, so reads must use the frame's own length, not the array length.
     */
    private byte[] mVideoByteBuffer = null;
    private byte[] mAudioByteBuffer = null;
    /**
     * Static, so every recorder instance shares it. It is the timestamp base in microseconds from
     * System.nanoTime()/1000, where -1 means unset; start captures it once and stop resets it to
     * -1.
     */
    private static long mFirstPts = -1;

    /**
     * mCurDBValue holds the latest level in 0..100 from dbValueCallback. Both values are reset to
     * 0 by stop.
     */
    private int mMaxDBValue = 0;
    private int mCurDBValue = 0;

    //连接类型，0 代表tcp，1 代表quic，2 代表srt
    private int mRtmpType = RTMP_TYPE_TCP;
    /**
     * These values are passed as the last argument of RecordEngine.prepare. Any value above 0
     * makes MROnInfoListener rewrite engine error -100 as -108.
     */
    public final static int RTMP_TYPE_TCP = 0;
    public final static int RTMP_TYPE_QUIC = 1;
    public final static int RTMP_TYPE_SRT = 2;

    private IQOSListener mQOSListener = null;
    private DYMediaRecorderInterfaceOnInfoListener mInfolistener = null;

    private Map<String, String> mQosMap;
    private DYExtQoS mDYExtQoS;

    /**
     * Rotation passed unchanged to every video variant of RecordEngine.prepare.
     */
    private int mVideoAngle;

    public enum Type {
        /**
         * AUDIO_LIVE creates no video controller. EXTERNALDATA_LIVE creates no controllers at all;
         * the caller must push encoded data through pushExternalEncodedData.
         */
        LIVE, SCREEN, AUDIO_LIVE, EXTERNALDATA_LIVE//拉取外部数据进行传输
    }

    public enum State {
        NONE, PREPARE, START, PAUSE, STOP
    }

    public interface MuxerInfoListener {
        void onMuxerInfo(final int code, final String msg);
    }

    /**
     * NV12 output buffer for the software path. It is sized width*height*3/2; for example a
     * 1280x720 frame needs 1,382,400 bytes.
     */
    private byte[] mRGBAToYUVData = null;

    /**
     * 视频传输开始时间
     */
    private long mStartTime = 0;
    /**
     * Set by pauseDYAudioModule and cleared by resumeDYAudioModule. While true, getExtQoS adds 16
     * to the reported function value.
     */
    private boolean mVoipEnable = false;
    /**
     * 隐私模式图片
     */
    private Bitmap mPrivacyBitmap = null;
    /**
     * The software LIVE path reads this flag directly; the controller-based paths keep their own
     * flag through setPrivacyMode.
     */
    private boolean mPrivacyEnable = false;
    /**
     * Cached privacy image scaled to the last frame size in RGBA, together with the bitmap it was
     * built from. processPrivacyBitmap compares against that bitmap to decide when to rebuild.
     */
    private byte[] mPrivacyRGBA = null;
    private Bitmap mPrivacyRGBABitmap = null;

    /**
     * 是否是录屏
     */
    private boolean mIsMuxer = false;

    private boolean mIsIFrame = false;

    private DYGLCameraView.DataListener mFrameDatalistener = new DYGLCameraView.DataListener() {

        // Software-encode path: the GL view delivers RGBA frames here once setParameters registers
        // this listener. Each frame is converted to NV12 in native code and then pushed raw to the
        // engine, which encodes it.
        @Override
        public void rgbaData(byte[] rgba, int bufferLen, int width, int height) {
            // Frames are dropped until the engine reports recording, so frames rendered before
            // start never reach pushVideoData.
            if (isRecording() && rgba != null) {
                if (mRGBAToYUVData == null || (mRGBAToYUVData != null && bufferLen != mRGBAToYUVData.length)) {
                    mRGBAToYUVData = new byte[width * height * 3 / 2];
                }
                // In privacy mode the scaled privacy image replaces the frame. If the bitmap is
                // missing, recycled or can't be scaled, the real camera frame is sent instead.
                if (mPrivacyEnable) {
                    boolean ret = processPrivacyBitmap(mPrivacyBitmap, width, height);
                    if (ret) {
                        JniOpenGLES.rgbaToNV12(mPrivacyRGBA, mRGBAToYUVData, width, height);
                    } else {
                        JniOpenGLES.rgbaToNV12(rgba, mRGBAToYUVData, width, height);
                    }
                } else {
                    JniOpenGLES.rgbaToNV12(rgba, mRGBAToYUVData, width, height);
                }
                // pushVideoData stamps the frame with the current time minus mFirstPts.
                pushVideoData(mRGBAToYUVData, mRGBAToYUVData.length, width, height);
            }
        }

        @Override
        public void yuvData(byte[] input, int bufferSize, int Width, int Height, int rotation) {

        }
    };
    /**
     * Receives hardware video encoder output for LIVE (hardware) and SCREEN. onEncodeOutputFormat
     * is also the point where the rest of the pipeline gets started.
     */
    private IEncoderListener mDYVideoEncoderListener = new IEncoderListener() {

        @Override
        public void onEncodeOutputFormat(MediaType type, MediaFormat format) {
            // In the hardware path start() only starts the video controller. The audio controller,
            // with the stored mic setting, and the engine start here once the encoder reports its
            // output format, so audio and muxing begin only after the video codec is configured.
            DYLog.log_w(TAG, type + " -- OutputFormatChange : " + format);
            mVideoMediaFormat = format;
            if (mAudioController != null) {
                mAudioController.enableMic(mMicEnable);
                mAudioController.start();
            }
            if (mRecordEngine != null) {
                mRecordEngine.start();
            }
        }

        @Override
        public void onEncodeData(MediaType type, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
            // Late frames that arrive after stop() are discarded rather than pushed to a stopped
            // engine.
            if (mState == State.STOP) {
                return;
            }
            if (byteBuffer == null || bufferInfo == null) {
                return;
            }
            int realLength = bufferInfo.size;
            if (mVideoByteBuffer == null || mVideoByteBuffer.length < realLength) {
                mVideoByteBuffer = new byte[realLength];
            }
            // Copies exactly bufferInfo.size bytes starting at bufferInfo.offset, so the codec's
            // buffer position is moved but its contents are not.
            byteBuffer.position(bufferInfo.offset);
            byteBuffer.get(mVideoByteBuffer, 0, realLength);
            long presentationTimeUs = 0;
            // Rebases on the start time. For example, with mFirstPts 5,000,000 and a buffer
            // stamped 5,040,000, the frame gets 40,000 µs. Frames stamped before start clamp to 0.
            presentationTimeUs = bufferInfo.presentationTimeUs - mFirstPts;
            if (presentationTimeUs < 0) {
                presentationTimeUs = 0;
            }
            // The flag tells the engine what kind of frame it receives: 2 for codec config, 1 for
            // a key frame, 0 for any other frame.
            int flag = getEncodeFlag(bufferInfo);

            if (mRecordEngine != null) {
                mRecordEngine.pushVideoEncodedData(mVideoByteBuffer, realLength, presentationTimeUs, flag);
            }
        }

        @Override
        public void onEncodeError(MediaType type, int errCode, Exception e) {
            synchronized (mLock) {
                DYLog.log_e(TAG, e);
                if (mQOSListener != null) {
                    // Translates encoder error codes into QoS message numbers: -203 becomes 12 and
                    // -202 becomes 14. This only runs after setOnInfoListener has installed a QoS
                    // listener.
                    if (errCode == -203) {
                        mQOSListener.onMessage(12, 0);
                    }
                    if (errCode == -202) {
                        mQOSListener.onMessage(14, 0);
                    }
                }

                if (mInfolistener != null) {
                    // Only error -203 with an HEVC configuration is escalated to the info
                    // listener, as error -1000.
                    if (errCode == -203
                            && mVideoConfiguration != null && TextUtils.equals(mVideoConfiguration.getMime(), "video/hevc")) {
                        mInfolistener.onError(-1000, 0);
                    }
                }
            }
        }
        @Override
        public void onEncodeRelease(MediaType type) {

        }

        @Override
        public void onUpdateWatermark(boolean smallWatermark, WatermarkBean WatermarkBean) {
            // Small-watermark positions are forwarded immediately; the others are throttled to
            // about one send per 950,000 µs.
            if (smallWatermark) {
                putWatermarkInfo(WatermarkBean);
                return;
            }
            // Time is measured in microseconds. The first call opens a window and sends nothing;
            // later calls send once 950,000 µs have passed and then close it. For example, with
            // the window opened at t=0, a call at 500,000 is skipped, a call at 960,000 sends, and
            // the next call opens a new window.
            long nowTime = System.nanoTime() / 1000;
            if (mWatermarkStartTime == 0) {
                mWatermarkStartTime = nowTime;
            }
            if (nowTime - mWatermarkStartTime >= 950000) {
                putWatermarkInfo(WatermarkBean);
                mWatermarkStartTime = 0;
            }
        }
    };
    /**
     * Receives AAC or other audio encoder output from the audio controller and forwards it to the
     * engine with the same PTS rebasing as video.
     */
    private IEncoderListener mDYAudioEncoderListener = new IEncoderListener() {

        @Override
        public void onEncodeOutputFormat(MediaType type, MediaFormat mediaFormat) {
            // Non-audio format reports are ignored here.
            if (type == MediaType.AUDIO) {
                DYLog.log_w(TAG, type + " -- OutputFormatChange : " + mediaFormat);
                mAudioMediaFormat = mediaFormat;
            }
        }

        @Override
        public void onEncodeData(MediaType type, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
            if (mState == State.STOP) {
                return;
            }
            if (byteBuffer == null || bufferInfo == null) {
                return;
            }
            int realLength = bufferInfo.size;

            if (mAudioByteBuffer == null || mAudioByteBuffer.length < realLength) {
                mAudioByteBuffer = new byte[realLength];
            }

            byteBuffer.position(bufferInfo.offset);
            byteBuffer.get(mAudioByteBuffer, 0, realLength);

            long presentationTimeUs = 0;
            presentationTimeUs = bufferInfo.presentationTimeUs - mFirstPts;
            if (presentationTimeUs < 0) {
                presentationTimeUs = 0;
            }

            // Runs once per audio frame, using the audio timestamp as the clock for the periodic
            // voice-change message.
            pushVoiceInfoLoop(presentationTimeUs, (byte) 18);
            int flag = getEncodeFlag(bufferInfo);
            if (mRecordEngine != null) {
                mRecordEngine.pushAudioEncodedData(mAudioByteBuffer, realLength, presentationTimeUs, flag);
            }
        }

        @Override
        public void onEncodeError(MediaType type, int errCode, Exception e) {
            synchronized (mLock) {
                DYLog.log_e(TAG, e);
                if (mQOSListener != null) {
                    // Audio encoder error -205 maps to QoS message 13 and -204 to message 15.
                    if (errCode == -205) {
                        mQOSListener.onMessage(13, 0);
                    }
                    if (errCode == -204) {
                        mQOSListener.onMessage(15, 0);
                    }
                }
            }
        }

        @Override
        public void onEncodeRelease(MediaType type) {

        }

        @Override
        public void onUpdateWatermark(boolean smallWatermark, WatermarkBean WatermarkBean) {

        }
    };
    /**
     * 0 means no watermark throttle window is open.
     */
    private long mWatermarkStartTime = 0;
    //字幕
    private List<WatermarkBean> mTextmarkBeanList = null;
    /**
     * Tap on raw PCM before encoding. It returns the same array unchanged and measures the level
     * only for AUDIO_LIVE.
     */
    private ISourceListener mDYAudioSourceListener = new ISourceListener() {

        @Override
        public byte[] onSourceData(byte[] bytes, int offset, int len) {

            if (mType == Type.AUDIO_LIVE) {
                dbValueCallback(bytes, offset, len);
            }

            return bytes;
        }
    };
    /**
     * Read only when an audio controller is started, so enableMic affects the next start rather
     * than a running capture.
     */
    private boolean mMicEnable;
    /**
     * Audio PTS at which the current 3-second voice-change interval began; 0 means no interval is
     * open.
     */
    private long mSendVoiceTime = 0;
    /**
     * Gates both pushVoiceChangeInfo and pushVoiceInfoLoop; it is set by changeVoiceStart and
     * cleared by changeVoiceStop.
     */
    private boolean mIsEnableVoiceChange = false;

    /**
     * The engine is created here, so the status and QoS methods work before setParameters.
     * mMaxDBValue starts at -1 and becomes 0 only after stop.
     */
    public DYMediaRecorder(Type type) {
        mType = type;
        mRecordEngine = new RecordEngine();
        mMaxDBValue = -1;
        mMicEnable = true;
        BaselineWhiteList.INSTANCE().init();
        DotHeart.setCallback(new DotHeart.ILogCallback() {
            @Override
            public void i(String tag, String s) {
                DYLog.log_i(tag, s);
            }
        });
    }

    //是否支持hevc编码
    public static boolean isHEVCSupported() {
        // Delegates the HEVC capability check to MediaCodecHelper. It is static and needs no
        // recorder instance.
        return MediaCodecHelper.isHEVCSupported();
    }
    /*
     * ===========================================================================
     * for debug
     * ===========================================================================
     */
    public static void setLogEnable(boolean isEnable) {
        // Static wrappers that pass log settings to RecordEngine's static setters without a
        // recorder instance.
        DYLog.log_w(TAG, "setLogEnable");
        RecordEngine.setVideoLogEnable(isEnable);
    }

    public static boolean isLogEnable() {
        DYLog.log_w(TAG, "isLogEnable");
        return RecordEngine.isVideoLogEnable();
    }

    public static void setLogPath(String path) {
        DYLog.log_w(TAG, "setLogPath");
        RecordEngine.setVideoLogPath(path);
    }

    /**
     * Snaps a size to 16:9 in steps that are multiples of 16. For example, 1280x720 gives step 80
     * and stays 1280x720. 1080x1920 gives step 120, which becomes 112 and yields 1008x1792.
     * 200x100 gives step 11, which masks to 0 and yields 0x0.
     */
    private Size adaptRatio(int width, int height) {
        int maxW = Math.max(width, height);
        int minW = Math.min(width, height);
        // The step is how many 16:9 units fit along each side; taking the smaller step keeps the
        // result inside the input.
        int wStep = maxW / 16;
        int hStep = minW / 9;
        int curStep = Math.min(wStep, hStep);
        if (curStep > 120) {
            curStep = 120;
        }
        // Clearing the low four bits rounds the step down to a multiple of 16. That makes both
        // 9*step and 16*step multiples of 16, and turns any step below 16 into 0.
        curStep = curStep & ~0xF;
        if (width < height) {
            return new Size(9 * curStep, 16 * curStep);
        } else {
            return new Size(16 * curStep, 9 * curStep);
        }
    }

    /**
     * Returns 3 or 4 for the start-code length, or 0 when neither prefix matches. It reads
     * header[0..2] and also header[3] when the 3-byte test fails, so the input needs at least four
     * bytes.
     */
    private int checkStartCode(byte[] header) {
        // 读3个byte
        byte[] flag3 = new byte[3];
        flag3[0] = header[0];
        flag3[1] = header[1];
        flag3[2] = header[2];
        if (Arrays.equals(flag3, AVC_START_CODE_3)) {
            return 3;
        }

        // 读4个byte
        byte[] flag4 = Arrays.copyOf(flag3, 4);
        flag4[3] = header[3];
        // A 4-byte code 00 00 00 01 is found here because its third byte, 00, already failed the
        // 3-byte check.
        if (Arrays.equals(flag4, AVC_START_CODE_4)) {
            return 4;
        }

        return 0;
    }

    /**
     * Computes a linear 0..100 level, not a logarithmic one, from 16-bit little-endian PCM. The
     * value is 500 times the mean absolute sample over 32767, capped at 100. For example, a mean
     * amplitude of 3277 gives about 50, and anything at or above one fifth of full scale gives
     * 100. Samples are read in byte pairs, so the length must be even.
     */
    private void dbValueCallback(byte[] data, int offset, int len) {
        if (data == null || len == 0) {
            return;
        }
        int realLength = len - offset;
        if (realLength <= 0) {
            return;
        }
        long sum = 0;
        for (int i = 0; i < realLength; i += 2) {
            //小端序 取高八位与低八位拼接之后取绝对值的和
            short temp = (short) ((data[i] & 0xFF) | (data[i + 1] << 8));
            sum += Math.abs(temp);
        }

        float decibel = ((float) 500 * sum) / (realLength / 2.0f * 32767);
        mCurDBValue = (int) ((decibel >= 100) ? 100 : decibel);

    }

    /**
     * Recording state comes from the engine, not from mState; it is false only when no engine
     * exists.
     */
    public boolean isRecording() {
        if (mRecordEngine != null) {
            return mRecordEngine.isRecording();
        }
        return false;
    }

    /**
     * Trims the camera size to the view's aspect ratio while keeping the camera's shorter side.
     * For example, camera 1280x720 in a 1080x1920 view gives ratio 0.5625 and width
     * 720*0.5625+0.5, which is 405, so the result is 405x720. If the trimmed size exceeds the
     * view, the view size is returned instead.
     */
    private Size getCameraMatchSize(int cameraWidth, int cameraHeight, int controlWidth, int controlHeight) {

        // A zero view dimension would make the ratio infinite or undefined, so the camera size is
        // returned unchanged.
        if (controlWidth == 0 || controlHeight == 0)
            return new Size(cameraWidth, cameraHeight);

        double ratio = ((double) controlWidth) / ((double) controlHeight);

        int retWidth = cameraWidth;
        int retHeight = cameraHeight;

        if (cameraWidth > cameraHeight) {
            retWidth = (int) (retHeight * ratio + 0.5);
        } else {
            retHeight = (int) (retWidth / ratio + 0.5);
        }

        if (retWidth > controlWidth || retHeight > controlHeight) {
            return new Size(controlWidth, controlHeight);
        } else {
            return new Size(retWidth, retHeight);
        }

    }

    /**
     * Combines aspect trimming with 16:9 snapping. For example, expected 1280x720 in a 1080x1920
     * window becomes 405x720 and then 288x512.
     */
    public Size getValidResolution(int expectWidth, int expectHeight, int bgWidth, int bgHeight) {
        // On a device whose Build.MODEL is SM-C7000 the requested size is replaced with 1280x720
        // before any matching.
        if ("SM-C7000".equalsIgnoreCase(Build.MODEL)) {
            expectWidth = 1280;
            expectHeight = 720;
        }
        Size retSize = getCameraMatchSize(expectWidth, expectHeight, bgWidth, bgHeight);
        Size outSize = adaptRatio(retSize.getWidth(), retSize.getHeight());
        DYLog.log_d(TAG, "getValidResolution : return size:" + outSize.toString() + "-setting：" + expectWidth + "x" + expectHeight + "-windowSize:" + bgWidth + "x" + bgHeight);
        return outSize;
    }

    /**
     * The config bit is tested by mask, so config takes precedence. Key frames are matched by
     * equality, so 1 is returned only when BUFFER_FLAG_KEY_FRAME is the sole flag set.
     */
    private int getEncodeFlag(MediaCodec.BufferInfo bufferInfo) {
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            return 2;
        }
        if ((bufferInfo.flags) == MediaCodec.BUFFER_FLAG_KEY_FRAME) {
            return 1;
        }
        return 0;
    }

    /**
     * Stores the watermark so setParameters can reapply it, then forwards it to the video
     * controller for SCREEN or to the GL view otherwise. A null watermark is stored but not
     * forwarded.
     */
    private void handleWatermark(WatermarkBean WatermarkBean) {
        mWaterMarkBean = WatermarkBean;
        if (mType == Type.SCREEN) {
            if (WatermarkBean != null && mVideoController != null) {
                mVideoController.setWaterMark(WatermarkBean);
            }
        } else {
            if (WatermarkBean != null && mGLSurfaceView != null) {
                mGLSurfaceView.setWaterMark(WatermarkBean);
            }
        }
    }

    /**
     * Returns true when mPrivacyRGBA holds the bitmap scaled to width x height. It returns false
     * for a null or recycled bitmap, a non-positive size, or any exception during scaling, and the
     * caller then falls back to the live frame.
     */
    private boolean processPrivacyBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return false;
        }
        if (bitmap.isRecycled()) {
            return false;
        }
        if (width <= 0 || height <= 0) {
            return false;
        }

        try {
            boolean needUpdate = mPrivacyRGBA == null || bitmap != mPrivacyRGBABitmap;
            boolean paramChange = mPrivacyRGBA != null && (mPrivacyRGBA.length != width * height * 4);
            // The scaled pixels are cached in mPrivacyRGBA. They are rebuilt only when the bitmap
            // or the frame's RGBA length (width * height * 4) changes.
            if (needUpdate || paramChange) {
                // If the scaled bitmap has fewer bytes than width*height*4, arraycopy throws. The
                // catch then returns false, and the next frame retries because mPrivacyRGBABitmap
                // was not updated.
                mPrivacyRGBA = new byte[width * height * 4];
                byte[] rgba = zoomImage(bitmap, width, height);
                System.arraycopy(rgba, 0, mPrivacyRGBA, 0, mPrivacyRGBA.length);
                mPrivacyRGBABitmap = bitmap;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * android根据指定长宽进行rgb数据图片缩放
     *
     * @param bitmap
     * @param width
     * @param height
     * @return byte[] RGBA format
     */
    private byte[] zoomImage(Bitmap bitmap, int width, int height) {
        // 获取这个图片的宽和高
        float scaleWidth = bitmap.getWidth();
        // Scales by width/bitmapWidth and height/bitmapHeight with filtering; for example, a
        // 720x1280 bitmap with a 360x640 target uses 0.5 on both axes. The pixels are then copied
        // out in the bitmap's own byte layout.
        float scaleHeight = bitmap.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();

        // 计算宽高缩放率
        float fScaleWidth = width / scaleWidth;
        float fScaleHeight = height / scaleHeight;
        // 缩放图片动作
        matrix.postScale(fScaleWidth, fScaleHeight);
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, (int) scaleWidth, (int) scaleHeight, matrix, true);
        ByteBuffer byteBuffer = ByteBuffer.allocate(resizeBmp.getByteCount());
        resizeBmp.copyPixelsToBuffer(byteBuffer);
        byte[] rgba = byteBuffer.array();
        byte[] rgbaCopy = new byte[rgba.length];
        // Copies the pixel bytes four at a time into a new array of the same length. Any bytes
        // past the last whole group of four stay zero.
        for (int i = 0; i < rgba.length / 4; i++) {
            rgbaCopy[4 * i + 0] = rgba[4 * i + 0];
            rgbaCopy[4 * i + 1] = rgba[4 * i + 1];
            rgbaCopy[4 * i + 2] = rgba[4 * i + 2];
            rgbaCopy[4 * i + 3] = rgba[4 * i + 3];
        }
        return rgbaCopy;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // all of control API
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public Surface getInputSurface() {
        // Returns a surface only when a video controller exists, which is after setParameters for
        // LIVE with hardware encoding or for SCREEN.
        if (mVideoController != null) {
            return mVideoController.getInputSurface();
        }
        return null;
    }

    public void enableMic(boolean enable){
        // Stored only; it is applied by enableMic on the audio controller at the next audio start.
        mMicEnable = enable;
    }
    public void setMuteValue(boolean value) {
        DYLog.log_w(TAG, "setMuteValue ： " + value);
        // Unlike enableMic, mute acts on the running audio controller immediately.
        if (mAudioController != null) {
            mAudioController.mute(value);
        }
    }

    public boolean isMute() {
        if (mAudioController != null) {
            return mAudioController.isMute();
        }
        return false;
    }
    /*
     * ===========================================================================
     * all of control API
     * ===========================================================================
     */


    public void setParameters(String rtmpUrl, String diskPath, int angle, VideoConfiguration videoConfiguration, AudioConfiguration audioConfiguration, int type, MediaProjection mediaProjection) {
        // Stores every parameter first, so EXTERNALDATA_LIVE keeps its url, path and
        // configurations even though it returns before any controller is built.
        DYLog.log_d(TAG, "setParameters : " + videoConfiguration + ", " + audioConfiguration + ", rtmpType = " + type);

        // mType can only be null if the constructor was given null.
        if (mType == null) {
            ErrorReporter.report("DYMediaRecorder --> setParameters --> mType can't null!");
            return;
        }

        mRtmpUrl = rtmpUrl;
        mDiskPath = diskPath;
        mVideoAngle = angle;
        mVideoConfiguration = videoConfiguration;
        mAudioConfiguration = audioConfiguration;
        mRtmpType = type;

        if (mType == Type.EXTERNALDATA_LIVE) {
            return;
        }

        // With a null video configuration, any existing video controller is left as it was.
        if (videoConfiguration != null) {
            if (mType == Type.LIVE) {
                // LIVE needs setGLSurfaceView to have been called first. Returning here also skips
                // audio controller creation, so prepare later returns -2 for hardware LIVE.
                if (mGLSurfaceView == null) {
                    ErrorReporter.report("DYMediaRecorder --> setParameters --> mGLSurfaceView can't null!");
                    return;
                }
                if(videoConfiguration==null || videoConfiguration.isHwEncode()) {
                    // create surface video controller
                    mVideoController = new CameraVideoController(mGLSurfaceView.getRenderer(),
                            mVideoConfiguration);
                    // set encode listener
                    mVideoController.setEncodeListener(mDYVideoEncoderListener);
                }else {
                    //create rgba 数据
                    mVideoController = null;
                    // Software encoding has no video controller. The GL view delivers RGBA to
                    // mFrameDatalistener, and the engine receives raw NV12 instead of encoded
                    // frames.
                    mGLSurfaceView.setDataListener(mFrameDatalistener);
                }

            } else if (mType == Type.SCREEN) {
                // create screen video controller
                mVideoController = new ScreenVideoController(mVideoConfiguration);
                // set encode listener
                mVideoController.setEncodeListener(mDYVideoEncoderListener);
            } else {
                // AUDIO_LIVE needs no video controller, so any previous one is dropped.
                mVideoController = null;
            }
        }

        // Reapplies watermark and text marks stored by earlier setWaterMark or setTextMark calls
        // to whichever renderer this type uses.
        if (mType == Type.SCREEN) {
            if (mWaterMarkBean != null && mVideoController != null) {
                mVideoController.setWaterMark(mWaterMarkBean);
            }
            if (mTextmarkBeanList != null && mVideoController != null) {
                mVideoController.setTextMark(mTextmarkBeanList);
            }
        } else {
            if (mWaterMarkBean != null && mGLSurfaceView != null) {
                mGLSurfaceView.setWaterMark(mWaterMarkBean);
            }
            if (mTextmarkBeanList != null && mGLSurfaceView != null) {
                mGLSurfaceView.setTextMark(mTextmarkBeanList);
            }
        }

        if (mType == Type.SCREEN) {
            if (audioConfiguration != null) {
                // SCREEN audio uses the MediaProjection, which is null when one of the overloads
                // without it was called. Every other type gets ScreenAudioController. Both kinds
                // share the same encoder and source listeners.
                mAudioController = new GameScreenAudioController(mAudioConfiguration, mediaProjection);

                mAudioController.setEncodeListener(mDYAudioEncoderListener);
                mAudioController.setSourceListener(mDYAudioSourceListener);
            }
        } else {
            if (audioConfiguration != null) {
                mAudioController = new ScreenAudioController(mAudioConfiguration);

                mAudioController.setEncodeListener(mDYAudioEncoderListener);
                mAudioController.setSourceListener(mDYAudioSourceListener);
            }
        }
        // The privacy bitmap goes only to a video controller; LIVE software encoding applies it
        // per frame in mFrameDatalistener.
        if (mType == Type.SCREEN) {
            if (mPrivacyBitmap != null && mVideoController != null) {
                mVideoController.setPrivacyBitmap(mPrivacyBitmap);
            }
        } else if (mType == Type.LIVE) {
            if (mVideoConfiguration != null && mVideoConfiguration.isHwEncode()) {
                if (mVideoController != null && mPrivacyBitmap != null) {
                    mVideoController.setPrivacyBitmap(mPrivacyBitmap);
                }
            }
        }
    }

    public void setParameters(String rtmpUrl, String diskPath, int angle, VideoConfiguration videoConfiguration, AudioConfiguration audioConfiguration, int type) {
        // Overload with no MediaProjection.
        setParameters(rtmpUrl, diskPath, angle, videoConfiguration, audioConfiguration, type, null);
    }

    public void setParameters(String rtmpUrl, String diskPath, int angle, VideoConfiguration videoConfiguration, AudioConfiguration audioConfiguration,
                              MediaProjection mediaProjection) {
        // Overloads using transport type 0 (RTMP_TYPE_TCP).
        setParameters(rtmpUrl, diskPath, angle, videoConfiguration, audioConfiguration, 0, mediaProjection);
    }

    public void setParameters(String rtmpUrl, String diskPath, int angle, VideoConfiguration videoConfiguration, AudioConfiguration audioConfiguration) {
        setParameters(rtmpUrl, diskPath, angle, videoConfiguration, audioConfiguration, 0, null);
    }

    public int prepare() {
        // Prepares audio, then video, then the engine, and returns the first non-zero code. On any
        // failure mState stays NONE. -2 means a required configuration or the hardware video
        // controller is missing.
        DYLog.log_w(TAG, "prepare start : " + mType);
        mState = State.NONE;
        if (mAudioController != null) {
            int ret = mAudioController.prepare();
            if (ret != 0) {
                DYLog.log_e(TAG, "AudioController prepare failure!");
                return ret;
            }
        }
        if (mVideoController != null) {
            int ret = mVideoController.prepare();
            if (ret != 0) {
                DYLog.log_e(TAG, "VideoController prepare failure!");
                return ret;
            }
        }
        if (mRecordEngine != null) {
            int ret = -1;
            if (mType == Type.AUDIO_LIVE) {
                if (mAudioConfiguration == null) {
                    return -2;
                }
                // Audio-only streams pass only the audio settings and the transport type to the
                // engine.
                ret = mRecordEngine.prepare(mRtmpUrl, mDiskPath, mAudioConfiguration.getBps(),
                        mAudioConfiguration.getChannelCount(), mAudioConfiguration.getFrequency(), 1, mRtmpType);
            } else if (mType == Type.LIVE || mType == Type.SCREEN) {
                if (mAudioConfiguration == null || mVideoConfiguration == null ) {
                    return -2;
                }

                if(mType == Type.LIVE && !mVideoConfiguration.isHwEncode()) {
                    //软编
                    int videoVersion = TextUtils.equals(mVideoConfiguration.getMime(), MediaFormat.MIMETYPE_VIDEO_AVC) ? 1 : 2;
                    // The software variant passes the adaptive-bitrate flag, while the hardware
                    // variant passes the controller's color type in place of the fixed values. The
                    // shown code does not name the other trailing arguments.
                    ret = mRecordEngine.prepare(mRtmpUrl, mDiskPath,
                            videoVersion,
                            VideoConfiguration.getVideoSize(mVideoConfiguration.getWidth()),
                            VideoConfiguration.getVideoSize(mVideoConfiguration.getHeight()),
                            mVideoConfiguration.getBps(),
                            mVideoConfiguration.getFps(),
                            mVideoAngle,
                            mAudioConfiguration.getBps(),
                            mAudioConfiguration.getChannelCount(), mAudioConfiguration.getFrequency(), 0, 1, 2,
                            mVideoConfiguration.isAdaptiveBitrate() ? 1 : 0, mRtmpType);
                }else {

                    // The hardware variant reads the color type from the controller, so it cannot
                    // proceed without one.
                    if( mVideoController == null) {
                        return -2;
                    }
                    //硬编
                    int videoVersion = TextUtils.equals(mVideoConfiguration.getMime(), MediaFormat.MIMETYPE_VIDEO_AVC) ? 1 : 2;
                    ret = mRecordEngine.prepare(mRtmpUrl, mDiskPath,
                            videoVersion,
                            VideoConfiguration.getVideoSize(mVideoConfiguration.getWidth()),
                            VideoConfiguration.getVideoSize(mVideoConfiguration.getHeight()),
                            mVideoConfiguration.getBps(),
                            mVideoConfiguration.getFps(),
                            mVideoAngle, mAudioConfiguration.getBps(),
                            mAudioConfiguration.getChannelCount(),
                            mAudioConfiguration.getFrequency(), 1, 1, mVideoController.getColorType(), 0, mRtmpType);
                }
            } else if (mType == Type.EXTERNALDATA_LIVE){
                if (mAudioConfiguration == null || mVideoConfiguration == null ) {
                    return -2;
                }

                //硬编
                ret = mRecordEngine.prepare(mRtmpUrl, mDiskPath,
                        1,
                        VideoConfiguration.getVideoSize(mVideoConfiguration.getWidth()),
                        VideoConfiguration.getVideoSize(mVideoConfiguration.getHeight()),
                        mVideoConfiguration.getBps(),
                        mVideoConfiguration.getFps(),
                        mVideoAngle, mAudioConfiguration.getBps(),
                        mAudioConfiguration.getChannelCount(),
                        mAudioConfiguration.getFrequency(), 1, 1, 0/*colorType*/, 0, mRtmpType);
            }
            if (ret != 0) {
                DYLog.log_e(TAG, "RecordEngine prepare failure!");
                return ret;
            }
        }
        // PREPARE is reached only when every component that exists returned 0.
        mState = State.PREPARE;
        DYLog.log_w(TAG, "prepare end");
        return 0;
    }

    public synchronized void start() {
        // For hardware LIVE and SCREEN only the video controller starts here; audio and engine
        // follow in the video encoder's onEncodeOutputFormat. Software LIVE and AUDIO_LIVE start
        // the engine and audio directly.
        DYLog.log_w(TAG, "start start : " + mType);
        if (mType == Type.LIVE || mType == Type.SCREEN) {
            if(mType == Type.LIVE && mVideoConfiguration != null && !mVideoConfiguration.isHwEncode()) {
                if (mRecordEngine != null) {
                    mRecordEngine.start();
                }
                if (mAudioController != null) {
                    mAudioController.enableMic(mMicEnable);
                    mAudioController.start();
                }

            }else {
                if (mVideoController != null) {
                    mVideoController.start();
                }
            }
        } else if (mType == Type.AUDIO_LIVE) {
            if (mAudioController != null) {
                mAudioController.enableMic(mMicEnable);
                mAudioController.start();
            }
            if (mRecordEngine != null) {
                mRecordEngine.start();
            }
        }else if(mType == Type.EXTERNALDATA_LIVE){
            // Reset so that the first SPS or PPS of this session is flagged as config again.
            mHasSendSPSPPS = false;
            if (mRecordEngine != null) {
                mRecordEngine.start();
            }
        }
        // The timestamp base is taken only if it is unset, after the components have started.
        // Frames stamped earlier clamp to 0 in the encoder callbacks.
        if (mFirstPts == -1) {
            mFirstPts = System.nanoTime() / 1000;
        }
        mState = State.START;
        // Wall-clock start in ms; MROnInfoListener.onStartRecorder turns it into the elapsed time
        // until the engine reports that it started.
        mStartTime = System.currentTimeMillis();
        DYLog.log_w(TAG, "start end");
    }

    public synchronized void stop(boolean synchronous) {
        // The engine is stopped before the controllers, with the caller's synchronous choice.
        // Controllers are stopped only if running. Resetting mFirstPts means the next start takes
        // a new timestamp base.
        DYLog.log_w(TAG, "stop start : " + mType);
        if (mRecordEngine != null) {
            mRecordEngine.stop(synchronous, false);
        }
        if (mAudioController != null && mAudioController.isRunning()) {
            mAudioController.stop();
        }
        if (mVideoController != null && mVideoController.isRunning()) {
            mVideoController.stop();
        }
        mHasSendSPSPPS = false;
        mFirstPts = -1;
        mState = State.STOP;
        mCurDBValue = 0;
        mMaxDBValue = 0;
        DYLog.log_w(TAG, "stop end");
    }

    public synchronized void release() {
        // A synchronous stop runs first. The engine object is kept after release, so the status
        // methods still delegate to it.
        stop(true);
        if (mRecordEngine != null) {
            mRecordEngine.release();
        }
        mState = State.NONE;
    }

    public void setWaterMark(WatermarkBean WatermarkBean) {
        DYLog.log_d(TAG, "setWaterMark : " + WatermarkBean);
        handleWatermark(WatermarkBean);
    }

    public synchronized void changeVoiceStart(Map<String, Object> map) {
        // Only the two audio controller kinds built by setParameters support voice change. The
        // enable flag is set before the message because pushVoiceChangeInfo is gated on it, so
        // message 18 is sent.
        if (mAudioController != null && (mAudioController instanceof ScreenAudioController || mAudioController instanceof GameScreenAudioController)) {
            DYLog.log_d(TAG, "changeVoiceStart If = " + map + ", " + mAudioController);
            mIsEnableVoiceChange = true;
            mAudioController.enableVoiceChange(true, map);
            pushVoiceChangeInfo((byte) 18);
        } else {
            DYLog.log_d(TAG, "changeVoiceStart Else = " + map);
        }
    }

    public synchronized void changeVoiceStop() {
        if (mAudioController != null && (mAudioController instanceof ScreenAudioController || mAudioController instanceof GameScreenAudioController)) {
            DYLog.log_d(TAG, "changeVoiceStop If : " + mAudioController);
            // Message 19 is pushed before the flag is cleared, for the same gating reason.
            mAudioController.enableVoiceChange(false, null);
            pushVoiceChangeInfo((byte) 19);
            mIsEnableVoiceChange = false;
        } else {
            DYLog.log_d(TAG, "changeVoiceStop Else");
        }
    }

    public synchronized void changeVoiceParams(Map<String, Object> map) {
        // Sends message 20 through pushVoiceChangeInfo, which does nothing unless voice change has
        // been started.
        pushVoiceChangeInfo((byte) 20);
    }

    public void setMetadata(Map<String, String> map) {
        if (mRecordEngine != null) {
            mRecordEngine.setMetadata(map);
        }
    }

    public boolean isPrepare() {
        if (mRecordEngine != null) {
            return mRecordEngine.isPrepare();
        }
        return false;
    }

    public boolean isStop() {
        if (mRecordEngine != null) {
            return mRecordEngine.isStop();
        }
        return false;
    }

    public boolean isUnknow() {
        // Unlike the other state queries, this one reports true when no engine exists.
        if (mRecordEngine != null) {
            return mRecordEngine.isUnknow();
        }
        return true;
    }



    public boolean isPause() {
        if (mRecordEngine != null) {
            return mRecordEngine.isPause();
        }
        return false;
    }

    public int getStatus() {
        // -1 signals that no engine exists.
        if (mRecordEngine != null) {
            return mRecordEngine.getStatus();
        }
        return -1;
    }

    public int toggleWindow(int windowID) {
        if (mRecordEngine != null) {
            return mRecordEngine.toggleWindow(windowID);
        }
        return -1;
    }

    private int getQoS(DYSPQoS qos, boolean bResetStat) {
        // 0 means the engine filled qos; getQosMap uses the fields only in that case.
        if (mRecordEngine != null) {
            return mRecordEngine.getQoS(qos, bResetStat);
        }
        return -1;
    }

    public void setLogLevel(int nLevel) {
        DYLog.log_w(TAG, "setLogLevel");
        if (mRecordEngine != null) {
            mRecordEngine.setLogLevel(nLevel);
        }
    }

    /**
     * The frame is laid out as msgId byte, entry count byte and then, per entry, a big-endian
     * short with the key's decimal length, the key text and the value's low byte. For example,
     * {3:70} with id 16 gives 10 01 00 01 33 46. The count and values are masked to 8 bits, and
     * content beyond 1024 bytes throws BufferOverflowException.
     */
    public synchronized void pushVolume(byte msgId, HashMap<Integer, Integer> value) {
        if (mRecordEngine == null) {
            return;
        }

        if (value == null || value.size() <= 0) {
            return;
        }

        //分配数组空间
        ByteBuffer buffer = ByteBuffer.allocate(1024);
        buffer.order(ByteOrder.BIG_ENDIAN);

        //msgids
        buffer.put(msgId);

        //mic_nums
        int mic_nums = value.size();
        mic_nums &= 0xFF;
        buffer.put((byte) mic_nums);

        Iterator iter = value.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Integer key = (Integer) entry.getKey();
            Integer val = (Integer) entry.getValue();
            String key_str = key.toString();
            int val_i = val;

            int name_len = key_str.length();
            if (name_len > 0) {
                //name len
                buffer.putShort((short) name_len);
                //name str
                buffer.put(key_str.getBytes());
                //val
                val_i &= 0xFF;
                buffer.put((byte) val_i);
            }
        }

        // Only the written bytes, up to position(), are sent, not the whole 1024-byte array.
        mRecordEngine.pushVolume(buffer.array(), buffer.position());
    }

    private void pushVoiceInfoLoop(long pts, byte msgId) {
        // While voice change is on, sends the single msgId byte once per at least 3,000,000 µs of
        // audio time. For example, with an interval opened at 1,000,000, a frame at 4,000,000
        // sends and closes it. A PTS of 0 leaves the interval unopened.
        if (mIsEnableVoiceChange) {
            if (mSendVoiceTime == 0) {
                mSendVoiceTime = pts;
            }

            if (pts - mSendVoiceTime >= 3 * 1000 * 1000) {
                if (mRecordEngine != null) {
                    //分配数组空间
                    ByteBuffer buffer = ByteBuffer.allocate(32);
                    buffer.order(ByteOrder.BIG_ENDIAN);

                    //msgids
                    buffer.put(msgId);

                    //发送
                    mRecordEngine.pushVolume(buffer.array(), buffer.position());
                }
                mSendVoiceTime = 0;
            }
        }
    }

    public synchronized boolean isChangeVoice() {
        // Reports true only if a supported audio controller has voice change active.
        if (mAudioController != null && (mAudioController instanceof ScreenAudioController || mAudioController instanceof GameScreenAudioController)) {
            return mAudioController.isVoiceChange();
        }

        return false;
    }

    public synchronized void updateVoiceType(int iValue) {
    }

    public synchronized void pushVolume(HashMap<Integer, Integer> value) {
        // Id 16 is the default message id for volume frames.
        pushVolume((byte) 16, value);
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // all of control API
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public int setRemoteVideoCoordinate(boolean action, float pos_x, float pos_y, float width, float height) {
        if (mRecordEngine != null) {
            // -1 signals that no engine exists.
            return mRecordEngine.setRemoteVideoCoordinate(action, pos_x, pos_y, width, height);
        }
        return -1;
    }

    public void setGLSurfaceView(DYGLCameraView videoCOnfiguration) {
        // Must be set before setParameters for LIVE, and before setOnInfoListener if the view
        // should receive the QoS listener.
        mGLSurfaceView = videoCOnfiguration;
    }

    public DYGLCameraView getGLSurfaceView() {
        return mGLSurfaceView;
    }

    public synchronized void pushVideoData(byte[] data, int bufferLen, int width, int height) {
        // Unlike the encoder callbacks, the result is not clamped. Before start, mFirstPts is -1,
        // so the PTS is the absolute time plus 1.
        if (mRecordEngine != null) {
            long presentationTimeUs;
            long currentTime = System.nanoTime() / 1000;

            presentationTimeUs = currentTime - mFirstPts;

            mRecordEngine.pushVideoData(data, bufferLen, presentationTimeUs, width, height);
        }
    }

    public synchronized void fillExternalAudioData(byte[] data, int size) {
        // Forwards caller-supplied PCM to the audio controller, which stays a no-op until
        // setParameters has created one.
        if (mAudioController != null) {
            mAudioController.fillExternalAudioData(data, size);
        }
    }

    public synchronized void fillExternalAudioDataWithPts(byte[] data, int size, long presentationTimeUs) {
        // Measures the level from index 0 before forwarding, but only for AUDIO_LIVE.
        if (mAudioController != null) {
            if (mType == Type.AUDIO_LIVE) {
                dbValueCallback(data, 0, size);
            }
            mAudioController.fillExternalAudioData(data, size, presentationTimeUs);
        }
    }

    public synchronized void fillExternalAudioData(byte[] data, int size, long presentationTimeUs) {
        if (mAudioController != null) {
            mAudioController.fillExternalAudioData(data, size, presentationTimeUs);
        }
    }

    public void pushExternalEncodedData(final MediaType mediaType, final byte[] encodedData, final int length, final long presentationTimeUs) {
        // A 2-byte audio payload is flagged 2 (config) and any longer one 0. Video is classified
        // by the NAL type in the low five bits of the byte after the start code; with no start
        // code, byte 0 is used.
        synchronized (this) {
            if (mRecordEngine != null && encodedData != null && length > 0) {
                if (mediaType == MediaType.AUDIO) {
                    if (length == 2) {
                        mRecordEngine.pushAudioEncodedData(encodedData, length, presentationTimeUs, 2);
                    } else {
                        mRecordEngine.pushAudioEncodedData(encodedData, length, presentationTimeUs, 0);
                    }
                }

                if (mediaType == MediaType.VIDEO) {
                    int startcodeLength = checkStartCode(encodedData);
                    // For example, 00 00 00 01 67 gives a start code of 4 and 0x67 & 0x1F = 7, an
                    // SPS under H.264. Only the first unit of the buffer is inspected.
                    int naluType = (encodedData[startcodeLength] & 0x1F);

                    // Only the first SPS or PPS of a session is flagged as config; later ones are
                    // sent as plain data with flag 0. Type 5 (IDR) is flagged as a key frame.
                    if ((naluType == 7 || naluType == 8) && !mHasSendSPSPPS) {
                        mHasSendSPSPPS = true;
                        mRecordEngine.pushVideoEncodedData(encodedData, length, presentationTimeUs, 2);
                    } else {
                        if (naluType == 5) {
                            mRecordEngine.pushVideoEncodedData(encodedData, length, presentationTimeUs, 1);
                        } else {
                            mRecordEngine.pushVideoEncodedData(encodedData, length, presentationTimeUs, 0);
                        }
                    }
                }

            }
        }
    }

    public int getVideoWidth() {
        // The size getters return 0 when no configuration has been set.
        if (mVideoConfiguration != null) {
            return mVideoConfiguration.getWidth();
        }
        return 0;
    }

    public int getVideoHeight() {
        if (mVideoConfiguration != null) {
            return mVideoConfiguration.getHeight();
        }
        return 0;
    }

    public int getVideoBitrate() {
        if (mVideoConfiguration != null) {
            return mVideoConfiguration.getBps();
        }
        return 0;
    }

    public int getAudioCurDBValue() {
        return mCurDBValue;
    }

    public int getAudioMaxDBValue() {
        // A constant matching the 100 cap applied in dbValueCallback.
        return 100;
    }

    private int getNetType() {
        // Maps the network name to a code: WIFI gives 2, 3G/4G/5G give 3/4/5, and empty, 2G or any
        // other name gives 0.
        final String ncnt = SystemUtils.getNetWorkType();
        if (TextUtils.isEmpty(ncnt)) {
            return 0;
        }
        if (ncnt.equals("WIFI")) {
            return 2;
        }
        if (ncnt.equals("2G")) {
            return 0;
        }
        if (ncnt.equals("3G")) {
            return 3;
        }
        if (ncnt.equals("4G")) {
            return 4;
        }
        if (ncnt.equals("5G")) {
            return 5;
        }
        return 0;
    }

    private void putWatermarkInfo(WatermarkBean WatermarkBean) {
        // Sends the watermark rectangle as fractions of the video size. For example, originX 640
        // on width 1280 becomes x 0.5.
        if (WatermarkBean == null || mRecordEngine == null || mVideoConfiguration == null) {
            return;
        }
        byte[] localByte = null;
        try {
            // A zero video width or height makes these values non-finite. JSONObject.put rejects
            // those, the exception is caught, and nothing is sent.
            double x = WatermarkBean.originX * 1.0f / (mVideoConfiguration.getWidth() * 1.0f);
            double y = WatermarkBean.originY * 1.0f / (mVideoConfiguration.getHeight() * 1.0f);
            double width = WatermarkBean.width * 1.0f / (mVideoConfiguration.getWidth() * 1.0f);
            double height = WatermarkBean.height * 1.0f / (mVideoConfiguration.getHeight() * 1.0f);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("x", x);
            jsonObject.put("y", y);
            jsonObject.put("width", width);
            jsonObject.put("height", height);
            jsonObject.put("terminalType", 1);
            Log.e("DYMediaRecorder", "JSON=" + jsonObject.toString());
            String jsonString = jsonObject.toString();
            localByte = jsonString.getBytes("UTF-8");
        } catch (JSONException e) {

        } catch (UnsupportedEncodingException e) {

        }
        int localLength = 0;
        // The frame is laid out as byte 0x16, byte 0, the big-endian int length and then the JSON
        // in UTF-8. For example, an 80-byte JSON gives an 86-byte frame, and only position() bytes
        // are sent.
        if (localByte != null && localByte.length > 0) {
            localLength = localByte.length;
            ByteBuffer buf = ByteBuffer.allocate(localLength + 32);
            buf.order(ByteOrder.BIG_ENDIAN);
            buf.put((byte) 0x16);

            buf.put((byte) 0);

            buf.putInt(localLength);

            buf.put(localByte);
            mRecordEngine.pushVolume(buf.array(), buf.position());
        }
    }

    private DYExtQoS getExtQoS() {
        // func comes from the GL view when one is set, plus 16 when VoIP audio is on. livetype is
        // 4 for AUDIO_LIVE, 3 for SCREEN, and for LIVE 2 if landscape, 1 if portrait or square, 0
        // without a configuration. EXTERNALDATA_LIVE leaves livetype unchanged.
        if (mDYExtQoS == null) {
            mDYExtQoS = new DYExtQoS();
        }
        if (mGLSurfaceView != null) {
            mDYExtQoS.func = mGLSurfaceView.getFunctionDot();
        }
        if (mVoipEnable) {
            mDYExtQoS.func += 16;
        }
        if (mType == Type.AUDIO_LIVE) {
            mDYExtQoS.livetype = 4;
        } else if (mType == Type.SCREEN) {
            mDYExtQoS.livetype = 3;
        } else if (mType == Type.LIVE) {
            if (mVideoConfiguration == null) {
                mDYExtQoS.livetype = 0;
            } else {
                int width = mVideoConfiguration.getWidth();
                int height = mVideoConfiguration.getHeight();
                if (width > height) {
                    mDYExtQoS.livetype = 2;
                } else {
                    mDYExtQoS.livetype = 1;
                }
            }


        }
        return mDYExtQoS;
    }

    public Map<String, String> getQosMap() {
        // The same map is cleared and refilled on every call, so a map returned earlier changes
        // too. The engine fields are added only when getQoS succeeds; the function and livetype
        // values are added on every call.
        if (mQosMap == null) {
            mQosMap = new HashMap<String, String>();
        }
        mQosMap.clear();
        DYSPQoS qos = new DYSPQoS();
        int rel = getQoS(qos, false);
        if (rel == 0) {
            mQosMap.put("sip", qos.mServerIP);
            mQosMap.put("ibw", String.valueOf(qos.mBitRate));
            mQosMap.put("dly", String.valueOf(qos.mDelay));
            mQosMap.put("fps", String.valueOf(qos.mFPS));
            mQosMap.put("rdly", String.valueOf(qos.mRDelay));
            mQosMap.put("dnq", String.valueOf(qos.mNDelay));
            mQosMap.put("ibwlr", String.valueOf(qos.mBitRateLR));
            mQosMap.put("lfr", String.valueOf(qos.mFrameRateLR));
            // Video bitrate in kbps; for example, 2,000,000 bps becomes "2000".
            mQosMap.put("br", String.valueOf(getVideoBitrate() / 1000));
            mQosMap.put("dn", qos.mStreamUrl);

            // The encode mode is -1 without a configuration, 0 for hardware and 1 for software.
            if (mVideoConfiguration == null) {
                mQosMap.put("emd", String.valueOf(-1));
            } else {
                if (mVideoConfiguration.isHwEncode()) {
                    mQosMap.put("emd", String.valueOf(0));
                } else {
                    mQosMap.put("emd", String.valueOf(1));
                }
            }
            mQosMap.put("adbr", String.valueOf(qos.mAdaptiveBitrate));
        }
        DYExtQoS extQoS = getExtQoS();
        if (extQoS != null) {
            mQosMap.put("function", String.valueOf(extQoS.func));
            mQosMap.put("livetype", String.valueOf(extQoS.livetype));
        }
        return mQosMap;
    }

    public int getStatisticsInfos(long[] dyRealTimeStatistics) {
        // 0 is also returned when no engine exists.
        if (mRecordEngine != null) {
            return mRecordEngine.getStatisticsInfos(dyRealTimeStatistics);
        }
        return 0;
    }

    public void setOnInfoListener(DYMediaRecorderInterfaceOnInfoListener infolistener) {
        // Ignored without an engine or listener. The wrapper rewrites some errors and consumes
        // info 124 before forwarding. The empty QoS listener installed here is what lets the
        // onEncodeError handlers run their QoS branch.
        if (mRecordEngine == null || infolistener == null) {
            return;
        }
        MROnInfoListener infoListenerWrapper = new MROnInfoListener(infolistener);
        mInfolistener = infoListenerWrapper;
        mRecordEngine.setOnInfoListener(infoListenerWrapper);
        setOnQOSListener(new IQOSListener() {
            @Override
            public void onMessage(int i, int i2) {

            }
        });
    }

    private void setOnQOSListener(IQOSListener listener) {
        // The same listener is shared with the GL view, if one is set, and with the engine.
        mQOSListener = listener;
        if (mGLSurfaceView != null) {
            mGLSurfaceView.setOnQOSListener(listener);
        }
        if (mRecordEngine != null) {
            mRecordEngine.setOnOOSListener(listener);
        }
    }

    public synchronized void setPrivacyMode(boolean needPrivacy) {
        DYLog.log_w(TAG, "setPrivacyMode");
        // The flag is always stored for the software path. SCREEN and hardware LIVE also forward
        // it to the video controller, and any audio controller is told as well.
        mPrivacyEnable = needPrivacy;
        if (mType == Type.SCREEN) {//录屏控制器
            if (mVideoController != null) {
                mVideoController.setPrivacyMode(needPrivacy);
            }
        } else if (mType == Type.LIVE) {
            if (mVideoConfiguration != null && mVideoConfiguration.isHwEncode()) {//硬编
                if (mVideoController != null) {
                    mVideoController.setPrivacyMode(needPrivacy);
                }
            }
        }
        if (mAudioController != null) {
            if (mAudioController != null) {
                mAudioController.setPrivacyMode(needPrivacy);
            }

        }
    }

    public synchronized boolean isPrivacyMode() {
        // Controller-driven paths report the controller's own flag; AUDIO_LIVE, EXTERNALDATA_LIVE
        // and software LIVE report the stored flag.
        if (mType == Type.SCREEN) {//录屏控制器
            if (mVideoController != null) {
                return mVideoController.isPrivacyMode();
            } else {
                DYLog.log_e(TAG, "Invalid EncoderCoreVideo");
                return false;
            }
        } else if (mType == Type.LIVE) {
            if (mVideoConfiguration != null && mVideoConfiguration.isHwEncode()) { //硬编
                if (mVideoController != null) {
                    return mVideoController.isPrivacyMode();
                } else {
                    DYLog.log_e(TAG, "Invalid EncoderCoreVideo");
                    return false;
                }
            }
        }
        return mPrivacyEnable;
    }

    public synchronized void setPrivacyBitmap(Bitmap bitmap) {
        DYLog.log_w(TAG, "setPrivacyBitmap");
        // Stored for the software path and for setParameters to reapply. It is forwarded now only
        // to a video controller that already exists.
        mPrivacyBitmap = bitmap;
        if (mType == Type.SCREEN) {//录屏控制器
            if (mVideoController != null) {
                mVideoController.setPrivacyBitmap(mPrivacyBitmap);
            }
        } else if (mType == Type.LIVE) {
            if (mVideoConfiguration != null && mVideoConfiguration.isHwEncode()) {  //硬编
                if (mVideoController != null) {
                    mVideoController.setPrivacyBitmap(bitmap);
                }
            }
        }
    }

    public synchronized void pauseDYAudioModule() {
        DYLog.log_w(TAG, "pauseDYAudioModule");
        // The VoIP flag is recorded in every state, but the audio controller switches to external
        // audio only while started or paused.
        mVoipEnable = true;
        if (mState == State.START || mState == State.PAUSE) {
            if (mAudioController != null) {
                mAudioController.enableExternalAudio(true);
            }
        }
    }

    public synchronized void resumeDYAudioModule() {
        DYLog.log_w(TAG, "resumeDYAudioModule");
        // Reverses pauseDYAudioModule under the same state condition.
        mVoipEnable = false;
        if (mState == State.START || mState == State.PAUSE) {
            if (mAudioController != null) {
                mAudioController.enableExternalAudio(false);
            }
        }
    }

    public void adjustVbr(int bitrate) {
        // Only the GL view receives the bitrate; video controllers are not adjusted here.
        if (mGLSurfaceView != null) {
            mGLSurfaceView.adjustVbr(bitrate);
        }
    }

    public void setMuxerInfoListener(MuxerInfoListener listener) {
        mMuxerInfoListener = listener;
    }

    public synchronized void startMuxer(String muxerpath) {
        // mIsMuxer turns true whatever startShare returns. A camera controller is asked to sync a
        // frame first. Listener codes: 0 started, -1 failed; a positive engine code produces no
        // callback.
        DYLog.log_w(TAG, "startMuxer save path ：" + muxerpath);
        mIsMuxer = true;
        if (mVideoController != null && (mVideoController instanceof CameraVideoController)) {
            ((CameraVideoController) mVideoController).syncFrame();
        }
        if (mRecordEngine != null) {
            int code = mRecordEngine.startShare(muxerpath);
            if (code == 0) {
                if (mMuxerInfoListener != null) {
                    mMuxerInfoListener.onMuxerInfo(0, "");
                }
            } else if (code < 0) {
                if (mMuxerInfoListener != null) {
                    mMuxerInfoListener.onMuxerInfo(-1, "开始录制异常");
                }
            }
        }
    }

    public synchronized void stopMuxer() {
        // mIsMuxer is cleared first. An engine code of 0 reports 1 (stopped) and a negative code
        // reports -1.
        DYLog.log_w(TAG, "stopMuxer");
        mIsMuxer = false;
        if (mRecordEngine != null) {
            int code = mRecordEngine.stopShare();
            if (code == 0) {
                if (mMuxerInfoListener != null) {
                    mMuxerInfoListener.onMuxerInfo(1, "");
                }
            } else if (code < 0) {
                if (mMuxerInfoListener != null) {
                    mMuxerInfoListener.onMuxerInfo(-1, "停止录制异常");
                }
            }
        }
    }

    public synchronized void onPause() {
        // Pauses audio capture and the engine's local recording, then reports muxer code 2. The
        // video controller is not told here.
        DYLog.log_w(TAG, "onPause");
        mState = State.PAUSE;
        if (mAudioController != null) {
            mAudioController.pause();
        }
        if (mRecordEngine != null) {
            mRecordEngine.pauseShare();
        }
        if (mMuxerInfoListener != null) {
            mMuxerInfoListener.onMuxerInfo(2, "");
        }


    }

    public synchronized void onResume() {
        // Resumes audio, video and local recording, then reports muxer code 3.
        DYLog.log_w(TAG, "onResume");
        mState = State.START;
        if (mAudioController != null) {
            mAudioController.resume();
        }
        if (mVideoController != null) {
            mVideoController.resume();
        }

        if (mRecordEngine != null) {
            mRecordEngine.resumeShare();
        }
        if (mMuxerInfoListener != null) {
            mMuxerInfoListener.onMuxerInfo(3, "");
        }
    }

    public boolean isMuxer() {
        return mIsMuxer;
    }

    public void setTextMark(List<WatermarkBean> dataBean) {
        // Logs every bean, then stores the list (null clears it) so setParameters can reapply it,
        // and forwards it to the video controller for SCREEN or to the GL view otherwise.
        if (dataBean != null) {
            String str = "setTextMark调用入口传入参数：   ";
            for (WatermarkBean watermarkBean : dataBean) {
                str += watermarkBean.toString() + "\r\n";
            }
            Log.e("DYMediaRecorder", "textMarksLocation: beanList：  " + str + " \r\nvideoCOnfiguration:" + mVideoConfiguration);
        } else {
            Log.e("DYMediaRecorder", "setTextMark: beanList is null !");
        }
        mTextmarkBeanList = dataBean;
        if (mType == Type.SCREEN) {
            if (mVideoController != null) {
                mVideoController.setTextMark(dataBean);
            }
        } else {
            if (mGLSurfaceView != null) {
                mGLSurfaceView.setTextMark(dataBean);
            }
        }
    }

    // push voice change msg
    private void pushVoiceChangeInfo(byte type) {
        // Sends one byte: 18 on start, 19 on stop, 20 on parameter change. Nothing is sent unless
        // voice change is enabled.
        if (mIsEnableVoiceChange) {
            DYLog.e(TAG, "pushVoiceChangeInfo : value : " + type);

            if (mRecordEngine != null) {
                //分配数组空间
                ByteBuffer buffer = ByteBuffer.allocate(32);
                buffer.order(ByteOrder.BIG_ENDIAN);

                //msgids
                buffer.put(type);

                //発送
                mRecordEngine.pushVolume(buffer.array(), buffer.position());
            }

        }
    }


    /**
     * Inner wrapper around the caller's listener. It reads and writes recorder fields such as
     * mStartTime, mRtmpType and mVideoController.
     */
    public class MROnInfoListener implements DYMediaRecorderInterfaceOnInfoListener {

        DYMediaRecorderInterfaceOnInfoListener mListener;

        public MROnInfoListener(DYMediaRecorderInterfaceOnInfoListener listener) {
            mListener = listener;
        }

        public void onStartRecorder() {
            // Turns the wall-clock start stored by start() into the elapsed milliseconds until the
            // engine reports recording started.
            mStartTime = (System.currentTimeMillis() - mStartTime);//计算传输耗时
            if (mListener != null) {
                mListener.onStartRecorder();
            }
        }

        public void onStopRecorder() {
            if (mListener != null) {
                mListener.onStopRecorder();
            }
        }

        public void onError(int errMsg, int arg) {
            if (mListener != null) {
                // With QUIC or SRT, engine error -100 is reported to the caller as -108; TCP
                // errors pass through unchanged.
                if (mRtmpType > 0 && errMsg == -100) {
                    errMsg = -108;
                    DYLog.log_w(TAG, "Fallback from mRtmpType(" + mRtmpType + ") to tcp");
                }
                mListener.onError(errMsg, arg);
            }
        }

        public void onInfo(int infoType, int arg1, int arg2) {
            // Info 124 is consumed here: arg1 becomes the video controller's new bitrate and is
            // not forwarded. Any other info clears mStartTime before forwarding.
            if (infoType == 124) {
                //视频码率自适应
                if (mVideoController != null) {
                    mVideoController.setBitRate(arg1);
                }
                onVideoBitrateChanged(arg1, arg2);
            } else {
                mStartTime = 0;
                if (mListener != null) {
                    mListener.onInfo(infoType, arg1, arg2);
                }
            }
        }

        public Bundle getBundleExtra(String what) {
            // mListener is non-null here because setOnInfoListener creates the wrapper only for a
            // non-null listener.
            return mListener.getBundleExtra(what);
        }
    }


    private void onVideoBitrateChanged(int newValue, int newFps) {
    }
}
