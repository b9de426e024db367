package com.tencent.tv.qie.qiedanmu.data.rec;

import java.io.Serializable;

/**
 * Ends the guess identified by mid, the same id as in ReceiveKGuessNew.
 */
public class ReceiveKGuessFinish implements Serializable {
    public int mid;//竞猜id
    public int sta;//结束状态：0 流局 1完结
}
