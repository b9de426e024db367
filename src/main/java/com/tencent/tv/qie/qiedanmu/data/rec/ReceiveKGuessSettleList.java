/*
 * Groups the settlement entries for one guess mid; list stays null when absent.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

import java.io.Serializable;
import java.util.List;

public class ReceiveKGuessSettleList implements Serializable {
    public int mid;//竞猜mid
    public List<ReceiveKGuessSettle> list = null;
}
