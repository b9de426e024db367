/*
 * Fetches one scheme's detail and submits a purchase of it, publishing each outcome through one of
 * two LiveData holders that are created on first access. Callers must set schemeId before calling
 * getData or buyScheme, because both read the field when they build the request. getData publishes
 * the parsed bean on success and null on failure. buyScheme publishes 0 on success or the
 * failure's error code, and on success also posts a user-refresh event on the app event bus.
 */
package com.torvevia.leguess.schemedetail;

import androidx.lifecycle.MutableLiveData;

import com.torvevia.leguess.bean.GuessSchemeDetailBean;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.user.manager.UserInfoManager;

public final class GuessSchemeDetailViewModel extends BaseViewModel {

    /**
     * Read each time a request is built, so changing it only affects later requests.
     */
    @NotNull
    public String schemeId = "";

    @NotNull
    public final Lazy buyStatusLazy = LazyKt.lazy(new Function0<MutableLiveData<Integer>>() {
        @Override
        public MutableLiveData<Integer> invoke() {
            return new MutableLiveData<>();
        }
    });

    @NotNull
    public final Lazy detailDataLazy = LazyKt.lazy(new Function0<MutableLiveData<GuessSchemeDetailBean>>() {
        @Override
        public MutableLiveData<GuessSchemeDetailBean> invoke() {
            return new MutableLiveData<>();
        }
    });

    @NotNull
    public final String getSchemeId() {
        return schemeId;
    }

    public final void setSchemeId(@NotNull String schemeId) {
        this.schemeId = schemeId;
    }

    @NotNull
    public final MutableLiveData<GuessSchemeDetailBean> getDetailData() {
        // The cast is needed because the Lazy field is declared without a type argument.
        return (MutableLiveData) this.detailDataLazy.getValue();
    }

    @NotNull
    public final MutableLiveData<Integer> getBuyStatus() {
        return (MutableLiveData) this.buyStatusLazy.getValue();
    }

    /**
     * cardId is forwarded unchanged as the card_id parameter, so it may be null.
     */
    public final void buyScheme(@Nullable String cardId) {
        QieNetClient.getIns().put("scheme_id", schemeId).put("card_id", cardId)
                .GET("app_api/v11/buy_scheme", new QieHttpResultListener<QieResult<String>>(httpListenerList) {
                    @Override
                    public void onFailure(int error, String msg) {
                        super.onFailure(error, msg);
                        getBuyStatus().setValue(error);
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> result) {
                        getBuyStatus().setValue(0);
                        // Runs only after the success status is set, so observers of buy status
                        // see 0 before the user data refreshes.
                        QieBaseEventBus.post("event_refresh_user", null);
                    }
                });
    }

    public final void getData() {
        // The token is read from the user manager at call time, so a login or logout between calls
        // changes what is sent.
        QieNetClient.getIns().put("scheme_id", schemeId).put("token", UserInfoManager.Companion.getInstance().getToken())
                .GET("app_api/v11/get_scheme_detail", new QieHttpResultListener<QieResult<GuessSchemeDetailBean>>(httpListenerList) {
                    @Override
                    public void onFailure(int error, String msg) {
                        super.onFailure(error, msg);
                        // Clears the previous detail so a failed reload does not leave stale data
                        // shown.
                        getDetailData().setValue(null);
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<GuessSchemeDetailBean> result) {
                        getDetailData().setValue(result.getData());
                    }
                });
    }
}
