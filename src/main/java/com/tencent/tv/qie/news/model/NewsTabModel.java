/*
 * Loads the news category tabs and publishes them through a lazily created LiveData as a
 * QieResult. The constructor starts the load at once. With no network it publishes the tabs cached
 * in NewsSP. When online it requests the category list and, on failure, falls back to that cache.
 * On success it merges the server list into the cached order, then publishes and re-saves the
 * result. Every publish goes through setValue, which marks a null or empty list with error code
 * -1.
 */
package com.tencent.tv.qie.news.model;

import androidx.lifecycle.MediatorLiveData;

import com.alibaba.fastjson.JSON;
import com.litesuits.common.assist.Network;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.news.bean.NewsTabBean;
import com.tencent.tv.qie.news.db.NewsSP;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.user.manager.UserInfoManager;

public final class NewsTabModel extends BaseViewModel {

    @NotNull
    private final Lazy newsTabs;

    public NewsTabModel() {
        // The MediatorLiveData is built on the first getNewsTabs call, which happens as soon as
        // setValue publishes.
        final Lazy al = LazyKt.lazy(NewsTabModel::createNewsTabsLiveData);
        this.newsTabs = al;
        // The load starts during construction, so observers that attach later receive whatever
        // value was last posted.
        initData();
    }

    public static MediatorLiveData<QieResult<List<NewsTabBean>>> createNewsTabsLiveData() {
        return new MediatorLiveData();
    }

    @NotNull
    public final MediatorLiveData<QieResult<List<NewsTabBean>>> getNewsTabs() {
        return (MediatorLiveData) this.newsTabs.getValue();
    }

    /**
     * Takes one of three paths: offline it uses the cache; online it sends a request whose
     * callbacks either merge the result or fall back to the cache.
     */
    private final void getNewsTab() {
        if (Network.isConnected(SoraApplication.getInstance())) {
            // The user token is sent as a form parameter. The model's listener list is passed so
            // the request is tied to this model's lifetime.
            QieNetClient.getIns().put("token", UserInfoManager.Companion.getInstance().getToken())
                    .POST("qie_news/qie_news/news_cate",
                            new QieHttpResultListener<QieResult<ArrayList<NewsTabBean>>>(httpListenerList) {
                                @Override
                                public void onFailure(int errorType, String msg) {
                                    // A failed request publishes the cached tabs. If nothing is
                                    // cached, nothing is posted and observers keep their previous
                                    // value.
                                    List<NewsTabBean> cacheTabs = NewsSP.INSTANCE.getTabs();
                                    if (cacheTabs != null) {
                                        NewsTabModel.this.setValue(0, null, cacheTabs);
                                    }

                                }

                                @Override
                                public void onQieSuccess(QieResult<ArrayList<NewsTabBean>> data) {

                                    // An empty server list leaves both the cache and the LiveData
                                    // untouched.
                                    if (!data.getData().isEmpty()) {
                                        ArrayList<NewsTabBean> newTabs = data.getData();

                                        //更新缓存
                                        List<NewsTabBean> cacheTabs = NewsSP.INSTANCE.getTabs();

                                        // With no usable cache, such as on first launch, the
                                        // server order is used as is and becomes the new cache.
                                        if (cacheTabs == null || cacheTabs.isEmpty()) {
                                            NewsTabModel.this.setValue(0, null, newTabs);

                                            String s = JSON.toJSONString(newTabs);

                                            NewsSP.INSTANCE.saveTabs(s);
                                        } else {
                                            // Tabs with locking == 1 are kept apart as
                                            // specialChannel. They always end up at the front in
                                            // server order, and their cached positions are
                                            // ignored.
                                            Iterable<NewsTabBean> source = (Iterable) newTabs;
                                            ArrayList<NewsTabBean> filtered = new ArrayList();
                                            Iterator iterator = source.iterator();

                                            NewsTabBean tab;
                                            Object element;
                                            while (iterator.hasNext()) {
                                                element = iterator.next();
                                                tab = (NewsTabBean) element;
                                                if (tab.locking == 1) {
                                                    filtered.add(tab);
                                                }
                                            }

                                            List specialChannel = filtered;
                                            source = (Iterable) newTabs;
                                            filtered = new ArrayList();
                                            iterator = source.iterator();

                                            while (iterator.hasNext()) {
                                                element = iterator.next();
                                                tab = (NewsTabBean) element;
                                                if (tab.locking != 1) {
                                                    filtered.add(tab);
                                                }
                                            }

                                            Iterator newIterator = filtered.iterator();

                                            // The labelled outer loop and the inner while(true)
                                            // each run exactly once. The break merge exits them
                                            // right after the result is saved.
                                            merge:
                                            while (true) {
                                                while (newIterator.hasNext()) {
                                                    NewsTabBean it = (NewsTabBean) newIterator.next();
                                                    // Matching relies on NewsTabBean equality. For
                                                    // example, take server [L(locked), A, D(sort 2),
                                                    // E(sort 0)] and cache [B, A(sort 5)]. A replaces
                                                    // its cache entry and keeps sort 5. D has sort above
                                                    // 1 and goes to the head. E is appended, giving [D,
                                                    // B, A, E].
                                                    if (cacheTabs.contains(it)) {
                                                        int index = cacheTabs.indexOf(it);
                                                        it.sort = cacheTabs.get(index).sort;
                                                        cacheTabs.set(index, it);
                                                    } else if (it.sort > 1) {
                                                        cacheTabs.add(0, it);
                                                    } else {
                                                        cacheTabs.add(it);
                                                    }
                                                }

                                                // The cache now holds its old unlocked entries plus
                                                // the new ones, and locked entries are removed from
                                                // it here. Continuing the example gives [D, B, A,
                                                // E].
                                                source = (Iterable) cacheTabs;
                                                filtered = new ArrayList();
                                                iterator = source.iterator();

                                                while (iterator.hasNext()) {
                                                    element = iterator.next();
                                                    tab = (NewsTabBean) element;
                                                    if (tab.locking != 1) {
                                                        filtered.add(tab);
                                                    }
                                                }

                                                List normalCache = filtered;
                                                List mutableList = CollectionsKt.toMutableList(normalCache);
                                                mutableList.addAll(0, specialChannel);
                                                source = (Iterable) mutableList;
                                                filtered = new ArrayList();
                                                iterator = source.iterator();

                                                while (true) {
                                                    while (iterator.hasNext()) {
                                                        element = iterator.next();
                                                        NewsTabBean it = (NewsTabBean) element;
                                                        // Cached tabs that the server no longer sends are
                                                        // dropped. In the example, B is removed and [L, D,
                                                        // B, A, E] becomes the published list [L, D, A, E].
                                                        if (newTabs.contains(it)) {
                                                            filtered.add(it);
                                                        }
                                                    }

                                                    List mergedTabs = CollectionsKt.toMutableList((Collection) filtered);
                                                    NewsTabModel.this.setValue(0, null, mergedTabs);
                                                    NewsSP newsSP = NewsSP.INSTANCE;
                                                    String ta = JSON.toJSONString(mergedTabs);
                                                    newsSP.saveTabs(ta);
                                                    break merge;
                                                }
                                            }
                                        }
                                    }
                                }
                            });
        } else {
            List cacheTabs = NewsSP.INSTANCE.getTabs();
            if (cacheTabs != null) {
                this.setValue(0, null, cacheTabs);
            }
        }

    }

    public final void initData() {
        this.getNewsTab();
    }

    /**
     * Wraps the list in a QieResult and posts it with postValue, so it may be called from a
     * network callback thread.
     */
    public final void setValue(int code, @Nullable String message, @Nullable List<NewsTabBean> newsTabBeans) {
        QieResult newsTabs = new QieResult();
        newsTabs.setError(code);
        newsTabs.setMsg(message);
        newsTabs.setData(newsTabBeans);
        // A null or empty list is still posted, but with error code -1 in place of the given code.
        if (newsTabBeans != null && !newsTabBeans.isEmpty()) {
            this.getNewsTabs().postValue(newsTabs);
        } else {
            newsTabs.setError(-1);
            this.getNewsTabs().postValue(newsTabs);
        }

    }
}
