/*
 * Loads the list of short video title categories for observers of getNewsTabs, trying the network
 * first and falling back to the copy cached through NewsSP. initData starts the load. When the
 * device is connected it posts the user token to the video category endpoint, then publishes a
 * non-empty reply and caches it as JSON. On failure, or when offline, it publishes the cached list
 * instead. Each publish goes through setValue, which wraps the list in a QieResult.
 */
package com.tencent.tv.qie.news.model;

import androidx.lifecycle.MediatorLiveData;

import com.alibaba.fastjson.JSON;
import com.litesuits.common.assist.Network;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.NetClientHelper;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.news.bean.ShortVideoTitleBean;
import com.tencent.tv.qie.news.db.NewsSP;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.user.manager.UserInfoManager;

/**
 * des: 获取分区
 */
public final class AllShortVideoModel extends BaseViewModel {

    /**
     * Created on the first getNewsTabs call and reused after that, so all observers share one
     * LiveData.
     */
    private final Lazy newsTabsDelegate = LazyKt.lazy(AllShortVideoModel::createNewsTabsLiveData);

    @NotNull
    public final MediatorLiveData<QieResult<List<ShortVideoTitleBean>>> getNewsTabs() {
        return (MediatorLiveData) newsTabsDelegate.getValue();
    }

    public final void initData() {
        getNewsTab();
    }

    private final void getNewsTab() {
        if (Network.isConnected(SoraApplication.getInstance())) {
            NetClientHelper netClientHelper = QieNetClient.getIns().put("token", UserInfoManager.Companion.getInstance().getToken());
            netClientHelper.POST("qie_news/qie_news/video_cate", new QieHttpResultListener<QieResult<ArrayList<ShortVideoTitleBean>>>(httpListenerList) {
                @Override
                public void onQieSuccess(QieResult<ArrayList<ShortVideoTitleBean>> result) {
                    // A null or empty reply publishes nothing and leaves the cache unchanged, so
                    // observers get no update from that load.
                    if (result.getData() != null && !result.getData().isEmpty()) {
                        ArrayList<ShortVideoTitleBean> data = result.getData();
                        setValue(0, null, data);
                        NewsSP newsSP = NewsSP.INSTANCE;
                        String jsonString = JSON.toJSONString(data);
                        newsSP.saveShortVideoTitle(jsonString);
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    // With no readable cache, getShortVideoTitle returns null and nothing is
                    // published; errorCode and msg are not passed on to observers.
                    List<ShortVideoTitleBean> titles = NewsSP.INSTANCE.getShortVideoTitle();
                    if (titles != null) {
                        setValue(0, null, titles);
                    }
                }
            });
        } else {
            List<ShortVideoTitleBean> titles = NewsSP.INSTANCE.getShortVideoTitle();
            if (titles != null) {
                setValue(0, null, titles);
            }
        }
    }

    public final void setValue(int error, @Nullable String msg, @Nullable List<ShortVideoTitleBean> titles) {
        QieResult<List<ShortVideoTitleBean>> result = new QieResult<>();
        result.setError(error);
        result.setMsg(msg);
        result.setData(titles);
        // Forces the error code to -1 for a null or empty list: a cached "[]" parses to an empty
        // list and is published with error -1, even though 0 was passed in.
        if (titles == null || titles.isEmpty()) {
            result.setError(-1);
        }
        // postValue, unlike setValue, may be called from a background thread; several posts made
        // in quick succession can be merged into the last one.
        getNewsTabs().postValue(result);
    }

    public static MediatorLiveData createNewsTabsLiveData() {
        return new MediatorLiveData();
    }

}
