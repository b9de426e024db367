/*
 * Presenter bound to MedalView that adds nothing to BasePresenter.
 */
package com.tencent.tv.qie.usercenter.medal;

import tv.douyu.base.android.BasePresenter;

public class MedalPresenter extends BasePresenter<MedalView> {

}
