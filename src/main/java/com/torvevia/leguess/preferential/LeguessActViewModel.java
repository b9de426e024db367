/*
 * Runs two independent requests and exposes each result on its own lazily created LiveData.
 * getActData loads the discount list from get_scheme_discount_list, and buyCard POSTs a card id to
 * buy_scheme_card. Success and failure both hand the whole QieResult to observers, so each stream
 * carries both outcomes and observers tell them apart by its fields.
 */
package com.torvevia.leguess.preferential;

import androidx.lifecycle.MutableLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class LeguessActViewModel extends BaseViewModel {

    @NotNull
    public final Lazy actDataLazy;
    @NotNull
    public final Lazy buyStatusLazy;

    public LeguessActViewModel() {
        this.actDataLazy = LazyKt.lazy(() -> new MutableLiveData<>());
        this.buyStatusLazy = LazyKt.lazy(() -> new MutableLiveData<>());
    }

    public final void buyCard(@NotNull String id) {
        // The id is sent as the only POST parameter. The listener takes this view model, as the
        // listener in getActData does.
        QieNetClient.getIns().put("id", id).POST("app_api/v11/buy_scheme_card", new QieEasyListener<String>(this) {

            @Override
            public void onFailure(@NotNull QieResult<String> qieResult) {
                super.onFailure(qieResult);
                // The base handler runs first, then the same QieResult is published unchanged, so
                // observers see the failure details.
                LeguessActViewModel.this.getBuyStatus().setValue(qieResult);
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<String> qieResult) {
                // Each call overwrites only buyStatus, and the latest purchase result stays there
                // until the next one.
                LeguessActViewModel.this.getBuyStatus().setValue(qieResult);
            }
        });
    }

    public final void getActData() {
        QieNetClient.getIns().put().GET("app_api/v11/get_scheme_discount_list", new QieEasyListener<List<LeguessActBean>>(this) {

            // The callbacks here use the raw QieResult type, so the value goes into the typed
            // LiveData without a generic check.
            @Override
            public void onFailure(@NotNull QieResult qieResult) {
                super.onFailure(qieResult);
                LeguessActViewModel.this.getAct().setValue(qieResult);
            }

            @Override
            public void onQieSuccess(@NotNull QieResult qieResult) {
                LeguessActViewModel.this.getAct().setValue(qieResult);
            }
        });
    }

    @NotNull
    public final MutableLiveData<QieResult<String>> getBuyStatus() {
        // The Lazy field is untyped, so each getter casts its value to the declared LiveData type.
        return (MutableLiveData) this.buyStatusLazy.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<List<LeguessActBean>>> getAct() {
        return (MutableLiveData) this.actDataLazy.getValue();
    }
}
