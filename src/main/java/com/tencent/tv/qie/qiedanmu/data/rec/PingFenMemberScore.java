/*
 * Holds one player's score row and always reports item type 0 to a multi-item list adapter.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class PingFenMemberScore implements Serializable, MultiItemEntity {

    /**
     * Static, so a single value is shared by every instance.
     */
    public static int status = 0;// 0:结束直播或其他，1：普通房间正常打分，2：ban 掉或者分数排除，3：相关主播关系打分

    @Override
    public int getItemType() {
        return 0;
    }

    public float score;
    public String nickname;
    public String player_uid;
    public String take_turn_no;
    public String frequency_no;
    public int abstain_mark;

}
