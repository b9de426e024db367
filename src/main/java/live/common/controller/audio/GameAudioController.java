/*
 * Captures audio for encoding from either the phone microphone or a GME audio source, and switches
 * between them at runtime. The switch happens when GMEBroadcastController reports that the GME mic
 * was taken up or released. start registers the broadcast receivers and builds the current source,
 * whose data callback goes through the optional ISourceListener and then into AudioNormalEncoder.
 * When the mic is disabled, DummyAudioThread feeds silence at real-time pace instead. Mute,
 * privacy mode and voice change are stored here and re-applied to every new source, so they
 * survive a switch. Enabling external audio stops capture, after which data arrives through
 * fillExternalAudioData.
 */
package live.common.controller.audio;

import java.util.Arrays;
import java.util.Map;

import live.DYLivecore;
import live.DYLog;
import live.common.configuration.AudioConfiguration;
import live.common.configuration.GMEConfiguration;
import live.common.controller.ISourceListener;
import live.common.controller.source.GMEAudioSource;
import live.common.controller.source.IAudioSource;
import live.common.controller.source.PhoneAudioSource;
import live.common.encoder.IEncoderListener;
import live.common.encoder.audio.AudioNormalEncoder;

/**
 * 游戏音频控制器，音频源可在手机麦克风和GME之间切换
 */
public class GameAudioController implements IAudioController {
    private static final String TAG = "GameAudioController";

    // 音频源
    private static final int AUDIO_SOURCE_PHONE_DEVICE = 0;
    /**
     * Only these two values are handled; both start and updateAudioSource pick the source class by
     * comparing against them.
     */
    private static final int AUDIO_SOURCE_GME = 1;
    // 音频源类型
    private int mAudioSourceType = AUDIO_SOURCE_PHONE_DEVICE;

    // 是否正在运行
    private boolean mIsRunning = false;

    // 静音状态
    private boolean mMute;

    /**
     * pause saves the mute state only on its first call and forces mute, and resume restores the
     * saved value; repeated pause calls keep the first saved state.
     */
    private boolean mPaused, mMuteBeforePause;

    // 麦克风状态
    private boolean mMicEnable;

    // 隐私模式与变声状态，切换音频源后重新应用
    private boolean mPrivacyMode;
    private boolean mVoiceChangeEnable;
    private Map<String, Object> mVoiceChangeMap;

    private AudioConfiguration mAudioConfiguration;
    private AudioNormalEncoder mNormalAudioEncoder;
    private IAudioSource mAudioSource;
    /**
     * Non-null only while silence is being fed; stop interrupts, joins and clears it.
     */
    private DummyAudioThread mDummyAudioThread;

    private GMEBroadcastController mGMEBroadcastController;
    private GMEConfiguration mGMEConfiguration;

    /**
     * 外部设置的编码源数据监听器。如果不为空，则采集的原始音源数据先交给它处理，再用其返回结果进行编码
     */
    private ISourceListener mSourceListener;

    /**
     * @param audioConfiguration 音频配置信息
     */
    public GameAudioController(AudioConfiguration audioConfiguration) {
        // The encoder is created here but not started; prepare does that.
        DYLog.log_d(TAG, "configuration=" + audioConfiguration);
        this.mAudioConfiguration = audioConfiguration;
        mNormalAudioEncoder = new AudioNormalEncoder(audioConfiguration);

        // The mic starts enabled and the type starts as the phone, so a plain start captures from
        // the phone microphone.
        mMicEnable = true;

        // Called on the main thread by the broadcast receivers. A switch happens only when the
        // type actually changes, for example true while already on GME is ignored, so repeated
        // events do not rebuild the source.
        mGMEBroadcastController = new GMEBroadcastController(DYLivecore.INSTANCE().getContext(), new GMEBroadcastController.GMEBroadcastCallback() {
            @Override
            public void eventGMEMicState(boolean isGMEUseMicEnable, GMEConfiguration gmeConfiguration) {
                if (isGMEUseMicEnable && mAudioSourceType == AUDIO_SOURCE_PHONE_DEVICE) {
                    setAudioSourceType(AUDIO_SOURCE_GME);
                    // Must be set before updateAudioSource, which hands mGMEConfiguration to the
                    // new GMEAudioSource.
                    setGMEConfiguration(gmeConfiguration);
                    updateAudioSource();
                }

                if (!isGMEUseMicEnable && mAudioSourceType == AUDIO_SOURCE_GME) {
                    setAudioSourceType(AUDIO_SOURCE_PHONE_DEVICE);
                    updateAudioSource();
                }
            }
        });
    }

    private void setAudioSourceType(int audioSourceType) {
        mAudioSourceType = audioSourceType;
    }

    private void setGMEConfiguration(GMEConfiguration gmeConfiguration) {
        DYLog.log_d(TAG, "setGMEConfiguration gmeConfiguration=" + gmeConfiguration);
        mGMEConfiguration = gmeConfiguration;
    }

    private void updateAudioSource() {
        // Cleared first so callbacks still arriving from the old source drop their data while it
        // is being stopped and replaced.
        mIsRunning = false;

        if (mAudioSource != null) {
            mAudioSource.stopProcessor();
            mAudioSource = null;
        }

        // With the mic disabled, the rebuild feeds silence instead, reusing a dummy thread that is
        // already running.
        if (!mMicEnable) {
            if (mDummyAudioThread == null) {
                mDummyAudioThread = new DummyAudioThread();
                mDummyAudioThread.start();
            }
            mIsRunning = true;
            return;
        }

        if (mAudioSourceType == AUDIO_SOURCE_PHONE_DEVICE) {
            // 普通手机麦克风
            mAudioSource = new PhoneAudioSource(mAudioConfiguration, new IAudioSource.SourceCallback() {
                @Override
                public void onSourceData(byte[] data, int offset, int length) {
                    if (mIsRunning) {
                        if (mSourceListener != null) {
                            data = mSourceListener.onSourceData(data, offset, length);
                        }
                        if (mNormalAudioEncoder != null && length > 0) {
                            mNormalAudioEncoder.offerEncoder(data, offset, length, false);
                        }
                    }
                }
            });
        } else if (mAudioSourceType == AUDIO_SOURCE_GME) {
            // GME麦克风
            mAudioSource = new GMEAudioSource(mAudioConfiguration, mGMEConfiguration, new IAudioSource.SourceCallback() {
                @Override
                public void onSourceData(byte[] data, int offset, int length) {
                    if (mIsRunning) {
                        if (mSourceListener != null) {
                            data = mSourceListener.onSourceData(data, offset, length);
                        }
                        if (mNormalAudioEncoder != null && length > 0) {
                            mNormalAudioEncoder.offerEncoder(data, offset, length, false);
                        }
                    }
                }
            });
        }

        if (mAudioSource == null) {
            // Reached only if the type matches neither constant; mIsRunning then stays false.
            return;
        }

        mAudioSource.startProcessor();
        mAudioSource.setMute(mMute);
        // Holds the same lock as setPrivacyMode and enableVoiceChange. A concurrent setter either
        // updates the fields before they are read here, or applies its value to the already
        // assigned new source.
        synchronized (this) {
            mAudioSource.setPrivacyMode(mPrivacyMode);
            mAudioSource.enableVoiceChange(mVoiceChangeEnable, mVoiceChangeMap);
        }

        mIsRunning = true;

        DYLog.log_d(TAG, "updateAudioSource mAudioSourceType=" + mAudioSourceType);
    }

    @Override
    public void enableExternalAudio(boolean enable) {
        if (enable) {
            // Enabling stops capture and unregisters the receivers, so no source switch happens
            // while external audio is fed; disabling restarts capture.
            stop();
        } else {
            start();
        }
    }

    @Override
    public void enableMic(boolean enable) {
        DYLog.log_d(TAG, "enableMic=" + enable);
        // Only stores the flag; a running source keeps going until the next start or source
        // rebuild.
        mMicEnable = enable;
    }

    /**
     * @param enable 变声的开关
     * @param map    变声参数，由外部提供
     */
    @Override
    public synchronized void enableVoiceChange(boolean enable, Map<String, Object> map) {
        DYLog.log_d(TAG, "enableVoiceChange enable=" + enable + ", map=" + map);
        mVoiceChangeEnable = enable;
        mVoiceChangeMap = map;
        if (mAudioSource != null) {
            mAudioSource.enableVoiceChange(enable, map);
        }
    }

    /**
     * 接口实现数据输入，由内部执行编码动作
     *
     * @param data   待编码数据
     * @param length 长度
     */
    @Override
    public void fillExternalAudioData(byte[] data, int length) {
        if (mNormalAudioEncoder != null) {
            if (mMute) {
                // Zeroes the caller's whole array in place, not just the first length bytes, so
                // muted input is overwritten for the caller too.
                Arrays.fill(data, (byte) 0);
            }
            mNormalAudioEncoder.offerEncoder(data, 0, length, false);
        }
    }

    @Override
    public void fillExternalAudioData(byte[] data, int length, long timestamp) {
        if (mNormalAudioEncoder != null) {
            if (mMute) {
                Arrays.fill(data, (byte) 0);
            }
            // Same as the two-argument form, but passes the caller's timestamp to the encoder.
            mNormalAudioEncoder.offerEncoder(data, 0, length, timestamp, false);
        }
    }

    @Override
    public boolean isMute() {
        return mMute;
    }

    @Override
    public boolean isRunning() {
        return mIsRunning;
    }

    @Override
    public boolean isVoiceChange() {
        synchronized (this) {
            // Reports the live source's state, which is false whenever no source exists, even if
            // voice change was requested.
            return mAudioSource == null ? false : mAudioSource.isVoiceChange();
        }
    }

    /**
     * 静音，外部输入的数据也会被置为0
     *
     * @param forbid 禁用状态
     */
    @Override
    public void mute(boolean forbid) {
        // Stored even without a source so the next source created is muted too; the dummy thread
        // needs no flag since it only sends zeros.
        mMute = forbid;
        if (mAudioSource != null) {
            mAudioSource.setMute(forbid);
        }
    }

    @Override
    public void pause() {
        if (!mPaused) {
            mMuteBeforePause = mMute;
            mPaused = true;
        }
        mute(true);
    }

    @Override
    public int prepare() {
        DYLog.log_d(TAG, "prepare start");
        int ec;
        // Returns the first non-zero code from prepareEncoder or startEncoder, and 0 only when
        // both succeed.
        ec = mNormalAudioEncoder.prepareEncoder();
        if (ec != 0) {
            return ec;
        }
        ec = mNormalAudioEncoder.startEncoder();
        if (ec != 0) {
            return ec;
        }
        DYLog.log_d(TAG, "prepare end");
        return 0;
    }

    @Override
    public void release() {
        DYLog.log_d(TAG, "release start");

        // Once the encoder is nulled, every feed path becomes a no-op, since each checks it for
        // null. release does not call stop, so capture should be stopped first.
        if (mNormalAudioEncoder != null) {
            mNormalAudioEncoder.stopEncoder();
            mNormalAudioEncoder.releaseEncoder();
            mNormalAudioEncoder = null;
        }

        if (mGMEBroadcastController != null) {
            mGMEBroadcastController.destory();
            mGMEBroadcastController = null;
        }

        DYLog.log_d(TAG, "release end");
    }

    @Override
    public void resume() {
        if (mPaused) {
            mPaused = false;
            mute(mMuteBeforePause);
        }
    }

    @Override
    public void setEncodeListener(IEncoderListener encodeListener) {
        DYLog.log_d(TAG, "setEncodeListener=" + encodeListener);
        if (mNormalAudioEncoder != null) {
            mNormalAudioEncoder.setEncoderListener(encodeListener);
        }
    }

    /**
     * 隐私模式开关
     *
     * @param pause 是否开启
     */
    @Override
    public synchronized void setPrivacyMode(boolean pause) {
        DYLog.log_d(TAG, "setPrivacyMode enable=" + pause);
        mPrivacyMode = pause;
        if (mAudioSource != null) {
            mAudioSource.setPrivacyMode(pause);
        }
    }

    @Override
    public void setSourceListener(ISourceListener sourceListener) {
        DYLog.log_d(TAG, "setSourceListener=" + sourceListener);
        mSourceListener = sourceListener;
    }

    @Override
    public int start() {
        DYLog.log_d(TAG, "start start mIsRunning=" + mIsRunning);

        // Repeated start calls return 0 without registering the receivers or building a second
        // source.
        if (mIsRunning) {
            return 0;
        }

        if (mGMEBroadcastController != null) {
            // Registered before the source is built; a later reply can switch the source type
            // through the callback.
            mGMEBroadcastController.registerReceivers();
        }

        if (mMicEnable) {
            if (mAudioSourceType == AUDIO_SOURCE_PHONE_DEVICE) {
                // 普通手机麦克风
                mAudioSource = new PhoneAudioSource(mAudioConfiguration, new IAudioSource.SourceCallback() {
                    @Override
                    public void onSourceData(byte[] data, int offset, int length) {
                        if (mIsRunning) {
                            if (mSourceListener != null) {
                                data = mSourceListener.onSourceData(data, offset, length);
                            }
                            if (mNormalAudioEncoder != null && length > 0) {
                                mNormalAudioEncoder.offerEncoder(data, offset, length, false);
                            }
                        }
                    }
                });
            } else if (mAudioSourceType == AUDIO_SOURCE_GME) {
                // GME麦克风
                mAudioSource = new GMEAudioSource(mAudioConfiguration, mGMEConfiguration, new IAudioSource.SourceCallback() {
                    @Override
                    public void onSourceData(byte[] data, int offset, int length) {
                        if (mIsRunning) {
                            if (mSourceListener != null) {
                                data = mSourceListener.onSourceData(data, offset, length);
                            }
                            if (mNormalAudioEncoder != null && length > 0) {
                                mNormalAudioEncoder.offerEncoder(data, offset, length, false);
                            }
                        }
                    }
                });
            }

            mAudioSource.startProcessor();
            mAudioSource.setMute(mMute);
            synchronized (this) {
                mAudioSource.setPrivacyMode(mPrivacyMode);
                mAudioSource.enableVoiceChange(mVoiceChangeEnable, mVoiceChangeMap);
            }
        } else {
            // 启动静音音频线程，持续送入静音数据
            if (mDummyAudioThread == null) {
                mDummyAudioThread = new DummyAudioThread();
                mDummyAudioThread.start();
            }
        }

        mIsRunning = true;
        DYLog.log_d(TAG, "start end");
        return 0;
    }

    @Override
    public void stop() {
        DYLog.log_d(TAG, "stop start : mIsRunning=" + mIsRunning);
        // Cleared first so source callbacks and any later switch stop feeding the encoder before
        // the source is torn down.
        mIsRunning = false;
        if (mGMEBroadcastController != null) {
            mGMEBroadcastController.unregisterReceivers();
        }

        if (mAudioSource != null) {
            mAudioSource.stopProcessor();
            mAudioSource = null;
        }

        if (mDummyAudioThread != null) {
            if (mDummyAudioThread.isAlive()) {
                // The interrupt wakes the thread from its sleep, and join waits for the loop to
                // end, so no silence buffer is offered after stop returns.
                mDummyAudioThread.interrupt();
                try {
                    mDummyAudioThread.join();
                } catch (InterruptedException e) {
                    // If this thread is interrupted while joining, its flag is restored and the
                    // reference is still dropped.
                    Thread.currentThread().interrupt();
                }
            }
            mDummyAudioThread = null;
        }
        DYLog.log_d(TAG, "stop end");
    }

    /**
     * Feeds zero-filled buffers to the encoder at the rate real audio of the configured format
     * would arrive.
     */
    public class DummyAudioThread extends Thread {

        private static final int BUFFER_SIZE = 4096;
        private long mInterval;
        private byte[] mMuteAudioData;

        public DummyAudioThread() {
            mMuteAudioData = new byte[BUFFER_SIZE];
            Arrays.fill(mMuteAudioData, (byte) 0);
            // 2 bytes per sample, so frequency * channelCount * 2 bytes per second
            mInterval = BUFFER_SIZE * 1000000000L / (mAudioConfiguration.getFrequency() * mAudioConfiguration.getChannelCount() * 2);
        }

        @Override
        public void run() {
            long startTime, consumeTime, actualInterval;
            while (!isInterrupted()) {
                startTime = System.nanoTime();
                if (mNormalAudioEncoder != null) {
                    mNormalAudioEncoder.offerEncoder(mMuteAudioData, 0, mMuteAudioData.length, false);
                }
                consumeTime = System.nanoTime() - startTime;
                // The time spent encoding is subtracted to keep the average rate close to real
                // time; if encoding takes longer than the interval, the next buffer goes out
                // without sleeping.
                actualInterval = mInterval - consumeTime;
                if (actualInterval > 0) {
                    try {
                        // Split into milliseconds and leftover nanoseconds, for example 23219954
                        // becomes 23 ms plus 219954 ns.
                        Thread.sleep(actualInterval / 1000000, (int) (actualInterval % 1000000));
                    } catch (InterruptedException e) {
                        // Sleep clears the interrupt flag when it throws, so it is set again here
                        // for the while condition to see and end the loop.
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
    }
}
