/*
 * One related video, read by fastjson from snake_case keys such as news_id and play_url into
 * camelCase fields; title, vid and duration keep their own names.
 */
package tv.douyu.news.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 相关视频bean
 */

public class VideoBean implements Serializable {

    @JSONField(name = "content_type")
    public int contentType;

    @JSONField(name = "cover_img")
    public List<ImageDefaultBean> coverImg;

    public String duration;

    @JSONField(name = "news_id")
    public String newsId;

    @JSONField(name = "play_url")
    public String playUrl;

    @JSONField(name = "stream_url")
    public String streamUrl;

    public String title;

    public String vid;


}
