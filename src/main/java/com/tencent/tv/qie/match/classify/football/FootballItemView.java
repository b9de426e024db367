/*
 * View callbacks for loading team ranks: the list on success, message on failure.
 */
package com.tencent.tv.qie.match.classify.football;

import java.util.List;

import tv.douyu.base.android.BaseView;

public interface FootballItemView extends BaseView {

    void onError(String error);

    void onSuccess(List<TeamRank> row);
}
