/*
 * Marker view type for BasketballPlayerPresenter, with no callbacks of its own.
 */
package com.tencent.tv.qie.match.classify.player.basketballplayer;

import tv.douyu.base.android.BaseView;

public interface BasketballPlayerView extends BaseView {
}
