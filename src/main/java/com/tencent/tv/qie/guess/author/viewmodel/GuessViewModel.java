/*
 * Sends the anchor's guessing requests through QieNetClient2: create a subject, list the going and
 * finished ones, and flow, stop or settle one. On failure, each write request toasts the server
 * message. On success, it toasts a result and posts GUESS_REFRESH_CURRENT on QieBaseEventBus. Only
 * creation also posts GUESS_CLOSE_CREATE and stores the returned data in launchResp, a
 * MediatorLiveData built lazily on first access. The two list queries hand the caller's listener
 * straight to the client, so parsing and error handling stay with the caller.
 */
package com.tencent.tv.qie.guess.author.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.guess.author.bean.GuessGoingListBean;
import com.tencent.tv.qie.guess.author.bean.GuessJiesuanBean;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.base.util.ToastUtils;

public final class GuessViewModel extends BaseViewModel {
    /**
     * Built by createLaunchResp on the first getLaunchResp call rather than at construction.
     */
    @NotNull
    private final Lazy launchResp = LazyKt.lazy(GuessViewModel::createLaunchResp);

    /**
     * 发起竞猜
     */
    public final void createGuess(@NotNull String roomId, @NotNull String title, @NotNull String option1, @NotNull String option2, int duration) {
        // Each parameter is chained through put before the verb call that sends it; duration is
        // turned into a String first, as the page numbers are below.
        QieNetClient2.getIns()
                .put("room_id", roomId)
                .put("title", title)
                .put("option_name1", option1)
                .put("option_name2", option2)
                .put("duration", String.valueOf(duration))
                .POST("v1/guess/subject", new QieEasyListener2<String>(this) {
            @Override
            public void onFailure(@NotNull QieResult<String> result) {
                ToastUtils.getInstance().toast(result.getMsg());
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<String> result) {
                ToastUtils.getInstance().toast("发起成功");
                // Both events are posted before setValue hands the data to launchResp observers.
                QieBaseEventBus.post("GUESS_REFRESH_CURRENT", null);
                QieBaseEventBus.post("GUESS_CLOSE_CREATE", null);
                getLaunchResp().setValue(result.getData());
            }
        });
    }

    @NotNull
    public final MediatorLiveData<String> getLaunchResp() {
        // Unchecked cast: the Lazy is raw, so the object is only assumed to be a MediatorLiveData
        // of String.
        return (MediatorLiveData) this.launchResp.getValue();
    }

    private static MediatorLiveData createLaunchResp() {
        return new MediatorLiveData();
    }

    /**
     * 获取进行中的竞猜列表
     */
    public final void getGuessGoingList(@NotNull QieEasyListener2<GuessGoingListBean> callBack) {
        // Fixed to page 1 with at most 100 items, so subjects beyond the first hundred are not
        // requested.
        QieNetClient2.getIns()
                .put("page", "1")
                .put("page_size", "100")
                .GET("v1/guess/anchor/going_list", callBack);
    }

    /**
     * 获取竞猜历史列表
     */
    public final void getGuessHistoryList(int page, @NotNull QieEasyListener2<GuessGoingListBean> callBack) {
        // page is sent as given with no range check; each page asks for 20 items.
        QieNetClient2.getIns()
                .put("page", String.valueOf(page))
                .put("page_size", "20")
                .GET("v1/guess/anchor/done_list", callBack);
    }

    /**
     * 题目流局
     */
    public final void flowGuess(@NotNull String subjectId) {
        // Flow and stop share one shape, differing only in endpoint and success toast, and neither
        // touches launchResp.
        QieNetClient2.getIns().put("subject_id", subjectId).PATCH("v1/guess/subject/flow", new QieEasyListener2<String>(this) {
            @Override
            public void onFailure(@NotNull QieResult<String> result) {
                ToastUtils.getInstance().toast(result.getMsg());
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<String> result) {
                QieBaseEventBus.post("GUESS_REFRESH_CURRENT", null);
                ToastUtils.getInstance().toast("流局成功");
            }
        });
    }

    /**
     * 题目停止
     */
    public final void stopGuess(@NotNull String subjectId) {
        QieNetClient2.getIns().put("subject_id", subjectId).PATCH("v1/guess/subject/stop", new QieEasyListener2<String>(this) {
            @Override
            public void onFailure(@NotNull QieResult<String> result) {
                ToastUtils.getInstance().toast(result.getMsg());
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<String> result) {
                QieBaseEventBus.post("GUESS_REFRESH_CURRENT", null);
                ToastUtils.getInstance().toast("题目已停止投注");
            }
        });
    }

    /**
     * 题目结算
     */
    public final void settleGuess(@Nullable String subjectId, @Nullable String optionId) {
        // Both ids are nullable here and go to put unchecked, unlike the @NotNull parameters of
        // flowGuess and stopGuess.
        QieNetClient2.getIns().put("subject_id", subjectId).put("option_id", optionId).PATCH("v1/guess/subject/settle", new QieEasyListener2<GuessJiesuanBean>(this) {
            @Override
            public void onFailure(@NotNull QieResult<GuessJiesuanBean> result) {
                ToastUtils.getInstance().toast(result.getMsg());
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<GuessJiesuanBean> result) {
                // Success is expected to carry data; type 1 toasts success, type 2 says too few
                // people joined so the subject was flowed, and any other value toasts nothing.
                if (result.getData().type == 2) {
                    ToastUtils.getInstance().toast("由于竞猜人数不足，所以按流局处理");
                } else if (result.getData().type == 1) {
                    ToastUtils.getInstance().toast("结算成功");
                }
                // Posted after any type, including values that got no toast.
                QieBaseEventBus.post("GUESS_REFRESH_CURRENT", null);
            }
        });
    }
}
