/*
 * Holds upload credentials and target details that fastjson parses from JSON. Each annotated field
 * is bound to the snake_case or short key named in its annotation. Public fields are read
 * directly, and the four private ones are reached through their getters and setters.
 */
package com.tencent.tv.qie.base;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class UploadToken implements Serializable {
    @JSONField(name = "ak")
    public String ak;
    @JSONField(name = "bucket")
    public String bucket;
    @JSONField(name = "endpoint")
    public String endpoint;
    @JSONField(name = "file_md5")
    private String fileMd5;
    @JSONField(name = "filenames")
    public List<String> filenames;
    @JSONField(name = "hash")
    public String hash;
    @JSONField(name = "host")
    public String host;
    @JSONField(name = "sk")
    public String sk;
    @JSONField(name = "st")
    public String st;
    /**
     * Unannotated, so fastjson binds it through its getter and setter under the property name
     * token.
     */
    private String token;
    @JSONField(name = "tokens")
    public List<String> tokens;
    /**
     * Also unannotated, so it is bound as uploadBatch through its accessors.
     */
    private String uploadBatch;
    @JSONField(name = "url")
    public String url;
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

    /**
     * Prints every field, including ak, sk and st, in its own fixed order rather than declaration
     * order.
     */
    public String toString() {
        return "UploadToken{fileMd5='" + this.fileMd5 + '\'' + ", videoId='" + this.videoId + '\'' + ", uploadBatch='" + this.uploadBatch + '\'' + ", token='" + this.token + '\'' + ", url='" + this.url + '\'' + ", hash='" + this.hash + '\'' + ", tokens=" + this.tokens + ", ak='" + this.ak + '\'' + ", sk='" + this.sk + '\'' + ", st='" + this.st + '\'' + ", filenames=" + this.filenames + ", bucket='" + this.bucket + '\'' + ", endpoint='" + this.endpoint + '\'' + '}';
    }
}
