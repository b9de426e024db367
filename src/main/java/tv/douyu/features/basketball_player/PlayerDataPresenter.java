/*
 * Fetches a player's data page and passes its HTML to an attached PlayerDataView. Each request
 * carries the presenter as its owner, and detachView passes the same object to
 * APIHelper.cancelAll.
 */
package tv.douyu.features.basketball_player;

import tv.douyu.base.android.BasePresenter;
import tv.douyu.competition.mvp.bean.MatchDataBean;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultCallback;

public class PlayerDataPresenter extends BasePresenter<PlayerDataView> {
    void loadPlayerData(String playerId, String year) {
        APIHelper.getSingleton().playerData(this, playerId, year, new DefaultCallback<MatchDataBean>() {
            @Override
            public void onSuccess(MatchDataBean response) {
                // The response can arrive after the view has detached, and in that case it is
                // dropped.
                if (isViewAttached()) {
                    getView().onDataSuccess(response.html);
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        APIHelper.cancelAll(this);
    }
}
