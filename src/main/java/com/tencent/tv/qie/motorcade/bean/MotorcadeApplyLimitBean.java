/*
 * Holds the joining limit of a motorcade, mapped by fastjson from the keys limit, limit_text and
 * limit_type, and embedded in MotorcadeInfoBean under apply_limit.
 */
package com.tencent.tv.qie.motorcade.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MotorcadeApplyLimitBean  implements Serializable{
    /**
     * limitType is stored as sent and setLimitType does no range check, so a code outside these
     * four values, 0 to 3, is kept unchanged.
     */
    public static final int LIMIT_TYPE_NO = 0;

    public static final int LIMIT_TYPE_LEVEL = 1;

    public static final int LIMIT_TYPE_FANS = 2;

    public static final int LIMIT_TYPE_NOBLE = 3;

    @JSONField(name = "limit")
    private int limit;

    @JSONField(name = "limit_text")
    private String limitText;

    @JSONField(name = "limit_type")
    private int limitType;

    public int getLimit() {
        return limit;
    }

    public String getLimitText() {
        return limitText;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setLimitText(String limitText) {
        this.limitText = limitText;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }
}
