/*
 * Receives the html markup of a player's data page on success.
 */
package com.tencent.tv.qie.match.classify.player.basketball_player;

import tv.douyu.base.android.BaseView;

public interface PlayerDataView extends BaseView{

    void onDataSuccess(String html);
}
