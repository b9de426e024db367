package com.tencent.tv.qie.worldcup.bean;

/**
 * Scores are strings. play_status runs 0 not started, 1 live, 2 finished.
 */
public class Match {
    public String game_id;
    public String team1_name;//	<!—主队名称
    public String team2_name;//	<!—客队名称
    public String team1_score;//	<!—主队比分
    public String team2_score;//	<!—客队比分
    public long start_timestamp;//	<!—比赛时间戳
    public int play_status;//	<!—比赛状态 0：比赛未开始 1：比赛进行中 2：比赛结束
    public long now_time;//	<!—当前时间戳 unix
}
