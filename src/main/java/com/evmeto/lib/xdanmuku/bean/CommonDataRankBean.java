/*
 * Serializable holder for one ranking payload: two int values and four lists of entries, all of
 * the same entry type.
 */
package com.evmeto.lib.xdanmuku.bean;

import java.io.Serializable;
import java.util.List;

public class CommonDataRankBean implements Serializable {
    public int t;
    public int v;
    public List<CommonDataRankListBean> fans;
    public List<CommonDataRankListBean> r;
    public List<CommonDataRankListBean> week;
    public List<CommonDataRankListBean> total;
}
