/*
 * Holds the details of one match as plain strings: name, badge and goal for the left and right
 * sides, a match id, live type and its description, a category, a match description and type, and
 * a start time. Because every value is a String, goals and times arrive as text and must be parsed
 * by whoever needs numbers. Only startTime has an explicit JSONField key. The other fields are
 * bound by their camelCase property names.
 */
package com.tencent.tv.qie.news.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/** 新闻详情变量拼接信息bean
 */
public class MatchInfoBean implements Serializable {
    /**
     * The two sides are kept as parallel name, badge and goal fields. Nothing else links a side's
     * fields together beyond the left and right prefixes.
     */
    private String leftName;
    private String leftBadge;
    private String leftGoal;
    private String rightName;
    private String rightBadge;
    private String rightGoal;
    private String mid;
    private String liveType;
    private String liveTypeDesc;
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    public String getLeftBadge() {
        return leftBadge;
    }

    public String getLeftGoal() {
        return leftGoal;
    }

    public String getLeftName() {
        return leftName;
    }

    public String getLiveType() {
        return liveType;
    }

    public String getLiveTypeDesc() {
        return liveTypeDesc;
    }

    /**
     * Returns matchDesc, which is declared further down with matchType and startTime but behaves
     * like the fields above.
     */
    public String getMatchDesc() {
        return matchDesc;
    }

    public String getMatchType() {
        return matchType;
    }

    public String getMid() {
        return mid;
    }

    public String getRightBadge() {
        return rightBadge;
    }

    public String getRightGoal() {
        return rightGoal;
    }

    public String getRightName() {
        return rightName;
    }

    public String getStartTime() {
        return startTime;
    }

    private String matchDesc;
    private String matchType;

    /**
     * The only explicit key mapping in the class; its getter and setter still use the camelCase
     * name startTime.
     */
    @JSONField(name = "start_time")
    private String startTime;

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setLeftBadge(String leftBadge) {
        this.leftBadge = leftBadge;
    }

    public void setLeftGoal(String leftGoal) {
        this.leftGoal = leftGoal;
    }

    public void setLeftName(String leftName) {
        this.leftName = leftName;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public void setLiveTypeDesc(String liveTypeDesc) {
        this.liveTypeDesc = liveTypeDesc;
    }

    public void setMatchDesc(String matchDesc) {
        this.matchDesc = matchDesc;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setRightBadge(String rightBadge) {
        this.rightBadge = rightBadge;
    }

    public void setRightGoal(String rightGoal) {
        this.rightGoal = rightGoal;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
