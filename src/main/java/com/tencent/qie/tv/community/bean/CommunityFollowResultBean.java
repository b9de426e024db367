/*
 * Wraps the single boolean status returned by the follow call.
 */
package com.tencent.qie.tv.community.bean;

import java.io.Serializable;

/**
 * 关注接口返回bean
 */
public class CommunityFollowResultBean implements Serializable {
    public boolean status;
}
