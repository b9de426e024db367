/*
 * View contract through which a presenter drives an equipment list: loading and empty states, list
 * updates and the results of sending an item.
 */
package tv.douyu.portraitlive.view;

import java.util.List;

import tv.douyu.guess.mvp.view.BaseView;
import com.tencent.tv.qie.room.common.bean.EquipBean;

public interface EquipView extends BaseView{

    void showEmptyView();

    void showLoading();

    void updateEquipList(List<EquipBean> data);

    void sendEquipSuccess(List<EquipBean> data, int position);

    void showSendNoData();
}
