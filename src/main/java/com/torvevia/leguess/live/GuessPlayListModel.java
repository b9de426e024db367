/*
 * Requests one page of the live_room_list endpoint and republishes the outcome as a QieResult on a
 * lazily created MediatorLiveData. Both callbacks go through setValue. It builds a new QieResult,
 * which holds error -1 and the failure message on failure, or error 0 with the returned list on
 * success, and posts it.
 */
package com.torvevia.leguess.live;

import androidx.lifecycle.MediatorLiveData;

import com.torvevia.leguess.bean.GuessPlayBean;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class GuessPlayListModel extends BaseViewModel {

    @NotNull
    public final Lazy listDataLazy;

    /**
     * postValue hands the update to the main thread, so this can run on any thread. If several
     * posts arrive before delivery, observers get only the last one.
     */
    private final void setValue(int error, String msg, List<? extends GuessPlayBean> data) {
        QieResult result = new QieResult();
        result.setError(error);
        result.setMsg(msg);
        result.setData(data);
        getListData().postValue(result);
    }

    /**
     * The page is passed straight through, and this class keeps no paging state.
     */
    public final void getList(int page) {
        QieNetClient.getIns().put("page", String.valueOf(page)).GET("app_api/v11/live_room_list", new QieHttpResultListener<QieResult<ArrayList<GuessPlayBean>>>(this.httpListenerList) {
            @Override
            public void onFailure(int code, String erro) {
                super.onFailure(code, erro);
                // A failure carries null data next to error -1, so error is the field that tells
                // the outcomes apart.
                GuessPlayListModel.this.setValue(-1, erro, null);
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<ArrayList<GuessPlayBean>> result) {
                ArrayList<GuessPlayBean> data = result.getData();
                // On success, msg is null and error is 0, and the list is passed on as the
                // response gave it.
                GuessPlayListModel.this.setValue(0, null, data);
            }
        });
    }

    @NotNull
    public final MediatorLiveData<QieResult<List<GuessPlayBean>>> getListData() {
        return (MediatorLiveData) this.listDataLazy.getValue();
    }

    public GuessPlayListModel() {
        this.listDataLazy = LazyKt.lazy(() -> new MediatorLiveData<>());
    }
}
