/*
 * Represents one news list entry as public fields, including nested up and down beans, cover media
 * and a tag array. equals and hashCode use only news_id. Two entries with the same id therefore
 * count as the same element in sets, maps, contains and remove, whatever their other fields hold.
 */
package com.tencent.tv.qie.news.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;

public class NewsListBean implements Serializable {

    public int type;

    public String news_id;
    public String title;
    public int is_cutting;
    public long update_time;

    public String updateTime;

    public long publish_time;
    public int news_comment_count;

    public String shareUrl;
    public String shareImg;
    public String shareText;

    public String ext_field;

    public NewsUpBean news_up;

    public NewsDownBean news_down;

    public int cover_type;

    public List<NewsImageBean> cover_img;


    public NewsVideoUrlBean cover_video;

    public String[] tag;

    public int related_game;


    /**
     * Returns null when tag is null, but an empty JSONArray when tag is an empty array, so callers
     * must handle both.
     */
    public JSONArray getTagArray() {
        JSONArray jsonArray = new JSONArray();
        if (tag != null) {
            for (int i = 0; i < tag.length; i++) {
                jsonArray.put(tag[i]);
            }
            return jsonArray;
        } else {
            return null;
        }
    }

    /**
     * Joins the tags with commas and no spaces; for example, {"a","b","c"} gives "a,b,c". A null
     * or empty array gives "", and a null element is written as "null".
     */
    public String getTagsToString() {
        StringBuilder stringBuilder = new StringBuilder("");
        if (tag != null) {
            for (int i = 0; i < tag.length; i++) {
                if (i < tag.length - 1) {
                    stringBuilder.append(tag[i]);
                    stringBuilder.append(",");
                } else {
                    stringBuilder.append(tag[i]);
                }
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (obj instanceof NewsListBean) {
            // TextUtils.equals treats two null ids as equal, which agrees with hashCode returning
            // 0 for a null id.
            return TextUtils.equals(((NewsListBean) obj).news_id, news_id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return news_id == null ? 0 : news_id.hashCode();
    }
}
