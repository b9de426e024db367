/*
 * Fetches the starting lineup for one column and match and exposes the result through data.
 * starting sends a GET to app_api/sports/starting with columnId and matchId as parameters. Success
 * and failure both post their QieResult, so observers get every outcome and must tell them apart.
 */
package com.tencent.tv.qie.match.detail.data.first_publish;

import android.arch.lifecycle.MediatorLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import org.jetbrains.annotations.NotNull;

public class FirstPublishViewModel extends BaseViewModel {


    public MediatorLiveData<QieResult<Starting>> data = new MediatorLiveData<>();


    void starting(String columnId, String matchId) {
        QieNetClient.getIns()
                .put("columnId", columnId)
                .put("matchId", matchId)
                .GET("app_api/sports/starting", new QieEasyListener<Starting>(this) {
                    @Override
                    protected void onQieSuccess(@NotNull QieResult<Starting> res) {
                        // postValue may be called from any thread; if several posts land before
                        // delivery, observers see only the latest.
                        data.postValue(res);
                    }

                    @Override
                    protected void onFailure(@NotNull QieResult<Starting> res) {
                        data.postValue(res);
                    }
                });
    }
}
