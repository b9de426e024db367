/*
 * Collects the share text, icon, URL, type and news title for sharing a news item, with its tags
 * held as a public TagBean list. Apart from that list, the class only stores values behind getters
 * and setters. getTagsToString returns a JSONArray of tag names rather than a String, and returns
 * null when tags is null.
 */
package com.tencent.tv.qie.news.bean;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;

/**
 * 资讯分享 bean
 */

public class NewsShareBean implements Serializable {

    private String shareText;
    private String shareIcon;
    private String shareUrl;
    private String type;
    private String newsTitle;
    /**
     * Public, unlike the other fields, so it can be assigned directly as well as through setTags.
     */
    public List<TagBean> tags;


    public String getNewsTitle() {
        return newsTitle;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public String getShareText() {
        return shareText;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public List<TagBean> getTags() {
        return tags;
    }

    /**
     * Puts each tag's name field into the array in list order; for example, tags named x and y
     * give ["x","y"]. An empty list gives an empty array.
     */
    public JSONArray getTagsToString() {
        JSONArray jsonArray = new JSONArray();
        if (tags != null) {
            for (int i = 0; i < tags.size(); i++) {
                jsonArray.put(tags.get(i).name);
            }
            return jsonArray;
        } else {
            return null;
        }
    }

    public String getType() {
        return type;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTags(List<TagBean> tags) {
        this.tags = tags;
    }

    public void setType(String type) {
        this.type = type;
    }

}
