/*
 * Callbacks for ranking screens: football standings, basketball ranking groups, and loading and
 * error state. NbaTeamRankFragment leaves the football callback empty.
 */
package com.tencent.tv.qie.match.classify.team;

import com.tencent.tv.qie.match.intergral.BasketballTeamRankGroupBean;
import com.tencent.tv.qie.match.intergral.IntegralStandingBean;

import java.util.List;

public interface TeamRankView {
    void loadFootBallRankSuccess(List<IntegralStandingBean> rankInfo);

    void loadBasketballTeamRankGroupSuccess(List<BasketballTeamRankGroupBean> rankGroup);

    void showLoading();

    void hideLoading();

    void showError(String msg);
}
