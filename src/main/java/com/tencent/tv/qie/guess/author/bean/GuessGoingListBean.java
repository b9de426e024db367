/*
 * A page of GuessGoingBean subjects; both fields lack @JSONField, so the keys must read total and
 * guess_list exactly.
 */
package com.tencent.tv.qie.guess.author.bean;

import java.io.Serializable;
import java.util.List;

public class GuessGoingListBean implements Serializable {
    public int total;
    public List<GuessGoingBean> guess_list;
}
