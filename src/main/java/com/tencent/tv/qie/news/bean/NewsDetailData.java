/*
 * A Room entity that caches one news detail payload as a String, keyed by news_id, with a long
 * time stored beside it.
 */
package com.tencent.tv.qie.news.bean;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

@Entity
public class NewsDetailData implements Serializable {
    @PrimaryKey
    @NotNull
    public String news_id;
    public String data;
    public long time;

    @Ignore
    public NewsDetailData(String news_id, String data, long time) {
        this.news_id = news_id;
        this.data = data;
        this.time = time;
    }

    public NewsDetailData() {

    }
}
