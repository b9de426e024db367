/*
 * One table in a section: its column headers and the team rows that fill them.
 */
package com.tencent.tv.qie.match.intergral;

import java.io.Serializable;
import java.util.List;

public class IntegralRankBean implements Serializable {
    //表头的集合
    public List<IntegralHeadBean> head;
    //具体数据的集合
    public List<IntegralRowBean> rows;
}
