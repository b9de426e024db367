/*
 * Routes PCM audio from any of three sources into a single AudioNormalEncoder: microphone frames
 * from an AudioProcessor callback, buffers the caller pushes through fillExternalAudioData, or a
 * background thread that feeds zero-filled buffers when the microphone is disabled. prepare()
 * prepares and starts the encoder, start() launches the capture source, and stop() tears that
 * source down but leaves the encoder running. release() shuts the encoder down and clears it,
 * after which every feed path drops its data. The mute flag is shared by all paths, and
 * pause/resume layer a saved mute state on top of it.
 */
package live.common.controller.audio;

import java.util.Arrays;
import java.util.Map;

import live.common.configuration.AudioConfiguration;
import live.common.controller.ISourceListener;
import live.common.encoder.IEncoderListener;
import live.common.encoder.audio.AudioNormalEncoder;

/**
 * 推流相关音频采集控制转发角色
 */
public class ScreenAudioController implements IAudioController {

    private static final String TAG = "NormalAudioController";
    private AudioConfiguration mAudioConfiguration;
    private AudioNormalEncoder mNormalAudioEncoder;

    /**
     * mIsRunning gates the microphone callback, mMicEnable is read only by start() to choose the
     * source, and mMute zeroes pushed buffers and is forwarded to the processor.
     */
    private boolean mIsRunning, mMicEnable, mMute;

    /**
     * mMuteBeforePause holds the mute state captured by the first pause() so that resume() can
     * restore it.
     */
    private boolean mPaused, mMuteBeforePause;

    private AudioProcessor mAudioProcessor;

    private DummyAudioThread mDummyAudioThread;

    private ISourceListener mSourceListener;

    public ScreenAudioController(AudioConfiguration configuration) {
        mAudioConfiguration = configuration;
        mNormalAudioEncoder = new AudioNormalEncoder(configuration);
        // Microphone capture is the default source unless enableMic(false) is called before
        // start().
        mMicEnable = true;
    }


    /**
     * 设置外部音频监听
     *
     * @param listener 监听
     */
    @Override
    public void setSourceListener(ISourceListener listener) {
        mSourceListener = listener;
    }


    @Override
    public void enableExternalAudio(boolean enable) {
        // Turning external audio on stops internal capture so pushed buffers are not mixed with
        // it; turning it off restarts capture, which re-reads mMicEnable.
        if (enable) {
            stop();
        } else {
            start();
        }
    }


    @Override
    public void enableMic(boolean enable) {
        // Only recorded here; a source that is already running is not switched until the next
        // stop()/start() cycle.
        mMicEnable = enable;
    }


    /**
     * 返回是否静音
     *
     * @return 是否静音
     */
    @Override
    public boolean isMute() {
        return mMute;
    }


    /**
     * 设置变声
     *
     * @param enable true 打开;false 关闭
     */
    @Override
    public synchronized void enableVoiceChange(boolean enable, Map<String, Object> args) {
        // The setting lives only in the current processor, so before start() or after stop() it is
        // dropped and a later start() does not reapply it.
        if (mAudioProcessor != null)
            mAudioProcessor.enableVoiceChange(enable, args);

    }

    @Override
    public synchronized void setPrivacyMode(boolean enable) {
        if (mAudioProcessor != null)
            mAudioProcessor.setPrivacyMode(enable);
    }

    /**
     * 获取变声是否打开
     *
     * @return true 打开;false 关闭
     */
    @Override
    public synchronized boolean isVoiceChange() {
        if (mAudioProcessor == null)
            return false;
        else
            return mAudioProcessor.isVoiceChange();
    }

    /**
     * 外部驱动音频进行编码
     *
     * @param buf 外部音频片段
     * @param ts  时间戳
     */
    @Override
    public void fillExternalAudioData(byte[] buf, int len, long ts) {
        // While muted, the whole caller array is zeroed in place, not just the first len bytes;
        // silence is still encoded instead of the frame being skipped.
        if (mNormalAudioEncoder != null) {
            //静音时, 填充空数据
            if (mMute)
                Arrays.fill(buf, (byte) 0);

            mNormalAudioEncoder.offerEncoder(buf, 0, len, ts, false);
        }
    }

    /**
     * Same as the timestamped overload but lets the encoder supply timing.
     */
    @Override
    public void fillExternalAudioData(byte[] buf, int len) {
        if (mNormalAudioEncoder != null) {
            //静音时, 填充空数据
            if (mMute)
                Arrays.fill(buf, (byte) 0);

            mNormalAudioEncoder.offerEncoder(buf, 0, len, false);
        }
    }


    /**
     * 静音
     *
     * @param flag 是否静音
     */
    @Override
    public void mute(boolean flag) {
        mMute = flag;
        // The processor exists only between start() and stop(); start() reapplies mMute to each
        // new processor, so muting before start still takes effect.
        if (mAudioProcessor != null) {
            mAudioProcessor.setMute(flag);
        }
    }


    @Override
    public boolean isRunning() {
        return mIsRunning;
    }


    /**
     * 开始
     */
    @Override
    public int start() {
        // Repeated calls are no-ops, and the result is 0 in every case.
        if (mIsRunning) {
            return 0;
        }

        if (mMicEnable) {
            //麦克风
            mAudioProcessor = new AudioProcessor(mAudioConfiguration, new AudioProcessor.Callback() {
                @Override
                public void onSourceData(final byte[] data, int offset, int length) {
                    // Frames delivered before mIsRunning is set at the end of start(), or after
                    // stop() clears it, are discarded.
                    if (mIsRunning) {
                        byte[] out = data;
                        // The listener may return a replacement buffer, but the original offset
                        // and length are still used to encode it.
                        if (mSourceListener != null)
                            out = mSourceListener.onSourceData(out, offset, length);
                        if (mNormalAudioEncoder != null && length > 0) {
                            mNormalAudioEncoder.offerEncoder(out, offset, length, false);
                        }
                    }
                }
            });

            mAudioProcessor.startProcessor();
            // Applies any mute state that was set before this processor existed.
            mAudioProcessor.setMute(mMute);
        }else {
            if(mDummyAudioThread == null){
                mDummyAudioThread = new DummyAudioThread();
                mDummyAudioThread.start();
            }
        }

        mIsRunning = true;

        return 0;
    }


    /**
     * 暂停
     */
    @Override
    public void pause() {
        // Only the first pause captures the mute state, since a second one would save true; for
        // example unmuted, pause, pause, resume ends unmuted.
        if (!mPaused) {
            mMuteBeforePause = mMute;
            mPaused = true;
        }
        mute(true);
    }


    /**
     * 恢复
     */
    @Override
    public void resume() {
        if (mPaused) {
            mPaused = false;
            mute(mMuteBeforePause);
        }
    }


    /**
     * 停止
     */
    @Override
    public void stop() {
        // Cleared first so the microphone callback stops forwarding before the processor is torn
        // down.
        mIsRunning = false;
        if (mAudioProcessor != null) {
            mAudioProcessor.stopProcessor();
            mAudioProcessor = null;
        }
        if (mDummyAudioThread != null) {
            if (mDummyAudioThread.isAlive()) {
                // Interrupting ends the run loop and join waits for it, so no silence buffer is
                // offered after stop() returns; an interrupt during the join is restored on the
                // calling thread.
                mDummyAudioThread.interrupt();
                try {
                    mDummyAudioThread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            mDummyAudioThread = null;
        }
    }


    @Override
    public int prepare() {
        // Returns the first nonzero code from prepareEncoder or startEncoder, otherwise 0; it
        // needs the encoder that release() nulls.
        int result = mNormalAudioEncoder.prepareEncoder();
        if (result != 0) {
            return result;
        }

        result = mNormalAudioEncoder.startEncoder();
        if (result != 0) {
            return result;
        }

        return 0;
    }

    @Override
    public void release() {
        // With the encoder nulled, external fills, microphone frames and silence buffers are
        // dropped and setEncodeListener is ignored.
        if (mNormalAudioEncoder != null) {
            mNormalAudioEncoder.stopEncoder();
            mNormalAudioEncoder.releaseEncoder();
            mNormalAudioEncoder = null;
        }
    }


    /**
     * 设置编码回传
     *
     * @param listener 回传监听
     */
    @Override
    public void setEncodeListener(IEncoderListener listener) {
        if (mNormalAudioEncoder != null) {
            mNormalAudioEncoder.setEncoderListener(listener);
        }
    }


    /**
     * 无麦克风时按采样间隔持续送入静音数据
     */
    public class DummyAudioThread extends Thread {

        private final static int BUFFER_SIZE = 4096;
        private byte[] mMuteAudioData = new byte[BUFFER_SIZE];
        private long mInterval;

        public DummyAudioThread() {
            int formatBits = 16; //16bit采样
            // Nanoseconds that one buffer lasts, i.e. bytes divided by bytes per second; for 44100
            // Hz stereo 16-bit that is 176400 bytes/s, so 4096*1000000000/176400 gives 23219954 ns
            // (about 23.2 ms), and the L suffix keeps the product in long.
            mInterval = BUFFER_SIZE * 1000000000L / (mAudioConfiguration.getFrequency() * (mAudioConfiguration.getChannelCount() * formatBits / 8));
            Arrays.fill(mMuteAudioData, (byte) 0);
        }

        @Override
        public void run() {
            while (!isInterrupted()) {
                final long ts = System.nanoTime();
                if (mNormalAudioEncoder != null) {
                    mNormalAudioEncoder.offerEncoder(mMuteAudioData, 0, mMuteAudioData.length, false);
                }
                final long duration = (System.nanoTime() - ts);
                // Subtracting the time spent encoding keeps the feed close to real time; if
                // encoding took a full interval or more, the next buffer is offered without
                // sleeping.
                long interval = mInterval - duration;
                if (interval > 0) {
                    try {
                        // Splits nanoseconds into milliseconds and the sub-millisecond rest, e.g.
                        // 23219954 becomes sleep(23, 219954).
                        sleep(interval / 1000000, (int) (interval % 1000000));
                    } catch (InterruptedException e) {
                        // sleep clears the interrupt flag when it throws, so it is set again for
                        // the while condition to see and end the loop.
                        Thread.currentThread().interrupt();
                    }
                }

            }
        }
    }

}
