/*
 * Loads one page of a user's cards of a given type from user_scheme_card_list and publishes the
 * whole QieResult, on success or failure, on a lazily created LiveData. The three type codes "1",
 * "2" and "3" are held in final fields and exposed through the getTYPE_ getters. No paging state
 * is kept, so callers supply the page number each time.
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

public final class LeguessUserCardViewModel extends BaseViewModel {

    /**
     * The type codes sent as the type parameter are typeUseful "1", typeUseless "2" and
     * typeOverData "3". They are fixed in the constructor.
     */
    @NotNull
    public final String typeUseful;
    @NotNull
    public final String typeUseless;
    @NotNull
    public final String typeOverData;
    @NotNull
    public final Lazy cardDataLazy;

    public LeguessUserCardViewModel() {
        this.typeUseful = "1";
        this.typeUseless = "2";
        this.typeOverData = "3";
        this.cardDataLazy = LazyKt.lazy(() -> new MutableLiveData<>());
    }

    @NotNull
    public final String getTYPE_USEFUL() {
        return this.typeUseful;
    }

    @NotNull
    public final String getTYPE_USELESS() {
        return this.typeUseless;
    }

    @NotNull
    public final String getTYPE_OVER_DATA() {
        return this.typeOverData;
    }

    @NotNull
    public final MutableLiveData<QieResult<List<CardInfoBean>>> getCardData() {
        return (MutableLiveData) this.cardDataLazy.getValue();
    }

    public final void getCardList(@NotNull String type, int page) {
        // page is sent as its decimal string, for example 2 becomes "2".
        QieNetClient.getIns().put("type", type).put("page", String.valueOf(page)).GET("app_api/v11/user_scheme_card_list", new QieEasyListener<List<CardInfoBean>>(this) {
            @Override
            public void onQieSuccess(@NotNull QieResult qieResult) {
                QieResult result = qieResult;
                // A success is published even when its data is null, so observers inspect the
                // result themselves.
                LeguessUserCardViewModel.this.getCardData().setValue(result);
            }

            @Override
            public void onFailure(@NotNull QieResult qieResult) {
                super.onFailure(qieResult);
                // A failure also publishes the QieResult after the base handler runs, so one
                // observer handles both outcomes through its fields.
                LeguessUserCardViewModel.this.getCardData().setValue(qieResult);
            }
        });
    }

}
