package com.tencent.tv.qie.qiedanmu.data.rec;

import java.io.Serializable;

/**
 * @description: 赠送礼物返回的结果
 */
public class ReceiveGiftSendBean implements Serializable {
    public int err; // = 1表示余额不足
    public String msg; // 返回的提示文案
    public int atype; // 0:普通 1:乐动
    public int egan; //乐柚
    public int edan; //鱼丸
    public int uid; //用户id
    public int exp; //经验值
    public int upneed; //升下一级所需经验值
    public int level; //等级
    public int currexp; //当前经验值
    public int giftId; // 当前礼物id
    public int giftCnt; // 当前礼物数量

    /**
     * Every field starts at 0 or null until parsed.
     */
    public ReceiveGiftSendBean() {
    }
}
