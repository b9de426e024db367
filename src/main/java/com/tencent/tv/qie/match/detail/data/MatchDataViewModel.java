/*
 * Fetches a game's data page and publishes the result through one lazily created LiveData.
 * loadMatchData sends a GET to ndapi/match/data on the node base URL with the game id. Success and
 * failure are both written to the same LiveData, so observers tell them apart by the result's
 * error code.
 */
package com.tencent.tv.qie.match.detail.data;

import androidx.lifecycle.MediatorLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.match.classify.player.MatchDataBean;
import com.tencent.tv.qie.net.NetClient;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class MatchDataViewModel extends BaseViewModel {
    @NotNull
    private final Lazy matchData = LazyKt.lazy(new Function0<MediatorLiveData<QieResult<MatchDataBean>>>() {
        @NotNull
        @Override
        public final MediatorLiveData<QieResult<MatchDataBean>> invoke() {
            return new MediatorLiveData<>();
        }
    });

    @NotNull
    public final MediatorLiveData<QieResult<MatchDataBean>> getMatchData() {
        return (MediatorLiveData) matchData.getValue();
    }

    public final void loadMatchData(@NotNull String gameId) {
        new NetClient(QieNetClient.NODE_BASE_URL)
                .put("game_id", gameId).GET("ndapi/match/data", new QieEasyListener<MatchDataBean>(this.httpListenerList) {
            @Override
            public void onFailure(@NotNull QieResult<MatchDataBean> qieResult) {
                // setValue, unlike postValue, is accepted by LiveData only on the main thread.
                getMatchData().setValue(qieResult);
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<MatchDataBean> qieResult) {
                getMatchData().setValue(qieResult);
            }
        });
    }
}
