/*
 * Holds five LiveData results for the magic box screen: activity info, the user's remaining times,
 * a participate request, the rules text and the user's records. Each one is filled by one network
 * call. The success and failure callbacks of each request both post the whole QieResult, so
 * observers get failures as well and must check the result themselves. The isEGan flag picks the
 * endpoint through buildPath, and for the times and participate calls it is also written onto the
 * returned bean. Every listener is built with the base class's httpListenerList.
 */
package com.torvevia.magicbox;

import androidx.lifecycle.MutableLiveData;

import com.torvevia.magicbox.bean.MagicBoxHistoryBean;
import com.torvevia.magicbox.bean.MagicBoxJoinBean;
import com.torvevia.magicbox.bean.MagicBoxRuleBean;
import com.torvevia.magicbox.bean.MagicBoxTimesBean;
import com.torvevia.magicbox.bean.MainMagicBoxsInfoBean;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class MagicBoxViewModel extends BaseViewModel {

    /**
     * Each Lazy wraps a factory method reference, so a LiveData is created only when its getter is
     * first called, and the same instance is returned after that. The Lazy fields are raw types,
     * which is why the getters cast.
     */
    @NotNull
    private final Lazy magicBoxsInfo = LazyKt.lazy(MagicBoxViewModel::newInfoLiveData);

    public static MutableLiveData newTimesLiveData() {
        return new MutableLiveData<QieResult<MagicBoxTimesBean>>();
    }

    @NotNull
    private final Lazy magicBoxTimes = LazyKt.lazy(MagicBoxViewModel::newTimesLiveData);
    @NotNull
    private final Lazy magicBoxJoin = LazyKt.lazy(MagicBoxViewModel::newJoinLiveData);
    @NotNull
    private final Lazy magicBoxRule = LazyKt.lazy(MagicBoxViewModel::newRuleLiveData);

    public static MutableLiveData newInfoLiveData() {
        return new MutableLiveData<QieResult<MainMagicBoxsInfoBean>>();
    }

    @NotNull
    private final Lazy magicBoxHistory = LazyKt.lazy(MagicBoxViewModel::newHistoryLiveData);

    public static MutableLiveData newRuleLiveData() {
        return new MutableLiveData<QieResult<MagicBoxRuleBean>>();
    }

    public static MutableLiveData newJoinLiveData() {
        return new MutableLiveData<QieResult<MagicBoxJoinBean>>();
    }

    public static MutableLiveData newHistoryLiveData() {
        return new MutableLiveData<QieResult<MagicBoxHistoryBean>>();
    }

    /**
     * Example: true gives "v1/activity_lottery/magic_box" and false gives
     * "v1/activity_lottery/magic_box_edan". The info call uses this path as it is; the history,
     * participate and times calls add their own suffix to it.
     */
    public final String buildPath(boolean isEGan) {
        return "v1/activity_lottery/" + (isEGan ? "magic_box" : "magic_box_edan");
    }


    /**
     * The unchecked cast holds because each factory builds a MutableLiveData of the matching
     * result type.
     */
    public final @NotNull MutableLiveData<QieResult<MainMagicBoxsInfoBean>> getMagicBoxsInfo() {
        return (MutableLiveData<QieResult<MainMagicBoxsInfoBean>>) this.magicBoxsInfo.getValue();
    }

    public final @NotNull MutableLiveData<QieResult<MagicBoxTimesBean>> getMagicBoxTimes() {
        return (MutableLiveData<QieResult<MagicBoxTimesBean>>) this.magicBoxTimes.getValue();
    }

    public final @NotNull MutableLiveData<QieResult<MagicBoxJoinBean>> getMagicBoxJoin() {
        return (MutableLiveData<QieResult<MagicBoxJoinBean>>) this.magicBoxJoin.getValue();
    }

    public final @NotNull MutableLiveData<QieResult<MagicBoxRuleBean>> getMagicBoxRule() {
        return (MutableLiveData<QieResult<MagicBoxRuleBean>>) this.magicBoxRule.getValue();
    }

    public final @NotNull MutableLiveData<QieResult<MagicBoxHistoryBean>> getMagicBoxHistory() {
        return (MutableLiveData<QieResult<MagicBoxHistoryBean>>) this.magicBoxHistory.getValue();
    }

    /**
     * Asks only for page 1 with a page size of 100; this method never requests a later page.
     */
    public final void getMagicBoxsHistory(final boolean isEGan) {
        QieNetClient2.getIns().put("page", "1").put("pagesize", "100")
                .GET(buildPath(isEGan) + "/user_records", new QieEasyListener2<MagicBoxHistoryBean>(this.httpListenerList) {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<MagicBoxHistoryBean> result) {
                        getMagicBoxHistory().setValue(result);
                    }

                    @Override
                    public void onFailure(@NotNull QieResult<MagicBoxHistoryBean> result) {
                        // The base listener's onFailure runs first. The failed result is then
                        // still posted, so observers waiting on this LiveData are not left without
                        // an answer.
                        super.onFailure(result);
                        getMagicBoxHistory().setValue(result);
                    }
                });

    }

    public final void getMagicBoxsInfo(final boolean isEGan) {
        QieNetClient2.getIns().put().GET(buildPath(isEGan), new QieEasyListener2<MainMagicBoxsInfoBean>(this.httpListenerList) {
            @Override
            public void onQieSuccess(@NotNull QieResult<MainMagicBoxsInfoBean> result) {
                getMagicBoxsInfo().setValue(result);
            }

            @Override
            public void onFailure(@NotNull QieResult<MainMagicBoxsInfoBean> result) {
                super.onFailure(result);
                getMagicBoxsInfo().setValue(result);
            }
        });
    }

    /**
     * Sends the draw count and the room id as POST fields to the participate endpoint of the
     * chosen box.
     */
    public final void getMagicBoxsPrizes(@NotNull String times, @NotNull String roomId, final boolean isEGan) {
        QieNetClient2.getIns().put("times", times).put("room_id", roomId).POST(buildPath(isEGan) + "/participate",
                new QieEasyListener2<MagicBoxJoinBean>(this.httpListenerList) {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<MagicBoxJoinBean> result) {
                        // The flag is written onto the data before posting, so an observer can
                        // tell which endpoint produced this result.
                        result.getData().setEGan(isEGan);
                        getMagicBoxJoin().setValue(result);
                    }

                    @Override
                    public void onFailure(@NotNull QieResult<MagicBoxJoinBean> result) {
                        super.onFailure(result);
                        getMagicBoxJoin().setValue(result);

                    }
                });

    }

    /**
     * Uses the fixed magic_box statement path and takes no flag, so both kinds of box read the
     * same rules text.
     */
    public final void getMagicBoxsRule() {
        QieNetClient2.getIns().put().GET("v1/activity_lottery/magic_box/statement", new QieEasyListener2<MagicBoxRuleBean>(this.httpListenerList) {
            @Override
            public void onQieSuccess(@NotNull QieResult<MagicBoxRuleBean> result) {

                getMagicBoxRule().setValue(result);
            }

            @Override
            public void onFailure(@NotNull QieResult<MagicBoxRuleBean> result) {
                super.onFailure(result);
                getMagicBoxRule().setValue(result);
            }
        });
    }

    public final void getMagicBoxsTimes(final boolean isEGan) {
        QieNetClient2.getIns().put().GET(buildPath(isEGan) + "/user_status", new QieEasyListener2<MagicBoxTimesBean>(this.httpListenerList) {
            @Override
            public void onQieSuccess(@NotNull QieResult<MagicBoxTimesBean> result) {
                // As in the participate call, the flag is stored on the data before it is posted
                // so observers know which box it came from.
                result.getData().setEGan(isEGan);
                getMagicBoxTimes().setValue(result);
            }

            @Override
            public void onFailure(@NotNull QieResult<MagicBoxTimesBean> result) {
                super.onFailure(result);
                getMagicBoxTimes().setValue(result);
            }
        });
    }


}
