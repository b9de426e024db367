/*
 * Carries one team row of a standings table for IntegralInfoBean to render. The config fills the
 * first cell, the values map fills the rest, and index is the rank number shown. The header list
 * gives each column's width and the key used to look up its value.
 */
package tv.douyu.competition.mvp.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class IInfoBean implements Serializable {
    private IntegralConfigBean config;//第一个格子的信息
    /**
     * Keys are matched against the index of each head after the first; a missing key yields null.
     */
    private Map<String, String> mValues;//第2-n个格子的信息
    private int index;
    private List<IntegralHeadBean> mHeaderList;

    public IntegralConfigBean getConfig() {
        return config;
    }

    public void setConfig(IntegralConfigBean config) {
        this.config = config;
    }

    public Map<String, String> getValues() {
        return mValues;
    }

    public void setValues(Map<String, String> values) {
        mValues = values;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<IntegralHeadBean> getHeaderList() {
        return mHeaderList;
    }

    public void setHeaderList(List<IntegralHeadBean> headerList) {
        mHeaderList = headerList;
    }
}
