/*
 * Presenter for the medal page; adds nothing to BasePresenter.
 */
package tv.douyu.features.medal;

import tv.douyu.base.android.BasePresenter;

public class MedalPresenter extends BasePresenter<MedalView> {
    public MedalPresenter() {
    }
}
