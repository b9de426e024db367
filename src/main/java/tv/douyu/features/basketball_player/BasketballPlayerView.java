/*
 * View contract for the basketball player screen, declaring nothing beyond BaseView.
 */
package tv.douyu.features.basketball_player;

import tv.douyu.base.android.BaseView;

public interface BasketballPlayerView extends BaseView {
}
