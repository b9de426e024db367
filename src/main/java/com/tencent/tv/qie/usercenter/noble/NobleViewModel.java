/*
 * Fetches noble data through QieNetClient2 and hands each reply to screens through three LiveData
 * holders: the privilege panel, user status and pay. Each request method fires one GET. On both
 * success and failure it posts the QieResult to that request's holder, so an observer gets one
 * value per call and must read the result to tell the outcomes apart. The holders are created
 * lazily on first getter access and last as long as the view model. Observers registered before or
 * after a request therefore receive the latest posted value.
 */
package com.tencent.tv.qie.usercenter.noble;

import androidx.lifecycle.MediatorLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class NobleViewModel extends BaseViewModel {

    @NotNull
    public final MediatorLiveData<QieResult<String>> getNoblePayResult() {
        // The raw cast is unchecked; it holds because the lazy block below only ever builds a
        // MediatorLiveData.
        return (MediatorLiveData) noblePayResult.getValue();
    }

    @NotNull
    private final Lazy noblePayResult = LazyKt.lazy(
            new Function0<MediatorLiveData<QieResult<String>>>() {
                @Override
                public MediatorLiveData<QieResult<String>> invoke() {
                    return new MediatorLiveData();
                }
            });

    public final void getNoblePrivilegeInfo() {
        // The listener's type argument is what the reply is parsed into.
        QieNetClient2.getIns().put().GET("v2/noble/panel", new QieEasyListener2<List<NoblePrivilegeBean>>() {
            @Override
            public void onQieSuccess(QieResult<List<NoblePrivilegeBean>> result) {
                // Uses postValue rather than setValue because the callback may run off the main
                // thread. If two posts land before the main thread runs, observers see only the
                // last one.
                getNoblePrivilegeResult().postValue(result);
            }

            @Override
            public void onFailure(QieResult<List<NoblePrivilegeBean>> result) {
                // The parent's failure handling runs first. The failed result is then posted so
                // observers still receive a value for this call.
                super.onFailure(result);
                getNoblePrivilegeResult().postValue(result);
            }
        });
    }

    @NotNull
    public final MediatorLiveData<QieResult<List<NoblePrivilegeBean>>> getNoblePrivilegeResult() {
        return (MediatorLiveData) noblePrivilegeResult.getValue();
    }

    @NotNull
    private final Lazy noblePrivilegeResult = LazyKt.lazy(
            new Function0<MediatorLiveData<QieResult<List<NoblePrivilegeBean>>>>() {
                @Override
                public MediatorLiveData<QieResult<List<NoblePrivilegeBean>>> invoke() {
                    return new MediatorLiveData();
                }
            });

    public final void noblePayTest(@NotNull String nobleLevel, int months) {
        // The level and month count become path segments. For example, level "3" and 6 months give
        // "v2/noble/pay/3/6".
        QieNetClient2.getIns().put().GET("v2/noble/pay/" + nobleLevel + "/" + months, new QieEasyListener2<String>() {
            @Override
            public void onQieSuccess(QieResult<String> result) {
                getNoblePayResult().postValue(result);
            }

            @Override
            public void onFailure(QieResult<String> result) {
                super.onFailure(result);
                getNoblePayResult().postValue(result);
            }
        });
    }

    public final void getNobleUserInfo() {
        // Follows the same pattern as the other requests, delivering a NobleUserBean parsed from
        // the reply.
        QieNetClient2.getIns().put().GET("v2/noble", new QieEasyListener2<NobleUserBean>() {
            @Override
            public void onQieSuccess(QieResult<NobleUserBean> result) {
                getNobleUserResult().postValue(result);
            }

            @Override
            public void onFailure(QieResult<NobleUserBean> result) {
                super.onFailure(result);
                getNobleUserResult().postValue(result);
            }
        });
    }

    @NotNull
    public final MediatorLiveData<QieResult<NobleUserBean>> getNobleUserResult() {
        return (MediatorLiveData) nobleUserResult.getValue();
    }

    @NotNull
    private final Lazy nobleUserResult = LazyKt.lazy(
            (new Function0<MediatorLiveData<QieResult<NobleUserBean>>>() {
                @Override
                public MediatorLiveData<QieResult<NobleUserBean>> invoke() {
                    return new MediatorLiveData();
                }
            }));
}
