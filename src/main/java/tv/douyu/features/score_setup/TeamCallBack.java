/*
 * Callback through which team edits reach the host; ScoreSetupFragment implements it, updating its
 * names and scores and refreshing its start button after each change.
 */
package tv.douyu.features.score_setup;

import tv.douyu.base.android.BaseChildView;

interface TeamCallBack extends BaseChildView.BaseCallBack {

    //设置第一队伍名称
    void onFirstTeamChange(String name);

    //第一队伍分数增加
    void onFirstAdd();

    //设置第二队伍名称
    void onSecondTeamChange(String name);

    //第二队伍分数增加
    void onSecondAdd();

    //第一队伍分数减少
    void onFirstReduce();

    //第二队伍分数减少
    void onSecondReduce();

    //第一队伍分数
    int getFirstScore();

    //第二队伍分数
    int getSecondScore();
}
