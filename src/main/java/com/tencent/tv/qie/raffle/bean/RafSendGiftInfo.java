package com.tencent.tv.qie.raffle.bean;

/**
 * Danmaku push 20017: user u sent amount gifts towards the raffle of room rid.
 */
public class RafSendGiftInfo {
    public String u;
    public String rid;
    public int amount;
}
