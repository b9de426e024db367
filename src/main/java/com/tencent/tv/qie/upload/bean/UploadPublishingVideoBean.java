/*
 * Serializable page of uploaded videos as parsed by fastjson, with page and count beside a list
 * read from the JSON key "list". The nested VideoDetailBean maps snake_case JSON keys onto
 * camelCase fields through @JSONField names. Most of its values, counts and status flags included,
 * are kept as strings.
 */
package com.tencent.tv.qie.upload.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class UploadPublishingVideoBean implements Serializable {

    public int page;
    public int count;
    /**
     * Without this name, fastjson would look for a videoList key instead of list.
     */
    @JSONField(name = "list")
    public List<VideoDetailBean> videoList;

    public static class VideoDetailBean implements Serializable {
        @JSONField(name = "id")
        public String videoId;
        public String title;
        @JSONField(name = "video_icon")
        public String videoIcon;
        @JSONField(name = "is_pass")
        public String isPass;
        @JSONField(name = "video_desc")
        public String videoDesc;
        @JSONField(name = "callback_status")
        public String callbackStatus;
        @JSONField(name = "create_time")
        public String createTime;
        @JSONField(name = "user_id")
        public String userId;
        @JSONField(name = "room_id")
        public String roomId;
        @JSONField(name = "auth_person")
        public String authPerson;
        public String reject;
        @JSONField(name = "video_format_time")
        public String videoFormatTime;
        @JSONField(name = "click_num")
        public String clickNum;//播放数
        @JSONField(name = "thumb_up")
        public String thumbUp;//点赞
        @JSONField(name = "review_num")
        public String reviewNum;//评论
        /**
         * The only int in the nested bean; if the key is absent, it stays 0.
         */
        @JSONField(name = "download_type")
        public int download_type;
        @JSONField(name = "download_url")
        public String download_url;//源文件地址
    }
}
