/*
 * Item in a see-more news list; equality rests on news_id alone.
 */
package tv.douyu.news.bean;

import android.text.TextUtils;

/**
 * 查看更多列表bean
 */

public class RecoNewsBean {

    public long publish_time; // 普通=发稿时间 /视频=最近修改时间

    public String news_id;

    public int type; // 0纯文本 1单张图片 2多张图片 3带有视频

    public String title; //新闻标题

    public int content_type; //内容类型

    public String updateTime; //更新时间格式

    public long update_time;

    /**
     * Equal ids, or two null ids, make two beans equal whatever their other fields hold.
     */
    @Override
    public boolean equals(Object other) {
        return other != null && other instanceof RecoNewsBean && TextUtils.equals(((RecoNewsBean) other).news_id, this.news_id) ? true : false;
    }
}
