/*
 * Holds a list of MotorcadeInfoBean, bound by fastjson through the field name list.
 */
package com.tencent.tv.qie.motorcade.bean;

import java.io.Serializable;
import java.util.List;

public class MotorcadeSearchResultBean implements Serializable {
    public List<MotorcadeInfoBean> list;
}
