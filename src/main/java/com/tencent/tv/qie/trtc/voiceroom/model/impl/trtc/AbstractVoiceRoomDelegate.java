/*
 * Implements all nine VoiceRoomTRTCServiceDelegate methods with empty bodies. A listener can
 * subclass it and override only the voice-room events it needs, and events it does not override
 * are dropped. It holds no state.
 */
package com.tencent.tv.qie.trtc.voiceroom.model.impl.trtc;

import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;

import java.util.ArrayList;

/**
 *  TRTCService的回调
 */
public abstract class AbstractVoiceRoomDelegate implements VoiceRoomTRTCServiceDelegate {

    public void onError(int errCode, String errMsg) {
    }

    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }

    public void onTRTCAnchorEnter(String userId) {
    }

    public void onTRTCAnchorExit(String userId) {
    }

    public void onStatistics(TRTCStatistics statistics) {
    }

    public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
    }

    public void onTRTCAudioAvailable(String userId, boolean available) {
    }

    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
    }
}
