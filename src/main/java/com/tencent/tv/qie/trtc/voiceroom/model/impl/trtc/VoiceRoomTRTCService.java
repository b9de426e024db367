/*
 * Wraps one shared TRTCCloud for a voice room behind a lazily created singleton. init must run
 * first; before it, the room calls report code -1 or do nothing. enterRoom keeps its callback
 * until TRTC's onEnterRoom answers, and exitRoom keeps its callback until onExitRoom. Each
 * callback is cleared once fired. Entering as anchor or switching to anchor starts the microphone,
 * and switching back to audience stops it. Listener events are forwarded to the delegate when one
 * is set.
 */
package com.tencent.tv.qie.trtc.voiceroom.model.impl.trtc;

import android.content.Context;
import android.os.Bundle;

import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;
import com.tencent.tv.qie.trtc.voiceroom.model.impl.base.TRTCLogger;
import com.tencent.tv.qie.trtc.voiceroom.model.impl.base.TXCallback;

import java.util.ArrayList;

/**
 * The voice room's audio link: one TRTCCloud in the voice chat-room scene. Users enter as audience
 * (role 21) and switch to anchor (role 20) to take a seat. Room events go to the delegate.
 */
public class VoiceRoomTRTCService extends TRTCCloudListener {

    private static final String TAG = "VoiceRoomTRTCService";

    /** TRTC role codes: 20 speaks on a seat, 21 only listens. */
    public static final int ROLE_ANCHOR = 20;
    public static final int ROLE_AUDIENCE = 21;
    /** TRTC scene for voice chat rooms. */
    private static final int SCENE_VOICE_CHATROOM = 3;
    /** Volume callback period in ms. */
    private static final int VOLUME_INTERVAL = 300;

    /**
     * Created on the first getInstance call. The method is synchronized, so concurrent first calls
     * share one object.
     */
    private static VoiceRoomTRTCService sInstance;

    private TRTCCloud mTRTCCloud;
    private VoiceRoomTRTCServiceDelegate mDelegate;
    /**
     * Set from onEnterRoom's result and cleared in onExitRoom, not when exitRoom is called.
     */
    private boolean mIsInRoom;
    /**
     * Holds only the latest request. A second enterRoom before the first answers replaces it, so
     * only the newer callback hears the result.
     */
    private TXCallback mEnterRoomCallback;
    private TXCallback mExitRoomCallback;

    public static synchronized VoiceRoomTRTCService getInstance() {
        if (sInstance == null) {
            sInstance = new VoiceRoomTRTCService();
        }
        return sInstance;
    }

    public void init(Context context) {
        // Passes the application context, so the shared TRTC instance holds no activity.
        mTRTCCloud = TRTCCloud.sharedInstance(context.getApplicationContext());
    }

    public void setDelegate(VoiceRoomTRTCServiceDelegate delegate) {
        mDelegate = delegate;
    }

    public boolean isEnterRoom() {
        return mIsInRoom;
    }

    /**
     * Enters roomId with the given sign; callback gets code 0 once in the room, else the TRTC
     * error code.
     */
    public void enterRoom(int sdkAppId, String roomId, String userId, String userSign, int role, TXCallback callback) {
        if (mTRTCCloud == null) {
            if (callback != null) {
                callback.onCallback(-1, "service not initialised");
            }
            return;
        }
        int room;
        try {
            // TRTC takes a numeric room id, so "1234" enters room 1234, while "abc" reports -1
            // without entering.
            room = Integer.parseInt(roomId);
        } catch (NumberFormatException e) {
            if (callback != null) {
                callback.onCallback(-1, "room id is not a number: " + roomId);
            }
            return;
        }
        TRTCLogger.i(TAG, "enterRoom " + roomId + " as " + userId + ", role " + role);
        mEnterRoomCallback = callback;
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = sdkAppId;
        params.userId = userId;
        params.userSig = userSign;
        params.roomId = room;
        params.role = role;
        // The listener is set on each entry, so the TRTC callbacks below reach this object.
        mTRTCCloud.setListener(this);
        // Volume reports then arrive every 300 ms through onUserVoiceVolume.
        mTRTCCloud.enableAudioVolumeEvaluation(VOLUME_INTERVAL);
        mTRTCCloud.enterRoom(params, SCENE_VOICE_CHATROOM);
        // Audience members join with the microphone off. An anchor's microphone starts right after
        // entry is requested.
        if (role == ROLE_ANCHOR) {
            mTRTCCloud.startLocalAudio();
        }
    }

    public void exitRoom(TXCallback callback) {
        if (mTRTCCloud == null) {
            if (callback != null) {
                callback.onCallback(-1, "service not initialised");
            }
            return;
        }
        mExitRoomCallback = callback;
        // The microphone is stopped before leaving. mIsInRoom stays true until onExitRoom arrives.
        mTRTCCloud.stopLocalAudio();
        mTRTCCloud.exitRoom();
    }

    /** Takes a seat: switches to anchor and starts the microphone. */
    public void switchToAnchor() {
        if (mTRTCCloud != null) {
            mTRTCCloud.switchRole(ROLE_ANCHOR);
            mTRTCCloud.startLocalAudio();
        }
    }

    /** Leaves the seat: stops the microphone and switches to audience. */
    public void switchToAudience() {
        if (mTRTCCloud != null) {
            // Stops capture before dropping to audience, the reverse of switchToAnchor's order.
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.switchRole(ROLE_AUDIENCE);
        }
    }

    public void muteLocalAudio(boolean mute) {
        if (mTRTCCloud != null) {
            mTRTCCloud.muteLocalAudio(mute);
        }
    }

    /** TRTC audio quality: 1 speech, 2 default, 3 music. */
    public void setAudioQuality(int quality) {
        if (mTRTCCloud != null) {
            mTRTCCloud.setAudioQuality(quality);
        }
    }

    @Override
    public void onEnterRoom(long result) {
        // A positive result counts as success. For example, 350 gives the callback code 0, and -3
        // passes through as -3.
        mIsInRoom = result > 0;
        // The callback is read and cleared before it is called, so a repeated event cannot fire it
        // twice.
        TXCallback callback = mEnterRoomCallback;
        mEnterRoomCallback = null;
        if (callback != null) {
            callback.onCallback(result > 0 ? 0 : (int) result, result > 0 ? "enter room success" : "enter room failed");
        }
        if (mDelegate != null) {
            mDelegate.onEnterRoom(result);
        }
    }

    @Override
    public void onExitRoom(int reason) {
        mIsInRoom = false;
        TXCallback callback = mExitRoomCallback;
        mExitRoomCallback = null;
        if (callback != null) {
            // Always reports code 0. The exit reason reaches only the delegate.
            callback.onCallback(0, "exit room success");
        }
        if (mDelegate != null) {
            mDelegate.onExitRoom(reason);
        }
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        // Errors do not touch a pending enter or exit callback, which keeps waiting for
        // onEnterRoom or onExitRoom.
        TRTCLogger.e(TAG, "onError " + errCode + " " + errMsg);
        if (mDelegate != null) {
            mDelegate.onError(errCode, errMsg);
        }
    }

    /** In the voice chat-room scene only seated users (anchors) are reported as entering. */
    @Override
    public void onRemoteUserEnterRoom(String userId) {
        if (mDelegate != null) {
            mDelegate.onTRTCAnchorEnter(userId);
        }
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        if (mDelegate != null) {
            // The leave reason is not passed on.
            mDelegate.onTRTCAnchorExit(userId);
        }
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        if (mDelegate != null) {
            mDelegate.onTRTCAudioAvailable(userId, available);
        }
    }

    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        if (mDelegate != null) {
            mDelegate.onUserVoiceVolume(userVolumes, totalVolume);
        }
    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
        if (mDelegate != null) {
            mDelegate.onNetworkQuality(localQuality, remoteQuality);
        }
    }

    @Override
    public void onStatistics(TRTCStatistics statistics) {
        if (mDelegate != null) {
            mDelegate.onStatistics(statistics);
        }
    }
}
