/*
 * Records microphone audio on a dedicated HandlerThread and delivers it in fixed-size frames to a
 * SourceCallback, optionally silenced, denoised and voice-changed on the way. startProcessor opens
 * the AudioRecord, creates the native DYAudioProcess and its buffers, and posts a loop that reads
 * the recorder into a ring buffer and hands each full frame to sendAudioFrame. sendAudioFrame
 * chooses among mute, denoise and plain paths, calling processChangeVoice before delivery except
 * when muted. Flags set from other threads for pause, mute, privacy, voice change and stop are
 * volatile and re-read by that loop. stopProcessor sets the stop flag, releases the recorder,
 * joins the thread and frees the native processor.
 */
package live.common.controller.source;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.dy.module.audio.DYAudioProcess;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Map;

import live.DYLog;
import live.common.configuration.AudioConfiguration;
import live.common.controller.audio.RingByteBuffer;
import live.utils.AudioUtils;

public class PhoneAudioSource implements IAudioSource {

    private static final String TAG = "PhoneAudioSource";

    private static final float DEFAULT_PITCH = 10f;
    private static final float DEFAULT_DELAY = 0.08f;
    private static final float DEFAULT_DECAY = 0.65f;

    /**
     * Protected and replaceable through setSourceCallback so a subclass can interpose its own
     * handler; it is invoked on the capture thread.
     */
    protected SourceCallback mCallback;
    private AudioRecord mAudioRecord;

    /**
     * Written by callers and polled by the capture thread; pausing keeps the recorder open but
     * stops reading it.
     */
    protected volatile boolean mPauseFlag;
    protected volatile boolean mStopFlag;
    private volatile boolean mMute;
    private volatile boolean mIsPrivacyMode;

    protected AudioConfiguration mAudioConfiguration;

    private HandlerThread mHandlerThread;
    private Handler mHandler;

    /**
     * Holds up to three frames so reads of any size can be regrouped into exact frame-sized
     * chunks.
     */
    private RingByteBuffer mRingByteBuffer;

    private volatile boolean mIsVoiceChange = false;
    private DYAudioProcess mAudioProcess;

    /**
     * Direct little-endian buffers exchanged with the native processor for the echo and pitch
     * stages.
     */
    private ByteBuffer mInputBuffer;
    private ByteBuffer mOutputBuffer;
    /**
     * Decouple the frame size from the denoiser's 10 ms block size: input accumulates until whole
     * blocks can be denoised, and output is drained in frame-sized pieces.
     */
    private RingByteBuffer mNoiseInputBuffer;
    private RingByteBuffer mNoiseOutputBuffer;

    /**
     * Runs for the whole session on the HandlerThread and returns only once mStopFlag is set, so
     * removing queued callbacks does not end it.
     */
    private Runnable mReadRunnable = new Runnable() {
        @Override
        public void run() {
            DYLog.log_d(TAG, "ReadRunnable Start!");
            int minBufferSize = AudioUtils.getDefaultBufferSize(mAudioConfiguration);
            // E.g. a frame size of 4096 gives a 12288-byte ring; every emitted frame is exactly
            // minBufferSize bytes, and a short read simply waits in the ring until enough bytes
            // arrive.
            mRingByteBuffer = new RingByteBuffer(minBufferSize * 3);
            byte[] buffer = new byte[minBufferSize];

            byte[] frameBuffer = new byte[minBufferSize];
            while (!mStopFlag) {
                // Polls every 200 ms while paused; an interrupt restores the thread's interrupt
                // flag and leaves the wait early.
                while (mPauseFlag && !mStopFlag) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
                try {
                    if (mAudioRecord != null) {
                        int readSize = mAudioRecord.read(buffer, 0, minBufferSize);
                        if (readSize > 0) {
                            mRingByteBuffer.put(buffer, 0, readSize);
                        }
                        while (mRingByteBuffer.available() >= minBufferSize) {
                            mRingByteBuffer.get(frameBuffer, 0, minBufferSize);
                            sendAudioFrame(frameBuffer, minBufferSize);
                        }
                    }
                } catch (Exception e) {
                    DYLog.log_e(TAG, "ReadRunnable e:" + e.toString());
                }
            }
            DYLog.log_d(TAG, "ReadRunnable Finished!");
        }
    };

    public PhoneAudioSource(AudioConfiguration params, SourceCallback callback) {
        DYLog.log_d(TAG, "params:" + params);
        mAudioConfiguration = params;
        mCallback = callback;
    }

    private boolean initAudioRecorder() {
        // Shares the instance lock with releaseRecorder so opening and releasing the recorder
        // cannot interleave.
        synchronized (this) {
            if (mAudioConfiguration == null) {
                return false;
            }
            try {
                mAudioRecord = AudioUtils.getAudioRecord(mAudioConfiguration);
                mAudioRecord.startRecording();
                return true;
            } catch (Exception e) {
                DYLog.e(TAG, "initAudioRecorder", e);
            }
            return false;
        }
    }

    /**
     * Applies the echo stage and then the pitch stage, each copying the block into mInputBuffer,
     * running the native step and copying the result back; the echo output length carries into the
     * pitch stage. The pitch stage may return a different length, in which case a new array of
     * that length is returned, so callers use the returned array's length rather than len. Any
     * exception, including a block larger than the 256 KiB direct buffers, is logged and the
     * buffer is returned as it stands.
     */
    private byte[] processChangeVoice(byte[] buffer, int len) {
        try {
            if (mIsVoiceChange && mAudioProcess != null && mInputBuffer != null && mOutputBuffer != null) {
                if (mAudioProcess.isProcessEcho()) {
                    ((Buffer) mInputBuffer).clear();
                    ((Buffer) mOutputBuffer).clear();
                    mInputBuffer.put(buffer, 0, len);
                    ((Buffer) mInputBuffer).rewind();
                    len = mAudioProcess.processEchoBlock(mInputBuffer, mOutputBuffer, len);
                    if (len > 0) {
                        mOutputBuffer.get(buffer, 0, len);
                    }
                }
                if (mAudioProcess.isProcessSoundTouch()) {
                    ((Buffer) mInputBuffer).clear();
                    ((Buffer) mOutputBuffer).clear();
                    mInputBuffer.put(buffer, 0, len);
                    ((Buffer) mInputBuffer).rewind();
                    len = mAudioProcess.processSoundTouchBlock(mInputBuffer, mOutputBuffer, len);
                    if (len >= 0 && len != buffer.length) {
                        buffer = new byte[len];
                    }
                    if (len > 0) {
                        mOutputBuffer.get(buffer, 0, len);
                        ((Buffer) mOutputBuffer).clear();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "" + e.toString());
        }
        return buffer;
    }

    private synchronized void releaseRecorder() {
        if (mAudioRecord != null) {
            try {
                mAudioRecord.stop();
                mAudioRecord.release();
                mAudioRecord = null;
            } catch (Exception e) {
                DYLog.e(TAG, "releaseRecorder", e);
            }
        }
    }

    private void sendAudioFrame(byte[] buffer, int len) {
        // Mute and privacy mode emit a zero-filled frame of the same length, keeping the stream's
        // timing intact.
        if (mMute || mIsPrivacyMode) {
            Arrays.fill(buffer, (byte) 0);
            if (mCallback != null)
                mCallback.onSourceData(buffer, 0, len);
        } else if (mNoiseOutputBuffer != null && mNoiseInputBuffer != null &&
                mAudioConfiguration.getNoiseSuppressionLevel() != AudioConfiguration.NoiseSuppressionLevel.kNone) {
            // Output denoised in earlier calls is emitted first, so this path delays audio: the
            // first frame emits nothing, and each later call emits what previous calls produced,
            // in chunks of len.
            while (mNoiseOutputBuffer.available() >= len) {
                byte[] temp = new byte[len];
                mNoiseOutputBuffer.get(temp, 0, len);
                temp = processChangeVoice(temp, len);
                if (mCallback != null)
                    mCallback.onSourceData(temp, 0, temp.length);
            }
            mNoiseInputBuffer.put(buffer, 0, len);
            int bufferSizeOfDenoise = AudioUtils.getBufferSizeOf10MS(mAudioConfiguration);
            // The denoiser works in place on 10 ms blocks; leftover bytes short of one block stay
            // in mNoiseInputBuffer until the next frame.
            while (mNoiseInputBuffer.available() >= bufferSizeOfDenoise) {
                byte[] temp = new byte[bufferSizeOfDenoise];
                mNoiseInputBuffer.get(temp, 0, bufferSizeOfDenoise);
                mAudioProcess.processDenoiseBlock(temp, bufferSizeOfDenoise);
                mNoiseOutputBuffer.put(temp, 0, bufferSizeOfDenoise);
            }
        } else {
            buffer = processChangeVoice(buffer, len);
            if (mCallback != null) {
                mCallback.onSourceData(buffer, 0, buffer.length);
            }
        }
    }

    @Override
    public boolean isVoiceChange() {
        // Also requires the native processor, which exists only between startProcessor and
        // stopProcessor.
        return mIsVoiceChange && mAudioProcess != null;
    }

    @Override
    public void enableVoiceChange(boolean enable, Map<String, Object> params) {
        // Ignored before startProcessor, since the processor does not yet exist.
        if (mAudioProcess == null) {
            return;
        }
        mIsVoiceChange = enable;
        if (enable) {
            float pitch = DEFAULT_PITCH;
            float delay = DEFAULT_DELAY;
            float decay = DEFAULT_DECAY;
            // Each parameter is read independently; a missing key (null unboxing) or a non-Float
            // value throws, is logged, and leaves that parameter at its default.
            if (params != null) {
                try {
                    pitch = (Float) params.get("pitch");
                } catch (Exception e) {
                    Log.e(TAG, "pitch Exception : " + e);
                }
                try {
                    delay = (Float) params.get("delay");
                } catch (Exception e) {
                    Log.e(TAG, "delay Exception : " + e);
                }
                try {
                    decay = (Float) params.get("decay");
                } catch (Exception e) {
                    Log.e(TAG, "decay Exception : " + e);
                }
            }
            mAudioProcess.updateDelayParams(delay);
            mAudioProcess.updateDecayParams(decay);
            mAudioProcess.updatePitchParams(pitch);
        } else {
            // Disabling clears the flag and also resets the processor to zero delay and decay and
            // a pitch of 1.0.
            mAudioProcess.updateDelayParams(0.0);
            mAudioProcess.updateDecayParams(0.0);
            mAudioProcess.updatePitchParams(1.0);
        }
    }

    @Override
    public void pauseProcessor(boolean pause) {
        DYLog.d(TAG, "pauseProcessor:" + pause);
        mPauseFlag = pause;
    }

    @Override
    public void setMute(boolean mute) {
        DYLog.d(TAG, "setMute:" + mute);
        mMute = mute;
    }

    @Override
    public void setPrivacyMode(boolean is_privacy) {
        DYLog.d(TAG, "setPrivacyMode");
        mIsPrivacyMode = is_privacy;
    }

    public void setSourceCallback(SourceCallback callback) {
        mCallback = callback;
    }

    @Override
    public void startProcessor() {
        // Cleared before the loop is posted, otherwise a source restarted after stopProcessor
        // would exit at once.
        mStopFlag = false;
        // On failure nothing else is created, so a later stopProcessor finds null fields and skips
        // them.
        if (!initAudioRecorder()) {
            DYLog.e("initAudioRecorder failure!");
            return;
        }
        DYLog.log_d(TAG, "startProcessor");

        mAudioProcess = new DYAudioProcess();
        mAudioProcess.init(mAudioConfiguration.getFrequency(), mAudioConfiguration.getChannelCount(),
                mAudioConfiguration.getNoiseSuppressionLevel().getValue());
        // 256 KiB per direct buffer is the largest block processChangeVoice can pass to the native
        // stages.
        int byteModBufferSize = 1024 * 256;
        mInputBuffer = ByteBuffer.allocateDirect(byteModBufferSize).order(ByteOrder.LITTLE_ENDIAN);
        mOutputBuffer = ByteBuffer.allocateDirect(byteModBufferSize).order(ByteOrder.LITTLE_ENDIAN);

        mNoiseInputBuffer = new RingByteBuffer(128000);
        mNoiseInputBuffer.clear();
        mNoiseOutputBuffer = new RingByteBuffer(128000);
        mNoiseOutputBuffer.clear();

        mHandlerThread = new HandlerThread("PhoneAudioSource");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        mHandler.post(mReadRunnable);
        DYLog.log_d(TAG, "startProcessor finished!");
    }

    @Override
    public void stopProcessor() {
        // Set first so the capture loop exits after its current pass; the HandlerThread is then
        // given up to one second to finish.
        mStopFlag = true;
        DYLog.log_d(TAG, "stopProcessor releaseRecorder()");
        releaseRecorder();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
            try {
                mHandlerThread.join(1000);
            } catch (InterruptedException e) {
                DYLog.log_e(TAG, "stopProcessor HandlerThread.join InterruptedException");
            }
            mHandlerThread = null;
        }
        mInputBuffer = null;
        mOutputBuffer = null;
        // Released after the join attempt so the capture loop is normally no longer calling into
        // it.
        if (mAudioProcess != null) {
            mAudioProcess.release();
            mAudioProcess = null;
        }
        if (mNoiseInputBuffer != null) {
            mNoiseInputBuffer.clear();
            mNoiseInputBuffer = null;
        }
        if (mNoiseOutputBuffer != null) {
            mNoiseOutputBuffer.clear();
            mNoiseOutputBuffer = null;
        }
        DYLog.log_d(TAG, "stopProcessor finished!");
    }
}
