/*
 * Holds one comment on a video. The block comment lists the JSON keys, and each key matches a
 * private field of the same name with a getter and setter. is_like and like_num are ints, the
 * other scalar fields are Strings, and user_info nests a CommendUserInfoBean. Both classes are
 * Serializable, so serializing a list of comments, such as the one CommentActivity reads, carries
 * the user data along.
 */
package com.tencent.tv.qie.demandvideo.player;

import java.io.Serializable;

/**
 * "id":"4",   评论ID
 * "is_like":0,  是否喜欢
 * "like_num":0,  点赞数
 * "review":"好好看11111111111",  评论
 * "user_info":{...},  用户信息
 * "update_time":"0000-00-00 00:00:00",
 * "create_time":"2018-03-13 15:36:26",
 * "user_id":"10005",
 * "video_id":"2",
 * "parent_id":"0",  父ID
 * "is_delete":"0",  是否删除
 * "report_num":"0"  举报次数
 */

public class CommentBean implements Serializable
{

    private String create_time;
    private String id;
    private String is_delete;
    /**
     * The int fields default to 0 when unset, while the String fields default to null.
     */
    private int is_like;
    private int like_num;
    /**
     * parent_id is text; in the sample above its value is "0".
     */
    private String parent_id;
    private String report_num;
    private String review;
    private String update_time;
    private String user_id;
    /**
     * user_info is null until it is set, so check it before reading the nickname or picture.
     */
    private CommendUserInfoBean user_info;
    private String video_id;

    public String getCreate_time()
    {
        return create_time;
    }

    public String getId()
    {
        return id;
    }

    public String getIs_delete()
    {
        return is_delete;
    }

    public int getIs_like()
    {
        return is_like;
    }

    public int getLike_num()
    {
        return like_num;
    }

    public String getParent_id()
    {
        return parent_id;
    }

    public String getReport_num()
    {
        return report_num;
    }

    public String getReview()
    {
        return review;
    }

    public String getUpdate_time()
    {
        return update_time;
    }

    public String getUser_id()
    {
        return user_id;
    }

    /**
     * Returns the stored object itself, so changes made through it are seen by this comment.
     */
    public CommendUserInfoBean getUser_info()
    {
        return user_info;
    }

    public String getVideo_id()
    {
        return video_id;
    }

    /**
     * The setters store their arguments as given, with no validation.
     */
    public void setCreate_time(String create_time)
    {
        this.create_time = create_time;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setIs_delete(String is_delete)
    {
        this.is_delete = is_delete;
    }

    public void setIs_like(int is_like)
    {
        this.is_like = is_like;
    }

    public void setLike_num(int like_num)
    {
        this.like_num = like_num;
    }

    public void setParent_id(String parent_id)
    {
        this.parent_id = parent_id;
    }

    public void setReport_num(String report_num)
    {
        this.report_num = report_num;
    }

    public void setReview(String review)
    {
        this.review = review;
    }

    public void setUpdate_time(String update_time)
    {
        this.update_time = update_time;
    }

    public void setUser_id(String user_id)
    {
        this.user_id = user_id;
    }

    public void setUser_info(CommendUserInfoBean user_info)
    {
        this.user_info = user_info;
    }

    public void setVideo_id(String video_id)
    {
        this.video_id = video_id;
    }
}
