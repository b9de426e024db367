/*
 * TrySeePresenter is a presenter bound to TrySeeView and declares no members of its own.
 */
package tv.douyu.features.try_see;

import tv.douyu.base.android.BasePresenter;

public class TrySeePresenter extends BasePresenter<TrySeeView>{
}
