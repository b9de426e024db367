/*
 * Presenter for BasketballPlayerView, adding nothing to what BasePresenter provides.
 */
package tv.douyu.features.basketball_player;

import tv.douyu.base.android.BasePresenter;

public class BasketballPlayerPresenter extends BasePresenter<BasketballPlayerView> {
}
