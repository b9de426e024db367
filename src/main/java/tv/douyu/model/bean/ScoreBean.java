/*
 * Score-board state. The pause flag and timer type use the int constants above. Team scores sit in
 * teamDatas, and php_time carries server timings. All fields are public and have no checks, so any
 * value the response holds is stored as is.
 */
package tv.douyu.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 比分信息
 */

public class ScoreBean implements Serializable{

    public static final int POSITION_TYPE_TOP_LEFT = 0;
    public static final int POSITION_TYPE_TOP_RIGHT = 1;
    public static final int POSITION_TYPE_BOTTOM_LEFT = 2;
    public static final int POSITION_TYPE_BOTTOM_RIGHT = 3;


    public static final int STATUS_PAUSE_FALSE = 0;
    public static final int STATUS_PAUSE_TRUE = 1;

    public static final int TIME_TYPE_NONE = 0;
    public static final int TIME_TYPE_POSITIVE = 1;
    public static final int TIME_TYPE_COUNTDOWN = 2;

    /**
     * 是否暂停 对应 STATUS_PAUSE
     */
    public int isPaused;
    /**
     * 总共的初始时间
     */
    public long initTime;
    /**
     * 时间的类型
     * 0 为 不显示时间
     * 1 为 正计时
     * 2 为 倒计时
     */
    public int timerType;
    /**
     * 开启的位置 对应 POSITION_TYPE
     */
    public String position;
    public ArrayList<ScoreTeam> teamDatas;
    public long time;
    public PhpTime php_time;

    /**
     * Lists every field. teamDatas and php_time print through their own toString, and either one
     * shows as null when it is absent.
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
