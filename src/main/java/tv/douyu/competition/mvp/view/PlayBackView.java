/*
 * View callbacks for showing a loading state and then receiving a list of VideoRecommendBean
 * items.
 */
package tv.douyu.competition.mvp.view;

import java.util.List;

import tv.douyu.guess.mvp.view.BaseView;
import tv.douyu.model.bean.VideoRecommendBean;

public interface PlayBackView extends BaseView {
    void showLoading();

    void loadSuccess(List<VideoRecommendBean> data);
}
