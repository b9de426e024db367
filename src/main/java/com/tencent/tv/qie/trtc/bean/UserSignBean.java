package com.tencent.tv.qie.trtc.bean;

import java.io.Serializable;

/**
 * What entering a real-time audio/video room needs (v1/mic_pk/get_user_sign): the app id, the
 * user and its signature, and the CDN app and business ids for relaying the stream.
 */
public class UserSignBean implements Serializable {
    public String appId;
    public String user_id;
    public String sign;
    public String cdnAppId;
    public String bizId;
}
