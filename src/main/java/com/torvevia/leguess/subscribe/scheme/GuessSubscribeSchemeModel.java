/*
 * Fetches the current user's followed-scheme list page by page and publishes results through a
 * lazily created LiveData. loadData restarts at page 1, sets firstLoad and bumps requestGeneration
 * before requesting; loadMore only advances the page. Each request captures the generation current
 * when it was sent, and its callbacks do nothing if loadData has run since. A late response to an
 * older request therefore cannot overwrite a fresh first page. Callbacks of the current generation
 * post the data, or null on failure, and clear firstLoad.
 */
package com.torvevia.leguess.subscribe.scheme;

import androidx.lifecycle.MutableLiveData;

import com.torvevia.leguess.bean.GuessSchemeBean;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.NetClientHelper;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

import tv.douyu.user.manager.UserInfoManager;

/**
 * 乐竞猜 - 已订阅方案列表Model
 */
public final class GuessSubscribeSchemeModel extends BaseViewModel {
    /**
     * 方案数据
     */
    @NotNull
    public final Lazy<MutableLiveData<List<GuessSchemeBean>>> guessDataLazy = LazyKt.lazy(GuessSubscribeSchemeModel::createGuessLiveData);
    public int page = 1;
    public boolean firstLoad = true;
    /**
     * Incremented by loadData so that responses to earlier requests are dropped.
     */
    private int requestGeneration;

    @NotNull
    public final MutableLiveData<List<GuessSchemeBean>> getGuessData() {
        return guessDataLazy.getValue();
    }

    public final boolean isFirstLoad() {
        return firstLoad;
    }

    public final void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    public static MutableLiveData<List<GuessSchemeBean>> createGuessLiveData(){
        return new MutableLiveData<>();
    }

    private void requestData(){
        QieNetClient qieNetClient = QieNetClient.getIns();
        NetClientHelper netClientHelper = qieNetClient.put("token", UserInfoManager.Companion.getInstance().getToken());
        netClientHelper = netClientHelper.put("page",String.valueOf(page));
        // loadMore keeps the current generation, so its responses are accepted unless loadData
        // runs before they arrive.
        final int generation = requestGeneration;

        netClientHelper.GET("app_api/v11/get_user_follow_scheme_list", new QieHttpResultListener<QieResult<List<GuessSchemeBean>>>(httpListenerList) {

            @Override
            public void onFailure(int code, final String msg) {
                // super.onFailure runs before the generation check, so the base listener sees
                // every failure, stale ones included.
                super.onFailure(code, msg);
                if (generation != requestGeneration) {
                    return;
                }
                getGuessData().setValue(null);
                setFirstLoad(false);
            }


            @Override
            public void onQieSuccess(QieResult qieResult) {
                if (generation != requestGeneration) {
                    return;
                }
                ((MutableLiveData) getGuessData()).setValue(qieResult.getData());
                setFirstLoad(false);
            }
        });
    }



    public final void loadData(){
        firstLoad = true;
        page = 1;
        // Example: loadData makes the generation 1, and a loadMore request is sent under 1. A
        // second loadData raises it to 2, and the page-2 response tagged 1 is then ignored.
        requestGeneration++;
        requestData();
    }

    public final void loadMore(){
        page++;
        requestData();
    }

}
