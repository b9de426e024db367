/*
 * Issues four token-authenticated POST requests for a card-collecting lottery and turns each reply
 * into an HttpResult published on its own MediatorLiveData. Each request method reads the token
 * from UserInfoManager and posts to a fixed app_api/v9 path. Both callbacks of that request feed
 * one private helper, which sets error, msg and data and calls setValue on the matching live data.
 * The four live data objects are built lazily on first use and then reused, so views can observe
 * the getters and fire the requests independently.
 */
package com.tencent.tv.qie.live.recorder.lottery.model;

import androidx.lifecycle.MediatorLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.live.recorder.lottery.bean.CollectCardListBean;
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryDetailsBean;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.net.retrofit.entity.HttpResult;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

import tv.douyu.user.manager.UserInfoManager;

public final class CollectCardViewModel extends BaseViewModel {
    /**
     * Each holder builds its MediatorLiveData on the first getter call and returns that same
     * instance afterwards, so an observer attached before a request still receives its result.
     */
    @NotNull
    private final Lazy cardList = LazyKt.lazy(CollectCardViewModel::createCardList);

    @NotNull
    private final Lazy cardCommitData = LazyKt.lazy(CollectCardViewModel::createCardCommitData);

    @NotNull
    private final Lazy cardAnchor = LazyKt.lazy(CollectCardViewModel::createCardAnchor);

    @NotNull
    private final Lazy cardQiecardDetail = LazyKt.lazy(CollectCardViewModel::createCardQiecardDetail);

    /**
     * Factory for the Lazy holders above; each returns a fresh raw instance, and only the getter's
     * cast gives it an element type.
     */
    public static MediatorLiveData createCardQiecardDetail() {
        return new MediatorLiveData<>();
    }

    public static MediatorLiveData createCardAnchor() {
        return new MediatorLiveData<>();
    }

    public static MediatorLiveData createCardCommitData() {
        return new MediatorLiveData<>();
    }

    public static MediatorLiveData createCardList() {
        return new MediatorLiveData<>();
    }

    @NotNull
    public final MediatorLiveData<HttpResult<CollectCardListBean>> getCardList() {
        // The cast restores the element type that the raw Lazy loses; the value is whatever the
        // last reply for this request set.
        return (MediatorLiveData)this.cardList.getValue();
    }
    @NotNull
    public final MediatorLiveData<HttpResult<String>> getCardCommitData() {
        return (MediatorLiveData)this.cardCommitData.getValue();
    }
    @NotNull
    public final MediatorLiveData<HttpResult<Integer>> getCardAnchor() {
        return (MediatorLiveData)this.cardAnchor.getValue();
    }
    @NotNull
    public final MediatorLiveData<HttpResult<LotteryDetailsBean>> getCardQiecardDetail() {
        return (MediatorLiveData)this.cardQiecardDetail.getValue();
    }

    /**
     * Sends only the token; the reply reaches getCardList through cardListResult.
     */
    public final void roomQiecardList() {
        QieNetClient.getIns().put("token", UserInfoManager.Companion.getInstance().getUserInfoElemS("token"))
                .POST("app_api/v9/room_qiecard_list", new QieHttpResultListener<QieResult<CollectCardListBean>>(httpListenerList) {
                    @Override
                    public void onFailure(int error, String msg) {
                        // Failure keeps the server code and message and leaves data null.
                        cardListResult(error, msg, null);
                    }

                    @Override
                    public void onQieSuccess(QieResult<CollectCardListBean> result) {
                        // Success is reported as error 0 with a null message, so observers can
                        // test error == 0 to tell it from a failure.
                        cardListResult(0, null, result.getData());
                    }
                });
    }

    /**
     * All eight arguments go out as string form fields under snake_case keys, so numeric values
     * such as prizeNum, giftNum or raffleTimeout must already be formatted as text; the reply
     * string is published through getCardCommitData.
     */
    public final void sendQiecard(@NotNull final String prize, @NotNull final String prizeNum, @NotNull final String raffleType, @NotNull final String danmuStr, @NotNull final String giftId, @NotNull final String giftName, @NotNull final String giftNum, @NotNull final String raffleTimeout) {
        QieNetClient.getIns().put("token", UserInfoManager.Companion.getInstance().getUserInfoElemS("token"))
                .put("prize", prize)
                .put("prize_num", prizeNum)
                .put("raffle_type", raffleType)
                .put("danmu_str", danmuStr)
                .put("gift_id", giftId)
                .put("gift_name", giftName)
                .put("gift_num", giftNum)
                .put("raffle_timeout", raffleTimeout)
                .POST("app_api/v9/send_qiecard", new QieHttpResultListener<QieResult<String>>(httpListenerList) {
                    @Override
                    public void onFailure(int error, String msg) {
                        cardCommitResult(error, msg, null);
                    }

                    @Override
                    public void onQieSuccess(QieResult<String> result) {
                        cardCommitResult(0, null, result.getData());
                    }
                });
    }

    /**
     * Sends only the token and publishes the Integer in the reply on getCardAnchor.
     */
    public final void qiecardAnchor() {
        QieNetClient.getIns().put("token", UserInfoManager.Companion.getInstance().getUserInfoElemS("token"))
                .POST("app_api/v9/qiecard_anchor", new QieHttpResultListener<QieResult<Integer>>(httpListenerList) {
                    @Override
                    public void onFailure(int error, String msg) {
                        cardQiecardAnchor(error, msg, null);
                    }

                    @Override
                    public void onQieSuccess(QieResult<Integer> result) {
                        cardQiecardAnchor(0, null, result.getData());
                    }
                });
    }

    /**
     * raffleId is sent as raffle_id alongside the token; the LotteryDetailsBean in the reply is
     * published on getCardQiecardDetail.
     */
    public final void getQiecardDetail(@NotNull final String raffleId) {
        QieNetClient.getIns().put("token", UserInfoManager.Companion.getInstance().getUserInfoElemS("token")).put("raffle_id", raffleId)
                .POST("app_api/v9/get_qiecard_detail", new QieHttpResultListener<QieResult<LotteryDetailsBean>>(httpListenerList) {
                    @Override
                    public void onFailure(int error, String msg) {
                        cardQiecardDetail(error, msg, null);
                    }

                    @Override
                    public void onQieSuccess(QieResult<LotteryDetailsBean> result) {
                        cardQiecardDetail(0, null, result.getData());
                    }
                });
    }

    /**
     * Builds a new HttpResult for every reply instead of reusing one, so each setValue hands
     * observers a distinct object; the other three helpers follow the same pattern for their own
     * live data.
     */
    private final void cardListResult(int error, String msg, CollectCardListBean data) {
        HttpResult<CollectCardListBean> result = new HttpResult<>();
        result.setError(error);
        result.setMsg(msg);
        result.setData(data);
        // LiveData.setValue must run on the main thread, so this relies on the listener delivering
        // its callbacks there.
        getCardList().setValue(result);
    }

    private final void cardCommitResult(int error, String msg, String data) {
        HttpResult<String> result = new HttpResult<>();
        result.setError(error);
        result.setMsg(msg);
        result.setData(data);
        getCardCommitData().setValue(result);
    }

    private final void cardQiecardAnchor(int error, String msg, Integer data) {
        HttpResult<Integer> result = new HttpResult<>();
        result.setError(error);
        result.setMsg(msg);
        result.setData(data);
        getCardAnchor().setValue(result);
    }

    private final void cardQiecardDetail(int error, String msg, LotteryDetailsBean data) {
        HttpResult<LotteryDetailsBean> result = new HttpResult<>();
        result.setError(error);
        result.setMsg(msg);
        result.setData(data);
        getCardQiecardDetail().setValue(result);
    }
}
