/*
 * Callbacks a player-rank screen implements so PlayerRankPresenter can push group lists, player
 * lists, errors and loading state into it.
 */
package com.tencent.tv.qie.match.classify.player;

import com.tencent.tv.qie.match.intergral.BasketballTeamRankGroupBean;

import java.util.List;

public interface PlayerRankView {
    void loadPlayerRankGroup(List<BasketballTeamRankGroupBean> basketballTeamRankGroupBeans);

    void loadPlayerRankList(List<PlayerRankBean> playerRankBeans);

    void showError(String error);

    void showLoading();

    void hideLoading();
}
