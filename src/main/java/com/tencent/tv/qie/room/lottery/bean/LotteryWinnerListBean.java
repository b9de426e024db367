/*
 * Serializable wrapper holding a list of LotteryLuckyBean entries, a type imported from the
 * recorder lottery package.
 */
package com.tencent.tv.qie.room.lottery.bean;

import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryLuckyBean;

import java.io.Serializable;
import java.util.List;

/**
 * 获奖名单
 */
public class LotteryWinnerListBean implements Serializable{
    public List<LotteryLuckyBean> list;
}
