/*
 * Pages through the full expert list. loadData resets to page 1 and marks a first load, loadMore
 * advances the page, and both then call requestExperts, which reads the page when it builds the
 * request. Each response replaces the LiveData value with only that page's list, or with null on
 * failure, and clears firstLoad. Observers can read isFirstLoad while handling the first result of
 * a reset to tell whether to replace or append rows.
 */
package com.torvevia.leguess.subscribe.all;

import androidx.lifecycle.MutableLiveData;

import com.torvevia.leguess.bean.ExpertBean;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import tv.douyu.user.manager.UserInfoManager;

public final class GuessSubScribeAllExpertModel extends BaseViewModel {

    @NotNull
    public final Lazy expertDataLazy = LazyKt.lazy(new Function0<MutableLiveData<List<? extends ExpertBean>>>() {
        @Override
        public MutableLiveData<List<? extends ExpertBean>> invoke() {
            return new MutableLiveData<>();
        }
    });

    /**
     * Next page to request; loadData followed by two loadMore calls requests pages 1, 2 and 3.
     */
    public int page = 1;

    /**
     * Stays true from loadData until its response or failure arrives, then becomes false until the
     * next loadData.
     */
    public boolean firstLoad = true;

    @NotNull
    public final MutableLiveData<List<ExpertBean>> getExpertData() {
        return (MutableLiveData) this.expertDataLazy.getValue();
    }

    public final boolean isFirstLoad() {
        return this.firstLoad;
    }

    public final void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    public final void loadData() {
        // Both fields are reset before the request is built, so the request always asks for page
        // 1.
        this.firstLoad = true;
        this.page = 1;
        this.requestExperts();
    }

    public final void loadMore() {
        ++this.page;
        this.requestExperts();
    }

    public  final void requestExperts() {
        QieNetClient.getIns().put("token", UserInfoManager.Companion.getInstance().getToken()).put("page", String.valueOf(page))
                .GET("app_api/v11/get_all_expert_list", new QieHttpResultListener<QieResult<List<ExpertBean>>>(httpListenerList) {
                    @Override
                    public void onFailure(int error, String msg) {
                        super.onFailure(error, msg);
                        // Null signals failure to observers; firstLoad is still cleared so the
                        // next result counts as a later page.
                        getExpertData().setValue(null);
                        setFirstLoad(false);
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<List<ExpertBean>> result) {
                        getExpertData().setValue(result.getData());
                        setFirstLoad(false);
                    }
                });
    }
}
