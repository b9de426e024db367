/*
 * Describes one news item in a feed, with cover, video, vote, share and tag data. Tags can be read
 * as one comma-joined string or as an org.json JSONArray. Equality and hashing both depend only on
 * news_id, so two instances with the same id count as one item in sets and maps.
 */
package tv.douyu.news.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;

/**
 * @描述 根据新闻id列表, 获取格式化的新闻详情信息
 */
public class NewsListBean implements Serializable {

    public String news_id; // 新闻id

    public String title; // 新闻标题

    public String ext_field; // ext_field 透传字段

    public long update_time; // 更新时间，时间戳

    public int type; // 1.图集  2.文章  3.视频， 进行图文混排后，注意数据的取值，一定要按照cover_type 值来处理

    public int news_comment_count; // 评论数量

    public List<NewsImageBean> cover_img; // 封面图的地址，可以是一张或多张,取值的时候要注意数据结构，按照实际 type来判断

    public String[] tag; // 标签标记

    public long publish_time; // 普通=发稿时间 /视频=最近修改时间

    public NewsVideoUrlBean cover_video; // 封面视频的地址，只有一个视频

    public NewsDownBean news_down; // 新闻踩的数量,

    public NewsUpBean news_up; // 新闻赞的数量,

    public String shareUrl; // 分享网址

    public String shareText; // 分享内容

    public String shareImg; // 分享Icon

    public String updateTime;//更新时间格式

    public int is_cutting;//是否切割图片 1是0否

    /*
     * 1 纯文本新闻流
     * 2 纯文本单图新闻流
     * 3 纯文本多图新闻流
     * 4 单个视频封面新闻流
     * 5 单张横版封面新闻流
     * 6 单张方版封面新闻流
     * */
    public int cover_type;

    public int related_game;//''1'':相关赛事 ''0'':相关游戏

    /**
     * Example: tag {"a","b","c"} gives "a,b,c"; a null or empty array gives the empty string.
     */
    public String getTagsToString() {
        StringBuilder tag_str = new StringBuilder("");
        if (tag != null) {
            for (int i = 0; i < tag.length; i++) {
                if (i < tag.length - 1) {
                    tag_str.append(tag[i] + ",");
                } else {
                    tag_str.append(tag[i]);
                }
            }
        }
        return tag_str.toString();
    }

    /**
     * Unlike getTagsToString, a null tag array yields null rather than an empty result, while an
     * empty array yields an empty JSONArray.
     */
    public JSONArray getTagArray() {
        JSONArray jsonArray = new JSONArray();

        if (tag != null) {
            for (int i = 0; i < tag.length; i++) {
                jsonArray.put(tag[i]);
            }
        } else {
            jsonArray = null;
        }
        return jsonArray;
    }

    @Override
    public boolean equals(Object other) {
        // Two null ids count as equal, which matches hashCode returning 0 for a null id.
        return other != null && other instanceof NewsListBean && TextUtils.equals(((NewsListBean) other).news_id, this.news_id) ? true : false;
    }

    @Override
    public int hashCode() {
        return news_id == null ? 0 : news_id.hashCode();
    }
}
