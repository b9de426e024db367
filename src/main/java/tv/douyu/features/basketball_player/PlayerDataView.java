/*
 * Receives the HTML of a player's data page from PlayerDataPresenter.
 */
package tv.douyu.features.basketball_player;

import tv.douyu.base.android.BaseView;

public interface PlayerDataView extends BaseView {
    void onDataSuccess(String html);
}
