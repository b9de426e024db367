/*
 * Describes one gift or prop, filled in by fastjson, where JSONField maps JSON keys onto
 * differently named fields. Identity rests on giftId alone: equals and hashCode both use only it.
 * So two beans with the same id, or both with a null id, count as equal and share a hash bucket
 * whatever their other fields hold.
 */
package com.tencent.tv.qie.qiedanmu.data.gift;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.tv.qie.room.model.bean.BatchGift;
import com.tencent.tv.qie.room.model.bean.GiftTagBean;

import java.io.Serializable;

public class GiftBean implements Serializable {
    public String ef;
    /**
     * fastjson fills this from the mobile_icon_v2 key rather than from a key named appGif.
     */
    @JSONField(name = "mobile_icon_v2")
    public String appGif;
    public String giftId=null;
    public String name=null;
    public String pc=null;      //礼物价格
    public String type=null; // 礼物类型-普通/贵族
    public String mimg=null;
    public String mobimg=null;
    public Boolean isProp = false;
    public String drgb;
    public String grgb;
    public String brgb;
    public String urgb;
    public String noble_name;
    public String noble_ext;
    public @JSONField(name = "week_star_ext")WeekStarsBean.RankListBean weekStarExt;
    @JSONField(name = "batch_gift")
    @Nullable
    private BatchGift batchGift;
    public String mobileBroadcastBackground;
    public String mobileBroadcastIcon;
    @JSONField(name = "giftActType") //贵族处定次数
    public int giftActType;
    @JSONField(name = "join_fans_mark")
    public int joinFansMark;
    //扩展字段
    public int extGiftType;
    public static final int EXT_GIFT_TYPE_COMMON = 0;//普通礼物
    public static final int EXT_GIFT_TYPE_PRIZE = 1;//抽奖转脸,抽到的礼物

    public GiftTagBean tags;

    public BatchGift getBatchGift() {
        return batchGift;
    }

    public void setBatchGift(BatchGift batchGift) {
        this.batchGift = batchGift;
    }

    /**
     * Prints giftId under the label id and only the fields up to mobimg.
     */
    @Override
    public String toString() {
        return "GiftBean{" +
                "ef='" + ef + '\'' +
                ", id='" + giftId + '\'' +
                ", name='" + name + '\'' +
                ", pc='" + pc + '\'' +
                ", type='" + type + '\'' +
                ", mimg='" + mimg + '\'' +
                ", mobimg='" + mobimg + '\'' +
                '}';

    }

    /**
     * Parses pc as a decimal int; null, empty or non-integer text such as "12.5" is caught, its
     * stack trace printed and 0 returned, so 0 can mean either free or unparsable.
     */
    public int getPrice() {
        int price = 0;
        try {
            price = Integer.parseInt(pc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    public String getAppGif() {
        return appGif;
    }

    public void setAppGif(String appGif) {
        this.appGif = appGif;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        if (obj == this)
            return true;
        if (!(obj instanceof GiftBean))
            return false;
        if(giftId == null ? ((GiftBean) obj).giftId == null : giftId.equals(((GiftBean) obj).giftId))
            return true;
        return false;
    }

    /**
     * Agrees with equals: a null giftId hashes to 0.
     */
    @Override
    public int hashCode() {
        return giftId == null ? 0 : giftId.hashCode();
    }


}
