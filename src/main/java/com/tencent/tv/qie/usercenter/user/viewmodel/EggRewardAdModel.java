/*
 * View model that fetches a reward-ad id and confirms a reward-ad key for the egg task, and
 * publishes each HTTP outcome through its own LiveData. Each LiveData is created lazily on first
 * access, so observers and network callbacks share the same instance. Callers first call
 * getEggRewardAdId and observe getRewardAdId, then call checkEggRewardAd and observe
 * getRewardAdConfirmResult. Success and failure both post the whole QieResult to the same
 * LiveData, so observers must inspect the result to tell which one happened.
 */
package com.tencent.tv.qie.usercenter.user.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.usercenter.user.bean.EggRewardAdBean;
import com.tencent.tv.qie.usercenter.user.bean.EggRewardAdConfirmBean;
import com.tencent.tv.qie.usercenter.user.bean.EggRewardAdConfigBean;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 蛋任务 - 奖励广告
 * */
public final class EggRewardAdModel extends BaseViewModel {

    /**
     * Kotlin Lazy defers building the LiveData until a getter first asks for it; the raw LiveData
     * is cast back to its generic type in the getters.
     */
    @NotNull
    private final Lazy rewardAdId = LazyKt.lazy(EggRewardAdModel::newRewardAdIdLiveData);
    @NotNull
    private final Lazy rewardAdConfig = LazyKt.lazy(EggRewardAdModel::newRewardAdConfigLiveData);
    @NotNull
    private final Lazy rewardAdConfirmResult = LazyKt.lazy(EggRewardAdModel::newRewardAdConfirmResultLiveData);

    public static MutableLiveData newRewardAdIdLiveData() {
        return new MutableLiveData();
    }

    public static MutableLiveData newRewardAdConfigLiveData() {
        return new MutableLiveData();
    }

    public static MutableLiveData newRewardAdConfirmResultLiveData() {
        return new MutableLiveData();
    }

    @NotNull
    public final MutableLiveData<QieResult<EggRewardAdBean>> getRewardAdId() {
        return (MutableLiveData) rewardAdId.getValue();
    }

    @NotNull
    public final MutableLiveData<EggRewardAdConfigBean> getRewardAdConfig() {
        return (MutableLiveData) rewardAdConfig.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<EggRewardAdConfirmBean>> getRewardAdConfirmResult() {
        return (MutableLiveData) rewardAdConfirmResult.getValue();
    }

    /**
     * GETs the reward-ad endpoint; the listener is registered in httpListenerList, which
     * BaseViewModel owns.
     */
    public final void getEggRewardAdId() {
        QieNetClient2.getIns().put().GET("v2/reward_ad/get", new QieEasyListener2<EggRewardAdBean>(httpListenerList) {
            @Override
            public void onQieSuccess(@NotNull QieResult<EggRewardAdBean> result) {
                // postValue is used rather than setValue, so the update is delivered on the main
                // thread whichever thread runs this callback.
                MutableLiveData liveData = getRewardAdId();
                liveData.postValue(result);
            }

            @Override
            public void onFailure(@NotNull QieResult<EggRewardAdBean> result) {
                // The base failure handling runs first, then the failed result is posted to the
                // same LiveData as a success would be.
                super.onFailure(result);
                MutableLiveData liveData = getRewardAdId();
                liveData.postValue(result);
            }

        });
    }

    /**
     * POSTs the key and type to the confirm endpoint; key may be null and is passed to the client
     * as is.
     */
    public final void checkEggRewardAd(@Nullable String key, @NotNull String type) {
        QieNetClient2.getIns().put("key", key).put("type", type).POST("v2/reward_ad/confirm", new QieEasyListener2<EggRewardAdConfirmBean>(httpListenerList) {
            @Override
            public void onQieSuccess(@NotNull QieResult<EggRewardAdConfirmBean> result) {
                MutableLiveData liveData = getRewardAdConfirmResult();
                liveData.postValue(result);
            }

            @Override
            public void onFailure(@NotNull QieResult<EggRewardAdConfirmBean> result) {
                // A failed confirm still reaches getRewardAdConfirmResult observers, carrying the
                // failure's code and message.
                super.onFailure(result);
                MutableLiveData liveData = getRewardAdConfirmResult();
                liveData.postValue(result);
            }
        });
    }
}
