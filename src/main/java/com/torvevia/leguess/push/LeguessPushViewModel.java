/*
 * Fetches the scheme push detail and submits scheme-card receipts, exposing each result through a
 * lazily created MutableLiveData. getLeguessPushDetail fills the push-data holder with the
 * response data, or null on failure. receiveSchemeCard fills the receive-status holder with the
 * card that was sent, or null on failure. Observers therefore treat null as the failure signal.
 */
package com.torvevia.leguess.push;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class LeguessPushViewModel extends BaseViewModel {
    /**
     * The LiveData is built on the first call to getLeguessPushData, not at construction.
     */
    @NotNull
    public final Lazy leguessPushDataLazy = LazyKt.lazy(() -> new MutableLiveData<LeguessPushDetailBean>());
    public final void getLeguessPushDetail() {
        Log.e("le_info","getLeguessPushDetail");

        QieNetClient.getIns().put().GET("app_api/v11/get_scheme_push_info", new QieEasyListener<LeguessPushDetailBean>(this) {
            @Override
            public void onQieSuccess(@NotNull QieResult<LeguessPushDetailBean> response) {
                // setValue must run on the main thread, so this callback relies on being delivered
                // there.
                LeguessPushViewModel.this.getLeguessPushData().setValue(response.getData());
            }
            @Override
            public void onFailure(@NotNull QieResult<LeguessPushDetailBean> e) {
                super.onFailure(e);
                Log.e("tab_info","getLeguessPushDetail: "+e.getMsg());
                LeguessPushViewModel.this.getLeguessPushData().setValue(null);
            }
        });
    }

    @NotNull
    public final MutableLiveData<LeguessPushDetailBean> getLeguessPushData() {
        return (MutableLiveData)this.leguessPushDataLazy.getValue();
    }
    @NotNull
    public final Lazy receiveStatusLazy = LazyKt.lazy(() -> new MutableLiveData<LeguessSchemeCardBean>());

    public final void receiveSchemeCard(@NotNull final LeguessSchemeCardBean item) {
        QieNetClient.getIns().put("push_id", item.getPush_id()).GET("app_api/v11/receive_scheme_card", new QieEasyListener<String>(this) {
            @Override
            public void onQieSuccess(@NotNull QieResult<String> response) {
                // Publishes the card passed in rather than the String response, so observers know
                // which card was received.
                LeguessPushViewModel.this.getReceiveStatus().setValue(item);
            }

            @Override
            public void onFailure(@NotNull QieResult<String> e) {
                super.onFailure(e);
                // Null lets the observer tell a failed receipt from a successful one.
                LeguessPushViewModel.this.getReceiveStatus().setValue(null);
            }
        });
    }

    @NotNull
    public final MutableLiveData<LeguessSchemeCardBean> getReceiveStatus() {
        return (MutableLiveData)this.receiveStatusLazy.getValue();
    }
}
