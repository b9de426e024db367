/*
 * Holds a reply's author nickname and text, nested in CommunityHotBean as god_comment.
 */
package com.tencent.qie.tv.community.bean;

import java.io.Serializable;

/**
 * 神回复
 */
public class CommunityGodCommentBean implements Serializable {
    public String nickname; // 用户昵称
    public String content; // 用户回复内容
}
