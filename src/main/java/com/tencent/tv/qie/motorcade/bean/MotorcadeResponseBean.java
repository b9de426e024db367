/*
 * Wraps a list of MotorcadeResponseItemBean entries, bound by the field name list.
 */
package com.tencent.tv.qie.motorcade.bean;

import java.util.List;

public class MotorcadeResponseBean {
    public List<MotorcadeResponseItemBean> list;
}
