/*
 * Serializable holder of two reward amounts: a whole-number silver count and a fractional gold
 * value.
 */
package com.tencent.tv.qie.live.info.bean;

import java.io.Serializable;

public class RecorderRewardBean implements Serializable {

    public long silver;//约等于萝卜
    public float gold;//约等于富豪
}
