/*
 * Loads lists of live rooms from the server. Results are published through three lazily created
 * LiveData holders: one multi-item list for the index page, one plain room list shared by the
 * paged loaders, and one error holder. loadLiveData wraps rooms between a header item and a footer
 * item. The other three loaders all write to the same liveList, so whichever response arrives last
 * is what observers see. Each request asks for 20 rooms.
 */
package com.tencent.tv.qie.home.live.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.home.live.bean.IndexLiveBean;
import com.tencent.tv.qie.home.reco.bean.LiveItem;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.net.retrofit.entity.ErrorStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.control.adapter.home.reco.BaseMultiItem;
import tv.douyu.model.bean.LiveBean;

public final class IndexLiveViewModel extends BaseViewModel {
    /**
     * The LiveData is created on the first getLiveResult call and reused after that; liveList and
     * error work the same way.
     */
    @NotNull
    private final Lazy liveResult = LazyKt.lazy(() -> {
        return new MediatorLiveData<>();
    });
    @NotNull
    private final Lazy liveList = LazyKt.lazy(() -> {
        return new MediatorLiveData<>();
    });
    @NotNull
    private final Lazy error = LazyKt.lazy(() -> {
        return new MediatorLiveData<>();
    });

    @NotNull
    public final MediatorLiveData<List<BaseMultiItem<Object>>> getLiveResult() {
        return (MediatorLiveData) this.liveResult.getValue();
    }

    @NotNull
    public final MediatorLiveData<List<LiveBean>> getLiveList() {
        return (MediatorLiveData) this.liveList.getValue();
    }

    @NotNull
    public final MediatorLiveData<ErrorStatus> getError() {
        return (MediatorLiveData) this.error.getValue();
    }

    public final void loadLiveData() {
        // Fetches the index page's first 20 rooms and turns them into typed items for a multi-type
        // adapter.
        QieNetClient.getIns().put("limit", "20").GET("app_api/v11/live_tab", new QieHttpResultListener<QieResult<IndexLiveBean>>(httpListenerList) {
            public void onQieSuccess(@NotNull QieResult<IndexLiveBean> model) {
                ArrayList list = new ArrayList();
                // Type 0 matches TYPE_MORE, the header item at the top of the list.
                BaseMultiItem more = new BaseMultiItem(0, "全部直播");
                list.add(more);
                int i = 0;
                List roomList = model.getData().roomList;
                int size = ((Collection)roomList).size();

                while(i < size) {
                    LiveBean liveBean = model.getData().roomList.get(i);
                    // Type 2 matches TYPE_LIVE. i % 2 tags each room with a column, so rooms
                    // alternate 0, 1, 0, 1; the room at index 3 gets 1.
                    BaseMultiItem item = new BaseMultiItem(2, new LiveItem(liveBean, "今日热门", i % 2));
                    list.add(item);
                    ++i;
                }

                // Type 4 matches TYPE_MORE_LIVE, the footer. With two rooms the list is header,
                // room 0, room 1, footer, which is four items.
                BaseMultiItem more2 = new BaseMultiItem(4, "");
                list.add(more2);
                IndexLiveViewModel.this.getLiveResult().setValue(list);
            }

            public void onFailure(int code, @NotNull String msg) {
                // Only this loader also calls the base listener's onFailure before publishing the
                // error.
                super.onFailure(code, msg);
                IndexLiveViewModel.this.getError().setValue(new ErrorStatus(code, msg));
            }
        });
    }

    /**
     * Pages through hot rooms; the offset is passed as given, for example 20 for the second page
     * of 20.
     */
    public final void loadHotLiveData(int offset) {
        QieNetClient.getIns().put("offset", String.valueOf(offset)).put("limit", "20").GET("app_api/v11/hot_room", new QieHttpResultListener<QieResult<List<LiveBean>>>(httpListenerList) {
            public void onQieSuccess(@NotNull QieResult<List<LiveBean>> model) {
                ((MutableLiveData) IndexLiveViewModel.this.getLiveList()).setValue(model.getData());
            }

            public void onFailure(int code, @NotNull String msg) {
                IndexLiveViewModel.this.getError().setValue(new ErrorStatus(code, msg));
            }
        });
    }

    /**
     * Same paging as loadHotLiveData, but for the newest rooms. The result also goes to liveList.
     */
    public final void loadNewestLiveData(int offset) {
        QieNetClient.getIns().put("offset", String.valueOf(offset)).put("limit", "20").GET("app_api/v11/newest_room", new QieHttpResultListener<QieResult<List<LiveBean>>>(httpListenerList) {
            public void onQieSuccess(@NotNull QieResult<List<LiveBean>> model) {
                ((MutableLiveData) IndexLiveViewModel.this.getLiveList()).setValue(model.getData());
            }

            public void onFailure(int code, @NotNull String msg) {
                IndexLiveViewModel.this.getError().setValue(new ErrorStatus(code, msg));
            }
        });
    }

    public final void loadLiveListByTagId(@Nullable String cate_id, @Nullable String child_id, int offset) {
        String cateId = cate_id;
        // A null category or child id becomes an empty string. A null category therefore requests
        // the bare path ending in "api/v1/live/".
        if (cate_id == null) {
            cateId = "";
        }

        String childId = child_id;
        if (child_id == null) {
            childId = "";
        }

        // The category id goes into the URL path, while the child id is sent as a query parameter
        // with offset and limit.
        QieNetClient.getIns().put("child_id", childId).put("offset", String.valueOf(offset)).put("limit", "20").GET("api/v1/live/" + cateId, new QieHttpResultListener<QieResult<List<LiveBean>>>(httpListenerList) {
            public void onQieSuccess(@NotNull QieResult<List<LiveBean>> model) {
                ((MutableLiveData) IndexLiveViewModel.this.getLiveList()).setValue(model.getData());
            }

            public void onFailure(int code, @NotNull String msg) {
                IndexLiveViewModel.this.getError().setValue(new ErrorStatus(code, msg));
            }
        });
    }
}
