/*
 * View contract for an equipment list that receives the list and switches between loading, empty
 * and no-send-data states.
 */
package com.tencent.tv.qie.room.common.view;

import com.tencent.tv.qie.room.common.bean.EquipBean;

import java.util.List;

import tv.douyu.guess.mvp.view.BaseView;

public interface EquipView extends BaseView {

    void updateEquipList(List<EquipBean> data);

    void showLoading();

    void showEmptyView();

    void showSendNoData();
}
