/*
 * Recommended news item whose equality rests on news_id alone, so list lookups such as contains or
 * indexOf match any instance with the same id, whatever its other fields hold.
 */
package com.tencent.tv.qie.news.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * 新闻推荐Bean
 */
public class RecoNewsBean {
    public String news_id;
    public int type;
    public int content_type;
    public String title;
    public long publish_time;
    public long update_time;
    public String updateTime;

    @Override
    public boolean equals(@Nullable Object obj) {
        if(obj!=null&& obj instanceof RecoNewsBean){//这里判断的对象是否是同一个类型
            return TextUtils.equals(((RecoNewsBean) obj).news_id,news_id);
        }
        return false;
    }
}
