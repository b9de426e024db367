/*
 * Requests ranking data from the app_api/sports/rank endpoint and reports back through
 * TeamRankView. Both requests send the column id and differ only in the key parameter and the
 * response type: "ranking" yields basketball groups, "standings" yields football standings
 * sections. Each call shows loading first, then hides it on either outcome before delivering data
 * or an error message.
 */
package com.tencent.tv.qie.match.intergral;

import androidx.fragment.app.Fragment;

import com.tencent.tv.qie.match.classify.team.TeamRankView;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RankPresenter {


    private TeamRankView mIntegralView;
    private Fragment fragment;

    public RankPresenter(Fragment fragment, TeamRankView mIntegralView) {
        this.mIntegralView = mIntegralView;
        this.fragment = fragment;
    }

    /**
     * 获取篮球球队排行榜分组
     * @param columnId
     */
    public void getBasketballTeamRankGroup(String columnId){
        mIntegralView.showLoading();
        // Chains the query parameters on the shared client, then issues the GET; the listener's
        // type parameter makes the response body parse into a group list.
        QieNetClient.getIns().put("columnId", columnId).put("key", "ranking").GET("app_api/sports/rank",new QieEasyListener<List<BasketballTeamRankGroupBean>>(fragment) {
            @Override
            public void onFailure(@NotNull QieResult<List<BasketballTeamRankGroupBean>> result) {
                // Base failure handling runs first, then loading is hidden before the error so the
                // error view replaces the loading view.
                super.onFailure(result);
                mIntegralView.hideLoading();
                mIntegralView.showError(result.getMsg());
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<List<BasketballTeamRankGroupBean>> result) {
                // Hides loading before delivering data; the view receives the data exactly as
                // parsed.
                mIntegralView.hideLoading();
                mIntegralView.loadBasketballTeamRankGroupSuccess(result.getData());
            }
        });
    }


    /**
     * 获取足球积分主榜
     */
    public void getIntegralInfo(String columnId) {
        mIntegralView.showLoading();
        QieNetClient.getIns().put("columnId", columnId)
                .put("key", "standings").GET("app_api/sports/rank", new QieEasyListener<List<IntegralStandingBean>>(fragment) {
            @Override
            public void onFailure(@NotNull QieResult<List<IntegralStandingBean>> result) {
                super.onFailure(result);
                mIntegralView.hideLoading();
                mIntegralView.showError(result.getMsg());
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<List<IntegralStandingBean>> result) {
                mIntegralView.hideLoading();
                // loadFootBallRankSuccess checks for null or empty data itself, so the data is
                // passed through unchecked here.
                mIntegralView.loadFootBallRankSuccess(result.getData());
            }
        });

    }

}
