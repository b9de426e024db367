/*
 * One standings section; an empty title makes mergeData open it with a divider instead of a group
 * row.
 */
package com.tencent.tv.qie.match.intergral;

import java.io.Serializable;
import java.util.List;

public class IntegralStandingBean implements Serializable {
    //小类标题
    public String title;
    //小分组类型
    public String type;
    //表头和row的集合
    public List<IntegralRankBean> rank;
}
