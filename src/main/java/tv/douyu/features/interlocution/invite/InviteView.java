/*
 * View contract for the invite screen, adding no methods to BaseView.
 */
package tv.douyu.features.interlocution.invite;

import tv.douyu.base.android.BaseView;

public interface InviteView extends BaseView {
}
