/*
 * Captures microphone PCM with AudioRecord on its own HandlerThread and delivers each read to a
 * Callback, optionally passing it through DYAudioProcess for noise suppression, echo processing
 * and voice change. startProcessor opens the recorder and creates the processor, staging buffers
 * and ring buffers, then posts mReadRunnable. stopProcessor sets the stop flag, releases the
 * recorder, ends the thread and drops those objects. The read loop and the public setters share
 * state through volatile flags, and mute or privacy mode replaces captured samples with zeros.
 */
package live.common.controller.audio;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.dy.module.audio.DYAudioProcess;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Map;

import live.DYLog;
import live.common.configuration.AudioConfiguration;
import live.utils.AudioUtils;

public class AudioProcessor {

    private static final String TAG = "AudioProcessor";

    /**
     * Pitch, delay and decay that enableVoiceChange uses when a parameter is absent or is not a
     * Float.
     */
    private static final float DEFAULT_PITCH = 10f;
    private static final float DEFAULT_DELAY = 0.08f;
    private static final float DEFAULT_DECAY = 0.65f;

    /**
     * 原始数据的引用
     */
    public interface Callback {
        /**
         * 当录制到数据数据时调用的回调。
         * @param data 一帧原始音频数据。
         * @param offset 数据在数组中的起始偏移量。
         * @param length 原始数据的长度。
         */
        void onSourceData(byte[] data, int offset, int length);
    }

    /** 录制使用 */
    private volatile boolean mStopFlag;
    /**
     * Makes the read loop sleep in 200 ms steps instead of reading; the recorder itself keeps
     * running.
     */
    private volatile boolean mPauseFlag;
    private AudioConfiguration mAudioConfiguration;
    private AudioRecord mAudioRecord;
    private Callback mCallback;
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    /**
     * Allocated by the read loop and shared with processChangeVoice, which rewrites its leading
     * bytes in place.
     */
    private byte[] mRecordBuffer;

    /** 音频处理相关 */
    // 降噪器
    private DYAudioProcess mAudioProcess;
    //输出数据
    private ByteBuffer mOutputBuffer;
    //输入数据
    private ByteBuffer mInputBuffer;
    //是否开启语音处理
    private volatile boolean mIsVoiceChange = false;

    /** 降噪缓冲区 */
    private RingByteBuffer mNoiseInputBuffer;
    /**
     * Both rings are sized 16000*2*4 = 128000 bytes. Raw reads wait in the input ring until a full
     * 10 ms block can be denoised, and denoised blocks wait in the output ring until a read-sized
     * chunk is ready.
     */
    private RingByteBuffer mNoiseOutputBuffer;

    /** 静音标记 */
    private volatile boolean mMute;
    /** 隐私模式标记 */
    private volatile boolean mIsPrivacyMode;

    /**
     * @param audioConfig Audio configuration.
     */
    public AudioProcessor(AudioConfiguration audioConfig, Callback callback) {
        mAudioConfiguration = audioConfig;
        mCallback = callback;
    }

    /**
     * Initialize recording.
     */
    private boolean initAudioRecorder() {
        // Runs under the instance lock, reentered from startProcessor. Returns false when there is
        // no configuration or when creating or starting the recorder throws, releasing any
        // half-built recorder.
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
                if (mAudioRecord != null) {
                    mAudioRecord.release();
                    mAudioRecord = null;
                }
                return false;
            }
        }
    }

    /**
     * release audio recorder
     */
    private synchronized void releaseRecorder() {
        // Exceptions from stop or release are logged and not passed on.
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

    /**
     * Loops on the handler thread until mStopFlag is set; an exception in one pass is logged and
     * the next read continues.
     */
    private Runnable mReadRunnable = new Runnable() {
        public void run() {
            DYLog.log_d(TAG, "ReadRunnable Start!");
            int bufferSize = AudioUtils.getDefaultBufferSize(mAudioConfiguration);
            int len;
            mRecordBuffer = new byte[bufferSize];
            while (!mStopFlag) {
                while (mPauseFlag) {
                    try {
                        // Interruption sets the interrupt flag again and ends only the pause wait,
                        // so the loop goes on to read.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        // Restore interrupted state.
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
                try {
                    if (mAudioRecord != null) {
                        // 获取音频数据
                        len = mAudioRecord.read(mRecordBuffer, 0, bufferSize);
                        if (len > 0) {
                            // Either flag zeroes the whole buffer and delivers len bytes of
                            // silence, skipping denoise and voice processing.
                            if (mMute || mIsPrivacyMode) {
                                Arrays.fill(mRecordBuffer, (byte) 0);
                                if (mCallback != null) {
                                    // 缓存静音数据
                                    mCallback.onSourceData(mRecordBuffer, 0, len);
                                }
                                continue;
                            }
                            // 不静音，隐私模式为false
                            if (mNoiseOutputBuffer != null && mNoiseInputBuffer != null && mAudioConfiguration.getNoiseSuppressionLevel() != AudioConfiguration.NoiseSuppressionLevel.kNone) {
                                // 有降噪的阻塞输出
                                // 降噪输入, queued before the drain below reuses mRecordBuffer
                                mNoiseInputBuffer.put(mRecordBuffer, 0, len);
                                // Denoised output is drained before this read's blocks are
                                // processed, so delivery lags capture. For example, with 2048-byte
                                // reads and 320-byte blocks, the first two reads deliver nothing
                                // and the third delivers one chunk.
                                while (mNoiseOutputBuffer.available() >= len) {
                                    // Each chunk is copied into a new array because mRecordBuffer
                                    // is overwritten by the next chunk or read.
                                    byte buffer[] = new byte[len];
                                    mNoiseOutputBuffer.get(mRecordBuffer, 0, len);
                                    processChangeVoice(len);
                                    System.arraycopy(mRecordBuffer, 0, buffer, 0, len);
                                    if (mCallback != null) {
                                        mCallback.onSourceData(buffer, 0, len);
                                    }
                                }
                                // Only whole blocks go to processDenoiseBlock; any remainder stays
                                // queued for the next read.
                                int blockSize = AudioUtils.getBufferSizeOf10MS(mAudioConfiguration);
                                while (mNoiseInputBuffer.available() >= blockSize) {
                                    byte[] buffer = new byte[blockSize];
                                    mNoiseInputBuffer.get(buffer, 0, blockSize);
                                    mAudioProcess.processDenoiseBlock(buffer, blockSize);
                                    mNoiseOutputBuffer.put(buffer, 0, blockSize);
                                }
                            } else {
                                // 无降噪
                                processChangeVoice(len);
                                if (mCallback != null) {
                                    mCallback.onSourceData(mRecordBuffer, 0, len);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    DYLog.log_e(TAG, "ReadRunnable e:" + e.toString());
                }
            }
            DYLog.log_d(TAG, "ReadRunnable Finished!");
        }
    };

    /**
     * Works in place on the first len bytes of mRecordBuffer. Echo processing runs first, and its
     * returned length becomes the input length for the voice-change stage.
     */
    private void processChangeVoice(int len) {
        try {
            if (mIsVoiceChange && mAudioProcess != null && mInputBuffer != null && mOutputBuffer != null) {
                // 消除回声
                if (mAudioProcess.isProcessEcho()) {
                    mInputBuffer.clear();
                    mOutputBuffer.clear();
                    mInputBuffer.put(mRecordBuffer, 0, len);
                    // Rewinding puts the position back to 0 so the block is read from its start;
                    // the output is then read from the position that clear left at 0.
                    mInputBuffer.rewind();
                    len = mAudioProcess.processEchoBlock(mInputBuffer, mOutputBuffer, len);
                    if (len > 0) {
                        mOutputBuffer.get(mRecordBuffer, 0, len);
                    }
                }
                // 变声
                if (mAudioProcess.isProcessSoundTouch()) {
                    int queryDataSize = len;
                    mInputBuffer.clear();
                    mOutputBuffer.clear();
                    mInputBuffer.put(mRecordBuffer, 0, queryDataSize);
                    mInputBuffer.rewind();
                    queryDataSize = mAudioProcess.processSoundTouchBlock(mInputBuffer, mOutputBuffer, queryDataSize);
                    // Only the returned byte count is copied back; a non-positive count leaves
                    // mRecordBuffer as the echo stage left it.
                    if (queryDataSize > 0) {
                        mOutputBuffer.get(mRecordBuffer, 0, queryDataSize);
                        mOutputBuffer.clear();
                    }
                }
            }

        } catch (Exception e) {
            Log.e(TAG, "" + e.toString());
        }
    }

    /**
     * 开启变声
     *
     * @param isPlay 是否开启变声
     * @param params pitch、delay、decay 参数
     */
    public synchronized void enableVoiceChange(boolean isPlay, Map<String, Object> params) {
        // Does nothing before startProcessor or after stopProcessor, when no processor exists.
        if (mAudioProcess == null) {
            return;
        }
        this.mIsVoiceChange = isPlay;
        if (isPlay) {
            float pitch = DEFAULT_PITCH;
            float delay = DEFAULT_DELAY;
            float decay = DEFAULT_DECAY;
            // Each value is read separately. A missing key fails when null is unboxed and a
            // non-Float fails on the cast; either way only that parameter keeps its default.
            if (params != null) {
                try {
                    pitch = (Float) params.get("pitch");
                }catch (Exception e){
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
            // Disabling writes delay 0, decay 0 and pitch 1.0 to the processor as well as clearing
            // the flag.
            mAudioProcess.updateDelayParams(0);
            mAudioProcess.updateDecayParams(0);
            mAudioProcess.updatePitchParams(1.0f);
        }
    }

    /**
     * 是否已开启变声
     */
    public synchronized boolean isVoiceChange(){
        // Reports true only while a processor exists, so it reads false after stopProcessor.
        return mIsVoiceChange && mAudioProcess != null;
    }

    /**
     * 暂停录制
     * @param mute true 暂停
     */
    public void pauseProcessor(boolean mute) {
        this.mPauseFlag = mute;
    }

    public void setMute(boolean isMute) {
        this.mMute = isMute;
    }

    /**
     * 隐私模式
     */
    public void setPrivacyMode(boolean privacyMode) {
        DYLog.d(TAG, "setPrivacyMode");
        mIsPrivacyMode = privacyMode;
    }

    /**
     * 开启录制并且分配空间
     */
    public synchronized void startProcessor() {
        // The stop flag is cleared before the recorder opens; if opening fails, no thread is
        // started and the method returns.
        mStopFlag = false;
        if (!initAudioRecorder()) {
            DYLog.e("initAudioRecorder failure!");
            return;
        }

        DYLog.log_d(TAG, "startProcessor");
        // 初始化降噪
        mAudioProcess = new DYAudioProcess();
        mAudioProcess.init(mAudioConfiguration.getFrequency(), mAudioConfiguration.getChannelCount(), mAudioConfiguration.getNoiseSuppressionLevel().getValue());

        // 256 KiB direct little-endian buffers, used only as staging for echo and voice-change
        // blocks.
        mInputBuffer = ByteBuffer.allocateDirect(256 * 1024).order(ByteOrder.LITTLE_ENDIAN);
        mOutputBuffer = ByteBuffer.allocateDirect(256 * 1024).order(ByteOrder.LITTLE_ENDIAN);
        mNoiseInputBuffer = new RingByteBuffer(16000 * 2 * 4);
        mNoiseInputBuffer.clear();
        mNoiseOutputBuffer = new RingByteBuffer(16000 * 2 * 4);
        mNoiseOutputBuffer.clear();
        mHandlerThread = new HandlerThread("AudioProcessor");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        // Everything the loop reads is created before the runnable is posted to the new thread.
        mHandler.post(mReadRunnable);
    }

    /**
     * 录制完成，关闭录制
     */
    public synchronized void stopProcessor() {
        // Setting the flag first lets the loop leave its while after the current pass; the
        // recorder is then released.
        mStopFlag = true;
        DYLog.log_d(TAG, "stopProcessor releaseRecorder()");
        releaseRecorder();
        if (mHandler != null) {
            // Pending messages are removed, quitSafely lets a running one finish, and join waits
            // at most 1000 ms for the thread.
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
        // Buffers and the processor are dropped after the thread wait, and a later startProcessor
        // builds new ones.
        mInputBuffer = null;
        mOutputBuffer = null;
        mIsVoiceChange =false;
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
