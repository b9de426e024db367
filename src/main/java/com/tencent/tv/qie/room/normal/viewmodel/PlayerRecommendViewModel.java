/*
 * Fetches close recommendations for a category and room, and exposes the whole QieResult through
 * one lazily created LiveData. Observers get both successes and failures through that LiveData, so
 * they must inspect the result to tell them apart.
 */
package com.tencent.tv.qie.room.normal.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.room.normal.bean.PlayerRecommendBean;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayerRecommendViewModel extends BaseViewModel {

    private final Lazy<MutableLiveData<QieResult<PlayerRecommendBean>>> playerRecommendDataDelegate;

    public PlayerRecommendViewModel() {
        // The LiveData is only built on the first call to getPlayerRecommendData, not when the
        // view model is constructed.
        this.playerRecommendDataDelegate = LazyKt.lazy(PlayerRecommendViewModel::createPlayerRecommendData);
    }

    public static MutableLiveData<QieResult<PlayerRecommendBean>> createPlayerRecommendData() {
        return new MutableLiveData<>();
    }

    public final void getPlayerRecommend(@Nullable String cateId, @Nullable String roomId) {
        QieNetClient2.getIns().put("cate_id",cateId).put("room_id",roomId)
                .GET("v1/close_recommends", new QieEasyListener2<PlayerRecommendBean>() {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<PlayerRecommendBean> itemResult) {
                        // postValue hands delivery to the main thread, so this callback may run on
                        // any thread. If several values are posted before delivery, observers may
                        // see only the latest.
                        PlayerRecommendViewModel.this.getPlayerRecommendData().postValue(itemResult);

                    }

                    @Override
                    public void onFailure(QieResult<PlayerRecommendBean> itemResult) {
                        super.onFailure(itemResult);
                        // The failed result is posted too, so observers see every finished
                        // request.
                        PlayerRecommendViewModel.this.getPlayerRecommendData().postValue(itemResult);
                    }
                });
    }

    @NotNull
    public final MutableLiveData<QieResult<PlayerRecommendBean>> getPlayerRecommendData() {
        // Kotlin's default lazy is synchronized, so every caller gets the same LiveData instance.
        return this.playerRecommendDataDelegate.getValue();
    }
}
