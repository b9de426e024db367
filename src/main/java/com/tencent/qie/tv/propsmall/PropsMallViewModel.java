/*
 * Wraps the props mall server requests so that each one publishes its QieResult into its own
 * MutableLiveData, which the UI observes. Each LiveData is built lazily through a kotlin Lazy the
 * first time its getter runs, so observers and request callbacks always share one instance.
 * Request methods return at once, and the LiveData changes later when the listener fires. Both the
 * failure path and the success path set the value, so observers must inspect the result itself to
 * tell them apart.
 */
package com.tencent.qie.tv.propsmall;

import androidx.lifecycle.MutableLiveData;

import com.tencent.qie.tv.propsmall.bean.PropDetailBean;
import com.tencent.qie.tv.propsmall.bean.PropExchangeBean;
import com.tencent.qie.tv.propsmall.bean.PropsListItemBean;
import com.tencent.qie.tv.propsmall.bean.PropsMallHistoryListItemBean;
import com.tencent.qie.tv.propsmall.bean.PropsMallSendResultBean;
import com.tencent.qie.tv.propsmall.bean.UserSearchBean;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PropsMallViewModel extends BaseViewModel {
    /**
     * Each Lazy holds one LiveData, and the getters below cast its value back to the typed
     * MutableLiveData.
     */
    @NotNull
    private final Lazy propsList;
    @NotNull
    private final Lazy propExchange;
    @NotNull
    private final Lazy propDetail;
    @NotNull
    private final Lazy searchUser;
    @NotNull
    private final Lazy sendResule;
    @NotNull
    private final Lazy historyResult;

    /**
     * These initializers only defer creation, so no LiveData exists until its getter is first
     * called.
     */
    public PropsMallViewModel() {
        super();
        this.propsList = LazyKt.lazy(() -> {
            return createPropsListLiveData();
        });
        this.propExchange = LazyKt.lazy(() -> {
            return createPropExchangeLiveData();
        });
        this.propDetail = LazyKt.lazy(() -> {
            return createPropDetailLiveData();
        });
        this.searchUser = LazyKt.lazy(() -> {
            return createSearchUserLiveData();
        });
        this.sendResule = LazyKt.lazy(() -> {
            return createSendResultLiveData();
        });
        this.historyResult = LazyKt.lazy(() -> {
            return createHistoryResultLiveData();
        });
    }

    /**
     * This uses a raw MutableLiveData with unchecked conversion to the generic type, and it starts
     * with no value, so observers receive nothing until a response arrives.
     */
    private static MutableLiveData<QieResult<List<PropsListItemBean>>> createPropsListLiveData() {
        return new MutableLiveData();
    }

    private static MutableLiveData<QieResult<PropExchangeBean>> createPropExchangeLiveData() {
        return new MutableLiveData();
    }

    private static MutableLiveData<QieResult<PropDetailBean>> createPropDetailLiveData() {
        return new MutableLiveData();
    }

    private static MutableLiveData<QieResult<UserSearchBean>> createSearchUserLiveData() {
        return new MutableLiveData();
    }

    private static MutableLiveData<QieResult<PropsMallSendResultBean>> createSendResultLiveData() {
        return new MutableLiveData();
    }

    private static MutableLiveData<QieResult<List<PropsMallHistoryListItemBean>>> createHistoryResultLiveData() {
        return new MutableLiveData();
    }

    @NotNull
    public final MutableLiveData<QieResult<List<PropsListItemBean>>> getPropsList() {
        // The first call runs the factory lambda and caches the result, and later calls return
        // that same object. An observer attached before a request is made therefore still sees the
        // response.
        return (MutableLiveData) this.propsList.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<PropExchangeBean>> getPropExchange() {
        return (MutableLiveData) this.propExchange.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<PropDetailBean>> getPropDetail() {
        return (MutableLiveData) this.propDetail.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<UserSearchBean>> getSearchUser() {
        return (MutableLiveData) this.searchUser.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<PropsMallSendResultBean>> getSendResule() {
        return (MutableLiveData) this.sendResule.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<List<PropsMallHistoryListItemBean>>> getHistoryResult() {
        return (MutableLiveData) this.historyResult.getValue();
    }

    /**
     * This overloads the getter name, and with arguments it sends a request instead of returning
     * the LiveData. The page size is fixed at 20, so the caller must advance page itself to load
     * more.
     */
    public final void getPropsList(@NotNull String type, @NotNull String page) {
        QieNetClient2.getIns().put("type", type).put("page", page).put("page_size", "20").GET("v1/prop_mall/prop_list", new QieEasyListener2<List<PropsListItemBean>>(this) {
            @Override
            public void onFailure(QieResult<List<PropsListItemBean>> result) {
                // The base listener's failure handling runs first, then the failed result is
                // published so observers still get a value for the request.
                super.onFailure(result);
                getPropsList().setValue(result);
            }

            @Override
            public void onQieSuccess(@Nullable QieResult<List<PropsListItemBean>> data) {
                // LiveData.setValue is only legal on the main thread, so this relies on the
                // listener calling back there.
                getPropsList().setValue(data);
            }
        });
    }

    /**
     * The nullable id and count go straight into the pid and count parameters of a POST, and the
     * outcome is published to getPropExchange.
     */
    public final void requestPropExchange(@Nullable String prop_id, @Nullable String exchange_num) {
        QieNetClient2.getIns().put("pid", prop_id).put("count", exchange_num).POST("v1/prop_mall/prop_exchange", new QieEasyListener2<PropExchangeBean>(httpListenerList) {
            @Override
            public void onFailure(QieResult<PropExchangeBean> result) {
                super.onFailure(result);
                getPropExchange().setValue(result);
            }

            @Override
            public void onQieSuccess(@Nullable QieResult<PropExchangeBean> data) {
                getPropExchange().setValue(data);
            }
        });
    }

    /**
     * This fetches one prop by pid and publishes the result to getPropDetail. Unlike the list and
     * search calls, its listener is given httpListenerList rather than this view model.
     */
    public final void getPropDetail(@Nullable String prop_id) {
        QieNetClient2.getIns().put("pid", prop_id).GET("v1/prop_mall/prop_detail", new QieEasyListener2<PropDetailBean>(httpListenerList) {
            @Override
            public void onFailure(QieResult<PropDetailBean> result) {
                super.onFailure(result);
                getPropDetail().setValue(result);
            }

            @Override
            public void onQieSuccess(@Nullable QieResult<PropDetailBean> data) {
                getPropDetail().setValue(data);
            }
        });
    }

    /**
     * This looks up accounts by nickname and publishes either outcome to getSearchUser.
     */
    public final void searchUser(@NotNull String name) {
        QieNetClient2.getIns().put("name", name).GET("v1/account/nickname/search", new QieEasyListener2<UserSearchBean>(this) {
            @Override
            public void onFailure(QieResult<UserSearchBean> result) {
                super.onFailure(result);
                getSearchUser().setValue(result);
            }

            @Override
            public void onQieSuccess(@Nullable QieResult<UserSearchBean> data) {
                getSearchUser().setValue(data);
            }
        });
    }

    /**
     * This POSTs pid, uid and count to send a prop, and the response lands in getSendResule.
     */
    public final void send(@NotNull String id, @NotNull String uid, @NotNull String count) {
        QieNetClient2.getIns().put("pid", id).put("uid", uid).put("count", count).POST("v1/prop_mall/prop_send", new QieEasyListener2<PropsMallSendResultBean>(this) {
            @Override
            public void onFailure(QieResult<PropsMallSendResultBean> result) {
                super.onFailure(result);
                getSendResule().setValue(result);
            }

            @Override
            public void onQieSuccess(@Nullable QieResult<PropsMallSendResultBean> data) {
                getSendResule().setValue(data);
            }
        });
    }

    /**
     * This pages through the record endpoint with the same fixed size of 20 as the props list and
     * publishes each page to getHistoryResult.
     */
    public final void getHistoryList(@NotNull String type, @NotNull String page) {
        QieNetClient2.getIns().put("type", type).put("page", page).put("page_size", "20").GET("v1/prop_mall/prop_record", new QieEasyListener2<List<PropsMallHistoryListItemBean>>(this) {
            @Override
            public void onFailure(QieResult<List<PropsMallHistoryListItemBean>> result) {
                super.onFailure(result);
                getHistoryResult().setValue(result);
            }

            @Override
            public void onQieSuccess(@Nullable QieResult<List<PropsMallHistoryListItemBean>> data) {
                getHistoryResult().setValue(data);
            }
        });
    }
}
