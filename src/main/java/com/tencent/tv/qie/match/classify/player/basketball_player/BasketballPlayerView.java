/*
 * View contract for the profile page, declaring nothing beyond BaseView.
 */
package com.tencent.tv.qie.match.classify.player.basketball_player;

import tv.douyu.base.android.BaseView;

public interface BasketballPlayerView extends BaseView {
}
