/*
 * One entry of a match page's image-and-text live feed, filled by fastjson. Besides the id,
 * version and top-index fields used when loading up or down, it carries the commentator, an
 * optional image list and video, a display time, and score state. Times and scores are all kept as
 * strings, so callers parse them when needed.
 */
package com.tencent.tv.qie.match.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 赛程直播页-图文直播bean
 */
public class ImageTextBean implements Serializable {
    private String id;//唯一数据、时间戳
    private String direction;//向上加载:up向下加载:down
    private String version;//数据版本号，前后时间戳
    private String topIndex;//目前列表在顶部第一条的直播id

    /**
     * The author of the entry, with avatar, nickname and role.
     */
    private CommentatorBean commentator;
    private GraphicImageUrlListBean image;
    /**
     * Points to an on-demand video by vid, with its title and picture links.
     */
    private ImageTextPicBean video;
    private String time;//时间 转换过了 HH:mm
    /**
     * fastjson fills this from the JSON key team_name.
     */
    @JSONField(name = "team_name")
    private String teamName;
    private String sendTime;//时间戳，状态改变的时间

    /**
     * The away and home scores, stored as the strings received.
     */
    private String awayGoal;
    private String homeGoal;
    private String quarter;//网球比赛 盘分  通用
    private String ctype;//网球比赛比分
    private String content;//logo与文字  logo以【】包裹 得到替换logo op当有OP的时候，文字就是op的内容

    public String getAwayGoal() {
        return awayGoal;
    }

    public CommentatorBean getCommentator() {
        return commentator;
    }

    public String getContent() {
        return content;
    }

    public String getCtype() {
        return ctype;
    }

    public String getDirection() {
        return direction;
    }

    public String getHomeGoal() {
        return homeGoal;
    }

    public String getId() {
        return id;
    }

    public GraphicImageUrlListBean getImage() {
        return image;
    }

    public String getQuarter() {
        return quarter;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTime() {
        return time;
    }

    public String getTopIndex() {
        return topIndex;
    }

    public String getVersion() {
        return version;
    }

    public ImageTextPicBean getVideo() {
        return video;
    }

    public void setAwayGoal(String awayGoal) {
        this.awayGoal = awayGoal;
    }

    public void setCommentator(CommentatorBean commentator) {
        this.commentator = commentator;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setHomeGoal(String homeGoal) {
        this.homeGoal = homeGoal;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(GraphicImageUrlListBean image) {
        this.image = image;
    }

    public void setQuarter(String quarter) {
        this.quarter = quarter;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTopIndex(String topIndex) {
        this.topIndex = topIndex;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVideo(ImageTextPicBean video) {
        this.video = video;
    }
}
