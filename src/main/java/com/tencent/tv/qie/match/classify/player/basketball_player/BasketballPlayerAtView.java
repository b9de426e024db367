/*
 * Callbacks the presenter uses to deliver a loaded player, a failure message, or the team-logo
 * bitmap.
 */
package com.tencent.tv.qie.match.classify.player.basketball_player;

import android.graphics.Bitmap;

import com.tencent.tv.qie.match.classify.player.Player;

import tv.douyu.base.android.BaseView;

public interface BasketballPlayerAtView extends BaseView {
    void onLoadPlayer(Player player);

    void onError(String error);

    void onLoadTeamLogo(Bitmap logo);
}
