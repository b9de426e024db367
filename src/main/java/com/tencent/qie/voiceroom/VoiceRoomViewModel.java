/*
 * Holds one lazily created LiveData for settings results and one request method that sends the
 * voice-room settings to the server. Failure and success are both published there for observers.
 */
package com.tencent.qie.voiceroom;

import androidx.lifecycle.MutableLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.room.model.bean.VoiceRoomSettingBean;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class VoiceRoomViewModel extends BaseViewModel {
    @NotNull
    private final Lazy settingResultLazy;

    public VoiceRoomViewModel() {
        this.settingResultLazy = LazyKt.lazy(() -> new MutableLiveData<>());
    }

    @NotNull
    public final MutableLiveData<QieResult<?>> getSettingResult() {
        // Created on first call and then reused. The unchecked cast holds because the factory
        // builds a MutableLiveData.
        return (MutableLiveData) this.settingResultLazy.getValue();
    }

    /**
     * Reads is_apply, is_fans, is_noble and seats_num from the bean and POSTs them to the settings
     * path. Both callbacks use setValue, so they must run on the main thread. Observers tell
     * success from failure by the result itself.
     */
    public final void modifyVoiceRoomSetting(@NotNull VoiceRoomSettingBean voiceRoomSettingBean) {
        QieNetClient2.getIns().put("is_apply", voiceRoomSettingBean.getIs_apply()).put("is_fans", voiceRoomSettingBean.getIs_fans()).put("is_noble", voiceRoomSettingBean.getIs_noble()).put("seats_num", voiceRoomSettingBean.getSeats_num()).POST("v2/voiceroom/setting", new QieEasyListener<Object>(this) {
            @Override
            public void onFailure(@NotNull QieResult<Object> result) {
                // The base failure handling runs before the result is published.
                super.onFailure(result);
                VoiceRoomViewModel.this.getSettingResult().setValue(result);
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<Object> result) {
                VoiceRoomViewModel.this.getSettingResult().setValue(result);
            }
        });
    }
}
