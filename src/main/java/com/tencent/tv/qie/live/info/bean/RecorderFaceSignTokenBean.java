package com.tencent.tv.qie.live.info.bean;

import java.io.Serializable;

/**
 * Answer of v2/face: the token that starts the face verification.
 */
public class RecorderFaceSignTokenBean implements Serializable {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
