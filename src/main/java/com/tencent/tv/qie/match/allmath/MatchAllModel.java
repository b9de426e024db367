/*
 * Fetches the match category list over HTTP and publishes it through a lazily created LiveData.
 * queryMathAllList starts a GET request. The success callback and the failure callback both go
 * through setValue, which wraps the error code, message and data in a new QieResult and posts it.
 * On failure the data is null.
 */
package com.tencent.tv.qie.match.allmath;

import androidx.lifecycle.MutableLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.NetClientHelper;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class MatchAllModel extends BaseViewModel {
    /**
     * Built on first access, so posts and observers share a single instance.
     */
    @NotNull
    private final Lazy mathAllDataDelegate = LazyKt.lazy(new Function0<MutableLiveData<QieResult<List<MatchAllListBean>>>>() {
        public final MutableLiveData<QieResult<List<MatchAllListBean>>> invoke() {
            return new MutableLiveData<QieResult<List<MatchAllListBean>>>();
        }
    });

    /**
     * postValue may be called off the main thread; posts made before the main thread runs can
     * merge, and then only the latest one reaches observers.
     */
    private final void setValue(int error, String msg, List<? extends MatchAllListBean> results) {
        QieResult qieResult = new QieResult<>();
        qieResult.setError(error);
        qieResult.setMsg(msg);
        qieResult.setData(results);
        getMathAllData().postValue(qieResult);
    }

    @NotNull
    public final MutableLiveData<QieResult<List<MatchAllListBean>>> getMathAllData() {
        return (MutableLiveData) mathAllDataDelegate.getValue();
    }

    public final void queryMathAllList() {
        QieNetClient instance = QieNetClient.getIns();
        NetClientHelper put = instance.put();
        // httpListenerList, inherited from BaseViewModel, is handed to the listener.
        put.GET("app_api/v12/match_cate", new QieHttpResultListener<QieResult<List<MatchAllListBean>>>(httpListenerList) {
            @Override
            public void onQieSuccess(QieResult<List<MatchAllListBean>> entity) {
                MatchAllModel.this.setValue(entity.getError(), entity.getMsg(), entity.getData());
            }

            @Override
            public void onFailure(int error, String msg) {
                super.onFailure(error, msg);
                // After the base handling, the code and message are posted with null data.
                MatchAllModel.this.setValue(error, msg, null);
            }
        });
    }
}
