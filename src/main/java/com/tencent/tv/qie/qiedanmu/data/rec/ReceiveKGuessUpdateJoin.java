/*
 * Reports who has joined a guess: the list of user ids and the total count.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

import java.io.Serializable;
import java.util.List;

public class ReceiveKGuessUpdateJoin implements Serializable {
    public int mid;//竞猜id
    public List<Integer> ul;//参与竞猜的userid列表
    public int num;//参与竞猜人数
}
