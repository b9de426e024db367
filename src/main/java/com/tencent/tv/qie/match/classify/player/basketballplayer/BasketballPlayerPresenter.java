package com.tencent.tv.qie.match.classify.player.basketballplayer;

import tv.douyu.base.android.BasePresenter;

/**
 * 篮球详情
 */
public class BasketballPlayerPresenter extends BasePresenter<BasketballPlayerView> {

}
