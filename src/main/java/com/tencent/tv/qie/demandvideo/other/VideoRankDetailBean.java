/*
 * Holds one item of a video ranking list. fastjson fills it through the @JSONField names, and each
 * name equals its Java field name. Every one of the 25 values, counts and flags included, is a
 * String that stays null until a value is set or parsed. The fields are public and also have plain
 * getters and setters, so callers can use either path. It is Serializable, so whole items can be
 * passed through a Bundle or an Intent, and it is the element type of VideoTypeBean.list.
 */
package com.tencent.tv.qie.demandvideo.other;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * des:视频排行榜详情 item
 */
public class VideoRankDetailBean implements Serializable
{


    @JSONField(name = "stream_name")
    public String stream_name = null;
    @JSONField(name = "nickname")
    public String nickname = null;
    /**
     * Flags such as is_pass and is_delete are Strings, not booleans, so test them with String
     * comparison. A missing key leaves them null, so put the literal first in equals.
     */
    @JSONField(name = "is_pass")
    public String is_pass = null;
    @JSONField(name = "is_delete")
    public String is_delete = null;
    @JSONField(name = "video_icon")
    public String video_icon = null;
    /**
     * video_time and video_format_time come from separate JSON keys. Nothing in this class derives
     * one from the other.
     */
    @JSONField(name = "video_time")
    public String video_time = null;
    @JSONField(name = "video_desc")
    public String video_desc = null;
    @JSONField(name = "web_tag_id")
    public String web_tag_id = null;
    @JSONField(name = "update_time")
    public String update_time = null;
    /**
     * Counts such as barrage_num, review_num, click_num and thumb_up arrive as text. Parse them
     * before doing arithmetic, and allow for null when a key is absent.
     */
    @JSONField(name = "barrage_num")
    public String barrage_num = null;
    @JSONField(name = "title")
    public String title = null;
    @JSONField(name = "video_type")
    public String video_type = null;
    @JSONField(name = "upload_status")
    public String upload_status = null;
    @JSONField(name = "video_format_time")
    public String video_format_time = null;
    /**
     * The id is a String, so compare ids with equals, not ==.
     */
    @JSONField(name = "id")
    public String id = null;
    @JSONField(name = "callback_status")
    public String callback_status = null;
    @JSONField(name = "room_id")
    public String room_id = null;
    @JSONField(name = "review_num")
    public String review_num = null;
    /**
     * reject is kept as raw text with no conversion, like every other field here.
     */
    @JSONField(name = "reject")
    public String reject = null;
    @JSONField(name = "type_id")
    public String type_id = null;
    @JSONField(name = "click_num")
    public String click_num = null;
    @JSONField(name = "thumb_up")
    public String thumb_up = null;
    /**
     * auth_person is read and written only through the public field and its accessor pair, with no
     * checks.
     */
    @JSONField(name = "auth_person")
    public String auth_person = null;
    @JSONField(name = "user_id")
    public String user_id = null;
    /**
     * create_time and update_time stay as the server's text. No date parsing happens in this
     * class.
     */
    @JSONField(name = "create_time")
    public String create_time = null;

    /**
     * Each getter returns its public field directly, with no conversion or default, so a null
     * field comes back as null.
     */
    public String getAuth_person()
    {
        return auth_person;
    }

    public String getBarrage_num()
    {
        return barrage_num;
    }

    public String getCallback_status()
    {
        return callback_status;
    }

    public String getClick_num()
    {
        return click_num;
    }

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

    public String getIs_pass()
    {
        return is_pass;
    }

    public String getNickname()
    {
        return nickname;
    }

    public String getReject()
    {
        return reject;
    }

    public String getReview_num()
    {
        return review_num;
    }

    public String getRoom_id()
    {
        return room_id;
    }

    public String getStream_name()
    {
        return stream_name;
    }

    public String getThumb_up()
    {
        return thumb_up;
    }

    public String getTitle()
    {
        return title;
    }

    public String getType_id()
    {
        return type_id;
    }

    public String getUpdate_time()
    {
        return update_time;
    }

    public String getUpload_status()
    {
        return upload_status;
    }

    public String getUser_id()
    {
        return user_id;
    }

    public String getVideo_desc()
    {
        return video_desc;
    }

    public String getVideo_format_time()
    {
        return video_format_time;
    }

    public String getVideo_icon()
    {
        return video_icon;
    }

    public String getVideo_time()
    {
        return video_time;
    }

    public String getVideo_type()
    {
        return video_type;
    }

    public String getWeb_tag_id()
    {
        return web_tag_id;
    }

    /**
     * Each setter stores its argument as given. It does no trimming, validation or null check, and
     * a later parse or a direct field write overwrites it.
     */
    public void setAuth_person(String auth_person)
    {
        this.auth_person = auth_person;
    }

    public void setBarrage_num(String barrage_num)
    {
        this.barrage_num = barrage_num;
    }

    public void setCallback_status(String callback_status)
    {
        this.callback_status = callback_status;
    }

    public void setClick_num(String click_num)
    {
        this.click_num = click_num;
    }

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

    public void setIs_pass(String is_pass)
    {
        this.is_pass = is_pass;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    public void setReject(String reject)
    {
        this.reject = reject;
    }

    public void setReview_num(String review_num)
    {
        this.review_num = review_num;
    }

    public void setRoom_id(String room_id)
    {
        this.room_id = room_id;
    }

    public void setStream_name(String stream_name)
    {
        this.stream_name = stream_name;
    }

    public void setThumb_up(String thumb_up)
    {
        this.thumb_up = thumb_up;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setType_id(String type_id)
    {
        this.type_id = type_id;
    }

    public void setUpdate_time(String update_time)
    {
        this.update_time = update_time;
    }

    public void setUpload_status(String upload_status)
    {
        this.upload_status = upload_status;
    }

    public void setUser_id(String user_id)
    {
        this.user_id = user_id;
    }

    public void setVideo_desc(String video_desc)
    {
        this.video_desc = video_desc;
    }

    public void setVideo_format_time(String video_format_time)
    {
        this.video_format_time = video_format_time;
    }

    public void setVideo_icon(String video_icon)
    {
        this.video_icon = video_icon;
    }

    public void setVideo_time(String video_time)
    {
        this.video_time = video_time;
    }

    public void setVideo_type(String video_type)
    {
        this.video_type = video_type;
    }

    public void setWeb_tag_id(String web_tag_id)
    {
        this.web_tag_id = web_tag_id;
    }
}
