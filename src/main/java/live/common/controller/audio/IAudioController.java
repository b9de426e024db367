package live.common.controller.audio;

import java.util.Map;

import live.common.controller.IController;
import live.common.controller.ISourceListener;

/**
 * 音频相关的接口
 */
public interface IAudioController extends IController {

    /**
     * 启用外部音频源
     *
     * @param enable 是否启用外部音频源
     */
    void enableExternalAudio(boolean enable);

    /**
     * 是否打开麦克风
     *
     * @param enable 是否打开麦克风
     */
    void enableMic(boolean enable);

    /**
     * 启动变声功能
     *
     * @param enable 是否开启变声功能
     * @param map    参数
     */
    void enableVoiceChange(boolean enable, Map<String, Object> map);

    /**
     * 填充指定长度的数据
     *
     * @param byteData 数据内容
     * @param len      数据长度
     */
    void fillExternalAudioData(byte[] byteData, int len);

    /**
     * 填充指定时间戳的音频数据
     *
     * @param byteData            数据内容
     * @param len                 数据长度
     * @param presentationTimeUs  时间戳
     */
    void fillExternalAudioData(byte[] byteData, int len, long presentationTimeUs);

    /**
     * 是否是静音状态
     *
     * @return bool
     */
    boolean isMute();

    /**
     * 是否启动了变声功能
     *
     * @return bool
     */
    boolean isVoiceChange();

    /**
     * 静音模式
     *
     * @param mute 是否静音
     */
    void mute(boolean mute);

    /**
     * 是否启用隐私模式
     * @param enable 是否启用隐私模式
     */
    void setPrivacyMode(boolean enable);

    /**
     * 设置音频源监听器
     *
     * @param listener 音频源监听器
     */
    void setSourceListener(ISourceListener listener);
}
