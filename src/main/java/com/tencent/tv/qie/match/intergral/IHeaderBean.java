/*
 * Wraps one table's column headers so IntegralHeaderBean can lay out a header row; the setter
 * keeps the caller's list by reference.
 */
package com.tencent.tv.qie.match.intergral;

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
