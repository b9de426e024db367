/*
 * Callbacks the rank presenter uses to hand a loaded list or an error message to its screen.
 */
package tv.douyu.features.football;

import java.util.List;

import tv.douyu.base.android.BaseView;
import tv.douyu.model.bean.TeamRank;

public interface FootballItemView extends BaseView {

    void onSuccess(List<TeamRank> teamRankList);

    void onError(String str);


}
