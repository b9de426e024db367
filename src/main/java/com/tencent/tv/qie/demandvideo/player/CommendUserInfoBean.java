/*
 * Holds a commenting user's profile as plain Strings in a Serializable class. It is nested in
 * CommentBean as user_info, so it travels with each comment when a comment list is serialized.
 */
package com.tencent.tv.qie.demandvideo.player;

import java.io.Serializable;

public class CommendUserInfoBean implements Serializable
{

    /**
     * "lastlogin_date"   最后登录时间
     * "user_pic"   用户头像
     * "mobile_phone"   手机号码
     * "emailstatus"   邮箱验证状态
     * "email"     邮箱
     * "qq"     QQ
     * "phonestatus"   手机验证状态
     * "groupid"
     * "nickname"   用户昵称
     */

    private String lastlogin_date;
    /**
     * user_pic holds whatever text the source sent. This class never loads or checks it.
     */
    private String user_pic;
    private String mobile_phone;
    /**
     * The two status fields, emailstatus and phonestatus, are Strings rather than booleans or
     * numbers, so compare them as text.
     */
    private String emailstatus;
    private String email;
    private String qq;
    private String phonestatus;
    private String groupid;
    private String nickname;
    /**
     * own_room has no entry in the field list above. It is stored and returned like the other
     * fields.
     */
    private String own_room;

    /**
     * The getters return each field unchanged, and a field that was never set returns null.
     */
    public String getEmail()
    {
        return email;
    }

    public String getEmailstatus()
    {
        return emailstatus;
    }

    public String getGroupid()
    {
        return groupid;
    }

    public String getLastlogin_date()
    {
        return lastlogin_date;
    }

    public String getMobile_phone()
    {
        return mobile_phone;
    }

    public String getNickname()
    {
        return nickname;
    }

    public String getOwn_room()
    {
        return own_room;
    }

    public String getPhonestatus()
    {
        return phonestatus;
    }

    public String getQq()
    {
        return qq;
    }

    public String getUser_pic()
    {
        return user_pic;
    }

    /**
     * The setters store their arguments as given, with no checks or formatting.
     */
    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setEmailstatus(String emailstatus)
    {
        this.emailstatus = emailstatus;
    }

    public void setGroupid(String groupid)
    {
        this.groupid = groupid;
    }

    public void setLastlogin_date(String lastlogin_date)
    {
        this.lastlogin_date = lastlogin_date;
    }

    public void setMobile_phone(String mobile_phone)
    {
        this.mobile_phone = mobile_phone;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    public void setOwn_room(String own_room)
    {
        this.own_room = own_room;
    }

    public void setPhonestatus(String phonestatus)
    {
        this.phonestatus = phonestatus;
    }

    public void setQq(String qq)
    {
        this.qq = qq;
    }

    public void setUser_pic(String user_pic)
    {
        this.user_pic = user_pic;
    }
}
