/*
 * Loads the current user's followed-expert list page by page and publishes each response through a
 * lazily created LiveData that views observe. loadData resets to page 1 and sets firstLoad;
 * loadMore advances the page counter. Both go through requestData, which sends the user token and
 * the page number. Success posts that page's data and failure posts null; either way firstLoad
 * ends up false.
 */
package com.torvevia.leguess.subscribe.expert;

import androidx.lifecycle.MutableLiveData;

import com.torvevia.leguess.bean.ExpertBean;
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
 * 竞猜订阅 - 专家详情tab - 已订阅专家数据Model
 */
public final class GuessExpertSubscribeListModel extends BaseViewModel {
    /**
     * 专家数据
     */
    @NotNull
    public final Lazy<MutableLiveData<List<ExpertBean>>> expertDataLazy = LazyKt.lazy(GuessExpertSubscribeListModel::createExpertLiveData);

    /**
     * Page number sent with the next request. It is reset to 1 by loadData and raised by loadMore
     * before each request.
     */
    public int page = 1;
    public boolean firstLoad = true;

    @NotNull
    public final MutableLiveData<List<ExpertBean>> getExpertData() {
        return expertDataLazy.getValue();
    }

    public final int getPage() {
        return page;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final boolean isFirstLoad() {
        return firstLoad;
    }

    public final void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    public static MutableLiveData<List<ExpertBean>> createExpertLiveData(){
        return new MutableLiveData<>();
    }

    private void requestData(){
        QieNetClient qieNetClient = QieNetClient.getIns();
        NetClientHelper netClientHelper = qieNetClient.put("token", UserInfoManager.Companion.getInstance().getToken());
        netClientHelper = netClientHelper.put("page",String.valueOf(page));

        netClientHelper.GET("app_api/v11/get_user_follow_expert_list", new QieHttpResultListener<QieResult<List<ExpertBean>>>(httpListenerList) {

            @Override
            public void onFailure(int code, final String msg) {
                super.onFailure(code, msg);
                // Failure is posted as null rather than as an empty list, so observers must handle
                // a null value.
                getExpertData().setValue(null);
                setFirstLoad(false);
            }


            @Override
            public void onQieSuccess(QieResult qieResult) {
                ((MutableLiveData) getExpertData()).setValue(qieResult.getData());
                setFirstLoad(false);
            }
        });
    }



    public final void loadData(){
        firstLoad = true;
        page = 1;
        requestData();
    }

    public final void loadMore(){
        // The counter is raised before sending, so loadMore after loadData asks for page 2. A
        // failed page leaves the counter advanced.
        page++;
        requestData();
    }

}
