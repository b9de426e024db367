package com.torvevia.leguess.bean;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * Final holder whose fields all start null and may stay null. Every getter returns the stored
 * value as is, so callers check for null before use.
 */
public final class GuessExpertBean implements Serializable {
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
     * Setters accept null and overwrite any previous value; there is no defaulting.
     */
    public final void setLable(@Nullable String str) {
        this.lable = str;
    }

    public final void setNickname(@Nullable String str) {
        this.nickname = str;
    }

    public final void setPercent(@Nullable String str) {
        this.percent = str;
    }

    public final void setSource(@Nullable String str) {
        this.source = str;
    }

    public final void setTag_history(@Nullable String str) {
        this.tag_history = str;
    }

    public final void setTag_win(@Nullable String str) {
        this.tag_win = str;
    }

    public final void setUid(@Nullable String str) {
        this.uid = str;
    }

    public final void setUrl(@Nullable String str) {
        this.url = str;
    }

    public final void setWin(@Nullable String str) {
        this.win = str;
    }
}
