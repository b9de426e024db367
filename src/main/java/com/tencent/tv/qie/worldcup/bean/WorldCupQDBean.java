/*
 * Serializable sign-in status whose @JSONField names map snake_case JSON keys onto camelCase
 * fields.
 */
package com.tencent.tv.qie.worldcup.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class WorldCupQDBean implements Serializable{
    @JSONField(name = "is_sign_today")
    public int isSignToday; // 0 未签到  1已签到
    @JSONField(name = "sign_date")
    public int signDate; // 第几天签到
}
