/*
 * Holds the motorcade screens' network calls: the home list, sending a summon, the room's summon
 * list and responding to a summon. Each request posts its QieResult to its own LiveData. Every
 * LiveData is created lazily on first access through its getter, so observers and request
 * callbacks share one instance. Success and failure both post to the same LiveData, so observers
 * tell the outcomes apart from the result itself. Each listener is constructed with the base
 * class's httpListenerList.
 */
package com.tencent.tv.qie.motorcade.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.motorcade.bean.MotorcadeHome;
import com.tencent.tv.qie.motorcade.bean.SummonListResponseBean;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MotorcadeHomeModel extends BaseViewModel {
    /**
     * Each Lazy builds its LiveData through a static factory only when the matching getter is
     * first called.
     */
    @NotNull
    private final Lazy<MutableLiveData<QieResult<MotorcadeHome>>> motorcadeHomeResultLazy = LazyKt.lazy(MotorcadeHomeModel::createHomeResult);
    @NotNull
    private final Lazy<MutableLiveData<QieResult<String>>> motorcadeSummonResultLazy = LazyKt.lazy(MotorcadeHomeModel::createSummonResult);
    @NotNull
    private final Lazy<MutableLiveData<QieResult<String>>> motorcadeSummonResponseResultLazy = LazyKt.lazy(MotorcadeHomeModel::createSummonResponseResult);
    @NotNull
    private final Lazy<MutableLiveData<QieResult<SummonListResponseBean>>> motorcadeSummonListResultLazy = LazyKt.lazy(MotorcadeHomeModel::createSummonListResult);
    @NotNull
    private final Lazy<MutableLiveData<QieResult<String>>> motorcadeSummonNoticeResultLazy = LazyKt.lazy(MotorcadeHomeModel::createSummonNoticeResult);

    private static MutableLiveData<QieResult<MotorcadeHome>> createHomeResult() {
        return new MutableLiveData<>();
    }

    private static MutableLiveData<QieResult<String>> createSummonResult() {
        return new MutableLiveData<>();
    }

    private static MutableLiveData<QieResult<String>> createSummonResponseResult() {
        return new MutableLiveData<>();
    }

    private static MutableLiveData<QieResult<SummonListResponseBean>> createSummonListResult() {
        return new MutableLiveData<>();
    }

    private static MutableLiveData<QieResult<String>> createSummonNoticeResult() {
        return new MutableLiveData<>();
    }

    /**
     * pageNum is sent as offset unchanged, not multiplied by the fixed limit of 20. For example,
     * pageNum 2 sends offset=2, limit=20 and the given type as strings.
     */
    public final void motorcadeHome(int pageNum, int type) {
        QieNetClient2.getIns().put("limit", "20").put("offset", String.valueOf(pageNum)).put("type", String.valueOf(type))
                .GET("v1/motorcade", new QieEasyListener2<MotorcadeHome>(this.httpListenerList) {
                    public void onQieSuccess(@NotNull QieResult<MotorcadeHome> result) {
                        // postValue hands the result to the main thread. If several posts arrive
                        // before it runs, observers may see only the last one.
                        getMotorcadeHomeResult().postValue(result);
                    }

                    public void onFailure(@NotNull QieResult<MotorcadeHome> result) {
                        // The base failure handling runs first, and then the failed result is
                        // posted to the same LiveData the success path uses.
                        super.onFailure(result);
                        getMotorcadeHomeResult().postValue(result);
                    }
                });
    }

    /**
     * The room id goes out under the key room_id and the car id under carId, as a POST.
     */
    public final void motorcadeSummon(@Nullable String room_id, @Nullable String car_id) {
        QieNetClient2.getIns().put("room_id", room_id).put("carId", car_id)
                .POST("v1/motorcade/summon", new QieEasyListener2<String>(this.httpListenerList) {
                    public void onQieSuccess(@NotNull QieResult<String> result) {
                        getMotorcadeSummonResult().postValue(result);
                    }

                    public void onFailure(@NotNull QieResult<String> result) {
                        super.onFailure(result);
                        getMotorcadeSummonResult().postValue(result);
                    }
                });
    }

    /**
     * Fetches the summon list for one room; both outcomes go to getMotorcadeSummonListResult.
     */
    public final void motorcadeSummonList(@Nullable String room_id) {
        QieNetClient2.getIns().put("room_id", room_id)
                .GET("v1/motorcade/room/summon", new QieEasyListener2<SummonListResponseBean>(this.httpListenerList) {
                    public void onQieSuccess(@NotNull QieResult<SummonListResponseBean> result) {
                        getMotorcadeSummonListResult().postValue(result);
                    }

                    public void onFailure(@NotNull QieResult<SummonListResponseBean> result) {
                        super.onFailure(result);
                        getMotorcadeSummonListResult().postValue(result);
                    }
                });
    }

    /**
     * Responds to the summon identified by summon_id; both outcomes go to
     * getMotorcadeSummonResponseResult.
     */
    public final void motorcadeSummonResponse(@Nullable String summon_id) {
        QieNetClient2.getIns().put("summon_id", summon_id)
                .POST("v1/motorcade/summon/response", new QieEasyListener2<String>(this.httpListenerList) {
                    public void onQieSuccess(@NotNull QieResult<String> result) {
                        getMotorcadeSummonResponseResult().postValue(result);
                    }

                    public void onFailure(@NotNull QieResult<String> result) {
                        super.onFailure(result);
                        getMotorcadeSummonResponseResult().postValue(result);
                    }
                });
    }

    @NotNull
    public final MutableLiveData<QieResult<MotorcadeHome>> getMotorcadeHomeResult() {
        // The first call creates the LiveData, and every later call, including the ones inside
        // request callbacks, returns that same instance.
        return (MutableLiveData) this.motorcadeHomeResultLazy.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<String>> getMotorcadeSummonResult() {
        return (MutableLiveData) this.motorcadeSummonResultLazy.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<String>> getMotorcadeSummonResponseResult() {
        return (MutableLiveData) this.motorcadeSummonResponseResultLazy.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<SummonListResponseBean>> getMotorcadeSummonListResult() {
        return (MutableLiveData) this.motorcadeSummonListResultLazy.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<String>> getMotorcadeSummonNoticeResult() {
        return (MutableLiveData) this.motorcadeSummonNoticeResultLazy.getValue();
    }

}
