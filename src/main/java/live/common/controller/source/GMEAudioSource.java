/*
 * Pulls 16-bit PCM audio from a local TCP server on mGMEConfiguration.gmeServerPort and delivers
 * it to the SourceCallback in fixed-size blocks. startProcessor creates the DYAudioProcess and
 * scratch buffers, then runs mReadRunnable on a HandlerThread. The reader resamples each read to
 * 44100 Hz, cuts it into blocks of AudioUtils.getDefaultBufferSize bytes through mRingByteBuffer,
 * and passes each block to sendAudioFrame. sendAudioFrame outputs silence when muted or in privacy
 * mode; otherwise it applies denoising and voice change through DYAudioProcess before calling the
 * callback. stopProcessor sets mStopFlag, closes the socket, joins the thread and releases the
 * processor.
 */
package live.common.controller.source;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.dy.module.audio.DYAudioProcess;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Map;

import live.DYLog;
import live.common.configuration.AudioConfiguration;
import live.common.configuration.GMEConfiguration;
import live.common.controller.audio.RingByteBuffer;
import live.utils.AudioResampler;
import live.utils.AudioUtils;

public class GMEAudioSource implements IAudioSource {
    private static final String TAG = "GMEAudioSource";

    /**
     * Milliseconds, used as both the connect timeout and the socket read timeout; a read that
     * waits longer throws SocketTimeoutException, an IOException, which ends the reader.
     */
    private static final int TIME_OUT = 3000;
    private AudioConfiguration mAudioConfiguration;
    private GMEConfiguration mGMEConfiguration;

    private SourceCallback mCallback;
    private HandlerThread mHandlerThread;
    private Handler mHandler;

    /**
     * Direct little-endian scratch buffers of 256 KiB each, created in startProcessor and reused
     * for every voice-change block, so only one thread may run processChangeVoice at a time.
     */
    private ByteBuffer mInputBuffer;
    private ByteBuffer mOutputBuffer;
    private DYAudioProcess mAudioProcess;
    private volatile boolean mIsVoiceChange = false;
    private volatile boolean mPauseFlag;

    private Socket mSocket;
    private DataInputStream mDataInputStream;

    /**
     * Denoise staging rings: raw blocks queue in the input ring and are denoised in 10 ms slices
     * into the output ring, which sendAudioFrame drains on later calls.
     */
    private RingByteBuffer mNoiseInputBuffer; // 降噪
    private RingByteBuffer mNoiseOutputBuffer;

    private volatile boolean mMute;
    private volatile boolean mIsPrivacyMode;
    private volatile boolean mStopFlag;
    /**
     * Created by the reader thread on each run, sized at three blocks, and used only on that
     * thread.
     */
    private RingByteBuffer mRingByteBuffer;

    public GMEAudioSource(AudioConfiguration audioConfiguration,
                          GMEConfiguration gmeConfiguration,
                          SourceCallback callback) {
        DYLog.log_d(TAG, "params:" + audioConfiguration + ", " + gmeConfiguration);
        mAudioConfiguration = audioConfiguration;
        mGMEConfiguration = gmeConfiguration;
        mCallback = callback;
    }

    /**
     * 处理变声
     * @param audioBuffer
     * @param size
     */
    private byte[] processChangeVoice(byte[] audioBuffer, int size) {
        // Runs the echo stage and then the SoundTouch stage, each only when DYAudioProcess reports
        // it active, feeding the byte count one stage returns into the next; nothing runs unless
        // voice change is on and the processor and both buffers exist.
        byte[] data = audioBuffer;
        try {
            if (mIsVoiceChange && mAudioProcess != null && mInputBuffer != null && mOutputBuffer != null) {
                int count = size;
                if (mAudioProcess.isProcessEcho()) {
                    mInputBuffer.clear();
                    mOutputBuffer.clear();
                    mInputBuffer.put(data, 0, count);
                    mInputBuffer.rewind();
                    count = mAudioProcess.processEchoBlock(mInputBuffer, mOutputBuffer, count);
                    // A non-positive count leaves data untouched, yet that count is still passed
                    // on to the SoundTouch stage.
                    if (count > 0) mOutputBuffer.get(data, 0, count);
                }
                if (mAudioProcess.isProcessSoundTouch()) {
                    mInputBuffer.clear();
                    mOutputBuffer.clear();
                    mInputBuffer.put(data, 0, count);
                    mInputBuffer.rewind();
                    count = mAudioProcess.processSoundTouchBlock(mInputBuffer, mOutputBuffer, count);
                    // SoundTouch may return a different length, so a new array of exactly that
                    // size is made; when the length matches, the result overwrites the caller's
                    // array in place.
                    if (count >= 0 && count != data.length) {
                        data = new byte[count];
                    }
                    if (count > 0) {
                        mOutputBuffer.get(data, 0, count);
                        mOutputBuffer.clear();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a BufferOverflowException from a block larger than 256 KiB, is
            // only logged, and data is returned as far as it was processed.
            Log.e(TAG, "" + e.toString());
        }
        return data;
    }

    /**
     * Runs on mHandlerThread; it returns only after mStopFlag is set, an IOException (including a
     * read timeout or a socket closed by stopProcessor) occurs, and the finally block has closed
     * the socket and stream.
     */
    private Runnable mReadRunnable = new Runnable() {
        @Override
        public void run() {
            DYLog.log_d(TAG, "ReadRunnable Start! " + mGMEConfiguration);
            try {
                mSocket = new Socket();
                mSocket.setSoTimeout(TIME_OUT);
                mSocket.connect(new InetSocketAddress("localhost", mGMEConfiguration.gmeServerPort), TIME_OUT);
                mDataInputStream = new DataInputStream(mSocket.getInputStream());

                // 默认数据块大小
                int defaultBufferSize = AudioUtils.getDefaultBufferSize(mAudioConfiguration);
                byte[] tBuffer = new byte[defaultBufferSize];
                byte[] cBuffer = new byte[defaultBufferSize];

                mRingByteBuffer = new RingByteBuffer(defaultBufferSize * 3);
                // 开启循环，不停的读取socket数据
                while (!mStopFlag) {
                    // Pausing polls every 200 ms without reading the socket; an interrupt leaves
                    // only this wait loop, and reading resumes.
                    while (mPauseFlag && !mStopFlag) {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e1) {
                            Thread.currentThread().interrupt();
                            break;
                        }
                    }
                    if (mDataInputStream != null) {
                        int readLen = mDataInputStream.read(tBuffer, 0, defaultBufferSize);
                        if (readLen > 0) {
                            // 处理音频 转换格式
                            byte[] convertedBuffer = AudioResampler.convert(tBuffer, readLen, mGMEConfiguration.gmeAudioChannel == 2, false,
                                    mGMEConfiguration.gmeAudioSampleRate, 44100);
                            // Puts at most one block at a time and drains full blocks in between,
                            // so the ring never holds more than two blocks.
                            int offset = 0;
                            // Example: with a 4096-byte block and 10240 converted bytes, the
                            // chunks are 4096, 4096 and 2048, so two frames are sent and 2048
                            // bytes stay in the ring for the next read.
                            while (offset < convertedBuffer.length) {
                                int chunk = Math.min(defaultBufferSize, convertedBuffer.length - offset);
                                mRingByteBuffer.put(convertedBuffer, offset, chunk);
                                offset += chunk;
                                while (mRingByteBuffer.available() >= defaultBufferSize) {
                                    mRingByteBuffer.get(cBuffer, 0, defaultBufferSize);
                                    sendAudioFrame(cBuffer, defaultBufferSize);
                                }
                            }
                        }

                        while (mRingByteBuffer.available() >= defaultBufferSize) {
                            mRingByteBuffer.get(cBuffer, 0, defaultBufferSize);
                            sendAudioFrame(cBuffer, defaultBufferSize);
                        }
                    }
                }
            } catch (IOException e) {
                DYLog.log_d(TAG, "ReadRunnable IOException : " + e);
            } finally {
                // Clearing the fields lets stopProcessor skip closing a socket that is already
                // closed.
                if (mSocket != null) {
                    try {
                        mSocket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mSocket = null;
                }

                if (mDataInputStream != null) {
                    try {
                        mDataInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mDataInputStream = null;
                }
            }

            DYLog.log_d(TAG, "ReadRunnable Finished!");
        }
    };

    /**
     * Expects audioSize bytes in audioBuffer and delivers zero, one or several callbacks per call,
     * depending on the mode and on how much denoised data is ready.
     */
    private void sendAudioFrame(byte[] audioBuffer, int audioSize) {
        if (mMute || mIsPrivacyMode) {
            // The caller's buffer is zeroed in place; this path bypasses denoising and voice
            // change, so the denoise rings keep their contents until sound returns.
            Arrays.fill(audioBuffer, (byte) 0);
            if (mCallback != null) mCallback.onSourceData(audioBuffer, 0, audioSize);
        } else {
            // 有降噪数据，输出降噪处理的数据
            if (mNoiseOutputBuffer != null && mNoiseInputBuffer != null && mAudioConfiguration.getNoiseSuppressionLevel() != AudioConfiguration.NoiseSuppressionLevel.kNone) {

                // Previously denoised data is sent before this call's block is queued, so the
                // denoised output lags at least one call behind the input and the first call sends
                // nothing.
                while (mNoiseOutputBuffer.available() >= audioSize) {
                    byte[] outAudioBuffer = new byte[audioSize];
                    mNoiseOutputBuffer.get(outAudioBuffer, 0, audioSize);
                    outAudioBuffer = processChangeVoice(outAudioBuffer, audioSize);
                    if (mCallback != null)
                        mCallback.onSourceData(outAudioBuffer, 0, outAudioBuffer.length);
                }

                // 将新的数据放入input缓存中
                mNoiseInputBuffer.put(audioBuffer, 0, audioSize);
                // Denoising works in 10 ms slices, so a block that is not a whole number of slices
                // leaves a remainder in the input ring for the next call.
                int denoiseSize = AudioUtils.getBufferSizeOf10MS(mAudioConfiguration);
                while (mNoiseInputBuffer.available() >= denoiseSize) {
                    byte[] noiseData = new byte[denoiseSize];
                    mNoiseInputBuffer.get(noiseData, 0, denoiseSize);
                    // The slice is denoised in place in noiseData, which is then copied to the
                    // output ring.
                    mAudioProcess.processDenoiseBlock(noiseData, denoiseSize);
                    mNoiseOutputBuffer.put(noiseData, 0, denoiseSize);
                }
            } else {
                // 没有降噪设置 直接输出处理完变声的数据
                byte[] outAudioBuffer = processChangeVoice(audioBuffer, audioSize);
                if (mCallback != null)
                    mCallback.onSourceData(outAudioBuffer, 0, outAudioBuffer.length);
            }
        }
    }

    /**
     * Must run before enableVoiceChange, which does nothing while mAudioProcess is null; the
     * processor and buffers are created before the reader is posted, so sendAudioFrame finds them
     * ready.
     */
    @Override
    public void startProcessor() {
        mStopFlag = false;

        // startProcess
        DYLog.log_d(TAG, "startProcessor");
        mAudioProcess = new DYAudioProcess();
        mAudioProcess.init(mAudioConfiguration.getFrequency(), mAudioConfiguration.getChannelCount(),
                mAudioConfiguration.getNoiseSuppressionLevel().getValue());
        mInputBuffer = ByteBuffer.allocateDirect(1024 * 256).order(ByteOrder.LITTLE_ENDIAN);
        mOutputBuffer = ByteBuffer.allocateDirect(1024 * 256).order(ByteOrder.LITTLE_ENDIAN);

        //用于降噪的数据缓存
        mNoiseInputBuffer = new RingByteBuffer(128 * 1000);
        // Each noise ring holds 128000 bytes.
        mNoiseInputBuffer.clear();
        mNoiseOutputBuffer = new RingByteBuffer(128 * 1000);
        mNoiseOutputBuffer.clear();

        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        mHandler.post(mReadRunnable);

        DYLog.log_d(TAG, "stopProcessor finished!");
    }

    @Override
    public void stopProcessor() {
        // The flag is set first so that the reader loop and its pause wait stop at their next
        // check.
        mStopFlag = true;

        DYLog.log_d(TAG, "stopProcessor");
        // stopThread
        if (mHandler != null) {
            // Drops mReadRunnable if it has not started yet.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        // Closing the socket unblocks a pending read so the reader thread can finish.
        Socket socket = mSocket;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
            try {
                // Waits at most one second for the reader; the processor and buffers are released
                // after this wait.
                mHandlerThread.join(1000);
            } catch (InterruptedException e) {
                DYLog.log_e(TAG, "stopProcessor HandlerThread.join InterruptedException");
            }
            mHandlerThread = null;
        }

        // release
        mInputBuffer = null;
        mOutputBuffer = null;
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

    private static final float DEFAULT_PITCH = 10.0f;
    private static final float DEFAULT_DELAY = 0.08f;
    private static final float DEFAULT_DECAY = 0.65f;

    /**
     * Missing or invalid entries in effectParam keep the defaults: pitch 10.0, delay 0.08, decay
     * 0.65.
     */
    @Override
    public void enableVoiceChange(boolean enable, Map<String, Object> effectParam) {
        if (mAudioProcess == null) return;
        mIsVoiceChange = enable;
        if (enable) {
            float pitch = DEFAULT_PITCH;
            float delay = DEFAULT_DELAY;
            float decay = DEFAULT_DECAY;
            if (effectParam != null) {
                try {
                    // If "pitch" is absent, get returns null and unboxing throws
                    // NullPointerException; a Double value throws ClassCastException; either way
                    // the exception is caught and the default stays.
                    pitch = (Float) effectParam.get("pitch");
                } catch (Exception e) {
                    Log.e(TAG, "pitch Exception : " + e);

                }
                try {
                    delay = (Float) effectParam.get("delay");
                } catch (Exception e) {
                    Log.e(TAG, "delay Exception : " + e);

                }
                try {
                    decay = (Float) effectParam.get("decay");
                } catch (Exception e) {
                    Log.e(TAG, "decay Exception : " + e);
                }
            }
            mAudioProcess.updateDelayParams(delay);
            mAudioProcess.updateDecayParams(decay);
            mAudioProcess.updatePitchParams(pitch);
        } else {
            // Disabling sets delay 0, decay 0 and pitch 1.0, and mIsVoiceChange false already
            // stops processChangeVoice from running.
            mAudioProcess.updateDelayParams(0.0);
            mAudioProcess.updateDecayParams(0.0);
            mAudioProcess.updatePitchParams(1.0);
        }
    }

    @Override
    public boolean isVoiceChange() {
        // Reports false while no processor exists, even if voice change was requested.
        return mIsVoiceChange && mAudioProcess != null;
    }

    @Override
    public void pauseProcessor(boolean bPauseFlag) {
        DYLog.d(TAG, "pauseProcessor:" + bPauseFlag);
        // Read by the reader loop on another thread, hence volatile.
        this.mPauseFlag = bPauseFlag;
    }

    @Override
    public void setMute(boolean toMute) {
        DYLog.d(TAG, "setMute:" + toMute);
        this.mMute = toMute;
    }

    @Override
    public void setPrivacyMode(boolean enable) {
        DYLog.d(TAG, "setPrivacyMode");
        this.mIsPrivacyMode = enable;
    }
}
