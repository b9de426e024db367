/*
 * Runs the audio side of a screen-capture stream. One AudioNormalEncoder, built in the
 * constructor, takes PCM from one of three inputs: a capture source, a thread that feeds silence,
 * or callers pushing external data. prepare() prepares and starts the encoder. start() then picks
 * the input: with the mic enabled, an InternalAudioSource that gets the MediaProjection on Android
 * Q and later, or a PhoneAudioSource before Q; with the mic disabled, a DummyAudioThread. stop()
 * tears down whichever input is active, and release() stops and drops the encoder. Public methods
 * lock the controller, while source callbacks and the dummy thread read the volatile encoder,
 * listener and running flag without the lock.
 */
package live.common.controller.audio;

import android.media.projection.MediaProjection;
import android.os.Build;

import java.util.Arrays;
import java.util.Map;

import live.DYLog;
import live.common.configuration.AudioConfiguration;
import live.common.controller.ISourceListener;
import live.common.controller.source.IAudioSource;
import live.common.controller.source.InternalAudioSource;
import live.common.controller.source.PhoneAudioSource;
import live.common.encoder.IEncoderListener;
import live.common.encoder.audio.AudioNormalEncoder;

/**
 * 视频推流的音频管理
 */
public class GameScreenAudioController implements IAudioController {
    private static final String TAG = "GameScreenAudioController";
    /**
     * 音频配置信息
     */
    private AudioConfiguration mAudioConfiguration;
    /**
     * 音频编码
     */
    private volatile AudioNormalEncoder mNormalAudioEncoder;
    /**
     * 数据源
     */
    private IAudioSource mAudioSource;
    /**
     * 是否正在运行
     */
    private volatile boolean mIsRunning;
    /**
     * 是否静音
     */
    private boolean mMute;
    /**
     * 暂停前的静音状态
     */
    private boolean mMuteBeforePause;
    /**
     * 是否处于暂停状态
     */
    private boolean mPaused;
    /**
     * 虚拟音频线程
     */
    private DummyAudioThread mDummyAudioThread;
    /**
     * 录屏实例
     */
    private MediaProjection mMediaProjection;
    /**
     * 是否启动麦克风
     */
    private boolean mMicEnable;

    /**
     * 数据源监听器
     */
    private volatile ISourceListener mSourceListener;

    /**
     * 音频数据
     *
     * @param configuration   音频配置信息
     * @param mediaProjection 录屏实例
     */
    public GameScreenAudioController(AudioConfiguration configuration, MediaProjection mediaProjection) {
        DYLog.log_d(TAG, "configuration=" + configuration);
        mAudioConfiguration = configuration;
        mNormalAudioEncoder = new AudioNormalEncoder(mAudioConfiguration);
        // The microphone is on by default, so start() creates a real source unless
        // enableMic(false) is called first.
        mMicEnable = true;
        mMediaProjection = mediaProjection;
    }

    /**
     * 启用外部音频源
     *
     * @param enable enable
     */
    @Override
    public synchronized void enableExternalAudio(boolean enable) {
        // External input and internal capture exclude each other: enabling external audio stops
        // the source so fillExternalAudioData is the only producer, and disabling it restarts
        // capture.
        if (enable) {
            stop();
        } else {
            start();
        }
    }

    /**
     * 是否打开麦克风
     *
     * @param enable enable
     */
    @Override
    public synchronized void enableMic(boolean enable) {
        DYLog.log_d(TAG, "enableMic=" + enable);
        // Only the flag is recorded; it takes effect at the next start(), because a source or
        // dummy thread that is already running is not switched.
        mMicEnable = enable;
    }

    /**
     * 启动变声功能
     *
     * @param enable 是否开启变声
     * @param map    参数
     */
    @Override
    public synchronized void enableVoiceChange(boolean enable, Map<String, Object> map) {
        DYLog.log_d(TAG, "enableVoiceChange enable=" + enable + ", map=" + map);
        if (mAudioSource != null) {
            mAudioSource.enableVoiceChange(enable, map);
        }
    }

    /**
     * 填充音频数据
     *
     * @param byteData 数据内容
     * @param len      数据长度
     */
    @Override
    public synchronized void fillExternalAudioData(byte[] byteData, int len, long presentationTimeNs) {
        if (mNormalAudioEncoder != null) {
            // Muting fills the caller's whole array with zeros, not just the first len bytes, so
            // the caller's buffer contents are overwritten.
            if (mMute) {
                Arrays.fill(byteData, (byte) 0);
            }
            mNormalAudioEncoder.offerEncoder(byteData, 0, len, presentationTimeNs, false);
        }
    }

    /**
     * 填充音频数据
     *
     * @param byteData 数据内容
     * @param len      数据长度
     */
    @Override
    public synchronized void fillExternalAudioData(byte[] byteData, int len) {
        if (mNormalAudioEncoder != null) {
            if (mMute) {
                Arrays.fill(byteData, (byte) 0);
            }
            mNormalAudioEncoder.offerEncoder(byteData, 0, len, false);
        }
    }

    /**
     * 是否静音
     *
     * @return bool
     */
    @Override
    public synchronized boolean isMute() {
        return mMute;
    }

    /**
     * 是否处于运行状态
     *
     * @return bool
     */
    @Override
    public synchronized boolean isRunning() {
        return mIsRunning;
    }

    /**
     * 是否启动变声
     *
     * @return bool
     */
    @Override
    public synchronized boolean isVoiceChange() {
        if (mAudioSource == null) return false;
        return mAudioSource.isVoiceChange();
    }

    /**
     * 设置是否静音
     *
     * @param mute true为静音
     */
    @Override
    public synchronized void mute(boolean mute) {
        mMute = mute;
        // The flag is also kept in mMute so that a source created later by start() is given the
        // same state.
        if (mAudioSource != null) {
            mAudioSource.setMute(mute);
        }
    }

    /**
     * 暂停
     */
    @Override
    public synchronized void pause() {
        // Only the first of repeated pause calls saves the mute state; a second pause would
        // otherwise save the forced mute, and resume would stay muted.
        if (!mPaused) mMuteBeforePause = mMute;
        mPaused = true;
        mute(true);
    }

    /**
     * 准备
     */
    @Override
    public synchronized int prepare() {
        DYLog.log_d(TAG, "prepare start");
        int result = mNormalAudioEncoder.prepareEncoder();
        // A nonzero code from prepareEncoder is returned as is, and startEncoder is not called.
        if (result != 0) return result;

        result = mNormalAudioEncoder.startEncoder();
        if (result != 0) return result;

        DYLog.log_d(TAG, "prepare end");
        return 0;
    }

    /**
     * 释放资源
     */
    @Override
    public synchronized void release() {
        DYLog.log_d(TAG, "release start");
        if (mNormalAudioEncoder != null) {
            mNormalAudioEncoder.stopEncoder();
            mNormalAudioEncoder.releaseEncoder();
            // Nulling the volatile reference makes the source callbacks and the dummy thread skip
            // encoding from then on; prepare() does not check for null, so it must not follow
            // release().
            mNormalAudioEncoder = null;
        }
    }

    /**
     * 恢复
     */
    @Override
    public synchronized void resume() {
        mPaused = false;
        mute(mMuteBeforePause);
    }

    /**
     * 设置编码监听器
     */
    @Override
    public synchronized void setEncodeListener(IEncoderListener listener) {
        if (mNormalAudioEncoder != null) {
            mNormalAudioEncoder.setEncoderListener(listener);
        }
    }

    /**
     * 是否启动私密模式
     *
     * @param enable 是否启动私密模式
     */
    @Override
    public synchronized void setPrivacyMode(boolean enable) {
        DYLog.log_d(TAG, "setPrivacyMode enable=" + enable);
        if (mAudioSource != null) {
            mAudioSource.setPrivacyMode(enable);
        }
    }

    /**
     * 设置数据源监听器
     *
     * @param listener 数据源监听器
     */
    @Override
    public synchronized void setSourceListener(ISourceListener listener) {
        mSourceListener = listener;
    }

    /**
     * 开始推流
     */
    @Override
    public synchronized int start() {
        DYLog.log_d(TAG, "start start mIsRunning=" + mIsRunning);
        // While running, repeated start calls return 0 without creating a second source or thread.
        if (mIsRunning) return 0;
        if (mMicEnable) {
            // From API 29 (Q) the source is given the MediaProjection; older versions get a
            // PhoneAudioSource without it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mAudioSource = new InternalAudioSource(mAudioConfiguration, mMediaProjection, new IAudioSource.SourceCallback() {
                    @Override
                    public void onSourceData(byte[] data, int offset, int len) {
                        // The running flag is checked again after the listener call because stop()
                        // can clear it in between; the encoder is read once into a local so that a
                        // concurrent release() cannot null it between the check and the call.
                        if (!mIsRunning) return;

                        byte[] res = data;
                        ISourceListener listener = mSourceListener;
                        if (listener != null) {
                            // The listener may return a different array, and that array is encoded
                            // with the original offset and len.
                            res = listener.onSourceData(data, offset, len);
                        }
                        AudioNormalEncoder encoder = mNormalAudioEncoder;
                        if (encoder != null && len > 0 && mIsRunning) {
                            encoder.offerEncoder(res, offset, len, false);
                        }
                    }
                });
            } else {
                mAudioSource = new PhoneAudioSource(mAudioConfiguration, new IAudioSource.SourceCallback() {
                    @Override
                    public void onSourceData(byte[] data, int offset, int len) {
                        // Same flow as the callback in the Q branch.
                        if (!mIsRunning) return;

                        byte[] res = data;
                        ISourceListener listener = mSourceListener;
                        if (listener != null) {
                            res = listener.onSourceData(data, offset, len);
                        }
                        AudioNormalEncoder encoder = mNormalAudioEncoder;
                        if (encoder != null && len > 0 && mIsRunning) {
                            encoder.offerEncoder(res, offset, len, false);
                        }
                    }
                });
            }
            mAudioSource.startProcessor();
            // Copies any mute state set before start onto the new source.
            mAudioSource.setMute(mMute);
        } else if (mDummyAudioThread == null) {
            mDummyAudioThread = new DummyAudioThread();
            mDummyAudioThread.start();
        }
        // The flag is set only after the source starts, so data that arrives earlier returns at
        // the callback's guard and is dropped.
        mIsRunning = true;
        DYLog.log_d(TAG, "start end");
        return 0;
    }

    /**
     * 结束推流
     */
    @Override
    public synchronized void stop() {
        DYLog.log_d(TAG, "stop start : mIsRunning=" + mIsRunning);
        // Cleared first so callbacks still in flight stop offering data before the source is torn
        // down.
        mIsRunning = false;
        if (mAudioSource != null) {
            mAudioSource.stopProcessor();
            mAudioSource = null;
        }
        if (mDummyAudioThread != null) {
            if (mDummyAudioThread.isAlive()) {
                // The interrupt wakes the thread from its sleep; run() restores the flag and its
                // loop ends, and join() waits so no leftover thread feeds the encoder after stop
                // returns.
                mDummyAudioThread.interrupt();
                try {
                    mDummyAudioThread.join();
                } catch (InterruptedException e) {
                    // join() clears the interrupt status when it throws, so it is set again for
                    // the calling thread.
                    Thread.currentThread().interrupt();
                }
            }
            mDummyAudioThread = null;
        }
        DYLog.log_d(TAG, "stop end");
    }

    /**
     * 虚拟音频线程
     */
    public class DummyAudioThread extends Thread {

        /**
         * 缓冲区大小
         */
        private static final int BUFFER_SIZE = 4096;

        /**
         * 数据帧间隔
         */
        private long mInterval;
        /**
         * 静音数据
         */
        private byte[] mMuteAudioData;

        public DummyAudioThread() {
            mMuteAudioData = new byte[BUFFER_SIZE];
            Arrays.fill(mMuteAudioData, (byte) 0);
            // The interval is the playback time of one 4096-byte buffer at two bytes per sample,
            // in nanoseconds: at 44100 Hz stereo, 44100*2*2 = 176400 bytes per second, and
            // 1e9*4096/176400 ≈ 23,219,954 ns, about 23.2 ms.
            mInterval = 1000000000L * BUFFER_SIZE / (mAudioConfiguration.getFrequency() * mAudioConfiguration.getChannelCount() * 2);
        }

        /**
         * 循环处理机制
         */
        @Override
        public void run() {
            while (!isInterrupted()) {
                long sTime = System.nanoTime();
                AudioNormalEncoder encoder = mNormalAudioEncoder;
                if (encoder != null)
                    encoder.offerEncoder(mMuteAudioData, 0, mMuteAudioData.length, false);
                long eTime = System.nanoTime();

                // The time spent encoding is subtracted so buffers keep pace with real time; if
                // encoding takes longer than the interval, the next buffer is sent at once.
                long diff = mInterval - (eTime - sTime);
                if (diff > 0) {
                    try {
                        // Splits nanoseconds into milliseconds and a 0–999999 nanosecond
                        // remainder, as Thread.sleep(long, int) needs; 23,219,954 ns becomes 23 ms
                        // plus 219,954 ns.
                        Thread.sleep((diff / 1000000), (int) (diff % 1000000));
                    } catch (InterruptedException e) {
                        // Setting the flag again makes isInterrupted() true, so the loop exits.
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
    }
}
