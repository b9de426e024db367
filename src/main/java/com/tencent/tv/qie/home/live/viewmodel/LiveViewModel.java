/*
 * Loads the ad list for one category and publishes it through a lazily created LiveData. Only a
 * non-null, non-empty list is published. Observers therefore keep the last ads when a response has
 * none. Failure handling is left to the base listener.
 */
package com.tencent.tv.qie.home.live.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.room.model.bean.RecoAdBean;

import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class LiveViewModel extends BaseViewModel {
    @NotNull
    private final Lazy adResult = LazyKt.lazy(() -> {
        return new MediatorLiveData();
    });

    @NotNull
    public final MediatorLiveData<List<RecoAdBean>> getAdResult() {
        return (MediatorLiveData) this.adResult.getValue();
    }

    public final void loadLiveAd(@NotNull String cate_id) {
        // The category id is sent as the cate_id query parameter.
        QieNetClient.getIns().put("cate_id", cate_id).GET("app_api/v12/get_second_ad", new QieHttpResultListener<QieResult<List<RecoAdBean>>>(httpListenerList) {
            public void onQieSuccess(@NotNull QieResult model) {
                // A null or empty data list leaves adResult unchanged instead of clearing it.
                if (model.getData() != null) {
                    Collection it = (Collection) model.getData();
                    if (!it.isEmpty()) {
                        ((MutableLiveData) LiveViewModel.this.getAdResult()).setValue(model.getData());
                    }
                }
            }
        });
    }
}
