/*
 * Serializable score overlay state: pause flag, timer mode, player position, team list and time
 * values, with int constants for the pause, position and timer codes; a nested PhpTime holds two
 * more timestamps.
 */
package com.tencent.tv.qie.live.recorder.landscape;

import java.io.Serializable;
import java.util.ArrayList;
import tv.douyu.model.bean.ScoreTeam;

import tv.douyu.model.bean.ScoreTeam;

public class ScoreBean implements Serializable {
    //是否暂停 0false 1:true
    public static final int STATUS_PAUSE_FALSE = 0;
    public static final int STATUS_PAUSE_TRUE = 1;

    //选手位置
    public static final int POSITION_TYPE_TOP_LEFT = 0;
    public static final int POSITION_TYPE_TOP_RIGHT = 1;
    public static final int POSITION_TYPE_BOTTOM_LEFT = 2;
    public static final int POSITION_TYPE_BOTTOM_RIGHT = 3;

    public static final int TIME_TYPE_NONE = 0;// 0：隐藏
    public static final int TIME_TYPE_POSITIVE = 1;   // 1：正计时
    public static final int TIME_TYPE_COUNTDOWN = 2;   // 2：倒计时

    public int isPaused;				//是否暂停 0false 1:true
    public long initTime;				//当时的时间戳
    public int timerType;				//0：隐藏
// 1：正计时 2 倒计时
    public String position;				//选手位置
    public ArrayList<ScoreTeam> teamDatas;
    public long time;
    /**
     * PhpTime also implements Serializable, so it is written out along with this bean.
     */
    public PhpTime php_time;

    /**
     * Lists every instance field on one line; concatenation prints a null position, teamDatas or
     * php_time as the text null, and otherwise calls toString on the list and the nested PhpTime.
     */
    @Override
    public String toString() {
        return "ScoreBean{" +
                "isPaused=" + isPaused +
                ", initTime=" + initTime +
                ", timerType=" + timerType +
                ", position='" + position + '\'' +
                ", teamDatas=" + teamDatas +
                ", time=" + time +
                ", php_time=" + php_time +
                '}';
    }
}
