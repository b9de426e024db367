/*
 * Carries one guess's state together with the home and away scores.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

import java.io.Serializable;

public class ReceiveKGuessUpdateScore implements Serializable {
    public int mid;//竞猜mid
    public int sta;//竞猜状态
    public int hts;//主队比分
    public int ats;//客队比分
}
