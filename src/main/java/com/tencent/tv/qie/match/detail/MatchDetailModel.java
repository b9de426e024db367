/*
 * View model holding the match detail page's LiveData. loadDetail fetches one match's detail,
 * while subscribeCompetition and cancelSubscribeCompetition send a reminder request for the match
 * most recently loaded. Each request posts its success and its failure to the same LiveData, so
 * observers tell them apart from the QieResult itself. Each LiveData is created lazily on its
 * first getter call through a static factory, and currentVideo and enableScroll are not written
 * anywhere in this class.
 */
package com.tencent.tv.qie.match.detail;

import androidx.lifecycle.MediatorLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

import tv.douyu.misc.util.PushUtil;
import tv.douyu.user.manager.UserInfoManager;

public final class MatchDetailModel extends BaseViewModel {
    /**
     * Kotlin's lazy() defaults to synchronized initialization, so concurrent first calls still
     * share one instance. The raw MediatorLiveData is cast to its typed form in the getter.
     */
    @NotNull
    private final Lazy matchDetail = LazyKt.lazy(MatchDetailModel::createMatchDetailLiveData);

    @NotNull
    public final MediatorLiveData<QieResult<CompetitionDetailBean>> getMatchDetail() {
        return (MediatorLiveData<QieResult<CompetitionDetailBean>>) matchDetail.getValue();
    }

    /**
     * Sends the current user's token together with game_id. postValue can be called from any
     * thread, and if several posts land before the main thread runs, observers see only the last
     * one.
     */
    public final void loadDetail(@NotNull String gameId) {
        QieNetClient.getIns()
                .put("token", UserInfoManager.Companion.getInstance().getToken())
                .put("game_id", gameId)
                .GET( "app_api/v12/match_detail", new QieEasyListener<CompetitionDetailBean>(httpListenerList) {
                    @Override
                    public void onQieSuccess(QieResult<CompetitionDetailBean> result) {
                        getMatchDetail().postValue(result);
                    }


                    @Override
                    public void onFailure(QieResult<CompetitionDetailBean> result) {
                        getMatchDetail().postValue(result);
                    }
                });
    }

    private final Lazy matchSubscribe = LazyKt.lazy(MatchDetailModel::createMatchSubscribeLiveData);

    @NotNull
    public final MediatorLiveData<QieResult<String>> getMatchSubscribe() {
        return (MediatorLiveData<QieResult<String>>) matchSubscribe.getValue();
    }

    public final void subscribeCompetition() {
        // The match id comes from the last detail result, so this needs loadDetail to have
        // delivered data first; otherwise mid is passed as null.
        QieResult<CompetitionDetailBean> value = getMatchDetail().getValue();
        CompetitionDetailBean data = value != null ? value.getData() : null;
        QieNetClient.getIns().put("token", UserInfoManager.Companion.getInstance().getToken())
                .put("mid", data != null ? data.gameId : null)
                .put("device_token", PushUtil.getToken())
                .put("device_type", "android")
                .POST( "api/v1/remind_match", new QieEasyListener<String>(httpListenerList) {
                    @Override
                    public void onQieSuccess(QieResult<String> result) {
                        getMatchSubscribe().postValue(result);
                    }


                    @Override
                    public void onFailure(QieResult<String> result) {
                        getMatchSubscribe().postValue(result);
                    }
                });
    }

    private final Lazy matchCancelSubscribe = LazyKt.lazy(MatchDetailModel::createMatchCancelSubscribeLiveData);

    @NotNull
    public final MediatorLiveData<QieResult<String>> getMatchCancelSubscribe() {
        return (MediatorLiveData<QieResult<String>>) matchCancelSubscribe.getValue();
    }

    /**
     * Mirrors subscribeCompetition but sends no device token or type, and posts to its own
     * LiveData.
     */
    public final void cancelSubscribeCompetition() {
        QieResult<CompetitionDetailBean> value = getMatchDetail().getValue();
        CompetitionDetailBean data = value != null ? value.getData() : null;
        QieNetClient.getIns().put("token", UserInfoManager.Companion.getInstance().getToken())
                .put("mid", data != null ? data.gameId : null)
                .POST( "api/v1/cancle_remind_match", new QieEasyListener<String>(httpListenerList) {
                    @Override
                    public void onQieSuccess(QieResult<String> result) {
                        getMatchCancelSubscribe().postValue(result);
                    }

                    @Override
                    public void onFailure(QieResult<String> result) {
                        getMatchCancelSubscribe().postValue(result);
                    }
                });
    }

    /**
     * Holds the currently selected video; no method here writes it.
     */
    private final Lazy currentVideo = LazyKt.lazy(MatchDetailModel::createCurrentVideoLiveData);

    @NotNull
    public final MediatorLiveData<MatchVideo> getCurrentVideo() {
        return (MediatorLiveData<MatchVideo>) currentVideo.getValue();
    }

    /**
     * Holds the scroll on/off switch exposed to observers; no method here writes it.
     */
    private final Lazy enableScroll = LazyKt.lazy(MatchDetailModel::createEnableScrollLiveData);

    @NotNull
    public final MediatorLiveData<Boolean> getEnableScroll() {
        return (MediatorLiveData<Boolean>) enableScroll.getValue();
    }

    /**
     * Static factories let the Lazy fields take method references as their initializers.
     */
    public static MediatorLiveData createMatchDetailLiveData() {
        return new MediatorLiveData();
    }

    public static MediatorLiveData createMatchSubscribeLiveData() {
        return new MediatorLiveData();
    }

    public static MediatorLiveData createMatchCancelSubscribeLiveData() {
        return new MediatorLiveData();
    }

    public static MediatorLiveData createCurrentVideoLiveData() {
        return new MediatorLiveData();
    }

    public static MediatorLiveData createEnableScrollLiveData() {
        return new MediatorLiveData();
    }
}
