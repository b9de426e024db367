/*
 * A serializable holder for the openId, accessToken and provider strings of a third-party login
 * result. Each field starts as an empty string, so a field that was never set reads as empty
 * rather than null.
 */
package com.welvebex.base.bean;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class BaseBean implements Serializable {
    @NotNull
    private String openId = "";
    @NotNull
    private String accessToken = "";
    @NotNull
    private String provider = "";

    @NotNull
    public final String getAccessToken() {
        return this.accessToken;
    }

    @NotNull
    public final String getOpenId() {
        return this.openId;
    }

    @NotNull
    public final String getProvider() {
        return this.provider;
    }

    public final void setAccessToken(@NotNull String accessToken) {
        this.accessToken = accessToken;
    }

    public final void setOpenId(@NotNull String openId) {
        this.openId = openId;
    }

    public final void setProvider(@NotNull String provider) {
        this.provider = provider;
    }
}
