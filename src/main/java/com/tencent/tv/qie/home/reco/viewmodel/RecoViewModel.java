/*
 * Holds the recommend feed's three streams as MediatorLiveData, which screens reach through the
 * three getters. index and hotMatch both go through requestIndex to the same endpoint. index posts
 * the raw answer, whether success or failure, while hotMatch keeps only hot-match sections and
 * turns each entry into a CompetitionItem. getInviteAd makes no request and posts a fixed result
 * at once. Every post uses setValue, which LiveData accepts only on the main thread.
 */
package com.tencent.tv.qie.home.reco.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;

import com.alibaba.fastjson.JSONArray;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.home.reco.bean.CompetitionBean;
import com.tencent.tv.qie.home.reco.bean.Index;
import com.tencent.tv.qie.home.reco.bean.InviteAdBean;
import com.tencent.tv.qie.home.reco.item.CompetitionItem;
import com.tencent.tv.qie.home.reco.util.RecoDataUtil;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of the recommend feed: the index sections (app_api/v13/index), the hot matches (the
 * index's hot_match section, refreshed on its own) and the invite ads.
 */
public class RecoViewModel extends BaseViewModel {
    /**
     * The gameType value that selects the double card; any other value, including null, gives a
     * single card.
     */
    private static final String DOUBLE_TEAM = "1";

    /**
     * Receives whatever index() gets back, including failed results.
     */
    private final MediatorLiveData<QieResult<List<Index>>> mIndex = new MediatorLiveData<>();
    /**
     * Only hotMatch() writes here.
     */
    private final MediatorLiveData<QieResult<List<CompetitionItem>>> mCompetition = new MediatorLiveData<>();
    private final MediatorLiveData<QieResult<InviteAdBean>> mInviteAd = new MediatorLiveData<>();

    public MediatorLiveData<QieResult<List<Index>>> indexMediatorLiveData() {
        return mIndex;
    }

    public MediatorLiveData<QieResult<List<CompetitionItem>>> competitionMediatorLiveData() {
        return mCompetition;
    }

    public MediatorLiveData<QieResult<InviteAdBean>> inviteAdBeanMediatorLiveData() {
        return mInviteAd;
    }

    /**
     * A null cid is sent as an empty string, so the parameter is always present in the request.
     */
    private void requestIndex(String cid, QieHttpResultListener<QieResult<List<Index>>> listener) {
        QieNetClient.getIns().put("cid", cid == null ? "" : cid).GET("app_api/v13/index?", listener);
    }

    /**
     * Loads the feed for the interest categories cid; failures are posted too.
     */
    public void index(String cid) {
        requestIndex(cid, new QieHttpResultListener<QieResult<List<Index>>>(httpListenerList) {
            @Override
            public void onQieSuccess(@NotNull QieResult<List<Index>> result) {
                mIndex.setValue(result);
            }

            @Override
            public void onFailure(@NotNull QieResult<List<Index>> result) {
                mIndex.setValue(result);
            }
        });
    }

    /**
     * Refreshes the hot matches: the hot_match section of the index as match cards (double cards
     * for two-team games).
     */
    public void hotMatch() {
        // The empty cid is the same value that index(null) would send.
        requestIndex("", new QieHttpResultListener<QieResult<List<Index>>>(httpListenerList) {
            @Override
            public void onQieSuccess(@NotNull QieResult<List<Index>> result) {
                List<CompetitionItem> items = new ArrayList<>();
                if (result.getData() != null) {
                    for (Index index : result.getData()) {
                        // A section counts only when its type equals TYPE_HOT_MATCH and its data
                        // was parsed as a JSONArray. Other sections, and a hot-match section of
                        // any other shape, add nothing.
                        if (Index.TYPE_HOT_MATCH.equals(index.getType()) && index.getData() instanceof JSONArray) {
                            for (CompetitionBean bean : RecoDataUtil.buildArray((JSONArray) index.getData(), CompetitionBean.class)) {
                                // For example, an entry with gameType "1" becomes a
                                // COMPETITION_DOUBLE item, and one with "2" or no gameType becomes
                                // a COMPETITION_SIGNLE item.
                                items.add(new CompetitionItem(TextUtils.equals(bean.getGameType(), DOUBLE_TEAM)
                                        ? CompetitionItem.Companion.getCOMPETITION_DOUBLE()
                                        : CompetitionItem.Companion.getCOMPETITION_SIGNLE(), bean));
                            }
                        }
                    }
                }
                // A fresh result carries over the error and msg of the index answer. Its data is
                // never null, but it is an empty list when no hot-match entries came back.
                QieResult<List<CompetitionItem>> competition = new QieResult<>();
                competition.setError(result.getError());
                competition.setMsg(result.getMsg());
                competition.setData(items);
                mCompetition.setValue(competition);
            }
        });
    }

    /**
     * The invite ads come from the ad service, which is not part of this build: the answer is
     * always "no ad".
     */
    public void getInviteAd() {
        // Only error is set, and data stays unset.
        QieResult<InviteAdBean> none = new QieResult<>();
        none.setError(-1);
        mInviteAd.setValue(none);
    }
}
