/*
 * Holds a short expert summary as nullable text fields, each with a getter and setter that store
 * and return the value untouched. Every accessor is annotated @Nullable, so Kotlin callers see
 * String? types. Java callers must expect null from any getter.
 */
package com.torvevia.leguess.bean;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * Declared final with final accessors, so no subclass can change how values are stored or
 * returned. It keeps default identity equality.
 */
public final class GuessExpertBean implements Serializable {
    /**
     * The property is named lable, as spelled by its field and accessors. Code or data keyed by
     * property name must match that spelling.
     */
    @Nullable
    private String lable;
    @Nullable
    private String nickname;
    @Nullable
    private String percent;
    @Nullable
    private String source;
    @Nullable
    private String tag_history;
    @Nullable
    private String tag_win;
    @Nullable
    private String uid;
    @Nullable
    private String url;
    @Nullable
    private String win;

    @Nullable
    public final String getLable() {
        return this.lable;
    }

    @Nullable
    public final String getNickname() {
        return this.nickname;
    }

    @Nullable
    public final String getPercent() {
        return this.percent;
    }

    @Nullable
    public final String getSource() {
        return this.source;
    }

    @Nullable
    public final String getTag_history() {
        return this.tag_history;
    }

    @Nullable
    public final String getTag_win() {
        return this.tag_win;
    }

    @Nullable
    public final String getUid() {
        return this.uid;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    @Nullable
    public final String getWin() {
        return this.win;
    }

    /**
     * Setters accept null, which matches the annotation on each getter.
     */
    public final void setLable(@Nullable String lable) {
        this.lable = lable;
    }

    public final void setNickname(@Nullable String nickname) {
        this.nickname = nickname;
    }

    public final void setPercent(@Nullable String percent) {
        this.percent = percent;
    }

    public final void setSource(@Nullable String source) {
        this.source = source;
    }

    public final void setTag_history(@Nullable String tag_history) {
        this.tag_history = tag_history;
    }

    public final void setTag_win(@Nullable String tag_win) {
        this.tag_win = tag_win;
    }

    public final void setUid(@Nullable String uid) {
        this.uid = uid;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }

    public final void setWin(@Nullable String win) {
        this.win = win;
    }
}
