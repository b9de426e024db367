/*
 * Sends voice-room requests and publishes each response into its own LiveData. Covered are seat
 * and anchor applications, kicks, leaving, seat locks, title and announcement edits, settings,
 * status and the room cover state. Each request method puts its parameters on a network client and
 * POSTs to a path. Both the success and failure callbacks push the QieResult into the matching
 * LiveData, so observers see either outcome and tell them apart from the result itself. Every
 * LiveData is built lazily by its getter, and getSeatNo is a plain lookup with no network call.
 */
package com.tencent.qie.voiceroom;

import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.qie.voiceroom.bean.VoiceRoomCheckCoverBean;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.model.bean.VoiceRoomChatBean;
import com.tencent.tv.qie.room.model.bean.VoiceRoomChatListBean;
import com.tencent.tv.qie.room.model.bean.VoiceRoomSettingBean;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VoiceRoomOpenViewModel extends BaseViewModel {
    /**
     * Each Lazy holds one result LiveData. Its getter creates the LiveData on first call and
     * returns the same instance afterwards, so request callbacks and observers always share one
     * object.
     */
    @NotNull
    private final Lazy anchorApplyResultLazy;
    @NotNull
    private final Lazy anchorKickResultLazy;
    @NotNull
    private final Lazy anchorLockResultLazy;
    @NotNull
    private final Lazy modifyRoomAnnoResultLazy;
    @NotNull
    private final Lazy modifyRoomTitleResultLazy;
    @NotNull
    private final Lazy roomCoverStateLazy;
    @NotNull
    private final Lazy settingResultLazy;
    @NotNull
    private final Lazy statusResultLazy;
    @NotNull
    private final Lazy userApplyResultLazy;
    @NotNull
    private final Lazy userLeaveResultLazy;
    @NotNull
    private final Lazy voiceRoomChatResultLazy;
    @NotNull
    private final Lazy voiceRoomLockResultLazy;

    /**
     * Only factories are registered here, and nothing is built until a getter runs. The chat,
     * status, title and announcement results are MediatorLiveData; the other eight are
     * MutableLiveData.
     */
    public VoiceRoomOpenViewModel() {
        this.voiceRoomChatResultLazy = LazyKt.lazy(() -> new MediatorLiveData<>());
        this.statusResultLazy = LazyKt.lazy(() -> new MediatorLiveData<>());
        this.voiceRoomLockResultLazy = LazyKt.lazy(() -> new MutableLiveData<>());
        this.userApplyResultLazy = LazyKt.lazy(() -> new MutableLiveData<>());
        this.anchorApplyResultLazy = LazyKt.lazy(() -> new MutableLiveData<>());
        this.userLeaveResultLazy = LazyKt.lazy(() -> new MutableLiveData<>());
        this.anchorLockResultLazy = LazyKt.lazy(() -> new MutableLiveData<>());
        this.anchorKickResultLazy = LazyKt.lazy(() -> new MutableLiveData<>());
        this.settingResultLazy = LazyKt.lazy(() -> new MutableLiveData<>());
        this.modifyRoomTitleResultLazy = LazyKt.lazy(() -> new MediatorLiveData<>());
        this.roomCoverStateLazy = LazyKt.lazy(() -> new MutableLiveData<>());
        this.modifyRoomAnnoResultLazy = LazyKt.lazy(() -> new MediatorLiveData<>());
    }

    @NotNull
    public final MutableLiveData<QieResult<String>> getAnchorApplyResult() {
        return (MutableLiveData) this.anchorApplyResultLazy.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<String>> getAnchorKickResult() {
        return (MutableLiveData) this.anchorKickResultLazy.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<String>> getAnchorLockResult() {
        return (MutableLiveData) this.anchorLockResultLazy.getValue();
    }

    @NotNull
    public final MediatorLiveData<QieResult<String>> getModifyRoomAnnoResult() {
        return (MediatorLiveData) this.modifyRoomAnnoResultLazy.getValue();
    }

    @NotNull
    public final MediatorLiveData<QieResult<String>> getModifyRoomTitleResult() {
        return (MediatorLiveData) this.modifyRoomTitleResultLazy.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<String>> getUserApplyResult() {
        return (MutableLiveData) this.userApplyResultLazy.getValue();
    }

    @NotNull
    public final MutableLiveData<VoiceRoomCheckCoverBean> getRoomCoverStateData() {
        return (MutableLiveData) this.roomCoverStateLazy.getValue();
    }

    /**
     * Asks the server for the room cover state and sends the request with the user token attached.
     */
    public final void getRoomCoverState() {
        QieNetClient.getIns().putToken().POST("app_api/app_v5/get_upload_room_src", new QieEasyListener<VoiceRoomCheckCoverBean>(this) {
            @Override
            public void onFailure(@NotNull QieResult<VoiceRoomCheckCoverBean> result) {
                super.onFailure(result);
                // On failure, null is published instead of a result, so observers of
                // getRoomCoverStateData must treat null as "no cover state".
                VoiceRoomOpenViewModel.this.getRoomCoverStateData().setValue(null);
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<VoiceRoomCheckCoverBean> result) {
                VoiceRoomOpenViewModel.this.getRoomCoverStateData().setValue(result.getData());
            }
        });
    }

    /**
     * Returns the seat of the user whose uid matches. The anchor is checked first, then the list
     * in order, and the first match wins. For example, a uid equal to the second list entry's uid
     * returns that entry's seat number. When nobody matches, the result is -1.
     */
    public final int getSeatNo(@NotNull String uid, @NotNull RoomBean roomBean) {
        VoiceRoomChatBean voice_room = roomBean.getVoiceRoom();
        if (TextUtils.equals(uid, voice_room.getAnchor().getUid())) {
            return voice_room.getAnchor().getSeatNo();
        }
        for (VoiceRoomChatListBean voiceRoomChatListBean : voice_room.getList()) {
            if (TextUtils.equals(uid, voiceRoomChatListBean.getUid())) {
                return voiceRoomChatListBean.getSeatNo();
            }
        }
        return -1;
    }

    @NotNull
    public final MutableLiveData<QieResult<?>> getSettingResult() {
        return (MutableLiveData) this.settingResultLazy.getValue();
    }

    @NotNull
    public final MediatorLiveData<QieResult<String>> getStatusResult() {
        return (MediatorLiveData) this.statusResultLazy.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<String>> getUserLeaveResult() {
        return (MutableLiveData) this.userLeaveResultLazy.getValue();
    }

    @NotNull
    public final MediatorLiveData<QieResult<VoiceRoomChatBean>> getVoiceRoomChatResult() {
        return (MediatorLiveData) this.voiceRoomChatResultLazy.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<String>> getVoiceRoomLockResult() {
        return (MutableLiveData) this.voiceRoomLockResultLazy.getValue();
    }

    /**
     * Sends an anchor-side apply request for a user and publishes both outcomes to
     * getAnchorApplyResult with postValue, which may be called from any thread.
     */
    public final void applyAnchor(@NotNull String type, @NotNull String userId) {
        QieNetClient2.getIns().put("type", type).put("user_id", userId).POST("v2/voiceroom/anchor/apply", new QieEasyListener2<String>(this.httpListenerList) {
            @Override
            public void onFailure(@NotNull QieResult<String> result) {
                super.onFailure(result);
                VoiceRoomOpenViewModel.this.getAnchorApplyResult().postValue(result);
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<String> result) {
                MutableLiveData<QieResult<String>> anchorApplyResult = VoiceRoomOpenViewModel.this.getAnchorApplyResult();
                // the returned data is shown as the message
                result.setMsg(result.getData());
                anchorApplyResult.postValue(result);
            }
        });
    }

    /**
     * Sends the current user's seat application. roomId may be null and is passed to put as is.
     */
    public final void applyUser(@NotNull String seatNo, @NotNull String type, @Nullable String roomId) {
        QieNetClient2.getIns().put("seat_no", seatNo).put("type", type).put("room_id", roomId).POST("v2/voiceroom/user/apply", new QieEasyListener2<String>(this.httpListenerList) {
            @Override
            public void onFailure(@NotNull QieResult<String> result) {
                super.onFailure(result);
                // setValue, unlike postValue, must be called on the main thread, so this listener
                // is relied on to call back there.
                VoiceRoomOpenViewModel.this.getUserApplyResult().setValue(result);
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<String> result) {
                MutableLiveData<QieResult<String>> userApplyResult = VoiceRoomOpenViewModel.this.getUserApplyResult();
                // Same as in applyAnchor: the returned data string replaces the message before
                // observers get it.
                result.setMsg(result.getData());
                userApplyResult.setValue(result);
            }
        });
    }

    /**
     * Asks the server to kick a user and posts both outcomes to getAnchorKickResult, with the data
     * string as the message on success.
     */
    public final void kick(@NotNull String userId) {
        QieNetClient2.getIns().put("user_id", userId).POST("v2/voiceroom/anchor/kick", new QieEasyListener2<String>(this.httpListenerList) {
            @Override
            public void onFailure(@NotNull QieResult<String> result) {
                super.onFailure(result);
                VoiceRoomOpenViewModel.this.getAnchorKickResult().postValue(result);
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<String> result) {
                MutableLiveData<QieResult<String>> anchorKickResult = VoiceRoomOpenViewModel.this.getAnchorKickResult();
                result.setMsg(result.getData());
                anchorKickResult.postValue(result);
            }
        });
    }

    /**
     * Reports that the user leaves the given room. Both outcomes are posted to getUserLeaveResult.
     */
    public final void leave(@NotNull String roomId) {
        QieNetClient2.getIns().put("room_id", roomId).POST("v2/voiceroom/user/leave", new QieEasyListener2<String>(this.httpListenerList) {
            @Override
            public void onFailure(@NotNull QieResult<String> result) {
                super.onFailure(result);
                VoiceRoomOpenViewModel.this.getUserLeaveResult().postValue(result);
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<String> result) {
                MutableLiveData<QieResult<String>> userLeaveResult = VoiceRoomOpenViewModel.this.getUserLeaveResult();
                result.setMsg(result.getData());
                userLeaveResult.postValue(result);
            }
        });
    }

    /**
     * Locks or unlocks, by type, a seat number, which is sent as its decimal string. Unlike most
     * requests here, this listener is built on the view model itself rather than on
     * httpListenerList.
     */
    public final void lockSeat(int seatNo, @NotNull String type) {
        QieNetClient2.getIns().put("seat_no", String.valueOf(seatNo)).put("type", type).POST("v2/voiceroom/anchor/lock", new QieEasyListener<String>(this) {
            @Override
            public void onFailure(@NotNull QieResult<String> result) {
                super.onFailure(result);
                VoiceRoomOpenViewModel.this.getAnchorLockResult().setValue(result);
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<String> result) {
                MutableLiveData<QieResult<String>> anchorLockResult = VoiceRoomOpenViewModel.this.getAnchorLockResult();
                result.setMsg(result.getData());
                // Uses setValue, so the main-thread rule applies here as in applyUser.
                anchorLockResult.setValue(result);
            }
        });
    }

    /**
     * Sends a new room announcement. The result is published unchanged in both callbacks, so the
     * server's own message reaches observers.
     */
    public final void modifyRoomAnno(@NotNull String anno) {
        QieNetClient2.getIns().put("anno", anno).POST("v1/room/modify_anno", new QieEasyListener2<String>(this.httpListenerList) {
            @Override
            public void onFailure(@NotNull QieResult<String> result) {
                super.onFailure(result);
                VoiceRoomOpenViewModel.this.getModifyRoomAnnoResult().postValue(result);
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<String> result) {
                VoiceRoomOpenViewModel.this.getModifyRoomAnnoResult().postValue(result);
            }
        });
    }

    /**
     * Sends a new room title, publishing the result unchanged as with the announcement.
     */
    public final void modifyRoomTitle(@NotNull String title) {
        QieNetClient2.getIns().put("title", title).POST("v1/room/modify_room_title", new QieEasyListener2<String>(this.httpListenerList) {
            @Override
            public void onFailure(@NotNull QieResult<String> result) {
                super.onFailure(result);
                VoiceRoomOpenViewModel.this.getModifyRoomTitleResult().postValue(result);
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<String> result) {
                VoiceRoomOpenViewModel.this.getModifyRoomTitleResult().postValue(result);
            }
        });
    }

    /**
     * Sends the four setting fields read from the bean, is_apply, is_fans, is_noble and seats_num,
     * and publishes the untyped result for either outcome.
     */
    public final void modifyVoiceRoomSetting(@NotNull VoiceRoomSettingBean voiceRoomSettingBean) {
        QieNetClient2.getIns().put("is_apply", voiceRoomSettingBean.getIs_apply()).put("is_fans", voiceRoomSettingBean.getIs_fans()).put("is_noble", voiceRoomSettingBean.getIs_noble()).put("seats_num", voiceRoomSettingBean.getSeats_num()).POST("v2/voiceroom/setting", new QieEasyListener<Object>(this) {
            @Override
            public void onFailure(@NotNull QieResult<Object> result) {
                super.onFailure(result);
                VoiceRoomOpenViewModel.this.getSettingResult().setValue(result);
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<Object> result) {
                VoiceRoomOpenViewModel.this.getSettingResult().setValue(result);
            }
        });
    }

    /**
     * Sends a room status change. Both callbacks overwrite the message with the requested status,
     * so an observer can tell which request finished.
     */
    public final void status(@NotNull String status, @NotNull String roomId) {
        QieNetClient2.getIns().put("status", status).put("room_id", roomId).POST("v2/voiceroom/status", new QieEasyListener2<String>(this.httpListenerList) {
            @Override
            public void onFailure(@NotNull QieResult<String> result) {
                super.onFailure(result);
                // the requested status travels in the message; a failure is marked with error -1
                result.setMsg(status);
                result.setError(-1);
                VoiceRoomOpenViewModel.this.getStatusResult().postValue(result);
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<String> result) {
                // On success the error field is left as the server set it; only the message is
                // replaced.
                result.setMsg(status);
                VoiceRoomOpenViewModel.this.getStatusResult().postValue(result);
            }
        });
    }
}
