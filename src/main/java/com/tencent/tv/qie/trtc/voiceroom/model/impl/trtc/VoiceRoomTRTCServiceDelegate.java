/*
 * Voice-room events a TRTC service delivers to its listener: errors, entering and leaving the
 * room, and remote anchors arriving and departing. It also delivers statistics, network quality,
 * audio availability and speaking volume. AbstractVoiceRoomDelegate gives empty defaults for all
 * of them, so a class that implements this interface directly must supply every method.
 */
package com.tencent.tv.qie.trtc.voiceroom.model.impl.trtc;

import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;

import java.util.ArrayList;

public interface VoiceRoomTRTCServiceDelegate {

    /**
     * 错误事件回调，表示 SDK 不可恢复的错误，一定要监听并分情况作出合理处理
     *
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    void onError(int errCode, String errMsg);

    /**
     * 进入房间事件回调
     */
    void onEnterRoom(long result);

    /**
     * 离开房间事件回调
     */
    void onExitRoom(int reason);

    /**
     * 远程用户进入房间事件回调
     */
    void onTRTCAnchorEnter(String userId);

    /**
     * 远程用户离开房间事件回调
     */
    void onTRTCAnchorExit(String userId);

    /**
     * 统计数据回调
     */
    void onStatistics(TRTCStatistics statistics);

    /**
     * 网络质量回调
     */
    void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList);

    /**
     * 远端用户音频可用状态变化回调
     */
    void onTRTCAudioAvailable(String userId, boolean available);

    /**
     * 用户说话音量音量
     */
    void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume);

}
