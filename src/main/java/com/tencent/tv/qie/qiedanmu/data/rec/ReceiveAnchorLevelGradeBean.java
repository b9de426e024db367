package com.tencent.tv.qie.qiedanmu.data.rec;

import java.io.Serializable;

/**
 * Danmaku push 2027: the anchor's level changed to grade.
 */
public class ReceiveAnchorLevelGradeBean implements Serializable {
    private int grade;

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }
}
