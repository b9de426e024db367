/*
 * Fetches one player's data for a given year and passes its html content to the attached view. The
 * request goes through a separate client built on the node base URL, not the shared QieNetClient
 * instance.
 */
package com.tencent.tv.qie.match.classify.player.basketballplayer;

import androidx.fragment.app.Fragment;

import com.tencent.tv.qie.match.classify.player.MatchDataBean;
import com.tencent.tv.qie.net.NetClient;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.android.BasePresenter;

public class PlayerDataPresenter extends BasePresenter<PlayerDataView> {


    private Fragment mFragment;

    public PlayerDataPresenter(Fragment mFragment) {
        this.mFragment = mFragment;
    }

    void playerData(String playerId,String year){

        // A new NetClient is built for each call, so parameters from earlier calls do not carry
        // over.
        NetClient netClient = new NetClient(QieNetClient.NODE_BASE_URL);
        netClient.put("player_id",playerId).put("player_year",year).
                GET("ndapi/match/player", new QieEasyListener<MatchDataBean>(mFragment) {

                    @Override
                    protected void onQieSuccess(@NotNull QieResult<MatchDataBean> qieResult) {
                        if(isViewAttached()){
                            // Only the html field of the response is passed on, as a string the
                            // view displays.
                            getView().onDataSuccess(qieResult.getData().html);
                        }
                    }
                    // Only the listener's base failure handling runs here, and the view gets no
                    // callback.
                    @Override
                    protected void onFailure(@NotNull QieResult<MatchDataBean> result) {
                        super.onFailure(result);

                    }
                });


    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);

    }
}
