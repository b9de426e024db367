/*
 * Callbacks the recent-guess presenter drives: replace or append list data, mark loading done,
 * show the empty state, and signal when loading starts and stops.
 */
package tv.douyu.guess.mvp.view;

import java.util.List;

import tv.douyu.guess.mvp.bean.GuessRecentBean;

/**
 * props:最近竞猜页面view
 */
public interface GuessRecentView extends BaseView {

    void setItemView(List<GuessRecentBean> list);

    void addItemView(List<GuessRecentBean> list);

    void loadComplete(boolean complete);

    void showEmptyView();

    void startLoading();

    void stopLoading();

}
