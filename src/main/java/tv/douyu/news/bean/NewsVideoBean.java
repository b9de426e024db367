package tv.douyu.news.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import com.tencent.tv.qie.news.bean.RelatedGameInfoBean;

/**
 * @描述 根据新闻id，获取格式化的新闻详情信息
 */
public class NewsVideoBean implements Serializable {

    public int content_type; //'1:短视频、2:全视频'

    public int is_pay; //'是否付费',

    public String source; //'来源',

    public String news_id;

    public String play_url; //'视频播放地址',

    public String stream_url; //'流地址',

    public String title; //'视频标题',

    public String vid; //'视频id',

    public long update_time; //'更新时间',

    public List<ImageDefaultBean> cover_img; //'封面图片',

    public List<String> tag = null; //'视频标签ID',

    @JSONField(name = "related_video")
    public List<VideoBean> relatedVideo; //'相关视频',

    @JSONField(name = "related_game_info")
    public RelatedGameInfoBean relatedGameInfo; //'竞猜赛程',

    public String updateTime; //更新时间格式 9分钟前 12月18前

    public String tab;//用于更新时间计算

    public String shareUrl; // 分享网址

    public String shareText; // 分享内容

    public String shareImg; // 分享Icon

    /**
     * Returns a JSONArray, not a String: one entry per tag, or null when tag is null.
     */
    public JSONArray getTagsToString() {
        JSONArray jsonArray = new JSONArray();
        if (tag != null) {
            for (int i = 0; i < tag.size(); i++) {
                jsonArray.put(tag.get(i));
            }
        } else {
            jsonArray = null;
        }
        return jsonArray;
    }

    /**
     * 功能: 获取相关视频列表
     */
    public List<VideoBean> getTotalRelatedVideo(String playUrl) {
        // Returns null when there are no related videos; otherwise a copy of relatedVideo with the
        // current video first, so relatedVideo itself stays as the server sent it.
        if (relatedVideo != null && relatedVideo.size() != 0) {
            VideoBean videoBean = new VideoBean();

            videoBean.contentType = content_type;
            videoBean.coverImg = cover_img;
            videoBean.vid = vid;
            videoBean.title = title;
            videoBean.newsId = news_id;
            // A null or empty playUrl argument falls back to this bean's own play_url.
            if (TextUtils.isEmpty(playUrl)) {
                videoBean.playUrl = play_url;
            } else {
                videoBean.playUrl = playUrl;
            }
            videoBean.streamUrl = stream_url;
            List<VideoBean> videos = new ArrayList<>(relatedVideo);
            videos.add(0, videoBean);
            return videos;
        }
        return null;
    }
}
