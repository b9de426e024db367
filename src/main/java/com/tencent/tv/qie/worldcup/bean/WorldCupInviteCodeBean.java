/*
 * Serializable holder for a user's invite code string.
 */
package com.tencent.tv.qie.worldcup.bean;

import java.io.Serializable;

public class WorldCupInviteCodeBean implements Serializable {
    public String code; //用户邀请码
}
