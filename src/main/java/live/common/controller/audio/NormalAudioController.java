/*
 * Feeds microphone PCM from an AudioProcessor into an AudioNormalEncoder, with no locking. The
 * constructor builds the encoder; prepare() prepares and starts it, and start() creates the
 * processor, whose callback passes data on while the running flag is set. With the mic disabled,
 * start() creates no input, so only fillExternalAudioData reaches the encoder. Voice change,
 * privacy mode, the source listener and the timestamped external fill do nothing, and
 * isVoiceChange() always returns false.
 */
package live.common.controller.audio;

import java.util.Map;

import live.common.configuration.AudioConfiguration;
import live.common.controller.ISourceListener;
import live.common.encoder.IEncoderListener;
import live.common.encoder.audio.AudioNormalEncoder;

/**
 * 视频推流的音频管理
 */
public class NormalAudioController implements IAudioController {
    private static final String TAG = "NormalAudioController";
    /**
     * 音频配置信息
     */
    private AudioConfiguration mAudioConfiguration;
    /**
     * 音频编码
     */
    private AudioNormalEncoder mNormalAudioEncoder;
    /**
     * 数据源处理
     */
    private AudioProcessor mAudioProcessor;
    /**
     * 是否正在运行
     */
    private boolean mIsRunning;
    /**
     * 是否静音
     */
    private boolean mMute;
    /**
     * 是否启动麦克风
     */
    private boolean mMicEnable;

    /**
     * 音频数据
     *
     * @param configuration 音频配置信息
     */
    public NormalAudioController(AudioConfiguration configuration) {
        mAudioConfiguration = configuration;
        mNormalAudioEncoder = new AudioNormalEncoder(mAudioConfiguration);
        // The mic is on by default, so start() creates a processor unless enableMic(false) is
        // called first.
        mMicEnable = true;
    }

    /**
     * 启用外部音频源
     *
     * @param enable enable
     */
    @Override
    public void enableExternalAudio(boolean enable) {
        // Enabling external audio stops the processor so external data is the only input;
        // disabling it starts capture again.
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
    public void enableMic(boolean enable) {
        // Takes effect only at the next start().
        mMicEnable = enable;
    }

    /**
     * 启动变声功能
     *
     * @param enable 是否开启变声
     * @param map    参数
     */
    @Override
    public void enableVoiceChange(boolean enable, Map<String, Object> map) {

    }

    /**
     * 填充音频数据
     *
     * @param byteData 数据内容
     * @param len      数据长度
     */
    @Override
    public void fillExternalAudioData(byte[] byteData, int len) {
        if (mNormalAudioEncoder != null) {
            // External data is passed on unchanged even when muted; mute state reaches only the
            // processor.
            mNormalAudioEncoder.offerEncoder(byteData, 0, len, false);
        }
    }

    /**
     * 填充音频数据
     *
     * @param byteData           数据内容
     * @param len                数据长度
     * @param presentationTimeUs 外部输入的时间戳
     */
    @Override
    public void fillExternalAudioData(byte[] byteData, int len, long presentationTimeUs) {

    }

    /**
     * 是否静音
     *
     * @return bool
     */
    @Override
    public boolean isMute() {
        return mMute;
    }

    /**
     * 是否处于运行状态
     *
     * @return bool
     */
    @Override
    public boolean isRunning() {
        return mIsRunning;
    }

    /**
     * 是否启动变声
     *
     * @return bool
     */
    @Override
    public boolean isVoiceChange() {
        return false;
    }

    /**
     * 设置是否静音
     *
     * @param mute true为静音
     */
    @Override
    public void mute(boolean mute) {
        mMute = mute;
        // The flag is kept so that a processor created later by start() gets the same state.
        if (mAudioProcessor != null) {
            mAudioProcessor.setMute(mute);
        }
    }

    /**
     * 暂停
     */
    @Override
    public void pause() {
        // Has no effect before start() or when the mic was disabled, since no processor exists
        // then.
        if (mAudioProcessor != null) {
            mAudioProcessor.pauseProcessor(true);
        }
    }

    /**
     * 准备
     */
    @Override
    public int prepare() {
        int result = mNormalAudioEncoder.prepareEncoder();
        // A nonzero code from prepareEncoder is returned as is, and startEncoder is not called.
        if (result != 0) return result;

        result = mNormalAudioEncoder.startEncoder();
        if (result != 0) return result;
        return 0;
    }

    /**
     * 释放资源
     */
    @Override
    public void release() {
        if (mNormalAudioEncoder != null) {
            mNormalAudioEncoder.stopEncoder();
            mNormalAudioEncoder.releaseEncoder();
            // With the reference null, the processor callback and the external fill skip encoding;
            // prepare() does not check for null, so it must not follow release().
            mNormalAudioEncoder = null;
        }
    }

    /**
     * 恢复
     */
    @Override
    public void resume() {
        if (mAudioProcessor != null) {
            mAudioProcessor.pauseProcessor(false);
        }
    }

    /**
     * 设置编码监听器
     */
    @Override
    public void setEncodeListener(IEncoderListener listener) {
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
    public void setPrivacyMode(boolean enable) {

    }

    /**
     * 设置数据源监听器
     *
     * @param listener 数据源监听器
     */
    @Override
    public void setSourceListener(ISourceListener listener) {

    }

    /**
     * 开始推流
     */
    @Override
    public int start() {
        // With the mic disabled, no processor is created and the running flag is still set.
        if (mMicEnable) {
            mAudioProcessor = new AudioProcessor(mAudioConfiguration, new AudioProcessor.Callback() {
                @Override
                public void onSourceData(byte[] data, int offset, int len) {
                    // Data that arrives before the flag is set, or after stop() clears it, is
                    // dropped.
                    if (!mIsRunning) return;

                    if (mNormalAudioEncoder != null && len > 0) {
                        mNormalAudioEncoder.offerEncoder(data, offset, len, false);
                    }
                }
            });
            mAudioProcessor.startProcessor();
            // Copies any mute state set before start onto the new processor.
            mAudioProcessor.setMute(mMute);
        }
        mIsRunning = true;
        return 0;
    }

    /**
     * 结束推流
     */
    @Override
    public void stop() {
        // Cleared before the processor stops so callbacks still in flight stop offering data.
        mIsRunning = false;
        if (mAudioProcessor != null) {
            mAudioProcessor.stopProcessor();
            mAudioProcessor = null;
        }
    }
}
