/*
 * Callbacks a basketball player screen gets for the loaded player, the team logo bitmap, or an
 * error message.
 */
package com.tencent.tv.qie.match.classify.player.basketballplayer;

import android.graphics.Bitmap;

import com.tencent.tv.qie.match.classify.player.Player;

import tv.douyu.base.android.BaseView;

public interface BasketballPlayerAtView extends BaseView {


    void onLoadPlayer(Player player);

    void onLoadTeamLogo(Bitmap bitmap);

    void onError(String message);
}
