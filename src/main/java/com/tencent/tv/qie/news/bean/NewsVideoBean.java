/*
 * Holds one news video as parsed from JSON, with fastjson mapping the related_game_info and
 * related_video keys onto camelCase fields. getTagsToString copies the tag list into an org.json
 * JSONArray. getTotalRelatedVideo builds a playlist: a VideoBean filled from this item's own
 * fields, placed ahead of the related videos.
 */
package com.tencent.tv.qie.news.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class NewsVideoBean implements Serializable {
    public String news_id;
    public int content_type;
    public String vid;
    public String play_url;
    public String stream_url;
    public int is_pay;
    public List<String> tag=null;
    public String title;
    public String source;
    public String tab;
    public String shareText;
    public String shareUrl;
    public String shareImg;
    public long update_time;
    public String updateTime;
    @JSONField(name = "related_game_info")
    public RelatedGameInfoBean relatedGameInfo;
    public List<ImageDefaultBean> cover_img;
    @JSONField(name = "related_video")
    public List<VideoBean> relatedVideo;
    /**
     * Returns null, not an empty array, when tag is null; an empty tag list gives an empty
     * JSONArray.
     */
    public JSONArray getTagsToString(){
        JSONArray arr=new JSONArray();
        if (tag!=null) {
            for (int i = 0; i < tag.size(); i++) {
                arr.put(tag.get(i));
            }
        }else {
            return null;
        }
        return arr;
    }

    /**
     * Returns a copy of relatedVideo with the current video first, leaving relatedVideo itself as
     * it was; null when there are no related videos.
     */
    public List<VideoBean> getTotalRelatedVideo(String url){
        // An empty related list is treated like null, so a list holding only the current video is
        // never returned.
        if (relatedVideo!=null && relatedVideo.size()!=0){
            //在推荐列表前面加上当前视频
            VideoBean videoBean=new VideoBean();
            videoBean.contentType=content_type;
            videoBean.coverImg=cover_img;
            videoBean.vid=vid;
            videoBean.title=title;
            videoBean.newsId=news_id;
            // A null or empty url falls back to play_url, so passing "" plays the stored address.
            if (TextUtils.isEmpty(url)) {
                videoBean.playUrl = play_url;
            }else {
                videoBean.playUrl=url;
            }
            videoBean.streamUrl=stream_url;
            List<VideoBean> videos=new ArrayList<>(relatedVideo);
            videos.add(0,videoBean);
            return videos;
        }
        return null;
    }
}
