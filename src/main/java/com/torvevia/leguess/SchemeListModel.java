/*
 * View model that fetches one page of scheme list items and publishes each outcome through a
 * lazily created live data. getList sends the page, the type and the current user token as GET
 * parameters. A failure posts error -1 with the message and no data. A success posts error 0 with
 * the data and no message, so observers tell the two apart by the error field.
 */
package com.torvevia.leguess;

import androidx.lifecycle.MediatorLiveData;

import com.torvevia.leguess.bean.GuessSchemeBean;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.NetClientHelper;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

import tv.douyu.user.manager.UserInfoManager;

public final class SchemeListModel extends BaseViewModel {
    /**
     * The live data is created on the first getListData call and reused for every call after that.
     */
    @NotNull
    public final Lazy listData = LazyKt.lazy(SchemeListModel::createListData);

    @NotNull
    public final MediatorLiveData<QieResult<List<GuessSchemeBean>>> getListData() {
        return (MediatorLiveData) this.listData.getValue();
    }

    private final void setValue(int error, String msg, List<? extends GuessSchemeBean> data) {
        QieResult result = new QieResult();
        result.setError(error);
        result.setMsg(msg);
        result.setData(data);
        // postValue can be called from any thread and delivers on the main thread. Posts made in
        // quick succession may reach observers only as the last one.
        this.getListData().postValue(result);
    }

    public final void getList(@NotNull String type, int page) {
        // The page number is sent as text, so page 2 becomes "2".
        NetClientHelper helper = QieNetClient.getIns().put("page", String.valueOf(page)).put("type", type).put("token", UserInfoManager.Companion.getInstance().getToken());

        CopyOnWriteArrayList listeners = this.httpListenerList;
        helper.GET("app_api/v11/selection_scheme_list", new QieHttpResultListener<QieResult<ArrayList<GuessSchemeBean>>>(listeners) {
            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                SchemeListModel.this.setValue(-1, msg, null);
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<ArrayList<GuessSchemeBean>> result) {
                ArrayList<GuessSchemeBean> data = result.getData();
                SchemeListModel.this.setValue(0, null, data);
            }
        });
    }

    @NotNull
    public static MediatorLiveData createListData() {
        return new MediatorLiveData<>();
    }
}
