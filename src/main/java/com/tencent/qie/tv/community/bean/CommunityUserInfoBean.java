/*
 * Holds a user's profile from JSON. fans_num, follow_num and like_num arrive as strings, so code
 * that needs numbers must parse them.
 */
package com.tencent.qie.tv.community.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 用户个人信息
 */
public class CommunityUserInfoBean implements Serializable {
    @JSONField(name = "user_id")
    public String userId;
    public String nickname;
    /**
     * The follow key may be absent, in which case fastjson leaves false, the same value as "not
     * followed".
     */
    public boolean follow;//非虚拟主人有此字段，true:已关注，false：未关注
    @JSONField(name = "fans_num")
    public String fansNum;
    @JSONField(name = "follow_num")
    public String followNum;
    @JSONField(name = "like_num")
    public String likeNum;
}
