/*
 * Wraps two requests to the same sports rank endpoint and routes their results into a
 * PlayerRankView. Both send columnId and key=player, and the list request also sends type set to
 * the group id. Each listener is bound to the given Fragment. When the list request succeeds, the
 * data goes to the view before the loading indicator is hidden. When it fails, the indicator is
 * hidden first and then the server message is shown.
 */
package com.tencent.tv.qie.match.classify.player;

import androidx.fragment.app.Fragment;

import com.tencent.tv.qie.match.intergral.BasketballTeamRankGroupBean;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PlayerRankPresenter {
    private PlayerRankView mRankView;
    private Fragment mFragment;

    public PlayerRankPresenter(PlayerRankView rankView, Fragment fragment) {
        this.mRankView = rankView;
        this.mFragment = fragment;
    }

    /**
     * Requests the groups without a type parameter. Only success is handled here, so a failure
     * produces no view callback from this class.
     */
    public void getPlayerRankGroup(String categoryId) {
        QieNetClient.getIns()
                .put("columnId", categoryId)
                .put("key", "player")
                .GET("app_api/sports/rank", new QieEasyListener<List<BasketballTeamRankGroupBean>>(mFragment) {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<List<BasketballTeamRankGroupBean>> result) {
                        mRankView.loadPlayerRankGroup(result.getData());
                    }
                });
    }

    public void getPlayerRankList(String categoryId, String groupId) {
         QieNetClient.getIns()
                .put("columnId", categoryId)
                .put("type", groupId)
                .put("key", "player")
                .GET("app_api/sports/rank", new QieEasyListener<List<PlayerRankBean>>(mFragment) {
                    @Override
                    public void onFailure(@NotNull QieResult<List<PlayerRankBean>> result) {
                        super.onFailure(result);
                        mRankView.hideLoading();
                        mRankView.showError(result.getMsg());
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<List<PlayerRankBean>> result) {
                        mRankView.loadPlayerRankList(result.getData());
                        mRankView.hideLoading();
                    }
                });
    }
}
