package com.tencent.tv.qie.qiedanmu.data.rec;

import com.tencent.tv.qie.kingguess.bean.KingGuessMainInfoBean;

/**
 * Adds settlement fields to a subject entry; ans is a string, and "0" means not yet published.
 */
public class ReceiveKGuessSettle extends KingGuessMainInfoBean.SubjectListBean {
    public int mid;//竞猜id
    public String ans;//答案 0未公布 1，。。。(对应subject)
    public int ws;//胜负 0公布答案 1胜利，竞猜成功 2失败未中奖 3中奖 4竞猜成功
    public String wu;//wt 的具体奖励 E币 或 鱼翅 或 无  11-100 E币 或 鱼翅 或 无 101: 金豆 102: 乐柚 103: 古装五件套
}
