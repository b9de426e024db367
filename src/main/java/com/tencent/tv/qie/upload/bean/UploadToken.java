/*
 * Holds an upload response as a Serializable bean, which fastjson reads and writes through its
 * getters and setters. The JSON keys file_md5 and video_id map onto fileMd5 and videoId. token and
 * uploadBatch have no annotation, so their keys are their own property names.
 */
package com.tencent.tv.qie.upload.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UploadToken implements Serializable {

    @JSONField(name = "file_md5")
    private String fileMd5;
    private String token;
    private String uploadBatch;
    @JSONField(name = "video_id")
    private String videoId;

    public String getFileMd5() {
        return this.fileMd5;
    }

    public String getToken() {
        return this.token;
    }

    public String getUploadBatch() {
        return this.uploadBatch;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUploadBatch(String uploadBatch) {
        this.uploadBatch = uploadBatch;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
