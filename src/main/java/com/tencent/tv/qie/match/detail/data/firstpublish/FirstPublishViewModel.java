/*
 * Requests a match's starting lineups and publishes each outcome through the public data LiveData.
 * starting sends a GET to app_api/sports/starting with columnId and matchId. Success and failure
 * are both posted, so observers branch on the result's error code.
 */
package com.tencent.tv.qie.match.detail.data.firstpublish;

import androidx.lifecycle.MediatorLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import org.jetbrains.annotations.NotNull;

public class FirstPublishViewModel extends BaseViewModel {
    public MediatorLiveData<QieResult<Starting>> data = new MediatorLiveData<>();


    public void starting(String columnId, String matchId) {
        QieNetClient.getIns()
                .put("columnId", columnId)
                .put("matchId", matchId
                )
                .GET("app_api/sports/starting", new QieEasyListener<Starting>(this) {
                    @Override
                    public void onFailure(@NotNull QieResult<Starting> result) {
                        // postValue can be called from any thread; observers receive the value on
                        // the main thread.
                        data.postValue(result);
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<Starting> result) {
                        data.postValue(result);
                    }
                });
    }
}
