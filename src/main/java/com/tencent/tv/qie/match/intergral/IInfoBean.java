/*
 * Gathers what one data row needs to draw itself: cell values keyed by column, the team's config,
 * its 1-based position, and the table's header list, which sets column order and width.
 */
package com.tencent.tv.qie.match.intergral;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class IInfoBean implements Serializable {

    /**
     * Cell text keyed by IntegralHeadBean.index; a header key missing from this map gives that
     * cell no text.
     */
    private Map<String, String> mValues;
    private IntegralConfigBean config;
    //当前行的序号
    private int index;
    //表头的集合
    private List<IntegralHeadBean> mHeaderList;

    public IntegralConfigBean getConfig() {
        return config;
    }

    public List<IntegralHeadBean> getHeaderList() {
        return mHeaderList;
    }

    public int getIndex() {
        return index;
    }

    public Map<String, String> getValues() {
        return mValues;
    }

    public void setConfig(IntegralConfigBean config) {
        this.config = config;
    }

    public void setHeaderList(List<IntegralHeadBean> headerList) {
        mHeaderList = headerList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setValues(Map<String, String> values) {
        mValues = values;
    }
}
