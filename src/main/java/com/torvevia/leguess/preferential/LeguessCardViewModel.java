/*
 * Loads a user's cards from user_scheme_card_list and publishes the list on a lazily created
 * LiveData. cardType is sent as type and cardStatus as page. A successful response with null data
 * leaves the LiveData unchanged, and a failure publishes null.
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

public final class LeguessCardViewModel extends BaseViewModel {

    @NotNull
    public final Lazy cardDataLazy;

    public LeguessCardViewModel() {
        this.cardDataLazy = LazyKt.lazy(() -> new MutableLiveData<>());
    }

    public final void getCardList(@NotNull String cardType, @NotNull String cardStatus) {
        QieNetClient.getIns().put("type", cardType).put("page", cardStatus).GET("app_api/v11/user_scheme_card_list", new QieEasyListener<List<CardInfoBean>>(this) {

            @Override
            public void onQieSuccess(@NotNull QieResult qieResult) {
                QieResult qieResult1 = qieResult;
                // Null data is skipped, so observers keep the previous list. Only a failure sets
                // null.
                if (qieResult1.getData() != null) {
                    ((MutableLiveData) LeguessCardViewModel.this.getCardData()).setValue(qieResult1.getData());
                }
            }

            @Override
            public void onFailure(@NotNull QieResult qieResult) {
                super.onFailure(qieResult);
                // Because success never publishes null, a null value here marks a failed request
                // for observers.
                LeguessCardViewModel.this.getCardData().setValue(null);
            }
        });
    }

    @NotNull
    public final MutableLiveData<List<CardInfoBean>> getCardData() {
        return (MutableLiveData) this.cardDataLazy.getValue();
    }
}
