/*
 * Presenter for the invite screen, adding nothing to BasePresenter's behaviour.
 */
package tv.douyu.features.interlocution.invite;

import tv.douyu.base.android.BasePresenter;

public class InvitePresenter extends BasePresenter<InviteView> {
}
