/*
 * Fetches, updates and closes a live room's scoreboard over the network, then republishes the
 * results as LiveData for the UI to observe. Each request method sends one call through
 * QieNetClient2 and hands the QieResult to a private setter. The setter converts the result when
 * needed and posts it to one of three LiveData holders, each created lazily on first access.
 * Because postValue is used, results may be posted from any thread, and observers receive them on
 * the main thread.
 */
package com.tencent.tv.qie.live.recorder.landscape.model;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

import tv.douyu.model.bean.ScoreBean;

public final class ScoreViewModel extends BaseViewModel {
    /**
     * Created on the first getter call through createUpdateScoreBean, and the same instance is
     * returned afterwards. Observers registered early therefore still receive later posts.
     */
    @NotNull
    private final Lazy updateScoreBean = LazyKt.lazy(ScoreViewModel::createUpdateScoreBean);

    @NotNull
    private final Lazy closeScoreBean = LazyKt.lazy(ScoreViewModel::createCloseScoreBean);

    @NotNull
    private final Lazy scoreBean = LazyKt.lazy(ScoreViewModel::createScoreBean);

    @NotNull
    public final MutableLiveData<QieResult<ScoreBean>> getUpdateScoreBean() {
        return (MutableLiveData) this.updateScoreBean.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<String>> getCloseScoreBean() {
        return (MutableLiveData) this.closeScoreBean.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<ScoreBean>> getScoreBean() {
        return (MutableLiveData) this.scoreBean.getValue();
    }


    // 获取记分牌
    public final void getScore(@NotNull String roomId) {
        // Throws NullPointerException at once for a null room id, before any request is made.
        roomId.getClass();
        // Only the success path posts to scoreBean. On failure nothing is posted, so observers of
        // getScoreBean see no update.
        QieNetClient2.getIns().put().GET("v1/room/pull_score/" + roomId, new QieEasyListener2<String>() {
            public void onQieSuccess(@NotNull QieResult<String> result) {
                result.getClass();
                ScoreViewModel.this.setScoreData(result);
            }

            public void onFailure(@NotNull QieResult<String> result) {
                result.getClass();
                super.onFailure(result);
            }
        });
    }

    private final void setScoreData(QieResult<String> result) {
        QieResult<ScoreBean> it = new QieResult<>();
        // The payload is nested: data is a JSON object whose "scoreboard" field holds another JSON
        // string, which is then parsed into ScoreBean. msg and error are copied across so
        // observers can tell success from failure.
        ScoreBean bean = JSON.parseObject(JSON.parseObject(result.getData())
                .getString("scoreboard"), ScoreBean.class);
        it.setData(bean);
        it.setMsg(result.getMsg());
        it.setError(result.getError());
        this.getScoreBean().postValue(it);
    }

    // 更新记分牌
    public final void updateScore(@NotNull String data) {
        data.getClass();
        // The score is sent as a single form field named "data". Both success and failure post to
        // updateScoreBean, so the caller always gets an answer.
        QieNetClient2.getIns().put("data", data).POST("v1/room/update_score", new QieEasyListener2<String>() {
            public void onQieSuccess(@NotNull QieResult<String> result) {
                result.getClass();
                ScoreViewModel.this.setUpdateScoreData(result);
            }

            public void onFailure(@NotNull QieResult<String> result) {
                result.getClass();
                super.onFailure(result);
                ScoreViewModel.this.setUpdateScoreData(result);
            }
        });
    }

    private final void setUpdateScoreData(QieResult<String> result) {
        QieResult<ScoreBean> it = new QieResult<>();
        JSONObject json = JSON.parseObject(result.getData());
        // Guards against parseObject returning null, so a result without a parseable body posts
        // with a null bean instead of throwing.
        ScoreBean bean = json == null ? null
                : JSON.parseObject(json.getString("scoreboard"), ScoreBean.class);
        it.setData(bean);
        it.setMsg(result.getMsg());
        it.setError(result.getError());
        this.getUpdateScoreBean().postValue(it);
    }

    // 关闭记分牌
    public final void closeScore() {
        // Both outcomes post the raw string result unchanged to closeScoreBean.
        QieNetClient2.getIns().put().POST("v1/room/close_score", new QieEasyListener2<String>() {
            public void onQieSuccess(@NotNull QieResult<String> result) {
                result.getClass();

                ScoreViewModel.this.setCloseScoreData(result);
            }

            public void onFailure(@NotNull QieResult<String> result) {
                result.getClass();

                super.onFailure(result);
                ScoreViewModel.this.setCloseScoreData(result);
            }
        });
    }

    private final void setCloseScoreData(QieResult<String> result) {
        this.getCloseScoreBean().postValue(result);
    }

    /**
     * Factory used by the lazy delegate above; it returns a new empty holder for each view model.
     */
    public static MutableLiveData createUpdateScoreBean() {
        return new MutableLiveData<>();
    }

    public static MutableLiveData createCloseScoreBean() {
        return new MutableLiveData<>();
    }

    public static MutableLiveData createScoreBean() {
        return new MutableLiveData<>();
    }
}
