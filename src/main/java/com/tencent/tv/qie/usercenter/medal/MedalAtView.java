/*
 * Callbacks the medal screen implements to receive medal data, share-image lists and error
 * messages from MedalAtPresenter.
 */
package com.tencent.tv.qie.usercenter.medal;

import com.tencent.tv.qie.usercenter.medal.bean.MedalData;

import java.util.List;

import tv.douyu.base.android.BaseView;

public interface MedalAtView extends BaseView {
    void onLoading();
    void onMedalData(MedalData data);
    void onShareImageSuccess(List<MedalWithImg> medalWithImgs);
    void onShareImageError(String msg);
    void onMedalError(String msg);
}
