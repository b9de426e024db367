/*
 * View contract for MedalPresenter that declares nothing beyond BaseView.
 */
package com.tencent.tv.qie.usercenter.medal;

import tv.douyu.base.android.BaseView;

public interface MedalView extends BaseView {
}
