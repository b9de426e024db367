/*
 * Methods a screen implements to receive a loaded list and learn whether a change succeeded or
 * failed.
 */
package com.tencent.tv.qie.live.mvp.view;

import com.tencent.tv.qie.live.mvp.model.FangYanBean;

import java.util.List;

import tv.douyu.guess.mvp.view.BaseView;

public interface IFangYanView extends BaseView {

    void showContent(List<FangYanBean> data);

    void modifyFangyanSuccess();

    void modifyFangyanFail();
}
