/*
 * One ranking table: its column heads and its team rows.
 */
package tv.douyu.competition.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class IntegralRankBean implements Serializable {
    public List<IntegralHeadBean> head;
    public List<IntegralRowBean> rows;
}
