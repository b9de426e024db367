package live.common.controller.source;

import java.util.Map;

/**
 * An audio producer that delivers PCM through SourceCallback between startProcessor and
 * stopProcessor.
 */
public interface IAudioSource {
    interface SourceCallback {
        /**
         * 音频数据回调
         */
        void onSourceData(byte[] data, int offset, int size);
    }

    /**
     * 启动线程进行数据采集
     */
    void startProcessor();

    /**
     * 停止线程处理采集数据
     */
    void stopProcessor();

    /**
     * 开启变声
     *
     * @param enable 是否开启变声
     */
    void enableVoiceChange(boolean enable, Map<String, Object> effectParam);

    boolean isVoiceChange();

    /**
     * 暂停
     * @param bPauseFlag true 暂停录制 false 不暂停
     */
    void pauseProcessor(boolean bPauseFlag);

    /**
     * 设置静音状态
     * @param bset true 静音 false 非静音
     */
    void setMute(boolean bset);

    /**
     * true enables privacy mode, false disables it.
     */
    void setPrivacyMode(boolean enable);
}
