/*
 * Holds three boolean flags returned by a lottery permission check. targetUserRestrict is read
 * from the target_user_restrict key.
 */
package com.tencent.tv.qie.live.recorder.lottery.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class LotteryPermitBean implements Serializable {
    /**
     * As primitive booleans, all three flags read false when their keys are missing, so an absent
     * key counts as no permission, not raffling and no restriction.
     */
    private boolean permissioned;

    private boolean raffling;
    @JSONField(name = "target_user_restrict")
    private boolean targetUserRestrict;

    public boolean isPermissioned() {
        return this.permissioned;
    }

    public boolean isRaffling() {
        return this.raffling;
    }

    public boolean isTargetUserRestrict() {
        return this.targetUserRestrict;
    }

    public void setPermissioned(boolean permissioned) {
        this.permissioned = permissioned;
    }

    public void setRaffling(boolean raffling) {
        this.raffling = raffling;
    }

    public void setTargetUserRestrict(boolean targetUserRestrict) {
        this.targetUserRestrict = targetUserRestrict;
    }
}
