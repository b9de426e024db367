/*
 * Requests a basketball player's data page from the node API by player id and year, and hands the
 * html string from the response to the attached PlayerDataView. The fragment given at construction
 * is passed to the network listener, and a success result reaches the view only while one is
 * attached.
 */
package com.tencent.tv.qie.match.classify.player.basketball_player;

import android.support.v4.app.Fragment;

import com.tencent.tv.qie.base.APIBase;
import com.tencent.tv.qie.match.classify.player.MatchDataBean;
import com.tencent.tv.qie.net.NetClient;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieResult;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.android.BasePresenter;

public class PlayerDataPresenter extends BasePresenter<PlayerDataView> {

    private Fragment mFragment;

    public PlayerDataPresenter(Fragment fragment) {
        mFragment = fragment;
    }

    void playerData(String player_id, String player_year) {
        new NetClient(APIBase.NODE_BASE_URL)
                .put("player_id", player_id)
                .put("player_year", player_year)
                .GET("ndapi/match/player", new QieEasyListener<MatchDataBean>(mFragment) {
                    @Override
                    protected void onQieSuccess(@NotNull QieResult<MatchDataBean> data) {
                        // The response can arrive after the view detaches, so the result is
                        // dropped in that case.
                        if (isViewAttached())
                            getView().onDataSuccess(data.getData().html);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
    }
}
