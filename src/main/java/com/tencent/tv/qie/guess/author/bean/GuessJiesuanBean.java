/*
 * Settle response; GuessViewModel.settleGuess picks its toast from type.
 */
package com.tencent.tv.qie.guess.author.bean;

import java.io.Serializable;

public class GuessJiesuanBean implements Serializable {
    public int type; //返回类型， 1返回正常结算流程，2返回流局处理流程
}
