/*
 * One scored member row for a multi-type list adapter; getItemType always returns 0, so every row
 * uses the same view type.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class PingFenMemberScore implements MultiItemEntity, Serializable {
    /**
     * status : 1
     * 0：放弃状态
     * 1：正常状态
     */
    public int status;
    public String player_uid;
    public String frequency_no;
    public String take_turn_no;
    public String nickname;
    public float score;
    public int abstain_mark;

    @Override
    public int getItemType() {
        return 0;
    }
}
