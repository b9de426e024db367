/*
 * TrySeeView is a view contract extending BaseView that adds no methods.
 */
package tv.douyu.features.try_see;

import tv.douyu.base.android.BaseView;

public interface TrySeeView extends BaseView {

}
