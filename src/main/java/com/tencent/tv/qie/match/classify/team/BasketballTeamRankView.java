/*
 * Callbacks the presenter uses to drive one ranking list's data, loading and error states.
 */
package com.tencent.tv.qie.match.classify.team;

import com.tencent.tv.qie.match.classify.player.BasketballTeamRankBean;

import java.util.List;

public interface BasketballTeamRankView {

    void loadBasketballTeamRankInfoSuccess(List<BasketballTeamRankBean> rankInfo);

    void showLoading();

    void hideLoading();

    void showError(String netInfo);
}
