/*
 * Callbacks the medal detail screen implements for group details, wear or remove results, and the
 * built share image from MedalDetailPresenter.
 */
package com.tencent.tv.qie.usercenter.medal.medaldetail;

import com.tencent.tv.qie.usercenter.medal.MedalWithImg;
import com.tencent.tv.qie.usercenter.medal.bean.MedalGroup;

import tv.douyu.base.android.BaseView;

public interface MedalDetailView extends BaseView {
    void onShowLoading();

    void onMedalDetail(MedalGroup medalGroup);

    void onMedalDetailError(String msg);

    void onMedalWearOrTakeSuccess();

    void onMedalWearOrTakeError(String msg);

    void onBuildImageSuccess(MedalWithImg medalWithImg);
}
