/*
 * Holds one expert's profile as plain text fields, with a getter and a setter for each field and
 * nothing else. There is no validation, conversion or derived value. Every value is a String,
 * including percent, weight and scheme_num, so whoever reads a number must parse it. The class
 * does not override equals or hashCode, so two instances with identical fields are still distinct
 * in lists, sets and map keys.
 */
package com.torvevia.leguess.bean;

import java.io.Serializable;

/**
 * Serializable, and every field is a String, so Java serialization can write the whole object
 * without needing any other types.
 */
public class ExpertBean implements Serializable {
    private String desc;
    private String is_follow;
    private String label;
    private String nickname;
    private String percent;
    private String scheme_num;
    private String source;
    private String tag_history;
    private String tag_win;
    private String uid;
    private String url;
    private String weight;
    private String win;

    public String getDesc() {
        return this.desc;
    }

    public String getIs_follow() {
        return this.is_follow;
    }

    public String getLabel() {
        return this.label;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getPercent() {
        return this.percent;
    }

    public String getScheme_num() {
        return this.scheme_num;
    }

    public String getSource() {
        return this.source;
    }

    public String getTag_history() {
        return this.tag_history;
    }

    public String getTag_win() {
        return this.tag_win;
    }

    public String getUid() {
        return this.uid;
    }

    public String getUrl() {
        return this.url;
    }

    public String getWeight() {
        return this.weight;
    }

    public String getWin() {
        return this.win;
    }

    /**
     * Each setter stores its argument as given. Null is accepted, and the matching getter later
     * returns it unchanged.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setScheme_num(String scheme_num) {
        this.scheme_num = scheme_num;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTag_history(String tag_history) {
        this.tag_history = tag_history;
    }

    public void setTag_win(String tag_win) {
        this.tag_win = tag_win;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWin(String win) {
        this.win = win;
    }
}
