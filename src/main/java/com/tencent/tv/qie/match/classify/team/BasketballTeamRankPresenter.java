/*
 * Requests a basketball ranking list from "app_api/sports/rank" and passes the result to a
 * BasketballTeamRankView, bracketing the request with showLoading and hideLoading. The view and
 * the fragment given to the constructor are kept for every request. The fragment is handed to each
 * QieEasyListener.
 */
package com.tencent.tv.qie.match.classify.team;

import androidx.fragment.app.Fragment;

import com.tencent.tv.qie.match.classify.player.BasketballTeamRankBean;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BasketballTeamRankPresenter {

    private BasketballTeamRankView mRankView;
    private Fragment mFragment;

    public BasketballTeamRankPresenter(BasketballTeamRankView rankView, Fragment fragment) {
        mRankView = rankView;
        mFragment = fragment;
    }

    /**
     * sportId is sent as "columnId". On success the data is delivered before hideLoading. On
     * failure hideLoading runs before showError, because hideLoading switches the layout to
     * content and would otherwise replace the error view.
     */
    public void getBasketballTeamRankInfo(String sportId, String key, String type) {
        mRankView.showLoading();
        QieNetClient.getIns()
                .put("columnId", sportId)
                .put("key", key)
                .put("type", type)
                .GET("app_api/sports/rank", new QieEasyListener<List<BasketballTeamRankBean>>(mFragment) {
                    @Override
                    public void onFailure(@NotNull QieResult<List<BasketballTeamRankBean>> result) {
                        // The listener's own failure handling runs first.
                        super.onFailure(result);
                        mRankView.hideLoading();
                        mRankView.showError(result.getMsg());
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<List<BasketballTeamRankBean>> result) {
                        // getData() may be null; the view treats null the same as an empty list.
                        mRankView.loadBasketballTeamRankInfoSuccess(result.getData());
                        mRankView.hideLoading();
                    }
                });
    }

}
