/*
 * Loads one page of an expert's scheme list and publishes every outcome as a freshly built
 * QieResult, so observers get the error code, message and list together from a single LiveData.
 * The caller chooses the page number; this model keeps no paging state. Success with a list,
 * success without data, and failure each map to a distinct error code.
 */
package com.torvevia.leguess.schemelist;

import androidx.lifecycle.MediatorLiveData;

import com.torvevia.leguess.bean.GuessSchemeBean;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import tv.douyu.user.manager.UserInfoManager;

public final class PlanListModel extends BaseViewModel {

    @NotNull
    public final Lazy listDataLazy = LazyKt.lazy(new Function0<MediatorLiveData<QieResult<List<? extends GuessSchemeBean>>>>() {
        @Override
        public MediatorLiveData<QieResult<List<? extends GuessSchemeBean>>> invoke() {
            return new MediatorLiveData<>();
        }
    });


    /**
     * Builds a new wrapper for each outcome and uses postValue, so it may be called off the main
     * thread. Values posted in quick succession can be merged, leaving observers with only the
     * last one.
     */
    private final void setValue(int code, String msg, List<? extends GuessSchemeBean> list) {
        QieResult result = new QieResult();
        result.setError(code);
        result.setMsg(msg);
        result.setData(list);
        getListData().postValue(result);
    }

    @NotNull
    public final MediatorLiveData<QieResult<List<GuessSchemeBean>>> getListData() {
        return (MediatorLiveData) this.listDataLazy.getValue();
    }


    /**
     * expertId and pageIndex are sent as the strings "mid" and "page"; for example, (12, 2) sends
     * mid=12 and page=2.
     */
    public final void getPlanList(int expertId, int pageIndex) {
        QieNetClient.getIns().put("mid", String.valueOf(expertId)).put("page", String.valueOf(pageIndex)).put("token", UserInfoManager.Companion.getInstance().getToken())
                .GET("app_api/v11/get_scheme_list", new QieHttpResultListener<QieResult<ArrayList<GuessSchemeBean>>>(httpListenerList) {
                    @Override
                    public void onFailure(int error, String msg) {
                        super.onFailure(error, msg);
                        // Forwards the server's error code and message with a null list.
                        setValue(error, msg, null);
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<ArrayList<GuessSchemeBean>> result) {
                        ArrayList<GuessSchemeBean> list = result.getData();
                        // A success response without data is reported as error -1 with an empty
                        // message, so observers should treat only error 0 as a usable list.
                        if (list != null)
                            setValue(0, null, list);
                        else
                            setValue(-1, "", list);
                    }
                });
    }
}
