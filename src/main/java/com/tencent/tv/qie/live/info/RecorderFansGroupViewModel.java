/*
 * Sends the anchor's fans-group requests and publishes each response to a LiveData for observers.
 * openFansGroup (POST) and modifyFansGroupName (PUT) both send fans_name to the same path and
 * share operationFansGroupResp, while checkFansGroup and getFansGroupDetails each fill their own
 * LiveData. Success and failure callbacks write the same LiveData, so observers must inspect the
 * QieResult to tell them apart.
 */
package com.tencent.tv.qie.live.info;

import androidx.lifecycle.MediatorLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.live.info.bean.AppMyFansGroupDetailsBean;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class RecorderFansGroupViewModel extends BaseViewModel {
    /**
     * Each LiveData is created on first access through its getter; kotlin lazy with no mode
     * argument is synchronized, so concurrent first calls still share one instance.
     */
    @NotNull
    private final Lazy<MediatorLiveData<QieResult<AppMyFansGroupDetailsBean>>> fansGroupDetailResp = LazyKt.lazy(() -> new MediatorLiveData<>());

    @NotNull
    private final Lazy<MediatorLiveData<QieResult<String>>> operationFansGroupResp = LazyKt.lazy(() -> new MediatorLiveData<>());

    @NotNull
    private final Lazy<MediatorLiveData<QieResult<String>>> checkResp = LazyKt.lazy(() -> new MediatorLiveData<>());

    public final void openFansGroup(@NotNull String fansName) {
        QieNetClient2.getIns().put("fans_name", fansName).POST("v1/fans/anchor", new QieEasyListener2<String>(this) {
            @Override
            public void onQieSuccess(@NotNull QieResult<String> qieResult) {
                // Results from opening and from renaming land in this one LiveData, so an observer
                // cannot tell from the value alone which request produced it.
                getOperationFansGroupResp().setValue(qieResult);
            }

            @Override
            public void onFailure(@NotNull QieResult<String> qieResult) {
                getOperationFansGroupResp().setValue(qieResult);
            }
        });
    }

    public final void modifyFansGroupName(@NotNull String fansName) {
        // Same path and parameter as openFansGroup; only the HTTP method, PUT here, differs
        // between the two requests.
        QieNetClient2.getIns().put("fans_name", fansName).PUT("v1/fans/anchor", new QieEasyListener2<String>(this) {
            @Override
            public void onQieSuccess(@NotNull QieResult<String> qieResult) {
                getOperationFansGroupResp().setValue(qieResult);
            }

            @Override
            public void onFailure(@NotNull QieResult<String> qieResult) {
                getOperationFansGroupResp().setValue(qieResult);
            }
        });
    }

    public final void checkFansGroup() {
        QieNetClient2.getIns().put().GET("v1/fans/name", new QieEasyListener2<String>(this) {
            @Override
            public void onQieSuccess(@NotNull QieResult<String> qieResult) {
                getCheckResp().setValue(qieResult);
            }

            @Override
            public void onFailure(@NotNull QieResult<String> qieResult) {
                getCheckResp().setValue(qieResult);
            }
        });
    }

    public final void getFansGroupDetails() {
        // Same path as the open and rename calls, but read with GET and parsed as
        // AppMyFansGroupDetailsBean instead of a String.
        QieNetClient2.getIns().put().GET("v1/fans/anchor", new QieEasyListener2<AppMyFansGroupDetailsBean>(this) {
            @Override
            public void onQieSuccess(@NotNull QieResult<AppMyFansGroupDetailsBean> qieResult) {
                getFansGroupDetailResp().setValue(qieResult);
            }

            @Override
            public void onFailure(@NotNull QieResult<AppMyFansGroupDetailsBean> qieResult) {
                getFansGroupDetailResp().setValue(qieResult);
            }
        });
    }

    @NotNull
    public final MediatorLiveData<QieResult<AppMyFansGroupDetailsBean>> getFansGroupDetailResp() {
        // getValue on the Lazy builds the MediatorLiveData on the first call and returns that same
        // instance afterwards, so observers and request callbacks share it.
        return fansGroupDetailResp.getValue();
    }

    @NotNull
    public final MediatorLiveData<QieResult<String>> getOperationFansGroupResp() {
        return operationFansGroupResp.getValue();
    }

    @NotNull
    public final MediatorLiveData<QieResult<String>> getCheckResp() {
        return checkResp.getValue();
    }
}
