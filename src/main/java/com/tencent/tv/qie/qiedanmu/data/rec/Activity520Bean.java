package com.tencent.tv.qie.qiedanmu.data.rec;

import java.io.Serializable;

/**
 * Shows the advance animation until a caller clears isShowAdvanceAnimation.
 */
public class Activity520Bean implements Serializable {
    public String nm;//昵称
    public int bid;//uid
    public long st;//开始时间
    public long et;//将结束
    public long slt;//惩罚时间
    public long elt;//惩罚结束
    public float sco;//加成
    public int lt;//剩多少时间
    public int rid;//房间号
    public String lm;//落幕or后续再定义

    //用来控制需不需要提前动画
    public boolean isShowAdvanceAnimation = true;

}
