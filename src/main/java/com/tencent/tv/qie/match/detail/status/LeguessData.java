/*
 * Serializable wrapper around the list of GuessScheme entries, null until set.
 */
package com.tencent.tv.qie.match.detail.status;

import java.io.Serializable;
import java.util.List;

/**
 * 赛事竞猜列表数据结构
 */
public class LeguessData implements Serializable {
    public List<GuessScheme> data = null;
}
