/*
 * Loads one page from the user_buy_list endpoint and publishes each outcome as a QieResult through
 * a lazily created MediatorLiveData. Success posts error 0 with the list. Failure posts error -1
 * with the message and no data, so observers branch on the error code rather than on null data.
 */
package com.torvevia.leguess.recoder;

import androidx.lifecycle.MediatorLiveData;

import com.torvevia.leguess.bean.SchemeListItemBean;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.user.manager.UserInfoManager;

public final class PlanRecordModel extends BaseViewModel {
    @NotNull
    public final Lazy listDataLazy = LazyKt.lazy(() -> new MediatorLiveData<QieResult<List<SchemeListItemBean>>>());
    /**
     * Wraps the three values in a fresh raw QieResult and uses postValue, which may be called off
     * the main thread; if several posts land before it runs, only the last one reaches observers.
     */
    private final void setValue(int error, String msg, List<? extends SchemeListItemBean> t) {
        QieResult result = new QieResult();
        result.setError(error);
        result.setMsg(msg);
        result.setData(t);
        getListData().postValue(result);
    }
    public final void getList(final int page) {
        // page goes out as its decimal string, for example getList(2) sends "2", together with the
        // current user's token.
        QieNetClient.getIns().put("page", String.valueOf(page)).put("token", UserInfoManager.Companion.getInstance().getToken()).POST("app_api/v11/user_buy_list", new QieHttpResultListener<QieResult<ArrayList<SchemeListItemBean>>>(httpListenerList) {

            @Override
            public final void onQieSuccess(@NotNull QieResult<ArrayList<SchemeListItemBean>> resultBean) {
                ArrayList<SchemeListItemBean> schemeList = resultBean.getData();
                PlanRecordModel.this.setValue(0, null, schemeList);
            }


            @Override
            public final void onFailure(int errorCode, @Nullable String msg) {
                super.onFailure(errorCode, msg);
                PlanRecordModel.this.setValue(-1, msg, null);
            }
        });
    }

    @NotNull
    public final MediatorLiveData<QieResult<List<SchemeListItemBean>>> getListData() {
        return (MediatorLiveData)this.listDataLazy.getValue();
    }
}
