/*
 * A titled, typed standings section holding a list of ranking tables.
 */
package tv.douyu.competition.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class IntegralStandingBean implements Serializable {
    public String title;
    public String type;
    public List<IntegralRankBean> rank;
}
