/*
 * Requests a token string for the current user and publishes it through a MediatorLiveData that is
 * created on first access. Callers observe getToken and then call loadData. Only success is
 * handled, so a failed request leaves the previously published value unchanged.
 */
package com.torvevia.leguess.schemedetail;

import androidx.lifecycle.MediatorLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import tv.douyu.user.manager.UserInfoManager;

public final class GuessSchemeHCModel extends BaseViewModel {

    @NotNull
    public final Lazy tokenLazy = LazyKt.lazy(new Function0<MediatorLiveData<String>>() {
        @Override
        public MediatorLiveData<String> invoke() {
            return new MediatorLiveData<>();
        }
    });


    @NotNull
    public final MediatorLiveData<String> getToken() {
        return (MediatorLiveData) this.tokenLazy.getValue();
    }


    public final void loadData() {
        // The user token is read at call time and sent as the only parameter.
        QieNetClient.getIns().put("token", UserInfoManager.Companion.getInstance().getToken()).GET("/app_api/v11/get_netease_user",
                new QieHttpResultListener<QieResult<String>>(httpListenerList) {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> result) {
                        // The response data is published as-is, so it may be null if the response
                        // carries none.
                        getToken().setValue(result.getData());
                    }
                });
    }
}
