/*
 * Serializable wrapper that pairs a list of notices with an int interval and a push switch flag.
 */
package com.tencent.tv.qie.dynamic.bean;

import java.io.Serializable;
import java.util.List;

public class DynamicNoticeListBean implements Serializable {

    public int interval;
    public boolean push_switch;
    public List<DynamicNoticeBean> list;

}
