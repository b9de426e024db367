/*
 * View model for the demand player that requests a video's stream data and a danmaku user check
 * over HTTP and publishes each result into its own LiveData. Both LiveData objects are created
 * lazily, on first access, through Kotlin's lazy. A failed request publishes null, so observers
 * must treat null as a failure. Both request listeners are registered in the httpListenerList
 * inherited from BaseViewModel.
 */
package com.tencent.tv.qie.demandvideo.player;

import androidx.lifecycle.MutableLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.HttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.base.QieLiveData;
import tv.douyu.model.bean.QieResultEMD;
import tv.douyu.model.bean.DanmakuUserBean;

public final class DemandPlayerViewModle extends BaseViewModel {


    @NotNull
    private final Lazy videoStreamData;
    @NotNull
    private final Lazy checkDanmuUserData;

    public final void getVideoStream(@NotNull String pid) {
        // pid is appended to the stream path. The result is published on success and null on
        // failure.
        QieNetClient2.getIns().put().GET("v1/video/stream/" + pid, new HttpResultListener<QieResultEMD<Videobean>>(this.httpListenerList) {
            @Override
            public void onSuccess(@Nullable QieResultEMD<Videobean> result) {
                super.onSuccess(result);
                DemandPlayerViewModle.this.getVideoStreamData().setValue(result);
            }

            @Override
            public void onFailure(int code, @Nullable String message) {
                super.onFailure(code, message);
                DemandPlayerViewModle.this.getVideoStreamData().setValue(null);
            }
        });
    }

    @NotNull
    public final QieLiveData<Videobean> getVideoStreamData() {
        // The first call creates the LiveData through createVideoStreamData, and later calls
        // return that same instance.
        return (QieLiveData)this.videoStreamData.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<DanmakuUserBean>> getCheckDanmuUserData() {
        return (MutableLiveData)this.checkDanmuUserData.getValue();
    }

    public final void checkDanmuUser() {
        // Posted through QieNetClient after putToken(), whereas the stream request goes through
        // QieNetClient2 after put().
        QieNetClient.getIns().putToken().POST("api/video_app/check_danmu_user", new HttpResultListener<QieResult<DanmakuUserBean>>(this.httpListenerList) {
            @Override
            public void onSuccess(@Nullable QieResult<DanmakuUserBean> result) {
                super.onSuccess(result);
                DemandPlayerViewModle.this.getCheckDanmuUserData().setValue(result);
            }

            @Override
            public void onFailure(int code, @Nullable String message) {
                super.onFailure(code, message);
                DemandPlayerViewModle.this.getCheckDanmuUserData().setValue(null);
            }
        });
    }

    /**
     * Builds the address by appending pid to a fixed base and makes no request.
     */
    @Nullable
    public final String getVideoUrl(@NotNull String pid) {
        return "http://vod.videocdn.example/" + pid;
    }

    @NotNull
    public static QieLiveData createVideoStreamData() {
        return new QieLiveData();
    }

    @NotNull
    public static MutableLiveData createCheckDanmuUserData() {
        return new MutableLiveData();
    }

    /**
     * Only the creator functions are stored here. No LiveData exists until a getter is first
     * called.
     */
    public DemandPlayerViewModle() {
        this.videoStreamData = LazyKt.lazy(DemandPlayerViewModle::createVideoStreamData);
        this.checkDanmuUserData = LazyKt.lazy(DemandPlayerViewModle::createCheckDanmuUserData);
    }
}
