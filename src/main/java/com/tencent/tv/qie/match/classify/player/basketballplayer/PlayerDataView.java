/*
 * Receives a player's data as one html string.
 */
package com.tencent.tv.qie.match.classify.player.basketballplayer;

import tv.douyu.base.android.BaseView;

public interface PlayerDataView extends BaseView{

    void onDataSuccess(String content);
}
