/*
 * Carries one advertising entry parsed by fastjson, with private fields exposed through plain
 * getters and setters. Every field is a String, including those holding times, a countdown and
 * flags, so callers must parse or compare the text themselves. Fields marked with @JSONField read
 * snake_case keys such as show_style or link_content; the unannotated ones are matched by their
 * own names.
 */
package com.tencent.tv.qie.usercenter.user.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UserCenterAdBean implements Serializable {

    @JSONField(name = "show_style")
    private String showStyle;
    @JSONField(name = "ap_id")
    private String apId;
    private String name;
    private String title;
    /**
     * Start and end times are kept exactly as received; nothing here parses them or checks their
     * format or order.
     */
    private String endtime;
    private String linktype;
    private String starttime;
    /**
     * is_one and is_gone arrive as strings rather than booleans, so any test of them is a text
     * comparison.
     */
    @JSONField(name = "is_one")
    private String isOne;
    private String countdown;
    private String article;
    private String icon;
    @JSONField(name = "link_content")
    private String linkContent;
    /**
     * versions and channel are stored as opaque text; no filtering by version or channel happens
     * in this class.
     */
    private String versions;
    private String channel;
    @JSONField(name = "is_gone")
    private String isGone;
    private String pos;

    /**
     * The c_id key maps to cId, whose accessors are spelled getcId and setcId.
     */
    @JSONField(name = "c_id")
    private String cId;

    public String getShowStyle() {
        return showStyle;
    }

    public void setShowStyle(String showStyle) {
        this.showStyle = showStyle;
    }

    public String getApId() {
        return apId;
    }

    public void setApId(String apId) {
        this.apId = apId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getLinktype() {
        return linktype;
    }

    public void setLinktype(String linktype) {
        this.linktype = linktype;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getIsOne() {
        return isOne;
    }

    public void setIsOne(String isOne) {
        this.isOne = isOne;
    }

    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public String getArticle() {
        return article;
    }

    public void setArticle(String article) {
        this.article = article;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLinkContent() {
        return linkContent;
    }

    public void setLinkContent(String linkContent) {
        this.linkContent = linkContent;
    }

    public String getVersions() {
        return versions;
    }

    public void setVersions(String versions) {
        this.versions = versions;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getIsGone() {
        return isGone;
    }

    public void setIsGone(String isGone) {
        this.isGone = isGone;
    }

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }
}
