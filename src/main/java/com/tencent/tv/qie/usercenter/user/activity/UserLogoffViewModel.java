/*
 * Sends the two account-withdrawal requests and exposes their outcomes as LiveData. logoff posts
 * the given code to the submit endpoint, and logoffConfirm posts an empty body to the confirm
 * endpoint. Each request writes its QieResult, on success and on failure alike, into its own
 * MutableLiveData, so observers get both results and failures through the same object. Each
 * LiveData is created lazily on first access by a getter or a callback.
 */
package com.tencent.tv.qie.usercenter.user.activity;

import androidx.lifecycle.MutableLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class UserLogoffViewModel extends BaseViewModel {
    @NotNull
    private final Lazy logoffState = LazyKt.lazy(UserLogoffViewModel::createLogoffState);

    @NotNull
    private final Lazy logoffConfirm = LazyKt.lazy(UserLogoffViewModel::createLogoffConfirm);


    /**
     * The result lands in getLogoffState; a null code throws at once through getClass(), before
     * any request is built.
     */
    public final void logoff(@NotNull String code) {
        code.getClass();
        QieNetClient2.getIns()
                .put("code", code)
                .POST("v2/account/withdraw/submit", new QieEasyListener2<String>() {

                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> qieResult) {
                        qieResult.getClass();
                        getLogoffState().setValue(qieResult);
                    }

                    @Override
                    public void onFailure(@NotNull QieResult<String> qieResult) {
                        qieResult.getClass();
                        // The base failure handling runs first, then the failed result is still
                        // published so observers can react to it.
                        super.onFailure(qieResult);
                        getLogoffState().setValue(qieResult);
                    }
                });
    }

    public final void logoffConfirm() {
        QieNetClient2.getIns()
                .put()
                .POST("v2/account/withdraw/confirm", (new QieEasyListener2<String>() {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> qieResult) {
                        qieResult.getClass();
                        getLogoffConfirm().setValue(qieResult);
                    }

                    @Override
                    public void onFailure(@NotNull QieResult<String> qieResult) {

                        qieResult.getClass();
                        super.onFailure(qieResult);
                        // Failures go to the same LiveData as successes, so observers must look
                        // inside the QieResult to tell them apart.
                        getLogoffConfirm().setValue(qieResult);
                    }
                }));
    }

    @NotNull
    public final MutableLiveData<QieResult<String>> getLogoffState() {
        // Both getters return the same instance on each call, made once by the lazy holder.
        return (MutableLiveData)this.logoffState.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<String>> getLogoffConfirm() {
        return (MutableLiveData)this.logoffConfirm.getValue();
    }

    public static MutableLiveData createLogoffState() {
        return (new MutableLiveData());
    }

    public static MutableLiveData createLogoffConfirm() {
        return (new MutableLiveData());
    }
}
