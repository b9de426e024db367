/*
 * View contract for the medal page, adding no methods to BaseView.
 */
package tv.douyu.features.medal;

import tv.douyu.base.android.BaseView;

public interface MedalView extends BaseView {
}
