/*
 * Room entity for a cached news list item, keyed by news_id and wrapping the parsed NewsListBean
 * in data, with the tab and stab it belongs to and a click flag that NewsDao queries. Fields
 * marked @Ignore (clickTime, isShared, isHotNewsGroup) are not stored. equals compares news_id
 * only, and getItemType maps the item to a list view type.
 */
package com.tencent.tv.qie.news.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

@Entity(tableName = "NormalNewsBean")
public class NormalNewsBean implements Serializable,MultiItemEntity {
    @NotNull
    @PrimaryKey
    public String news_id;

    /**
     * Stored as 0 or 1; NewsDao's clicked-item queries match isClicked == 1.
     */
    public int isClicked=0;

    @Ignore
    public long clickTime;

    public String tab;

    public String stab;

    @Nullable
    public Long updateTime=0L;

    public NewsListBean data;

    @Ignore
    public boolean isShared;

    public NormalNewsBean(){

    }

    /**
     * Reads bean.news_id, so bean must not be null.
     */
    public NormalNewsBean(NewsListBean bean){
        data=bean;
        news_id=bean.news_id;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }
        if(obj instanceof NormalNewsBean){
            NormalNewsBean newsBean=(NormalNewsBean) obj;
            return TextUtils.equals(newsBean.news_id,news_id);
        }
        return false;
    }

    public int getType(){
        if(data!=null){
            return data.type;
        }
        return 1;
    }

    public String getVid(){
        if (data!=null){
            if (data.cover_video!=null){
                return data.cover_video.vid;
            }
        }
        return null;
    }

    /**
     * 获取视频地址
     */
    public String getVideoUrl(){
        if (data!=null){
            if (data.cover_video!=null){
                return data.cover_video.play_url;
            }
        }
        return null;
    }

    /**
     * 热点新闻可能为一组数据
     */
    @Ignore
    public boolean isHotNewsGroup;

    /**
     * Checks run in order: a hot-news group gives 10000, missing data gives 1, and cover_type 4
     * with data.type 5 or 7 gives 100. Any other cover_type is returned as is, e.g. cover_type 4
     * with type 3 gives 4.
     */
    @Override
    public int getItemType() {
        if (isHotNewsGroup){
            return 10000;
        }

        if(data==null){
            return 1;
        }

        int cover_type=data.cover_type;
        if (cover_type==4){
            if (data.type==5
                    ||data.type==7){
                return 100;
            }
        }

        return cover_type;
    }

    /**
     * 从新闻ID中获取第五位的值
     */
    public static int parseId(String newsId){
        // For "12345678", substring(4,5) is "5" and the result is 5; an id shorter than five
        // characters, or one with a non-digit there, gives -1.
        if (!TextUtils.isEmpty(newsId) &&newsId.length()>=5) {
            try {
                return Integer.parseInt(newsId.substring(4,5));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return -1;
    }
}
