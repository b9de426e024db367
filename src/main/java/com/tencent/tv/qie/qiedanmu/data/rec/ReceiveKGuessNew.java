/*
 * Announces a new guess with its countdown, option titles and participant count; list stays null
 * when absent.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

import java.io.Serializable;
import java.util.List;

public class ReceiveKGuessNew implements Serializable {
    public int mid;//竞猜mid
    public int sec;//倒计时总时长：s
    public List<String> list = null;//竞猜选项标题
    public int num;//人数
}
