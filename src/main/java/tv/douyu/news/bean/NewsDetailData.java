/*
 * Room entity caching one news item's detail payload as a string, keyed by news_id, with a time
 * value stored beside it.
 */
package tv.douyu.news.bean;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

@Entity
public class NewsDetailData implements Serializable {

    @PrimaryKey
    @NotNull
    public String news_id;

    public String data;
    public long time;

    public NewsDetailData() {

    }

    @Ignore
    public NewsDetailData(String id, String data, long time) {
        this.news_id = id;
        this.data = data;
        this.time = time;
    }
}
