/*
 * Pages through the get_match_list endpoint for a type and publishes each page's data, or null on
 * failure, to lazily created LiveData. loadData resets page to 1 and sets firstLoad before it
 * fetches. loadMore increments page and fetches the next page. Both callbacks clear firstLoad only
 * after they publish, so observers woken by the response still read true.
 */
package com.torvevia.leguess.match;

import androidx.lifecycle.MutableLiveData;

import com.torvevia.leguess.bean.LeguessMatchBean;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class GuessMatchModel extends BaseViewModel {

    @NotNull
    public final Lazy matchDataLazy;
    /**
     * Page sent by fetchMatchList. loadData resets it to 1, and loadMore increments it before it
     * fetches.
     */
    public int page;
    /**
     * True from construction or from loadData until the matching response or failure has been
     * published.
     */
    public boolean firstLoad;

    public GuessMatchModel() {
        this.matchDataLazy = LazyKt.lazy(() -> new MutableLiveData<>());
        this.page = 1;
        this.firstLoad = true;
    }

    public final void fetchMatchList(int type) {
        QieNetClient.getIns().put("type", String.valueOf(type)).put("page", String.valueOf(this.page)).GET("app_api/v11/get_match_list", new QieHttpResultListener<QieResult<LeguessMatchBean>>(this.httpListenerList) {

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // A failure publishes null, and page keeps the value it was given before the
                // request.
                GuessMatchModel.this.getMatchData().setValue(null);
                GuessMatchModel.this.setFirstLoad(false);
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<LeguessMatchBean> result) {
                GuessMatchModel.this.getMatchData().setValue(result.getData());
                // setValue runs active observers synchronously, so they still see firstLoad as
                // true for the first page. It is cleared only afterward.
                GuessMatchModel.this.setFirstLoad(false);
            }
        });
    }

    @NotNull
    public final MutableLiveData<LeguessMatchBean> getMatchData() {
        return (MutableLiveData) this.matchDataLazy.getValue();
    }

    public final boolean isFirstLoad() {
        return this.firstLoad;
    }

    public final void loadData(int type) {
        // Resetting both before the request makes the next response count as a first page again.
        this.firstLoad = true;
        this.page = 1;
        this.fetchMatchList(type);
    }

    public final void loadMore(int type) {
        this.page++;
        this.fetchMatchList(type);
    }

    public final void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

}
