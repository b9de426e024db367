/*
 * Presenter for the player profile page, adding nothing beyond BasePresenter.
 */
package com.tencent.tv.qie.match.classify.player.basketball_player;

import tv.douyu.base.android.BasePresenter;

public class BasketballPlayerPresenter extends BasePresenter<BasketballPlayerView> {
}
