/*
 * Wraps the list of column heads for a standings table. IntegralHeaderBean loops over this list
 * with no null check, so it must be set before a view is built.
 */
package tv.douyu.competition.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class IHeaderBean implements Serializable {

    private List<IntegralHeadBean> mHeads;

    public List<IntegralHeadBean> getHeads() {
        return mHeads;
    }

    public void setHeads(List<IntegralHeadBean> heads) {
        mHeads = heads;
    }

    @Override
    public String toString() {
        return "IHeaderBean{" +
                "mHeads=" + mHeads +
                '}';
    }
}
